package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WebService;

/** Base of the job tests: the program started from Main_Activity against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    final Host host = new Host();
    final WebService server = Host.server();

    @After
    public void closeApp() {
        host.close();
    }

    /**
     * Posts a request to the web service as the app does (the app's address, through the proxy
     * settings), for the account the app is using now, and gives the JSON array it answers.
     */
    JSONArray ask(String request, String... namesAndValues) {
        StringBuilder form = new StringBuilder("request=").append(request).append("&lang=en&customerId=")
                .append(Util.appCustomerId).append("&keyWord=").append(encode(Util.appKeyWord))
                .append("&terminal=").append(Util.appTerminal).append("&sn=").append(encode(Util.appSN));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append('&').append(namesAndValues[i]).append('=').append(encode(namesAndValues[i + 1]));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Util.Setup_wsAddress + "/api.php")
                    .openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /**
     * Deletes the second row of the list while the list binds its first row again between the
     * answer to the dialog and the request; gives the texts of the first row, the one that stays.
     */
    List<String> deleteSecondRowWhileTheListRedraws(int deleteId) {
        ListView list = host.view(R.id.myListView);
        List<String> kept = Host.texts(list.getChildAt(0));
        host.click(list.getChildAt(1).findViewById(deleteId));
        ((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the answer to the dialog: the request is queued
        list.getAdapter().getView(0, list.getChildAt(0), list); // the first row is bound again
        host.settle();
        assertEquals(List.of(kept), host.rowTexts(R.id.myListView));
        return kept;
    }

    /**
     * From the first screen, creates an account through the five steps of Account_Create_Activity,
     * answers the confirmation-mail dialog and saves Local_Setup_Activity with its defaults: back on
     * Main_Activity.
     */
    void createAccount(String tin, String email, String keyWord, String adminPw, String company) {
        host.click(R.id.createNewAccountButton);
        host.type(R.id.tinEditText, tin).click(R.id.tinNextButton);
        host.type(R.id.emailEditText, email).click(R.id.emailNextButton);
        host.type(R.id.keyWordEditText, keyWord).click(R.id.keyWordNextButton);
        host.type(R.id.adminPwEditText, adminPw).click(R.id.adminPwNextButton);
        host.type(R.id.companyNameEditText, company).click(R.id.createButton);
        host.answer(DialogInterface.BUTTON_NEUTRAL);
        host.click(R.id.saveButton);
    }

    /** Filters the list, checks the rows, then the no-filter button brings all rows back. */
    void filter(String text, String rows) {
        int all = host.rows(R.id.myListView).size();
        host.click(R.id.locateButton).type(R.id.locateEditText, text).click(R.id.goButton);
        assertEquals(rows, host.rowTexts(R.id.myListView).toString());
        host.click(R.id.locateButton).click(R.id.noFilterButton);
        assertEquals(all, host.rows(R.id.myListView).size());
    }
}

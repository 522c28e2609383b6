/*
 * Runs a step-by-step account sign-up wizard. The screen reveals one panel at a time: tax number,
 * email, keyword, admin password, then company details. Each "next" handler validates its field,
 * locks it and shows the following panel, and each "previous" handler unlocks the earlier field
 * and hides the current panel. The validated values sit in the lc/ln fields, which the step
 * handlers, the request body built in getParams and the response callbacks all share. The create
 * button posts everything in one Volley request; a "Done" reply stores the customer identity in
 * Util statics and SQLite setup entries, and a failure shows the message in the company panel.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Account_Create_Activity extends AppCompatActivity {

    LinearLayout mainLinearLayout;
    LinearLayout tinLinearLayout;
    TextView tinLabelTextView, tinRemarqueTextView;
    EditText tinEditText;
    Button tinNextButton;
    TextView tinErrorTextView;
    LinearLayout emailLinearLayout;
    EditText emailEditText;
    LinearLayout emailCmdLinearLayout;
    Button emailPreviousButton, emailNextButton;
    TextView emailMessageTextView, emailErrorTextView;
    LinearLayout keyWordLinearLayout;
    EditText keyWordEditText;
    TextView keyWordErrorTextView;
    LinearLayout keyWordCmdLinearLayout;
    Button keyWordPreviousButton, keyWordNextButton;
    LinearLayout adminPwLinearLayout;
    EditText adminPwEditText;
    TextView adminPwErrorTextView;
    LinearLayout adminPwCmdLinearLayout;
    Button adminPwPreviousButton, adminPwNextButton;
    LinearLayout companyLinearLayout;
    EditText companyNameEditText, currencyEditText, decimalEditText;
    Button companyPreviousButton;
    TextView companyErrorTextView;
    Button createButton;
    LinearLayout waitLinearLayout, cmdLinearLayout;
    Button cancelButton;

    Context context;
    SQLite oSQL;

    /**
     * Filled by the step handlers and read later by getParams and the response callback. The
     * panels are revealed in order only after each step validates, so these hold checked values by
     * the time create is pressed.
     */
    String lcTin, lcEmail, lcKeyword, lcAdminPw;
    String lcCompanyName, lcCurrency;
    int lnDecimal;

    /**
     * Taken from a "Done" reply. lnIs_vMail decides whether the activity finishes with a toast or
     * a confirmation mail is sent instead.
     */
    int lnCustomerId, lnIs_vMail;

    String lcUrl;
    String lcResponse;
    /**
     * Reset to true at the start of each reply. It is cleared when the reply is not "Done" or its
     * JSON cannot be read.
     */
    Boolean llOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_create_activity);

        context = this;

        // Used only after a successful reply, to persist the identity values as setup keys.
        oSQL = new SQLite(context);

        mainLinearLayout = findViewById(R.id.mainLinearLayout);

        tinLinearLayout = findViewById(R.id.tinLinearLayout);
        tinLabelTextView = findViewById(R.id.tinLabelTextView);
        tinEditText = findViewById(R.id.tinEditText);
        tinEditText.requestFocus();
        tinRemarqueTextView = findViewById(R.id.tinRemarqueTextView);
        tinErrorTextView = findViewById(R.id.tinErrorTextView);
        tinErrorTextView.setVisibility(View.GONE);
        tinNextButton = findViewById(R.id.tinNextButton);
        tinNextButton.setOnClickListener(v -> tinNext_Click());

        emailLinearLayout = findViewById(R.id.emailLinearLayout);
        // Every later panel, error text and the wait indicator start hidden, so only the
        // tax-number step is visible when the screen opens.
        emailLinearLayout.setVisibility(View.GONE);
        emailEditText = findViewById(R.id.emailEditText);
        emailCmdLinearLayout = findViewById(R.id.emailCmdLinearLayout);
        emailPreviousButton = findViewById(R.id.emailPreviousButton);
        emailPreviousButton.setOnClickListener(v -> emailPrevious_Click());
        emailNextButton = findViewById(R.id.emailNextButton);
        emailNextButton.setOnClickListener(v -> emailNext_Click());
        emailMessageTextView = findViewById(R.id.emailMessageTextView);
        emailMessageTextView.setVisibility(View.GONE);
        emailErrorTextView = findViewById(R.id.emailErrorTextView);
        emailErrorTextView.setVisibility(View.GONE);

        keyWordLinearLayout = findViewById(R.id.keyWordLinearLayout);
        keyWordLinearLayout.setVisibility(View.GONE);
        keyWordEditText = findViewById(R.id.keyWordEditText);
        keyWordErrorTextView = findViewById(R.id.keyWordErrorTextView);
        keyWordErrorTextView.setVisibility(View.GONE);

        keyWordCmdLinearLayout = findViewById(R.id.keyWordCmdLinearLayout);
        keyWordPreviousButton = findViewById(R.id.keyWordPreviousButton);
        keyWordPreviousButton.setOnClickListener(v -> keyWordPrevious_Click());
        keyWordNextButton = findViewById(R.id.keyWordNextButton);
        keyWordNextButton.setOnClickListener(v -> keyWordNext_Click());

        adminPwLinearLayout = findViewById(R.id.adminPwLinearLayout);
        adminPwLinearLayout.setVisibility(View.GONE);
        adminPwEditText = findViewById(R.id.adminPwEditText);
        adminPwErrorTextView = findViewById(R.id.adminPwErrorTextView);
        adminPwErrorTextView.setVisibility(View.GONE);

        adminPwCmdLinearLayout = findViewById(R.id.adminPwCmdLinearLayout);
        adminPwPreviousButton = findViewById(R.id.adminPwPreviousButton);
        adminPwPreviousButton.setOnClickListener(v -> adminPwPrevious_Click());
        adminPwNextButton = findViewById(R.id.adminPwNextButton);
        adminPwNextButton.setOnClickListener(v -> adminPwNext_Click());

        companyLinearLayout = findViewById(R.id.companyLinearLayout);
        companyLinearLayout.setVisibility(View.GONE);
        companyNameEditText = findViewById(R.id.companyNameEditText);
        currencyEditText = findViewById(R.id.currencyEditText);
        // The defaults (euro sign, 0 decimals) already pass the checks in createButton_Click, so
        // the user can keep them unchanged.
        currencyEditText.setText("\u20AC");
        decimalEditText = findViewById(R.id.decimalEditText);
        decimalEditText.setText("0");

        companyPreviousButton = findViewById(R.id.companyPreviousButton);
        companyPreviousButton.setOnClickListener(v -> companyPrevious_Click());
        companyErrorTextView = findViewById(R.id.companyErrorTextView);
        companyErrorTextView.setVisibility(View.GONE);
        createButton = findViewById(R.id.createButton);
        createButton.setOnClickListener(v -> createButton_Click());

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        cmdLinearLayout.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());
    }

    /**
     * Reverses adminPwNext_Click. It hides the company panel and re-enables the password field and
     * its buttons so the password can be edited again.
     */
    private void companyPrevious_Click() {
        companyLinearLayout.setVisibility(View.GONE);
        adminPwEditText.setEnabled(true);
        adminPwCmdLinearLayout.setVisibility(View.VISIBLE);
    }

    private void tinNext_Click() {

        // Clears the error left by an earlier failed attempt before validating again.
        tinErrorTextView.setVisibility(View.GONE);

        lcTin = tinEditText.getText().toString().trim();

        if (lcTin.isEmpty()) {
            tinErrorTextView.setText(R.string.tin_required);
            tinErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Length is checked after trimming, so " 12345 " becomes "12345" (5 characters) and is
        // rejected. There is no upper bound or format check.
        if (lcTin.length() < 6) {
            tinErrorTextView.setText(R.string.tin_invalid);
            tinErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Locks the field and hides its label, remark and button. emailPrevious_Click restores
        // exactly these views.
        tinLabelTextView.setVisibility(View.GONE);
        tinEditText.setEnabled(false);

        tinRemarqueTextView.setVisibility(View.GONE);

        tinNextButton.setVisibility(View.GONE);

        emailLinearLayout.setVisibility(View.VISIBLE);
        emailEditText.requestFocus();
    }

    private void emailPrevious_Click(){
        tinLabelTextView.setVisibility(View.VISIBLE);
        tinEditText.setEnabled(true);

        tinRemarqueTextView.setVisibility(View.VISIBLE);

        tinNextButton.setVisibility(View.VISIBLE);

        emailErrorTextView.setVisibility(View.GONE);
        emailLinearLayout.setVisibility(View.GONE);
        tinEditText.requestFocus();
    }

    private void emailNext_Click() {

        lcEmail = emailEditText.getText().toString().trim();

        if (lcEmail.isEmpty()) {
            emailErrorTextView.setText(R.string.email_required);
            emailErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Format checking is delegated to Util.isEmailValid. An earlier error stays on screen
        // until an address passes both checks.
        if (!Util.isEmailValid(lcEmail)) {
            emailErrorTextView.setText(R.string.email_incorrect);
            emailErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        emailErrorTextView.setText("");
        emailErrorTextView.setVisibility(View.GONE);

        emailCmdLinearLayout.setVisibility(View.GONE);
        emailEditText.setEnabled(false);

        // The message appears together with the keyword panel, and keyWordPrevious_Click hides it
        // again.
        emailMessageTextView.setVisibility(View.VISIBLE);

        keyWordLinearLayout.setVisibility(View.VISIBLE);

    }

    private void keyWordPrevious_Click() {
        emailEditText.setEnabled(true);

        emailCmdLinearLayout.setVisibility(View.VISIBLE);

        emailMessageTextView.setVisibility(View.GONE);

        keyWordLinearLayout.setVisibility(View.GONE);
        emailEditText.requestFocus();
    }

    private void keyWordNext_Click() {

        keyWordErrorTextView.setVisibility(View.GONE);

        lcKeyword = keyWordEditText.getText().toString().trim();

        if (lcKeyword.isEmpty()) {
            keyWordErrorTextView.setText(R.string.keyWord_required);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Same minimum as the tax number: at least 6 characters after trimming.
        if (lcKeyword.length() < 6) {
            keyWordErrorTextView.setText(R.string.keyWord_invalid);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Locking the keyword and hiding its buttons keeps the user from changing it or stepping
        // back while the password step is active.
        keyWordEditText.setEnabled(false);

        keyWordCmdLinearLayout.setVisibility(View.GONE);

        adminPwLinearLayout.setVisibility(View.VISIBLE);
    }

    private void adminPwPrevious_Click(){
        keyWordEditText.setEnabled(true);
        keyWordCmdLinearLayout.setVisibility(View.VISIBLE);
        adminPwLinearLayout.setVisibility(View.GONE);
        keyWordEditText.requestFocus();
    }

    private void adminPwNext_Click(){

        adminPwErrorTextView.setVisibility(View.GONE);

        // The buttons are hidden before validation, so each failure branch below must show them
        // again or the step would be left with no way forward or back.
        adminPwCmdLinearLayout.setVisibility(View.GONE);

        lcAdminPw = adminPwEditText.getText().toString().trim();

        if (lcAdminPw.isEmpty()) {
            adminPwErrorTextView.setText(R.string.missingValue);
            adminPwErrorTextView.setVisibility(View.VISIBLE);
            adminPwCmdLinearLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Util.is_Valid_Password returns the literal "Done" on success and otherwise a message
        // that is displayed as is.
        String lcResult = Util.is_Valid_Password(context, lcAdminPw);

        if(! lcResult.equals("Done")){
            adminPwErrorTextView.setText(lcResult);
            adminPwErrorTextView.setVisibility(View.VISIBLE);
            adminPwCmdLinearLayout.setVisibility(View.VISIBLE);
            return;
        }

        adminPwEditText.setEnabled(false);

        companyLinearLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Validates the company fields and collects every error before showing any, joined by
     * newlines. For example, an empty name with decimals "5" shows company_required, a newline,
     * then invalidValue.
     */
    private void createButton_Click() {

        String lcError = "";

        companyErrorTextView.setVisibility(View.GONE);

        lcCompanyName = companyNameEditText.getText().toString().trim();
        lcCurrency = currencyEditText.getText().toString().trim();
        try {
            lnDecimal = Integer.parseInt(decimalEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input becomes -1 so that the range check below rejects it.
            lnDecimal = -1;
        }

        if (lcCompanyName.isEmpty()) {
            lcError += (lcError.isEmpty() ? "" : "\n") + getString(R.string.company_required);
        }
        if (lcCompanyName.length() > 100) {
            lcError += (lcError.isEmpty() ? "" : "\n") + getString(R.string.invalidValue);
        }

        if (lcCurrency.isEmpty()) {
            lcError += (lcError.isEmpty() ? "" : "\n") + getString(R.string.currency_required);
        }
        if (lcCurrency.length() > 20) {
            lcError += (lcError.isEmpty() ? "" : "\n") + getString(R.string.invalidValue);
        }

        // Only 0 to 3 decimal places are accepted.
        if (lnDecimal < 0 || lnDecimal > 3) {
            lcError += (lcError.isEmpty() ? "" : "\n") + getString(R.string.invalidValue);
        }

        if (! lcError.isEmpty()) {
            companyErrorTextView.setText(lcError);
            companyErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // The wait indicator is shown and create is disabled while the request is pending. Both
        // failure paths re-enable the button and every callback hides the indicator.
        waitLinearLayout.setVisibility(View.VISIBLE);
        createButton.setEnabled(false);

        keyWordErrorTextView.setText("");
        keyWordErrorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        // A new queue is built for each click and stopped in both callbacks once the reply or
        // error arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest objectRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    requestQueue.stop();
                    waitLinearLayout.setVisibility(View.GONE);

                    // Fallback text, replaced by the server's Response value or by the JSON
                    // exception message.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    try {

                        // The reply must be a JSON array whose first object holds Response and, on
                        // success, customerId and is_vMail. A different body or a missing key ends
                        // in the catch block.
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        lcResponse = jsonObject.getString("Response");

                        if (lcResponse.equals("Done")) {
                            lnCustomerId = jsonObject.getInt("customerId");
                            lnIs_vMail = jsonObject.getInt("is_vMail");
                        } else {
                            llOk = false;
                        }

                    } catch (JSONException err) {
                        llOk = false;
                        err.printStackTrace();
                        lcResponse = err.getMessage();
                    }

                    // Success needs both llOk and a Response containing "Done".
                    if (llOk && lcResponse.contains("Done")) {

                        Util.appCustomerId = lnCustomerId;
                        Util.appTin = lcTin;
                        Util.appEmail = lcEmail;
                        Util.appKeyWord = lcKeyword;

                        // The customer id is stored as a string, like the other setup values.
                        oSQL.PutSetup("appCustomerId", String.valueOf(Util.appCustomerId));
                        oSQL.PutSetup("appTin", Util.appTin);
                        oSQL.PutSetup("appEmail", Util.appEmail);
                        oSQL.PutSetup("appKeyWord", Util.appKeyWord);

                        if (lnIs_vMail == 1) {
                            Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Util.sendConfirmationMail(context, waitLinearLayout, emailErrorTextView, cancelButton, lcTin, lcEmail, lcKeyword);
                        }

                        // Local_Setup_Activity is started in both branches above, including after
                        // finish() has been requested.
                        Intent appIntent = new Intent(this, Local_Setup_Activity.class);
                        startActivity(appIntent);

                    } else {

                        // Util.dropDevice is called and create is re-enabled so the user can
                        // correct the data and resend. The server or parse message is shown both
                        // in the panel and as a toast.
                        Util.dropDevice(context);
                        createButton.setEnabled(true);

                        companyErrorTextView.setText(lcResponse);
                        companyErrorTextView.setVisibility(View.VISIBLE);

                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();

                    }

                },
                error -> {
                    // Network or HTTP failures end here. The generic unableToSendData text is
                    // shown instead of any server message.
                    String lcMethodName = "createButton_Click()";
                    String lcMessage = ">>>>>>>>>> Post Data response failed !";
                    Log.e(lcMethodName, lcMessage);
                    requestQueue.stop();
                    createButton.setEnabled(true);

                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToSendData);
                    companyErrorTextView.setText(lcResponse);
                    companyErrorTextView.setVisibility(View.VISIBLE);

                    Toast.makeText(this, R.string.unableToReadData, Toast.LENGTH_SHORT).show();
                }) {

            // Volley calls this when it builds the POST body, so the fields hold their values at
            // send time. Every entry is sent as an ordinary form field.
            @Override
            protected Map<String, String> getParams() {
                // Readable copy of the request, printed to the console only
                String lcUrl2 = lcUrl + "?request=createNewAccount";

                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "createNewAccount");
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("lang", Util.appLang);
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("sn", Util.appSN);

                lcUrl2 += "&tin=" + lcTin;
                params.put("tin", lcTin);
                lcUrl2 += "&email=" + lcEmail;
                params.put("email", lcEmail);
                // Only the printed copy masks the keyword and admin password with asterisks;
                // params still carries the real values.
                lcUrl2 += "&keyWord=" + "****";
                params.put("keyWord", lcKeyword);
                lcUrl2 += "&adminPw=" + "****";
                params.put("adminPw", lcAdminPw);
                lcUrl2 += "&companyName=" + lcCompanyName;
                params.put("companyName", lcCompanyName);
                lcUrl2 += "&currency=" + lcCurrency;
                params.put("currency", lcCurrency);
                lcUrl2 += "&decimal=" + lnDecimal;
                params.put("decimal", String.valueOf(lnDecimal));

                // Spaces become %20 only in this console text; the params map is unaffected.
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));

                return params;
            }

        };

        // Enqueuing starts the request, and Volley delivers the callbacks on the main thread,
        // where they update the views.
        requestQueue.add(objectRequest);

    }

}

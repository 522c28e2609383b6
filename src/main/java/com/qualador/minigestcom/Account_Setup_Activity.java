/*
 * Runs an account settings screen. A password gate leads to a form for the TIN, e-mail, keyword,
 * admin password, company name, currency and decimal count. Each server exchange is a Volley form
 * POST to Util.Setup_wsAddress + "/api.php" whose "request" field picks the operation. Each reply
 * is read as a JSON array whose first object must carry "Response" equal to "Done". Passing the
 * gate loads getAllSetup into the form. Save sends updateAccount and then writes local SQLite
 * setup, while Drop sends dropAccount and empties it. Requests share the llOk, lcResponse and
 * lcUrl fields and one lazily created queue.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps view references and the working values of one setup session in instance fields; the lc*
 * strings and llOk hold whatever the last validation or response handler wrote.
 */
public class Account_Setup_Activity extends AppCompatActivity {
    Context context;
    Intent intent;
    Bundle bundle;

    /**
     * Success flag reused by saveSetup's validation and by every response handler; each reader
     * uses it right after setting it in the same method or callback.
     */
    boolean llOk;
    /**
     * saveSetup fills lcTin, lcMail, lcKeyWord, lcAdminPw, lcCompanyName and lcCurrency, and
     * updateRemoteData's getParams and success handler read them later, so they must not change
     * between validation and the reply. loadData and dropDb_Proceed also overwrite lcAdminPw.
     */
    String lcMail ,lcTin ,lcUrl,lcResponse,lcPw ,lcAdminPw,lcCompanyName,lcCurrency,lcKeyWord;
    /**
     * Keeps its previous value (0 at first) when parsing fails, but llOk is then false and nothing
     * is sent.
     */
    int lnDecimal;

    TextView noConnexionTextView ,dateTimeTextView ,pwErrorTextView
            ,tinErrorTextView ,emailErrorTextView ,keyWordErrorTextView ,adminpwErrorTextView
            ,companyErrorTextView ,waitTextView ,errorTextView;

    ImageView waitImageView;

    LinearLayout  mainLinearLayout ,pwLinearLayout ,cmdLinearLayout
            ,waitLinearLayout ,sendMailLinearLayout ,dropLinearLayout;

    EditText pwEditText ,tinEditText ,emailEditText ,adminPwEditText
            ,currencyEditText ,keyWordEditText ,decimalEditText,companyNameEditText;

    Button okButton, cancelButton, lostButton, saveButton, closeButton ,sendMailButton ,dropButton;

    /**
     * Used only after a "Done" reply: PutSetup after updateAccount, and a full delete after
     * dropAccount.
     */
    SQLite oSQL;

    /**
     * Stays null until getRequestQueue first runs, which never happens when demo mode closes the
     * screen early.
     */
    RequestQueue oRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_setup_activity);
        // The title appends "(#" plus Util.appCustomerId passed through Util.LeftZero with width
        // 5.
        setTitle(getString(R.string.myAccount).concat(" (#"+Util.LeftZero(Util.appCustomerId, 5)+")"));

        // In demo mode the screen closes before any view, field or request is set up; onDestroy
        // still works because oRequestQueue stays null.
        if(Util.is_Demo) {
            Util.Alert(this, getString(R.string.demoMessage), getString(R.string.warning));
            Toast.makeText(this, R.string.demoMessage, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        oSQL = new SQLite(this);
        context = this;

        // Fills Util's static app values (appTin, appEmail, appKeyWord and others) that prefill
        // the fields below and feed each request's parameters.
        Util.loadLocalSetup(this);

        noConnexionTextView = findViewById(R.id.noConnexionTextView);
        // Network error handlers below may set Util.is_DbConnected to false, but this banner only
        // reflects the value at creation.
        noConnexionTextView.setVisibility(Util.is_DbConnected ? View.GONE : View.VISIBLE);

        pwLinearLayout      = findViewById(R.id.pwLinearLayout);
        pwEditText          = findViewById(R.id.pwEditText);
        pwEditText.requestFocus();
        // Enter acts like tapping OK; checking only ACTION_DOWN keeps one key press from firing
        // twice (down and up). Returning false lets the EditText still process the key.
        pwEditText.setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    Util.hideSoftKeyboard(this);
                    okButton.performClick();
                }
            }
            return false;
        });

        dateTimeTextView    = findViewById(R.id.dateTimeTextView);
        // Shows Util.DTOC of today, a space, then the characters at indexes 11 to 15 of
        // Util.DATETIME().
        dateTimeTextView.setText(Util.DTOC(Util.Date()).concat(" ").concat(Util.DATETIME().substring(11,16)));

        pwErrorTextView     = findViewById(R.id.pwErrorTextView);
        pwErrorTextView.setVisibility(View.GONE);

        okButton            = findViewById(R.id.okButton);
        okButton.setOnClickListener(view -> ok_Click());

        cancelButton        = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view -> finish());

        lostButton          = findViewById(R.id.lostButton);
        lostButton.setOnClickListener(view -> lostAdminPw_Click());

        mainLinearLayout    = findViewById(R.id.mainLinearLayout);
        // At start only the password panel shows; the form, command, drop and wait panels stay
        // hidden until ok_Click decides.
        mainLinearLayout.setVisibility(View.GONE);

        tinEditText         = findViewById(R.id.tinEditText);
        tinEditText.setText(Util.appTin);
        tinErrorTextView    = findViewById(R.id.tinErrorTextView);
        tinErrorTextView.setVisibility(View.GONE);

        emailEditText       = findViewById(R.id.emailEditText);
        emailEditText.setText(Util.appEmail);
        emailErrorTextView  = findViewById(R.id.emailErrorTextView);
        emailErrorTextView.setVisibility(View.GONE);

        keyWordEditText       = findViewById(R.id.keyWordEditText);
        keyWordEditText.setText(Util.appKeyWord);
        keyWordErrorTextView  = findViewById(R.id.keyWordErrorTextView);
        keyWordErrorTextView.setVisibility(View.GONE);

        // Left empty here; loadData puts the server's admin password into it after the gate is
        // passed.
        adminPwEditText     = findViewById(R.id.adminPwEditText);
        adminpwErrorTextView= findViewById(R.id.adminpwErrorTextView);
        adminpwErrorTextView.setVisibility(View.GONE);

        companyNameEditText = findViewById(R.id.companyNameEditText);
        currencyEditText    = findViewById(R.id.currencyEditText);
        decimalEditText     = findViewById(R.id.decimalEditText);
        companyErrorTextView= findViewById(R.id.companyErrorTextView);
        companyErrorTextView.setVisibility(View.GONE);

        waitLinearLayout    = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView       = findViewById(R.id.waitImageView);
        waitTextView        = findViewById(R.id.waitTextView);

        // Loaded once, so showing waitLinearLayout later needs no reload.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView       = findViewById(R.id.errorTextView);

        cmdLinearLayout     = findViewById(R.id.cmdLinearLayout);
        cmdLinearLayout.setVisibility(View.GONE);

        saveButton          = findViewById(R.id.saveButton);
        // Offline, Save and Drop start disabled and greyed; a good getAllSetup reply enables Save
        // again whatever this initial state was.
        saveButton.setEnabled(Util.is_DbConnected);
        saveButton.setOnClickListener(view -> saveSetup());
        if(!Util.is_DbConnected)
            saveButton.setTextColor(Color.rgb(128, 128, 128));

        closeButton         = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(view -> close_Click());

        sendMailLinearLayout= findViewById(R.id.sendMailLinearLayout);
        sendMailButton      = findViewById(R.id.sendMailButton);
        sendMailButton.setVisibility(View.GONE);
        // Hidden until is_Visible_SendMailButton learns the address is unconfirmed; it mails using
        // Util's stored tin, e-mail and keyword, not unsaved form text.
        sendMailButton.setOnClickListener(view -> Util.sendConfirmationMail(context, waitLinearLayout, emailErrorTextView, cancelButton, Util.appTin, Util.appEmail, Util.appKeyWord));

        dropLinearLayout    = findViewById(R.id.dropLinearLayout);
        dropLinearLayout.setVisibility(View.GONE);
        dropButton          = findViewById(R.id.dropButton);
        dropButton.setOnClickListener(view -> dropDb());
        dropButton.setEnabled(Util.is_DbConnected);
        if(!Util.is_DbConnected)
            dropButton.setTextColor(Color.rgb(128, 128, 128));

        // Fires get_Is_vMail at once, in parallel with the password step; its callback writes the
        // shared llOk and lcResponse fields.
        is_Visible_SendMailButton();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatchers when the screen goes away; it is null if no request
        // was ever made.
        if(oRequestQueue != null)
            oRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * Builds one Volley queue per activity on first use, so all six request methods share it. It
     * reads context, so it must only run after onCreate sets that field.
     */
    private RequestQueue getRequestQueue() {
        if(oRequestQueue == null)
            oRequestQueue = Volley.newRequestQueue(context);
        return oRequestQueue;
    }

    private void close_Click() {
        // Raises Util.forceExit only when no customer id is set (appCustomerId 0), otherwise
        // clears it, then closes.
        Util.forceExit = Util.appCustomerId == 0;
        finish();
    }

    /**
     * Validates every form field before any network call. All checks run even after one fails, so
     * every error label shows at once; only when all pass does updateRemoteData send.
     */
    private void saveSetup() {
        // Hides labels from a previous attempt so only this attempt's errors remain.
        tinErrorTextView.setVisibility(View.GONE);
        emailErrorTextView.setVisibility(View.GONE);
        keyWordErrorTextView.setVisibility(View.GONE);
        adminpwErrorTextView.setVisibility(View.GONE);
        companyErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        llOk = true;
        // replace drops every space, not only the ends: " 12 345 678 " becomes "12345678".
        lcTin = tinEditText.getText().toString().trim().replace(" ", "");
        lcMail= emailEditText.getText().toString().trim().replace(" ", "").toLowerCase();
        lcKeyWord = keyWordEditText.getText().toString().trim();
        lcAdminPw = adminPwEditText.getText().toString().trim();
        lcCompanyName = companyNameEditText.getText().toString().trim();
        lcCurrency = currencyEditText.getText().toString().trim();
        try {
            // Empty or non-integer text such as "" or "2.5" throws, marking the form invalid; the
            // message goes to the company label, which the checks below may overwrite.
            lnDecimal  = Integer.parseInt(decimalEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            llOk = false;
            companyErrorTextView.setText(R.string.invalidField);
            companyErrorTextView.setVisibility(View.VISIBLE);
        }

        // The TIN needs 6 or more characters after spaces are removed: "12 345" becomes "12345",
        // length 5, so it gets invalidField.
        if(lcTin.isEmpty()) {
            llOk = false;
            tinErrorTextView.setText(R.string.requiredFields);
            tinErrorTextView.setVisibility(View.VISIBLE);
        }
        else if(lcTin.length() < 6) {
            llOk = false;
            tinErrorTextView.setText(R.string.invalidField);
            tinErrorTextView.setVisibility(View.VISIBLE);
        }

        if(lcMail.isEmpty()) {
            llOk = false;
            emailErrorTextView.setText(R.string.requiredFields);
            emailErrorTextView.setVisibility(View.VISIBLE);
        }
        else if(!Util.isEmailValid(lcMail)) {
            llOk = false;
            emailErrorTextView.setText(R.string.invalidField);
            emailErrorTextView.setVisibility(View.VISIBLE);
        }

        // The keyword must be present and at least 6 characters after trimming; unlike the TIN,
        // inner spaces are kept and counted.
        if(lcKeyWord.isEmpty()) {
            llOk = false;
            keyWordErrorTextView.setText(R.string.requiredFields);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
        }
        else if(lcKeyWord.length() < 6) {
            llOk = false;
            keyWordErrorTextView.setText(R.string.invalidField);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
        }

        if(lcAdminPw.isEmpty()) {
            llOk = false;
            adminpwErrorTextView.setText(R.string.requiredFields);
            adminpwErrorTextView.setVisibility(View.VISIBLE);
        }
        // Runs even for an empty password; any result other than "Done" is itself the message
        // shown, replacing the requiredFields text set just above.
        String lcResult = Util.is_Valid_Password(context, lcAdminPw) ;
        if(!lcResult.equals("Done")) {
            llOk = false;
            adminpwErrorTextView.setText(lcResult);
            adminpwErrorTextView.setVisibility(View.VISIBLE);
        }

        // The decimal, company and currency checks share one label, so the last failing check sets
        // its text: decimal "x" with an empty company shows company_required. Currency is checked
        // only when a company name is present.
        if(lcCompanyName.isEmpty()) {
            llOk = false;
            companyErrorTextView.setText(R.string.company_required);
            companyErrorTextView.setVisibility(View.VISIBLE);
        }
        else if(lcCurrency.isEmpty()) {
            llOk = false;
            companyErrorTextView.setText(R.string.currency_required);
            companyErrorTextView.setVisibility(View.VISIBLE);
        }

        // On success the values stay in the lc* fields and lnDecimal for updateRemoteData's
        // parameters and its success handler.
        if(!llOk)
            return;

        updateRemoteData();

    }

    /**
     * Asks the server to send the admin password to the stored e-mail. Success shows a
     * confirmation; a refused or unreadable reply shows an error dialog that closes the screen.
     */
    private void lostAdminPw_Click() {
        errorTextView.setVisibility(View.GONE);
        waitLinearLayout.setVisibility(View.VISIBLE);
        waitImageView.setVisibility(View.VISIBLE);

        // Each request in this class posts to this same endpoint, and the "request" parameter
        // selects the operation.
        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    // Volley runs this callback on the main thread, so views are changed directly.
                    waitLinearLayout.setVisibility(View.GONE);
                    String lcMessage;
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        // A body that is not a JSON array, an empty array or a missing "Response"
                        // key throws JSONException, which counts as failure with the exception
                        // text in lcResponse.
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if(llOk) {
                        // On success the dialog's OK only dismisses it, and the screen stays open.
                        lcMessage = getString(R.string.sendAdminPwByMail).concat("\n").concat(Util.appEmail);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(lcMessage)
                                .setCancelable(false)
                                .setPositiveButton("Ok", (dialog, which) -> System.out.println(">>>>>>>>>> Done"));
                        AlertDialog alert = builder.create();
                        alert.setTitle(getString(R.string.information));
                        alert.show();
                    }
                    else {
                        // The same text goes to the error label and to a non-cancellable dialog
                        // whose OK closes the activity.
                        lcMessage = getString(R.string.unableToSendAdminPwByMail).concat(Util.appEmail);
                        errorTextView.setText(lcMessage);
                        errorTextView.setVisibility(View.VISIBLE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(lcMessage)
                                .setCancelable(false)
                                .setPositiveButton("Ok", (dialog, which) -> finish());
                        AlertDialog alert = builder.create();
                        alert.setTitle(getString(R.string.information));
                        alert.show();
                        Log.e("lostAdminPw_Click()()",lcResponse);
                    }
                },
                error -> {
                    // A network-level failure shows the message but, unlike a refused reply, keeps
                    // the screen open.
                    Log.e("lostAdminPw_Click()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    String lcMessage = getString(R.string.unableToSendAdminPwByMail).concat(Util.appEmail);
                    errorTextView.setText(lcMessage);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcMessage, Toast.LENGTH_LONG).show();
                }
        )
        {
            // Volley calls this when it builds the POST body and form-encodes each entry, so the
            // Util values are read at send time, not when the request object is made.
            @Override
            protected Map<String, String> getParams() {
                // lcUrl1 only mirrors the posted parameters for the console trace
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                // These two entries are put in the body map like every other field.
                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "sendAdminPw");
                lcUrl1 = lcUrl1+"?request=sendAdminPw";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ Util.appKeyWord;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;
                params.put("email", Util.appEmail);
                lcUrl1 = lcUrl1+"&email="+ Util.appEmail;

                // The trace turns spaces into %20 but encodes no other characters.
                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Opens the form locally when the typed text matches Util.getAdmPinCode(), skipping the server
     * and leaving the drop panel hidden. Otherwise it sends the typed text to verifyAdminPw and
     * opens the form only on "Done".
     */
    private void ok_Click() {
        pwErrorTextView.setVisibility(View.GONE);

        lcPw = pwEditText.getText().toString().trim();

        // The comparison is on text: a code 1234 matches only "1234" typed, after trimming.
        if(lcPw.equals(String.valueOf(Util.getAdmPinCode()))) {
            pwLinearLayout.setVisibility(View.GONE);
            mainLinearLayout.setVisibility(View.VISIBLE);
            cmdLinearLayout.setVisibility(View.VISIBLE);
            loadData();
            return;
        }

        // Only the wait panel stays visible during the check, so no panel's buttons can be used
        // until the reply arrives.
        waitLinearLayout.setVisibility(View.VISIBLE);
        waitImageView.setVisibility(View.VISIBLE);

        pwLinearLayout.setVisibility(View.GONE);
        mainLinearLayout.setVisibility(View.GONE);
        cmdLinearLayout.setVisibility(View.GONE);
        dropLinearLayout.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if(llOk) {
                        // The server-verified path also reveals dropLinearLayout, which the local
                        // code path never shows.
                        pwLinearLayout.setVisibility(View.GONE);
                        mainLinearLayout.setVisibility(View.VISIBLE);
                        cmdLinearLayout.setVisibility(View.VISIBLE);
                        dropLinearLayout.setVisibility(View.VISIBLE);
                        tinEditText.requestFocus();
                        Util.hideSoftKeyboard(this);
                        loadData();
                    }
                    else {
                        // A refused password brings back the gate with an error; the typed text
                        // stays in pwEditText.
                        pwLinearLayout.setVisibility(View.VISIBLE);
                        pwErrorTextView.setText(R.string.invalidPassword);
                        pwErrorTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    // A connection failure marks the app offline for other screens and closes this
                    // one.
                    Log.e("ok_Click()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    Util.is_DbConnected = false;
                    noConnexionTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, R.string.unableToReadData, Toast.LENGTH_LONG).show();
                    finish();
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "verifyAdminPw");
                lcUrl1 = lcUrl1+"?request=verifyAdminPw";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("tin", Util.appTin);
                lcUrl1 = lcUrl1+"&tin="+ Util.appTin;
                params.put("email", Util.appEmail);
                lcUrl1 = lcUrl1+"&email="+ Util.appEmail;
                params.put("keyWord", Util.appKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ Util.appKeyWord;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;
                // The typed password is sent as is; only the console trace shows *** in its place.
                params.put("adminPw", lcPw);
                lcUrl1 = lcUrl1+"&adminPw=***";

                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Requests getAllSetup and copies the first row into the form and into Util.Setup_Societe,
     * Setup_Currency and Setup_Decimal. Both gate paths in ok_Click end here.
     */
    private void loadData() {
        waitLinearLayout.setVisibility(View.VISIBLE);
        waitImageView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                        // The fields are read only after "Done". A missing key or a non-integer
                        // Setup_Decimal throws partway, so earlier Util.Setup_* assignments may
                        // already be done while the reply counts as failure.
                        if(llOk) {
                            lcAdminPw = row.getString("adminPw");
                            Util.Setup_Societe = row.getString("Setup_Societe");
                            System.out.println(">>>>>>>>>> Setup_Societe = "+ Util.C2C(Util.Setup_Societe));
                            Util.Setup_Currency = row.getString("Setup_Currency");
                            Util.Setup_Decimal  = row.getInt("Setup_Decimal");
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if(llOk) {
                        // Save is enabled only after a complete reply, so updateAccount always
                        // starts from a form the server filled.
                        adminPwEditText.setText(lcAdminPw);
                        companyNameEditText.setText(Util.Setup_Societe);
                        currencyEditText.setText(Util.Setup_Currency);
                        decimalEditText.setText(String.valueOf(Util.Setup_Decimal));
                        saveButton.setEnabled(true);
                    }
                    else {
                        // On failure the error text shows and Save is disabled, but the form stays
                        // open.
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(false);
                    }
                },
                error -> {
                    // If the setup cannot be read at all, the app is marked offline and the screen
                    // closes.
                    Log.e("loadData()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    Util.is_DbConnected = false;
                    finish();
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "getAllSetup");
                lcUrl1 = lcUrl1+"?request=getAllSetup";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("tin", Util.appTin);
                lcUrl1 = lcUrl1+"&tin="+ Util.appTin;
                params.put("email", Util.appEmail);
                lcUrl1 = lcUrl1+"&email="+ Util.appEmail;
                params.put("keyWord", Util.appKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ Util.appKeyWord;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;

                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the validated lc* values as updateAccount. The local setup is written only after
     * "Done", so it never holds values the server refused.
     */
    private void updateRemoteData() {
        waitLinearLayout.setVisibility(View.VISIBLE);
        waitImageView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        // Command and drop panels hide while waiting, so Save and Drop cannot be pressed again
        // mid-request.
        cmdLinearLayout.setVisibility(View.GONE);
        dropLinearLayout.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if(llOk) {
                        // Each value is stored under its own setup key, the decimal as text, e.g.
                        // 2 as "2". loadLocalSetup then reloads Util so later screens see the new
                        // values.
                        oSQL.PutSetup("appTin",lcTin);
                        oSQL.PutSetup("appEmail",lcMail);
                        oSQL.PutSetup("appKeyWord",lcKeyWord);
                        oSQL.PutSetup("Setup_Societe",lcCompanyName);
                        oSQL.PutSetup("Setup_Currency",lcCurrency);
                        oSQL.PutSetup("Setup_Decimal",String.valueOf(lnDecimal));
                        Util.loadLocalSetup(context);
                        Toast.makeText(context,R.string.done, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        // After a refused update the buttons come back, but the drop panel stays
                        // hidden even if it was shown before.
                        cmdLinearLayout.setVisibility(View.VISIBLE);
                        dropLinearLayout.setVisibility(View.GONE);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(true);
                    }
                },
                error -> {
                    // A connection failure marks the app offline and closes without saving
                    // anything locally.
                    Log.e("PostRequest()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.unableToSendData, Toast.LENGTH_SHORT).show();
                    Util.is_DbConnected = false;
                    finish();
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "updateAccount");
                lcUrl1 = lcUrl1+"?request=updateAccount";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", Util.appSN);
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;
                params.put("tin", lcTin);
                lcUrl1 = lcUrl1+"&tin="+ lcTin;
                params.put("email", lcMail);
                lcUrl1 = lcUrl1+"&email="+ lcMail;
                params.put("keyWord", lcKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ lcKeyWord;
                // The password comes from the form field read in saveSetup, masked in the trace.
                params.put("adminPw", lcAdminPw);
                lcUrl1 = lcUrl1+"&adminPw=***";
                params.put("companyName", lcCompanyName);
                lcUrl1 = lcUrl1+"&companyName="+ lcCompanyName;
                params.put("currency", lcCurrency);
                lcUrl1 = lcUrl1+"&currency="+ lcCurrency;
                params.put("decimal", String.valueOf(lnDecimal));
                lcUrl1 = lcUrl1+"&decimal="+ lnDecimal;

                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Asks for confirmation in a dialog that Back or an outside tap cannot dismiss; only the
     * positive button calls dropDb_Proceed, and "No" just logs.
     */
    private void dropDb() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.AskDropAllData).concat(" ?"))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> dropDb_Proceed())
                .setNegativeButton("No", (dialog, id) -> System.out.println("Operation canceled"));
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    /**
     * Sends dropAccount with the admin password as it now stands in the form field, which can
     * differ from the value loadData filled in if the user edited it.
     */
    private void dropDb_Proceed() {
        waitLinearLayout.setVisibility(View.VISIBLE);
        waitImageView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        cmdLinearLayout.setVisibility(View.GONE);
        dropLinearLayout.setVisibility(View.GONE);
        lcAdminPw = adminPwEditText.getText().toString().trim();

        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if(llOk) {
                        // In SQLite "WHERE 1" is true for every row, so the whole local setup
                        // table is emptied; Util is then reloaded from the empty table and
                        // forceExit is raised.
                        oSQL.SqlCmd("DELETE FROM setup WHERE 1");
                        Util.loadLocalSetup(context);
                        Toast.makeText(context,R.string.done, Toast.LENGTH_SHORT).show();
                        Util.forceExit = true;
                        System.out.println(">>>>>>>>>> DropDB_Proceed() : Success !");
                        finish();
                    }
                    else {
                        // After a refusal the command and drop panels return for another try, but
                        // Save stays disabled.
                        System.out.println(">>>>>>>>>> DropDB_Proceed() : Failed !");
                        cmdLinearLayout.setVisibility(View.VISIBLE);
                        dropLinearLayout.setVisibility(View.VISIBLE);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(false);
                    }
                },
                error -> {
                    // A connection failure shows unableToSendRequest, marks the app offline and
                    // closes.
                    Log.e("PostRequest()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    Util.is_DbConnected = false;
                    finish();
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "dropAccount");
                lcUrl1 = lcUrl1+"?request=dropAccount";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", Util.appSN);
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;
                params.put("tin", Util.appTin);
                lcUrl1 = lcUrl1+"&tin="+ Util.appTin;
                params.put("email", Util.appEmail);
                lcUrl1 = lcUrl1+"&email="+ Util.appEmail;
                params.put("keyWord", Util.appKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ Util.appKeyWord;
                params.put("adminPw", lcAdminPw);
                lcUrl1 = lcUrl1+"&adminPw=***";

                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Asks get_Is_vMail whether the stored e-mail is confirmed. Only a "Done" reply updates
     * Util.is_vMail and the button; any other outcome leaves the button hidden.
     */
    private void is_Visible_SendMailButton() {
        lcUrl = Util.Setup_wsAddress+"/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    llOk = true;
                    try {
                        JSONArray array = new JSONArray(response);
                        JSONObject row = array.getJSONObject(0);
                        lcResponse = row.getString("Response");
                        llOk = lcResponse.equals("Done");
                        if(llOk) {
                            // The button is only offered while the e-mail is not yet confirmed
                            Util.is_vMail = row.getBoolean("is_vMail");
                            sendMailButton.setVisibility(Util.is_vMail ? View.GONE : View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // An unreadable reply is only logged; the button keeps its hidden state.
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                },
                error -> {
                    // A network error just marks the app offline, with no message and no change to
                    // the screen.
                    Log.e("PostRequest()",">>>>>>>>>> Post Data response failed !");
                    Util.is_DbConnected = false;
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl1 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");
                params.put("request", "get_Is_vMail");
                lcUrl1 = lcUrl1+"?request=get_Is_vMail";
                params.put("lang", Util.appLang);
                lcUrl1 = lcUrl1+"&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl1 = lcUrl1+"&customerId="+ Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl1 = lcUrl1+"&terminal="+ Util.appTerminal;
                params.put("sn", Util.appSN);
                lcUrl1 = lcUrl1+"&sn="+ Util.appSN;
                params.put("tin", Util.appTin);
                lcUrl1 = lcUrl1+"&tin="+ Util.appTin;
                params.put("email", Util.appEmail);
                lcUrl1 = lcUrl1+"&email="+ Util.appEmail;
                params.put("keyWord", Util.appKeyWord);
                lcUrl1 = lcUrl1+"&keyWord="+ Util.appKeyWord;

                System.out.println("Url : "+lcUrl1.replace(" ","%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

}

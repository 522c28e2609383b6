/*
 * Walks the user through linking this device to a server-side account in three steps: a taxpayer
 * number, then an email, then a key word, each in its own section of one layout that is shown or
 * hidden as the user advances or goes back. Each step first checks the input locally, then shows
 * the wait panel and posts a form to Setup_wsAddress + "/api.php" whose "request" field names the
 * server action. The reply must be a JSON array whose first object has "Response" equal to "Done".
 * The handlers share the lc* fields, llOk and one lazily created Volley queue, so a later step
 * reuses values stored by earlier steps. On a "Done" reply, connectAccount copies the values into
 * the Util globals, saves them through oSQL and opens Local_Setup_Activity; a refusal or network
 * error there calls dropDevice instead.
 */
package com.qualador.minigestcom;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AlertDialog;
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

import static com.qualador.minigestcom.Util.Setup_wsAddress;
import static com.qualador.minigestcom.Util.appCustomerId;
import static com.qualador.minigestcom.Util.appEmail;
import static com.qualador.minigestcom.Util.appKeyWord;
import static com.qualador.minigestcom.Util.appLang;
import static com.qualador.minigestcom.Util.appSN;
import static com.qualador.minigestcom.Util.appTin;
import static com.qualador.minigestcom.Util.dropDevice;
import static com.qualador.minigestcom.Util.isEmailValid;

public class Account_Connect_Activity extends AppCompatActivity
{
    /**
     * Customer id read from the connectAccount reply; it is copied to appCustomerId only once that
     * reply is "Done".
     */
    int lnCustomerId;

    /**
     * Used only after a successful connectAccount reply, to store the four account values.
     */
    SQLite oSQL;
    Context context;
    LinearLayout mainLinearLayout, tinLinearLayout, emailLinearLayout, keyWordLinearLayout;
    LinearLayout emailCmdLinearLayout, keyWordCmdLinearLayout, waitLinearLayout;

    TextView tinLabelTextView, tinErrorTextView, tinRemarqueTextView;
    EditText tinEditText, emailEditText, keyWordEditText;
    TextView emailErrorTextView, keyWordErrorTextView;
    Button tinNextButton, emailNextButton;
    Button connectButton, emailPreviousButton, keyWordPreviousButton, cancelButton;

    /**
     * Shared by all handlers and their callbacks: each step writes lcTin, lcEmail or lcKeyword
     * before posting, and getParams reads them when Volley builds the request body, not when the
     * request is queued.
     */
    String lcUrl, lcResponse, lcTin, lcKeyword, lcEmail;
    /**
     * Outcome of the last reply parse; cleared when "Response" is not "Done" or the JSON cannot be
     * read.
     */
    Boolean llOk;

    /**
     * Created by the first step request and reused by the later steps; it stays null until then,
     * which is why onDestroy checks it.
     */
    private RequestQueue oRequestQueue;

    /**
     * Binds every view and hides the email, key-word and wait panels and all three error labels,
     * so the screen opens on the taxpayer-number step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_connect_activity);
        // Kept as a field because the request callbacks and the dialog builder need a Context
        // outside this method.
        context=this;
        oSQL=new SQLite(context);

        mainLinearLayout=(LinearLayout) findViewById(R.id.mainLinearLayout);

        tinLinearLayout=(LinearLayout) findViewById(R.id.tinLinearLayout);
        tinLabelTextView=(TextView) findViewById(R.id.tinLabelTextView);
        tinEditText=(EditText) findViewById(R.id.tinEditText);
        tinEditText.requestFocus();
        tinRemarqueTextView=(TextView) findViewById(R.id.tinRemarqueTextView);
        tinErrorTextView=(TextView) findViewById(R.id.tinErrorTextView);
        tinErrorTextView.setVisibility(View.GONE);
        tinNextButton=(Button) findViewById(R.id.tinNextButton);
        tinNextButton.setOnClickListener(v -> tinNext_Click());

        emailLinearLayout=(LinearLayout) findViewById(R.id.emailLinearLayout);
        emailLinearLayout.setVisibility(View.GONE);
        emailEditText=(EditText)findViewById(R.id.emailEditText);
        emailCmdLinearLayout=(LinearLayout) findViewById(R.id.emailCmdLinearLayout);
        emailPreviousButton=(Button)findViewById(R.id.emailPreviousButton);
        emailPreviousButton.setOnClickListener(v -> emailPrevious_Click());
        emailNextButton=(Button)findViewById(R.id.emailNextButton);
        emailNextButton.setOnClickListener(v -> emailNext_Click());
        emailErrorTextView=(TextView)findViewById(R.id.emailErrorTextView);
        emailErrorTextView.setVisibility(View.GONE);

        keyWordLinearLayout=(LinearLayout) findViewById(R.id.keyWordLinearLayout);
        keyWordLinearLayout.setVisibility(View.GONE);
        keyWordEditText=(EditText)findViewById(R.id.keyWordEditText);
        keyWordErrorTextView=(TextView)findViewById(R.id.keyWordErrorTextView);
        keyWordErrorTextView.setVisibility(View.GONE);
        keyWordCmdLinearLayout=(LinearLayout) findViewById(R.id.keyWordCmdLinearLayout);
        keyWordPreviousButton=(Button)findViewById(R.id.keyWordPreviousButton);
        keyWordPreviousButton.setOnClickListener(v -> keyWordPrevious_Click());
        connectButton=(Button) findViewById(R.id.connectButton);
        connectButton.setOnClickListener(v -> connect_Click());

        waitLinearLayout=(LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        cancelButton=(Button) findViewById(R.id.cancelButton);
        // Cancel closes the screen without saving; values are stored only after a "Done" reply to
        // connectAccount.
        cancelButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy()
    {
        // Stops the shared queue's dispatchers when the screen is torn down.
        if(oRequestQueue != null) oRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * Step one: rejects an empty or short taxpayer number locally, otherwise asks the server to
     * verifyTin and, on "Done", locks the field and opens the email step pre-filled with the email
     * the server returns.
     */
    @SuppressLint("NewApi")
    private void tinNext_Click()
    {
        tinErrorTextView.setVisibility(View.GONE);

        lcTin = tinEditText.getText().toString().trim();

        if(lcTin.isEmpty())
        {
            tinErrorTextView.setText(R.string.tin_required);
            tinErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Only length is checked here: " 12345 " trims to five characters and shows tin_invalid,
        // while "123456" passes and goes to the server.
        if(lcTin.length()<6)
        {
            tinErrorTextView.setText(R.string.tin_invalid);
            tinErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Execute processus verifyTin
        waitLinearLayout.setVisibility(View.VISIBLE);
        // Set on the field, not a local, because getParams reads it back through
        // Account_Connect_Activity.this to build its log line.
        lcUrl=Setup_wsAddress +"/api.php";

        // Reuses one queue for all steps instead of creating a new one per click.
        if(oRequestQueue == null) oRequestQueue = Volley.newRequestQueue(context);
        RequestQueue requestQueue = oRequestQueue;

        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,
            response ->
            {
                waitLinearLayout.setVisibility(View.GONE);

                // Defaults so that a failed parse still leaves a message to show; llOk starts true
                // and only the parse below clears it.
                lcResponse= context.getString(R.string.unableToSendData);
                llOk=true;

                try
                {
                    // Only the first object of the array is read; an empty array or a missing key
                    // throws JSONException, which lands in the catch and shows the exception text.
                    JSONArray jsonArray=new JSONArray(response);
                    JSONObject jsonObject =  jsonArray.getJSONObject(0);
                    lcResponse =jsonObject.getString("Response");
                    if(lcResponse.equals("Done"))
                    {
                        llOk=true;
                        lcTin = tinEditText.getText().toString().trim();
                        lcEmail = jsonObject.getString("email");
                        // Pre-fills the email step with the address the server returns; a reply
                        // without an "email" key throws, so it is treated as a failure.
                        emailEditText.setText(lcEmail);
                    }
                    else
                    {
                        llOk=false;
                    }
                }
                catch (JSONException e)
                {
                    llOk=false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                // Both checks must pass: llOk is false after any parse failure or any Response
                // other than "Done".
                if(llOk && lcResponse.contains("Done"))
                {
                    // Le numero contribuable est validé

                    tinLabelTextView.setVisibility(View.GONE);
                    // Disabled rather than hidden so the verified number stays on screen and
                    // emailNext_Click can read it back from the field.
                    tinEditText.setEnabled(false);
                    tinRemarqueTextView.setVisibility(View.GONE);
                    tinNextButton.setVisibility(View.GONE);

                    emailLinearLayout.setVisibility(View.VISIBLE);
                    emailEditText.requestFocus();
                }
                else
                {
                    // Shows whatever lcResponse ended up holding: the server's Response text when
                    // it was not "Done", or the JSON exception message.
                    tinErrorTextView.setText(lcResponse);
                    tinErrorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
            },
            error ->
            {
                // Network or HTTP failure: the success callback does not run, so the wait panel
                // must be hidden here too or it would stay up.
                Log.e("tinNext_Click()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                tinErrorTextView.setText(R.string.unableToReadData);
                tinErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.unableToReadData, Toast.LENGTH_LONG).show();
            })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // A local copy shadows the field so the query string built below is only for the
                // log line and never alters lcUrl.
                String lcUrl=Account_Connect_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();

                params.put( "Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                params.put("Accept-Charset", "UTF-8");


                params.put("request", "verifyTin");
                lcUrl = lcUrl + "?request="+  "verifyTin";

                params.put("lang", appLang);
                lcUrl = lcUrl + "&lang="+  appLang;

                params.put("tin", lcTin);
                lcUrl = lcUrl + "&tin="+  lcTin;

                // Prints a GET-style form of the request to standard output, with spaces shown as
                // %20; the request itself goes to lcUrl with the fields in the POST body.
                System.out.println("Url : "+lcUrl.replace(" ","%20"));

                return params;
            }

        };

        // Sending is asynchronous; the wait panel stays up until one of the two callbacks runs on
        // the main thread.
        requestQueue.add(postRequest);
    }

    /**
     * Returns to step one by restoring what the verifyTin success hid and re-enabling the field;
     * the email typed so far stays in emailEditText.
     */
    @SuppressLint("NewApi")
    private void emailPrevious_Click()
    {
        tinLabelTextView.setVisibility(View.VISIBLE);
        tinEditText.setEnabled(true);
        tinRemarqueTextView.setVisibility(View.VISIBLE);
        tinNextButton.setVisibility(View.VISIBLE);

        emailErrorTextView.setVisibility(View.GONE);
        emailLinearLayout.setVisibility(View.GONE);

        tinEditText.requestFocus();
    }

    /**
     * Step two: validates the email locally, then asks the server to verifyEmail for the taxpayer
     * number and email together; on "Done" it locks the email and opens the key-word step.
     */
    @SuppressLint("NewApi")
    private void emailNext_Click()
    {
        emailErrorTextView.setVisibility(View.GONE);

        // Read again from the disabled field, which still holds the number entered in step one.
        lcTin = tinEditText.getText().toString().trim();

        lcEmail = emailEditText.getText().toString().trim();

        if(lcEmail.isEmpty())
        {
            emailErrorTextView.setText(R.string.email_required);
            emailErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Reached only after the empty check, so an empty field gets email_required rather than
        // email_incorrect.
        if (!isEmailValid(lcEmail))
        {
            emailErrorTextView.setText(R.string.email_incorrect);
            emailErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Execute processus verifyEmail
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl=Setup_wsAddress +"/api.php";

        if(oRequestQueue == null) oRequestQueue = Volley.newRequestQueue(context);
        RequestQueue requestQueue = oRequestQueue;

        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,
            response ->
            {
                waitLinearLayout.setVisibility(View.GONE);

                lcResponse= context.getString(R.string.unableToSendData);
                llOk=true;

                try
                {
                    JSONArray jsonArray=new JSONArray(response);
                    JSONObject jsonObject =  jsonArray.getJSONObject(0);
                    lcResponse =jsonObject.getString("Response");
                    if(lcResponse.equals("Done"))
                    {
                        llOk=true;
                    }
                    else
                    {
                        llOk=false;
                    }
                }
                catch (JSONException e)
                {
                    llOk=false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                // Same test as step one; a Response other than "Done" shows in the email error
                // label below.
                if(llOk && lcResponse.contains("Done"))
                {
                    // Le numero contribuable et l'email sont revalidés
                    emailErrorTextView.setText("");
                    emailErrorTextView.setVisibility(View.GONE);
                    emailCmdLinearLayout.setVisibility(View.GONE);
                    // The field is locked and its command row hidden; keyWordPrevious_Click undoes
                    // both.
                    emailEditText.setEnabled(false);
                    keyWordLinearLayout.setVisibility(View.VISIBLE);
                    keyWordEditText.requestFocus();
                }
                else
                {
                    // The key-word step stays hidden on any reply other than "Done", so the user
                    // must correct the email or go back.
                    emailErrorTextView.setText(lcResponse);
                    emailErrorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
            },
            error ->
            {
                Log.e("emailNext_Click()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                emailErrorTextView.setText(R.string.unableToReadData);
                emailErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.unableToReadData, Toast.LENGTH_SHORT).show();
            })
        {
            @Override
            protected Map<String, String> getParams()
            {
                String lcUrl=Account_Connect_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();

                params.put( "Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                params.put("Accept-Charset", "UTF-8");

                params.put("request",  "verifyEmail");
                lcUrl = lcUrl + "?request="+   "verifyEmail";

                params.put("lang", appLang);
                lcUrl = lcUrl + "&lang="+  appLang;

                params.put("tin",  lcTin);
                lcUrl = lcUrl + "&tin="+   lcTin;

                params.put("email",  lcEmail);
                lcUrl = lcUrl + "&email="+   lcEmail;

                System.out.println("Url : "+lcUrl.replace(" ","%20"));

                return params;
            }

        };

        requestQueue.add(postRequest);
    }

    /**
     * Goes back to step two only: it re-shows the email buttons and hides the key-word section,
     * while the taxpayer-number field stays locked until the email step's Previous button is used.
     */
    @SuppressLint("NewApi")
    private void keyWordPrevious_Click()
    {
        emailEditText.setEnabled(true);
        emailCmdLinearLayout.setVisibility(View.VISIBLE);
        keyWordLinearLayout.setVisibility(View.GONE);
        emailEditText.requestFocus();
    }

    /**
     * Final step: checks the key word locally, then sends connectAccount with appSN plus the three
     * values; success saves them and opens Local_Setup_Activity, while a refusal or network error
     * calls dropDevice.
     */
    @SuppressLint("NewApi")
    private void connect_Click()
    {
        keyWordErrorTextView.setVisibility(View.GONE);

        // Clears text from an earlier attempt before validation may set a new message.
        keyWordErrorTextView.setText("");

        lcKeyword = keyWordEditText.getText().toString().trim();

        if(lcKeyword.isEmpty())
        {
            keyWordErrorTextView.setText(R.string.keyWord_required);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Same rule as the taxpayer number: at least six characters after trimming, so "abc12" is
        // rejected locally and never sent.
        if(lcKeyword.length()<6)
        {
            keyWordErrorTextView.setText(R.string.keyWord_invalid);
            keyWordErrorTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Connexion de l'appareil au compte
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl=Setup_wsAddress +"/api.php";

        if(oRequestQueue == null) oRequestQueue = Volley.newRequestQueue(context);
        RequestQueue requestQueue = oRequestQueue;

        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,
            response ->
            {
                waitLinearLayout.setVisibility(View.GONE);

                lcResponse= context.getString(R.string.unableToSendData);
                llOk=true;

                try
                {
                    JSONArray jsonArray=new JSONArray(response);
                    JSONObject jsonObject =  jsonArray.getJSONObject(0);

                    lcResponse =jsonObject.getString("Response");
                    if(lcResponse.equals("Done"))
                    {
                        llOk=true;
                        // getInt throws if "customerId" is missing or cannot be read as an int,
                        // which turns a "Done" reply into a failure through the catch below.
                        lnCustomerId=jsonObject.getInt("customerId");
                    }
                    else
                    {
                        llOk=false;
                    }
                }
                catch (JSONException e)
                {
                    llOk=false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                if(llOk && lcResponse.contains("Done"))
                {
                    // Globals are updated first, then written through oSQL.PutSetup under matching
                    // key names; appCustomerId is stored as its decimal text, so 42 becomes "42".
                    appCustomerId = lnCustomerId ;
                    appTin = lcTin;
                    appEmail = lcEmail;
                    appKeyWord = lcKeyword;

                    oSQL.PutSetup("appCustomerId", String.valueOf(appCustomerId));
                    oSQL.PutSetup("appTin",       appTin);
                    oSQL.PutSetup("appEmail",     appEmail);
                    oSQL.PutSetup("appKeyWord",   appKeyWord);

                    Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();

                    // finish() after startActivity removes this screen from the back stack, so
                    // Back does not return to the wizard.
                    Intent intent = new Intent(this, Local_Setup_Activity.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    keyWordErrorTextView.setText(lcResponse);
                    keyWordErrorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    // A refusal also calls dropDevice, with the error text left on screen so the
                    // user sees why.
                    dropDevice(this);
                }
            },
            error ->
            {
                Log.e("connect_Click()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                keyWordErrorTextView.setText(R.string.unableToReadData);
                keyWordErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.unableToReadData, Toast.LENGTH_SHORT).show();
                // dropDevice runs on transport errors too, not only on a server refusal.
                dropDevice(this);
            })
        {
            @Override
            protected Map<String, String> getParams()
            {
                String lcUrl=Account_Connect_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();

                params.put( "Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                params.put("Accept-Charset", "UTF-8");

                params.put("request",   "connectAccount");
                lcUrl = lcUrl + "?request="+   "connectAccount";

                params.put("lang", appLang);
                lcUrl = lcUrl + "&lang="+  appLang;

                // Of the three step requests, only connectAccount sends appSN; verifyTin and
                // verifyEmail send no such value.
                params.put("sn",   appSN);
                lcUrl = lcUrl + "&sn="+    appSN;

                params.put("tin",   lcTin);
                lcUrl = lcUrl + "&tin="+   lcTin;

                params.put("email",    lcEmail);
                lcUrl = lcUrl + "&email="+ lcEmail;

                params.put("keyWord",  lcKeyword);
                // The key word is masked so it never reaches the log
                lcUrl = lcUrl + "&keyWord="+  "***" ;

                System.out.println("Url : "+lcUrl.replace(" ","%20"));

                return params;
            }

        };

        requestQueue.add(postRequest);
    }

    /**
     * Posts sendConfirmationMail with the same values as connectAccount and, on "Done", shows an
     * information dialog whose Ok button closes the screen.
     */
    private void sendConfirmationMail()
    {
        waitLinearLayout.setVisibility(View.VISIBLE);
        keyWordErrorTextView.setText("");
        keyWordErrorTextView.setVisibility(View.GONE);

        lcUrl=Setup_wsAddress +"/api.php";

        // Uses its own new queue rather than the shared oRequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,
            response ->
            {
                waitLinearLayout.setVisibility(View.GONE);

                lcResponse= context.getString(R.string.unableToSendData);
                llOk=true;

                try
                {
                    JSONArray jsonArray=new JSONArray(response);
                    JSONObject jsonObject =  jsonArray.getJSONObject(0);
                    lcResponse =jsonObject.getString("Response");
                    if(lcResponse.equals("Done"))
                    {
                        llOk=true;
                    }
                    else
                    {
                        llOk=false;
                    }
                }
                catch (JSONException e)
                {
                    llOk=false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                // Unlike the step handlers this tests llOk alone, which the parse leaves true only
                // for "Done".
                if(llOk)
                {
                    Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();

                    @SuppressLint("NewApi") AlertDialog dialog = new AlertDialog.Builder(context).create();
                    dialog.setTitle("Information");
                    dialog.setMessage(getString(R.string.eMail_Message2));
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok",
                        (dialogInterface, i) -> finish());
                    dialog.show();
                }
                else
                {
                    // Failures are shown under the email field, not under the key-word field
                    // cleared at the start.
                    emailErrorTextView.setText(lcResponse);
                    emailErrorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
            },
            error -> Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !"))
        {
            @Override
            protected Map<String, String> getParams()
            {
                String lcUrl=Account_Connect_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();

                params.put( "Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                params.put("Accept-Charset", "UTF-8");

                params.put("request",   "sendConfirmationMail");
                lcUrl = lcUrl + "?request="+   "sendConfirmationMail";

                params.put("lang", appLang);
                lcUrl = lcUrl + "&lang="+  appLang;

                // String.valueOf turns a null into the text "null" rather than putting null in the
                // map.
                params.put("sn",   String.valueOf(appSN));
                lcUrl = lcUrl + "&sn="+    appSN;

                params.put("tin",  String.valueOf(lcTin));
                lcUrl = lcUrl + "&tin="+   lcTin;

                params.put("email",   String.valueOf(lcEmail));
                lcUrl = lcUrl + "&email="+ lcEmail;

                params.put("keyWord",   String.valueOf(lcKeyword));
                // The key word is masked so it never reaches the log
                lcUrl = lcUrl + "&keyWord="+ "***";

                System.out.println("Url : "+lcUrl.replace(" ","%20"));

                return params;
            }

        };

        requestQueue.add(postRequest);
    }
}

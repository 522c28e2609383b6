/*
 * Runs a start-up sync screen that checks that the web service answers, then pulls setup values
 * and reference lists from it into the local SQLite store before closing itself. Each step posts
 * one Volley request, and the step's response callback starts the next step, so the order is
 * strictly chained: checkDb, importWebServiceSetup, an optional firstConnect, importUsers,
 * importColor, importSize, importDepots, then importFamily. A failed transport on any step ends
 * the screen through finishThisActivity. A bad or non-"Done" answer is only recorded in a numbered
 * on-screen error list and the chain goes on. The steps share the activity fields for progress
 * text, error text, the current URL and the last parsed response, and they read and write global
 * settings held on Util.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Activity shown at start-up while the sync chain runs; it closes itself once the chain ends or a
 * request fails.
 */
public class First_Animation_Activity extends AppCompatActivity {

    /**
     * Local database helper; every import step writes through it, and it is created once in
     * onCreate.
     */
    SQLite oSQL;

    /**
     * Activity reference captured for use inside the Volley callbacks and for creating the request
     * queue.
     */
    Context context;
    Cursor cursor;
    /**
     * Result flag of the step being processed, reused by every callback; it is reset to true at
     * the start of each response.
     */
    boolean llOk;

    /**
     * lcMessage collects the progress lines, one appended per step; lcUrl holds the endpoint that
     * the next getParams reads; lcResponse holds the text shown on failure; lcError holds the
     * numbered error list.
     */
    String lcMessage,lcUrl,lcResponse,lcError;
    /**
     * lnMax holds the row count of the last import or of the local user table; lnError numbers the
     * entries added to lcError.
     */
    int lnMax, lnError;

    /**
     * Last parsed response object, shared by checkDb and the import steps; importWebServiceSetup
     * and firstConnect use a local variable of the same name instead.
     */
    JSONObject jsonObject;
    LinearLayout waitLinearLayout;
    ImageView waitImageView;
    TextView waitTextView,errorTextView;
    /**
     * Handler used for delayed finish calls; it is created on the main thread, so it posts to the
     * main looper.
     */
    Handler handler;
    /**
     * Single Volley queue for this screen, created lazily by getQueue and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_animation_activity);

        // The database helper must exist before any callback runs, because the callbacks write
        // through it.
        oSQL = new SQLite(this);
        context=this;

        // Progress text starts with the "please wait" line; each step then appends its own line
        // after a newline.
        lcMessage = getString(R.string.pleaseWait);
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        errorTextView.setText("");
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);

        // Glide loads the wait drawable, which lets an animated image play in the ImageView.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        // Clears the global first-page flag before the sync starts.
        Util.is_FirstPage=false;

        // Starts the request chain; each later step is started from the previous step's callback,
        // not from here.
        checkDb();
    }

    /**
     * Posts the "checkDb" request and branches on the answer: with no customer id set it shows the
     * welcome text and finishes, otherwise it goes on to importWebServiceSetup.
     */
    private void checkDb()
    {
        // Appends the connection-check line, so the wait text reads like "please wait" + newline +
        // "checking connection".
        lcMessage += "\n" + getString(R.string.checkConnexion);
        waitTextView.setText(lcMessage);

        // Every step posts to the same api.php endpoint and selects the operation through the
        // "request" parameter.
        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        // The connected flag is cleared first, so it stays false unless a "Done" answer arrives.
        Util.is_DbConnected=false;

        // Volley delivers this callback on the main thread, which allows the views and the title
        // to be updated directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                // The answer is expected to be a JSON array whose first object carries "Response".
                // An empty array or a non-array body throws JSONException and is handled as a
                // failure.
                JSONArray jsonArray = new JSONArray(response);
                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response").trim();
                // Only an exact "Done", after trimming spaces, counts as connected. For example, "
                // Done " passes and "Done." fails.
                llOk = (lcResponse.equals("Done"));

            } catch (JSONException e) {
                // On a parse error, the exception message replaces the default text and is written
                // to the log.
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            // Only a "Done" answer marks the database as connected and moves on.
            if (llOk)
            {
                Util.is_DbConnected = true;
                Log.i("First_Animation",">>>>>>>>>> checkDb() : is_DbConnected = " + Util.is_DbConnected);
                // The title becomes "MiniGestcom (" + the connected string + ")".
                setTitle("MiniGestcom".concat(" (").concat(getString(R.string.connected)).concat(")"));

                // A customer id of 0 means no customer is set up yet, so only the welcome line is
                // shown and the imports are skipped.
                if (Util.appCustomerId==0)
                {
                    lcMessage += "\n" + getString(R.string.welcome);
                    waitTextView.setText(lcMessage);
                    finishThisActivity();
                }else{
                    importWebServiceSetup();
                }
            }else{
                // A non-"Done" answer is only logged, with no toast and no error list, before the
                // screen closes.
                Log.e("First_Animation",">>>>>>>>>> checkDb() : " + lcResponse);
                finishThisActivity();
            }

        }, error -> {
            // Transport failure: is_DbConnected is already false from before the request, so the
            // screen just closes.
            Log.e("First_Animation",">>>>>>>>>> checkDb() : Post Data response failed !");
            finishThisActivity();
        })
        {
            // Volley calls getParams when it builds the POST body. The returned map is sent
            // form-encoded, and lcUrl_ only rebuilds the same call as a GET string for the log.
            @Override protected Map<String, String> getParams() {
                // lcUrl_ only rebuilds the equivalent GET url for logging
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                // "request" selects the server operation; "lang" passes the app language with it.
                map.put("request", "checkDb");
                lcUrl_+="?request=checkDb";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                Log.i("First_Animation",">>>>>>>>>> Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        // Queuing is asynchronous, so checkDb returns at once and the chain continues from the
        // callback.
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the company setup ("getAllSetup"), copies it into Util and stores it locally, then
     * hands off to firstConnect or importUsers whether or not the setup succeeded.
     */
    private void importWebServiceSetup()
    {
        Log.i("First_Animation",">>>>>>>>>> importWebServiceSetup()");

        lcMessage += "\n" + getString(R.string.local_setup);
        waitTextView.setText(lcMessage);

        // Clears the error list and its counter, so numbering for this run starts at 1.
        errorTextView.setText("");
        errorTextView.setVisibility(View.GONE);
        lcError="";
        lnError=0;

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        // Unlike checkDb, the callback below tests for "Done" as a substring of the untrimmed
        // answer.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                // A local object is used here, so the shared jsonObject field is left unchanged.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");

                // The five setup fields are read only when the answer contains "Done". A missing
                // key throws JSONException, which sends the whole answer down the failure path.
                if (lcResponse.contains("Done"))
                {
                    Util.Setup_Societe = jsonObject.getString("Setup_Societe");
                    Util.appTin = jsonObject.getString("appTin");
                    Util.appEmail = jsonObject.getString("appEmail");
                    Util.Setup_Currency = jsonObject.getString("Setup_Currency");
                    // The decimal count must be numeric, because getInt throws for a non-numeric
                    // value.
                    Util.Setup_Decimal = jsonObject.getInt("Setup_Decimal");
                }else{
                    llOk=false;
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            // The values are persisted only after all five were read, so the local setup table
            // never gets a partial set from this answer.
            if (llOk && lcResponse.contains("Done"))
            {
                oSQL.PutSetup("Setup_Societe",Util.Setup_Societe);
                oSQL.PutSetup("appTin",Util.appTin);
                oSQL.PutSetup("appEmail",Util.appEmail);
                oSQL.PutSetup("Setup_Currency",Util.Setup_Currency);
                // PutSetup takes strings, so the decimal count is stored as its text form, for
                // example 2 becomes "2".
                oSQL.PutSetup("Setup_Decimal",String.valueOf(Util.Setup_Decimal));
                setTitle(Util.Setup_Societe);
            }else{
                // Failure is shown three ways: a toast, a log line and a numbered entry in the
                // on-screen error list.
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importWebServiceSetup() : " + lcResponse);
                lnError++;
                // The first error reads "1. message". Later ones are added after a blank line, for
                // example "1. a" + "\n\n" + "2. b".
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // firstConnect runs only when the first-connect flag is still set, a customer id
            // exists and a serial number is present; otherwise the chain goes straight to the user
            // import.
            if (Util.is_FirstConnect && Util.appCustomerId!=0 && !Util.appSN.isEmpty())
            {
                firstConnect();

            }else{
                importUsers();
            }

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importWebServiceSetup() : Post Data response failed !");
            // From this step on, a transport failure also clears the connected flag before the
            // screen closes.
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.unableToReadData);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            // No later step is started here, so a transport failure ends the chain.
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getAllSetup");
                lcUrl_+="?request=getAllSetup";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("tin", Util.appTin);
                lcUrl_+="&tin=" + Util.appTin;

                map.put("email", Util.appEmail);
                lcUrl_+="&email=" + Util.appEmail;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                // A fixed application version string is sent with the identification parameters.
                map.put("appVersion", "2024.0704");
                lcUrl_+="&appVersion=2024.0704";

                Log.i("First_Animation",">>>>>>>>>> Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the user list ("getUsers"), rebuilds the local user table from it, then sets the
     * admin mode from how many users are stored locally, and always continues to importColor.
     */
    private void importUsers()
    {
        lcMessage += "\n" + getString(R.string.importUsers);
        waitTextView.setText(lcMessage);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        // The four import callbacks after this one follow the same pattern; only the table, the
        // fields and the next step change.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            String tableName = "user";
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                String lcLogin,lcUserName;
                int lnPinCode,a1,a2,a3,a4,a5,b1,b2,b3,b4,b5;

                jsonObject = jsonArray.getJSONObject(0);
                // The failure text defaults to the first object's full JSON, and is replaced when
                // that object carries a non-"Done" "Response".
                lcResponse = jsonObject.toString().trim();

                // optString gives "" for a missing key, so an object without "Response" falls to
                // the last branch, which treats the array as data rows.
                if (jsonObject.optString("Response").contains("Done"))
                {
                    llOk=true;
                }else if (jsonObject.has("Response")){
                    lcResponse = jsonObject.getString("Response");
                    llOk=false;
                }else{
                    // Rows branch: for example, an array of 3 user objects sets lnMax to 3 and
                    // inserts 3 rows.
                    lnMax = jsonArray.length();

                    // The table is dropped and recreated before the inserts, so it holds only this
                    // answer's rows. A JSONException on a later row keeps the rows inserted before
                    // it.
                    oSQL.DropCreateTable(tableName);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        lcLogin = jsonObject.getString("Login");
                        lnPinCode = jsonObject.getInt("PinCode");
                        lcUserName = jsonObject.getString("UserName");

                        a1 = jsonObject.getInt("a1");
                        a2 = jsonObject.getInt("a2");
                        a3 = jsonObject.getInt("a3");
                        a4 = jsonObject.getInt("a4");
                        a5 = jsonObject.getInt("a5");

                        b1 = jsonObject.getInt("b1");
                        b2 = jsonObject.getInt("b2");
                        b3 = jsonObject.getInt("b3");
                        b4 = jsonObject.getInt("b4");
                        b5 = jsonObject.getInt("b5");

                        // Strings go through Util.C2C and the numeric fields are concatenated
                        // directly into the INSERT text.
                        oSQL.SqlCmd("INSERT INTO " + tableName + " (Login, PinCode, UserName, a1, a2, a3, a4, a5, b1, b2, b3, b4, b5) VALUES (" + Util.C2C(lcLogin) + ", " + lnPinCode + ", " + Util.C2C(lcUserName) + ", " + a1 + ", " + a2 + ", " + a3 + ", " + a4 + ", " + a5 + ", " + b1 + ", " + b2 + ", " + b3 + ", " + b4 + ", " + b5 + ")");
                    }
                }

            } catch (JSONException e) {
                // Parse errors skip the admin-mode decision and go to the error list; the chain
                // still continues below.
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk)
            {
				// The count is taken from the local table, so a "Done" answer without rows counts
				// the users kept from an earlier run.
				lnMax = oSQL.CountRec(tableName,"1");

                // With one or more users, login is required: admin is off and the current login
                // and name are blanked.
                if (lnMax>0)
                {
                    Util.is_Admin = false;
                    Util.Setup_Login = "";
                    Util.Setup_UserName = "";
                }else{
                    // With no users, the app runs as a built-in admin with login "[Admin]" and
                    // name "Admin".
                    Util.is_Admin = true;
                    Util.Setup_Login = "[Admin]";
                    Util.Setup_UserName = "Admin";
                }

                Log.i("First_Animation",">>>>>>>>>> importUsers() : Done");

            }else{
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importUsers() : " + lcResponse);
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // Called on both success and failure, so a bad user answer does not stop the later
            // imports.
            importColor();

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importUsers() : Post Data response failed !");
            // A transport failure here clears the connected flag and ends the chain instead of
            // going on.
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getUsers");
                lcUrl_+="?request=getUsers";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                // The search filter is sent empty, so the server gets no filter text.
                map.put("findString", "");
                lcUrl_+="&findString=";

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Imports colours into the "color" table when colours are enabled, then passes on to
     * importSize.
     */
    private void importColor()
    {
        // When colours are turned off, no request is made and the chain goes directly to the size
        // import.
        if (!Util.appColorShow){importSize();return;}

        lcMessage += "\n" + getString(R.string.importColors);
        waitTextView.setText(lcMessage);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                int lnId;
                String lcName,tableName = "color";

                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.toString().trim();

                // Same three-way answer handling as importUsers: "Done" alone, a server error, or
                // data rows.
                if (jsonObject.optString("Response").contains("Done"))
                {
                    llOk=true;
                }else if (jsonObject.has("Response")){
                    lcResponse = jsonObject.getString("Response");
                    llOk=false;
                }else{
                    lnMax = jsonArray.length();

                    // The colour table is replaced as a whole, so colours removed on the server
                    // disappear locally.
                    oSQL.DropCreateTable(tableName);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        lnId = jsonObject.getInt("Id");
                        lcName = jsonObject.getString("Name");

                        // Each row maps "Id" to Id and "Name" to ColorName. For example,
                        // {"Id":4,"Name":"Red"} gives one row with Id 4.
                        oSQL.SqlCmd("INSERT INTO " + tableName + " (Id, ColorName) VALUES (" + lnId + ", " + Util.C2C(lcName) + ")");
                    }
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk)
            {
                Log.i("First_Animation",">>>>>>>>>> importColor() : Done");

            }else{
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importColor() : " + lcResponse);
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // The next step starts whatever this answer held, the same as in the user import.
            importSize();

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importColor() : Post Data response failed !");
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getColor");
                lcUrl_+="?request=getColor";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                map.put("findString", "");
                lcUrl_+="&findString=" +Util.appKeyWord;

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Imports sizes into the "size" table when sizes are enabled, then passes on to importDepots.
     */
    private void importSize()
    {
        // When sizes are turned off, the chain skips to the depot import with no request.
        if (!Util.appSizeShow){importDepots();return;}

        lcMessage += "\n" + getString(R.string.importSizes);
        waitTextView.setText(lcMessage);
        // Keeps the wait panel visible while the size import runs.
        waitLinearLayout.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                int lnId;
                String lcName,tableName = "size";

                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.toString().trim();

                if (jsonObject.optString("Response").contains("Done"))
                {
                    llOk=true;
                }else if (jsonObject.has("Response")){
                    lcResponse = jsonObject.getString("Response");
                    llOk=false;
                }else{
                    lnMax = jsonArray.length();

                    oSQL.DropCreateTable(tableName);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        lnId = jsonObject.getInt("Id");
                        lcName = jsonObject.getString("Name");

                        // Each row maps "Id" to Id and "Name" to SizeName.
                        oSQL.SqlCmd("INSERT INTO " + tableName + " (Id, SizeName) VALUES (" + lnId + ", " + Util.C2C(lcName) + ")");
                    }
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk)
            {
                Log.i("First_Animation",">>>>>>>>>> importSize() : Done");

            }else{
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importSize() : " + lcResponse);
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // The depot import always runs next, since it has no on/off switch.
            importDepots();

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importSize() : Post Data response failed !");
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getSize");
                lcUrl_+="?request=getSize";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                map.put("findString", "");
                lcUrl_+="&findString=" +Util.appKeyWord;

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Imports depots into the "depots" table, then starts importFamily, which is the last step.
     */
    private void importDepots()
    {
        lcMessage += "\n" + getString(R.string.importDepots);
        waitTextView.setText(lcMessage);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                int lnId;
                String lcName,tableName = "depots";

                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.toString().trim();

                if (jsonObject.optString("Response").contains("Done"))
                {
                    llOk=true;
                }else if (jsonObject.has("Response")){
                    lcResponse = jsonObject.getString("Response");
                    llOk=false;
                }else{
                    lnMax = jsonArray.length();

                    // The depot table is rebuilt from scratch, just like the other reference
                    // tables.
                    oSQL.DropCreateTable(tableName);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        lnId = jsonObject.getInt("Id");
                        lcName = jsonObject.getString("Name");

                        // Each row maps "Id" to Id and "Name" to DepotName.
                        oSQL.SqlCmd("INSERT INTO " + tableName + " (Id, DepotName) VALUES (" + lnId + ", " + Util.C2C(lcName) + ")");
                    }
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk)
            {
                Log.i("First_Animation",">>>>>>>>>> importDepots() : Done");

            }else{
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importDepots() : " + lcResponse);
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // Called after both success and failure, so the family import always runs once this
            // answer is handled.
            importFamily();

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importDepots() : Post Data response failed !");
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getDepots");
                lcUrl_+="?request=getDepots";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                map.put("findString", "");
                lcUrl_+="&findString=";

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Last import: it fills the "family" table and then closes the screen after a short pause.
     */
    private void importFamily()
    {
        lcMessage += "\n" + getString(R.string.importFamilys);
        waitTextView.setText(lcMessage);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                int lnId;
                String lcName,tableName = "family";

                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.toString().trim();

                if (jsonObject.optString("Response").contains("Done"))
                {
                    llOk=true;
                }else if (jsonObject.has("Response")){
                    lcResponse = jsonObject.getString("Response");
                    llOk=false;
                }else{
                    lnMax = jsonArray.length();

                    oSQL.DropCreateTable(tableName);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        lnId = jsonObject.getInt("Id");
                        lcName = jsonObject.getString("Name");

                        // Unlike the other tables, the family name column is called just Name.
                        oSQL.SqlCmd("INSERT INTO " + tableName + " (Id, Name) VALUES (" + lnId + ", " + Util.C2C(lcName) + ")");
                    }
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk)
            {
                Log.i("First_Animation",">>>>>>>>>> importFamily() : Done");

            }else{
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("First_Animation",">>>>>>>>>> importFamily() : " + lcResponse);
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + lcResponse;
                errorTextView.setText(lcError);
                errorTextView.setVisibility(View.VISIBLE);
            }

            // The 2000 ms delay leaves the final progress line and any error list readable before
            // the screen closes.
            handler = new Handler();
            // Inside a lambda, this refers to the activity, so the posted call is Activity.finish.
            handler.postDelayed(this::finish, 2000);

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importFamily() : Post Data response failed !");
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "getFamily");
                lcUrl_+="?request=getFamily";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                map.put("findString", "");
                lcUrl_+="&findString=";

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Tells the server about the first connection ("firstConnect"), clears the global
     * first-connect flag on "Done", and continues to importUsers in every case.
     */
    private void firstConnect()
    {
        // Clearing here also removes any entry the setup step added to the error list, so
        // numbering restarts at 1.
        errorTextView.setText("");
        errorTextView.setVisibility(View.GONE);
        lcError="";
        lnError=0;

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");

                // Any answer containing "Done" counts as success; everything else leaves the flag
                // set, so the call is made again on a later start.
                llOk = lcResponse.contains("Done");

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            // The flag is cleared only on success, so it is kept after a failure.
            if (llOk && lcResponse.contains("Done"))
            {
                Util.is_FirstConnect=false;
            }

            // The user import follows whatever the answer was, so a failed first-connect call does
            // not stop the sync.
            importUsers();

        }, error -> {
            Log.e("First_Animation",">>>>>>>>>> importWebServiceSetup() : Post Data response failed !");
            Util.is_DbConnected = false;
            lnError++;
            lcError += (lcError.isEmpty() ? "" : "\n\n") + lnError + ". " + getString(R.string.notConnected);
            errorTextView.setText(lcError);
            errorTextView.setVisibility(View.VISIBLE);
            finishThisActivity();
        })
        {
            @Override protected Map<String, String> getParams() {
                String lcUrl_ = lcUrl;
                Map<String, String> map = new HashMap<>();

                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");

                map.put("request", "firstConnect");
                lcUrl_+="?request=firstConnect";

                map.put("lang", Util.appLang);
                lcUrl_+="&lang=" + Util.appLang;

                map.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl_+="&customerId=" + Util.appCustomerId;

                map.put("tin", Util.appTin);
                lcUrl_+="&tin=" + Util.appTin;

                map.put("email", Util.appEmail);
                lcUrl_+="&email=" + Util.appEmail;

                map.put("keyWord", Util.appKeyWord);
                lcUrl_+="&keyWord=" + Util.appKeyWord;

                map.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl_+="&terminal=" + Util.appTerminal;

                map.put("sn", String.valueOf(Util.appSN));
                lcUrl_+="&sn=" + Util.appSN;

                System.out.println("Url : " + lcUrl_.replace(" ","%20"));

                return map;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Ends the screen. With no customer id it waits 4000 ms so the welcome or error text can be
     * read; otherwise it clears the error state and closes at once.
     */
    private void finishThisActivity()
    {
        // Customer id 0 matches the checkDb path that shows the welcome line, so that case gets
        // the longer on-screen pause.
        if (Util.appCustomerId==0)
        {
            Log.i("First_Animation",">>>>>>>>>> onCreate() : appCustomerId = 0");
            handler = new Handler();
            // The close is posted, not immediate, so the screen stays visible for four seconds.
            handler.postDelayed(this::finish, 4000);
        }else{
            Log.i("First_Animation",">>>>>>>>>> onCreate() : appCustomerId = " + Util.appCustomerId);
            // The error counter and text are reset before an immediate finish.
            lnError=0;
            lcError="";
            finish();
        }
    }

    /**
     * Hands out the one shared queue, creating it on first use, so every step queues its request
     * on the same instance.
     */
    private RequestQueue getQueue()
    {
        // Uses the activity as the context for the queue, which is created only once.
        if (queue == null) queue = Volley.newRequestQueue(context);
        return queue;
    }

    @Override
    protected void onDestroy()
    {
        // Stopping the queue halts its dispatcher threads when the screen goes away; the null
        // check covers a screen destroyed before any request was made.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

}

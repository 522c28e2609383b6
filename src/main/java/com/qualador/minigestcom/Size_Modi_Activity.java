/*
 * Edits one size: an Id extra of 0 creates a new record, and any other value first loads the
 * existing name from the web service. ok_Click checks the trimmed name and posts saveOneSize with
 * the Id and name, closing the screen only when the server answers "Done", which brings
 * Size_Activity back to onResume and a fresh list. loadRemoteRecord and ok_Click share one Volley
 * queue created on first use, which onDestroy stops. Each reply is read from the first element of
 * a JSON array, whose "Response" value decides success.
 */
package com.qualador.minigestcom;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class Size_Modi_Activity extends AppCompatActivity {

    Context context;
    Cursor cursor;
    Bundle bundle;
    SQLite oSQL;
    LinearLayout mainLinearLayout, waitLinearLayout;
    EditText nameEditText;
    ImageView waitImageView;
    TextView errorTextView, waitTextView, nameErrorTextView;
    Button okButton, cancelButton;
    Activity activity;
    String lcResponse, lcUrl, lcName;
    JSONObject jsonObject;
    /**
     * lnId comes from the Id extra and is sent unchanged by both requests; 0 marks a new record.
     */
    int lnId, lnMax;
    Boolean is_New, llOk;
    /**
     * Shared by both requests and created on first use; it is stopped only in onDestroy, not after
     * each reply.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.size_modi_activity);

        //getting bundle object from previous activity
        bundle = getIntent().getExtras();
        // getInt returns 0 when the Id key is absent, which also opens the screen as a new record.
        lnId = bundle.getInt("Id");
        System.out.println(">>>>>>>>>> lnId = " + lnId);
        is_New = (lnId == 0);

        oSQL = new SQLite(this); // Init SQL Object
        context = this;
        activity = this;

        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            // For example Id 12 gives a title made of the size string followed by " id n° 12".
            setTitle(getString(R.string.size).concat(" id n° ").concat(String.valueOf(lnId)));
        }

        nameEditText = findViewById(R.id.nameEditText);

        nameErrorTextView = findViewById(R.id.nameErrorTextView);
        nameErrorTextView.setVisibility(View.GONE);

        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(view -> ok_Click());

        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> Size_Modi_Activity.this.finish());

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // An existing record starts with an empty name field until the getOneSize reply fills it.
        if (!is_New) {
            loadRemoteRecord(lnId);
        }

        Util.hideSoftKeyboard(this);
    }

    /**
     * Checks the name and posts saveOneSize; on any failure the screen stays open with the message
     * shown, so the user can retry.
     */
    private void ok_Click() {

        nameErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        lcName = nameEditText.getText().toString().trim();
        // An empty or all-space name never reaches the server; for example "  " trims to "" and
        // shows missingValue under the field and in a toast.
        if (lcName.isEmpty()) {
            nameEditText.requestFocus();
            nameErrorTextView.setText(R.string.missingValue);
            nameErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        } else {

            // Wait...
            waitLinearLayout.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);

            lcUrl = Util.Setup_wsAddress + "/api.php";

            // Reuses the queue already created by loadRemoteRecord when that ran.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                    response -> {

                        // Wait stop...
                        waitLinearLayout.setVisibility(View.GONE);

                        // Transform response to JSON Array.
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.getJSONObject(0);
                            lcResponse = jsonObject.getString("Response");
                            // Only the exact text "Done" counts as saved; any other Response, for
                            // example an error message from the server, is displayed instead.
                            if (lcResponse.equals("Done")) {
                                llOk = true;
                            } else {
                                llOk = false;
                            }
                        } catch (JSONException e) {
                            llOk = false;
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }
                        if (llOk) {
                            // Finishing returns to Size_Activity, whose onResume reloads the list,
                            // so no result is passed back.
                            finish();
                        } else {
                            Log.e("ok_Click()", lcResponse);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        // Network or HTTP failure: the name stays in the field and the screen
                        // stays open.
                        Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
                        waitLinearLayout.setVisibility(View.GONE);
                        lcResponse = getString(R.string.unableToSendData);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    }) {
                // Read when Volley builds the body, so name is whatever lcName holds at that
                // moment; for a new record id is sent as 0. Url only feeds the debug print, with
                // keyWord masked.
                @Override
                protected Map<String, String> getParams() {
                    String Url = lcUrl;
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    params.put("Accept-Charset", "UTF-8");
                    params.put("request", "saveOneSize");
                    Url += "?request=saveOneSize";
                    params.put("lang", Util.appLang);
                    Url += "&lang=" + Util.appLang;
                    params.put("customerId", String.valueOf(Util.appCustomerId));
                    Url += "&customerId=" + Util.appCustomerId;
                    params.put("terminal", String.valueOf(Util.appTerminal));
                    Url += "&terminal=" + Util.appTerminal;
                    params.put("sn", String.valueOf(Util.appSN));
                    Url += "&sn=" + Util.appSN;
                    params.put("keyWord", Util.appKeyWord);
                    Url += "&keyWord=***";
                    params.put("id", String.valueOf(lnId));
                    Url += "&id=" + lnId;
                    params.put("name", lcName);
                    Url += "&name=" + lcName;
                    System.out.println("Url : " + Url.replace(" ", "%20"));
                    return params;
                }
            };
            requestQueue.add(stringRequest);

        }

    }

    /**
     * Fetches one size by Id and, on a "Done" reply, puts its name into nameEditText, replacing
     * whatever is in the field. On failure the message is shown and the field stays as it was.
     */
    private void loadRemoteRecord(int lnId) {
        // Wait...
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    // Wait stop...
                    waitLinearLayout.setVisibility(View.GONE);

                    // Transform response to JSON Array.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        if (lcResponse.equals("Done")) {
                            // The key here is lowercase "name", unlike the "Name" key read from
                            // getSize rows.
                            lcName = jsonObject.getString("name");
                        } else {
                            llOk = false;
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        // The exception text becomes the shown message, for example when the reply
                        // is not a JSON array or has no Response key.
                        lcResponse = e.getMessage();
                    }
                    if (llOk) {
                        nameEditText.setText(lcName);
                    } else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        Log.e("loadRemoteRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    Log.e("loadRemoteRecord()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                String Url = lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getOneSize");
                Url += "?request=getOneSize";
                params.put("lang", Util.appLang);
                Url += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                Url += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                Url += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                Url += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                Url += "&keyWord=***";
                params.put("id", String.valueOf(lnId));
                Url += "&id=" + lnId;
                System.out.println("Url : " + Url.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so later replies are not processed after the
        // activity is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

}

/*
 * Edits one family record, identified only by its name. An Id extra of 0 opens a blank form for a
 * new record. Any other Id fetches the record by POSTing request getOneFamily to api.php and fills
 * the name field. The OK button checks that the trimmed name is not empty, then POSTs
 * saveOneFamily with the id and name. A reply that is a JSON array whose first object has Response
 * "Done" closes the screen; any other reply is shown as an error. Both calls share one lazily
 * created Volley queue, which is stopped in onDestroy, and they also share the fields lcUrl,
 * lcResponse, lcName, llOk and jsonObject.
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

public class Family_Modi_Activity extends AppCompatActivity {

    Button okButton, cancelButton;
    TextView errorTextView, nameErrorTextView, waitTextView;
    EditText nameEditText;

    Bundle bundle;
    /**
     * lnId is the record id from the caller, where 0 means a new record. It is sent to the server
     * unchanged in both the load and save requests.
     */
    int lnId, lnMax;
    /**
     * llOk is the outcome flag that each response handler sets before deciding whether to finish
     * or show the error area.
     */
    Boolean is_New, llOk;

    SQLite oSQL;
    Cursor cursor;
    /**
     * lcUrl holds the base address that getParams copies to build its logged URL. lcName holds the
     * trimmed input on save or the server value on load.
     */
    String lcUrl, lcResponse, lcName;
    JSONObject jsonObject;

    LinearLayout
            mainLinearLayout,
            waitLinearLayout;

    ImageView waitImageView;

    Context context;
    Activity activity;

    /**
     * One queue per activity, created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue sharedRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.family_modi_activity);

        // Read caller params
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a caller that passes no Id opens the
        // new-record form.
        lnId = bundle.getInt("Id");
        System.out.println(">>>>>>>>>> lnId = " + lnId);

        // Record mode
        is_New = lnId == 0;
        oSQL = new SQLite(this);
        context = this;
        activity = this;

        // Form title
        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            // The title shows the family label followed by the id, e.g. id 42 gives the family
            // string plus " id n° 42".
            setTitle(getString(R.string.family).concat(" id n° ").concat(String.valueOf(lnId)));
        }

        // Editables & errors areas
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        nameErrorTextView = (TextView) findViewById(R.id.nameErrorTextView);
        nameErrorTextView.setVisibility(View.GONE);

        // Button areas
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());

        // Wait linearlayout
        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);

        // Wait linearlayout icon
        int waiticon = R.drawable.wait_icon;
        Glide.with(this).load(waiticon).into(waitImageView);

        //Error area
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // Load editables fields using web service
        if (is_New == false) {
            // Only existing records are fetched; a new record starts with an empty name field.
            loadRemoteRecord(lnId);
        }

        // Hide soft keyboard
        Util.hideSoftKeyboard(this);

    } // End onCreate

    // ###################################################################################################

    private void ok_Click() {
        // Clear all errors
        nameErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        // Check data entry : Name value
        lcName = nameEditText.getText().toString().trim();
        // Trimming first means a name of only spaces, e.g. "   ", becomes "" and is rejected here
        // before any network call.
        if (lcName.isEmpty()) {
            nameEditText.requestFocus();
            nameErrorTextView.setText(R.string.missingValue);
            nameErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
            return;
        }

        // Show waitlinearlayout
        waitLinearLayout.setVisibility(View.VISIBLE);
        // Disabling OK stops a second save while this one is in flight. Every failure path
        // re-enables it, and success finishes the activity instead.
        okButton.setEnabled(false);

        // Save data using web service
        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    // This default message is replaced by the server's Response text or by the
                    // JSON exception message before it is shown.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        // Get response
                        JSONArray jsonArray = new JSONArray(response);
                        // Only the first array element is read. An empty array or a non-array body
                        // throws JSONException and falls into the catch as a failure.
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        // Only the exact text "Done" counts as success. Any other Response is
                        // treated as an error message and shown as is.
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
                    // Show result
                    if (llOk) {
                        // On success the activity closes without setting a result, so the caller
                        // gets no data back from here.
                        finish();
                    } else {
                        Log.e("getFamily()", lcResponse);
                        okButton.setEnabled(true);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or HTTP failures land here. The button is re-enabled so the user can
                    // retry with the same input.
                    Log.e("getFamily()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    okButton.setEnabled(true);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            // Set up web service params
            @Override
            protected Map<String, String> getParams() {
                // The local copy shadows the field, so the logged URL is built without changing
                // the base address stored in the activity.
                String lcUrl = Family_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                // getParams supplies the form-encoded POST body, so these two entries are sent as
                // ordinary body fields, not as HTTP headers.
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "saveOneFamily");
                // The query string built alongside the params is only printed for debugging; the
                // real request posts the params to the bare base URL.
                lcUrl += "?request=saveOneFamily";
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // Key word is masked in the logged url
                lcUrl += "&keyWord=***";
                // Id 0 is sent for a new record and the existing id for an update, so the server
                // tells create from update by this value.
                params.put("id", String.valueOf(lnId));
                lcUrl += "&id=" + lnId;
                params.put("name", lcName);
                lcUrl += "&name=" + lcName;
                // Only spaces are replaced when printing, e.g. name "Red Wine" is logged as
                // name=Red%20Wine. Other characters are printed unencoded.
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Run web service
        requestQueue.add(stringRequest);

    }

    // ##################################################################################################

    private void loadRemoteRecord(int lnId) {
        // Show waitlinearlayout
        waitLinearLayout.setVisibility(View.VISIBLE);

        // Load data using web service
        lcUrl = Util.Setup_wsAddress + "/api.php";
        // Unlike the save path, loading leaves the OK button enabled, so a save can be started
        // while the load is still pending.
        RequestQueue requestQueue = getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        // Get response
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        if (lcResponse.equals("Done")) {
                            // Load fields
                            lcName = jsonObject.getString("name");
                            llOk = true;
                        } else {
                            llOk = false;
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    // Show result
                    if (llOk) {
                        // Filling the field lets the user edit the fetched name and save it back
                        // with the same lnId.
                        nameEditText.setText(lcName);
                    } else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        Log.e("loadRemoteRecord()", lcResponse);
                        // Show error
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    // A network failure here is logged and shown to the user.
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    // After a failed load the form stays open with an empty name, and the error
                    // text explains why.
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            // Set up web service params
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Family_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getOneFamily");
                lcUrl += "?request=getOneFamily";
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // Key word is masked in the logged url
                lcUrl += "&keyWord=***";
                // This lnId is the method parameter, which onCreate passes from the field, so both
                // hold the same value.
                params.put("id", String.valueOf(lnId));
                lcUrl += "&id=" + lnId;
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Run web service
        requestQueue.add(stringRequest);
    }

    private RequestQueue getRequestQueue() {
        // The queue is built on first use from context, which onCreate sets before either request
        // can run.
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context);
        }
        return sharedRequestQueue;
    }

    @Override
    protected void onDestroy() {
        if (sharedRequestQueue != null) {
            // Stopping the queue halts its dispatcher threads, so no further queued requests are
            // processed once the activity is destroyed.
            sharedRequestQueue.stop();
        }
        super.onDestroy();
    }

    // ##################################################################################################


} // End class

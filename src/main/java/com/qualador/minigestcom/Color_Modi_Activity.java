/*
 * Edits one color record, or creates one when started with Id 0. For an existing record, onCreate
 * calls loadRemoteRecord, which fetches the name with getOneColor and puts it in the text field.
 * OK checks the name and posts saveOneColor with the same id. Both calls go through one lazily
 * created Volley queue that onDestroy stops, and both share lcResponse, llOk, jsonObject and
 * lcName with their callbacks. A save answered with "Done" closes the activity and returns to the
 * list, which reloads on resume.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Color_Modi_Activity extends AppCompatActivity {
    LinearLayout mainLinearLayout, waitLinearLayout;
    ImageView waitImageView;
    TextView errorTextView, waitTextView, nameErrorTextView;
    EditText nameEditText;
    Button okButton, cancelButton;

    /**
     * lcName holds the name loaded from the server and later the trimmed name to save. getParams
     * reads it when Volley builds the save request.
     */
    String lcUrl, lcName, lcResponse;
    Bundle bundle;
    Cursor cursor;
    Context context;
    Activity activity;
    JSONObject jsonObject;
    /**
     * is_New is true only when the Id extra is 0.
     */
    Boolean llOk, is_New;
    SQLite oSQL;
    int lnMax, lnId;
    /**
     * Created on first use and reused by both requests, so onDestroy has one queue to stop.
     */
    private RequestQueue oRequestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_modi_activity);
        bundle = getIntent().getExtras();
        // getInt returns 0 when the Id key is absent, so a missing Id also opens a new record.
        lnId = bundle.getInt("Id");
        System.out.println(">>>>>>>>>> lnId = " + lnId);
        is_New = (lnId == 0);
        oSQL = new SQLite(this);
        context = this;
        activity = this;
        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            // Example: Id 12 gives the color title followed by " id n° 12".
            setTitle(getString(R.string.color).concat(" id n° " ).concat(String.valueOf(lnId)));
        }
        nameEditText = findViewById(R.id.nameEditText);
        nameErrorTextView = findViewById(R.id.nameErrorTextView);
        nameErrorTextView.setVisibility(View.GONE);
        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        // New records skip the fetch and start with an empty name field.
        if (!is_New) { loadRemoteRecord(lnId);}
        Util.hideSoftKeyboard(Color_Modi_Activity.this);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue only if a request ever created it.
        if (oRequestQueue != null) {
            oRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Rejects a blank or whitespace-only name locally without any request. Otherwise it posts
     * saveOneColor with lnId and the trimmed name.
     */
    private void ok_Click() {
        nameErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
        lcName = nameEditText.getText().toString().trim();
        if (lcName.isEmpty()) {
            nameEditText.requestFocus();
            nameErrorTextView.setText(R.string.missingValue);
            nameErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        } else {
            errorTextView.setVisibility(View.GONE);
            waitLinearLayout.setVisibility(View.VISIBLE);
            lcUrl = Util.Setup_wsAddress + "/api.php";
            if (oRequestQueue == null) {
                oRequestQueue = Volley.newRequestQueue(context);
            }
            RequestQueue requestQueue = oRequestQueue;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                    response -> {
                        waitLinearLayout.setVisibility(View.GONE);
                        // Only an exact "Done" counts as success. Any other Response text, or a
                        // JSON error message, is shown instead.
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.getJSONObject(0);
                            lcResponse = jsonObject.getString("Response");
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
                            // Closing returns to Color_Activity, whose onResume fetches the list
                            // again and so shows the saved name.
                            finish();
                        } else {
                                        Log.e("ok_Click()", lcResponse);
                                        errorTextView.setText(lcResponse);
                                        errorTextView.setVisibility(View.VISIBLE);
                                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                                    }
                    }  // END Response.Listener<String>()
                    ,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
                            waitLinearLayout.setVisibility(View.GONE);
                            lcResponse = getString(R.string.unableToSendData);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(Color_Modi_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }
            )
            {
                @Nullable
                @Override
                protected Map<String, String> getParams()
                {
                    // Runs when Volley builds the body, after lcName was set above, so the trimmed
                    // name is what gets sent.
                    String lcUrl2 = lcUrl ;
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    stringMap.put("Accept-Charset", "UTF-8");
                    stringMap.put("request" , "saveOneColor");
                    lcUrl2 = lcUrl2 + "?request=saveOneColor";
                    stringMap.put("lang" , Util.appLang);
                    lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                    stringMap.put("customerId" , String.valueOf(Util.appCustomerId));
                    lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                    stringMap.put("terminal" , String.valueOf(Util.appTerminal));
                    lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                    stringMap.put("sn" , String.valueOf(Util.appSN));
                    lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                    stringMap.put("keyWord" , Util.appKeyWord);
                    // the key word is masked in the logged url
                    lcUrl2 = lcUrl2 + "&keyWord=***";
                    // lnId is the activity field: 0 for a new record, as is_New shows, otherwise
                    // the id of the record being edited.
                    stringMap.put("id" , String.valueOf(lnId));
                    lcUrl2 = lcUrl2 + "&id=" + lnId;
                    stringMap.put("name" , lcName );
                    lcUrl2 = lcUrl2 + "&name=" + lcName;
                    System.out.println("Url : " + lcUrl2.replace(" " , "%20"));
                    return stringMap;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fetches one record by id with getOneColor and fills the name field. The parameter shadows
     * the field of the same name, and onCreate passes the same value.
     */
    private void loadRemoteRecord(int lnId) {
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        if (oRequestQueue == null) {
            oRequestQueue = Volley.newRequestQueue(context);
        }
        RequestQueue requestQueue = oRequestQueue;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
            response -> {
                            waitLinearLayout.setVisibility(View.GONE);
                            lcResponse = context.getString(R.string.unableToSendData);
                            llOk = true;
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                jsonObject = jsonArray.getJSONObject(0);
                                lcResponse = jsonObject.getString("Response");
                                // Unlike the list reply, the key here is lowercase "name". A
                                // missing key throws, and its message is shown.
                                if (lcResponse.equals("Done")) {
                                    lcName = jsonObject.getString("name");
                                } else {
                                    llOk = false;
                                }
                            } catch (JSONException e) {
                                llOk = false;
                                e.printStackTrace();
                                lcResponse = e.getMessage();
                            }
                            if (llOk) {
                                // On any failure the field stays empty, so OK refuses to save
                                // until a name is typed.
                                nameEditText.setText(lcName);
                            } else {
                                Log.e("loadRemoteRecord()", lcResponse);
                                errorTextView.setText(lcResponse);
                                errorTextView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                            }
            }  // END Response.Listener<String>()
                    ,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("loadRemoteRecord()", ">>>>>>>>>> Post Data response failed !");
                            // Read failure from the network layer: the form stays open and empty,
                            // with only the read-error message shown.
                            waitLinearLayout.setVisibility(View.GONE);
                            lcResponse = getString(R.string.unableToReadData);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(Color_Modi_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }
            )
            {
                @Nullable
                @Override
                protected Map<String, String> getParams()
                {
                    String lcUrl2 = lcUrl ;
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    stringMap.put("Accept-Charset", "UTF-8");
                    stringMap.put("request" , "getOneColor");
                    lcUrl2 = lcUrl2 + "?request=getOneColor";
                    stringMap.put("lang" , Util.appLang);
                    lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                    stringMap.put("customerId" , String.valueOf(Util.appCustomerId));
                    lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                    stringMap.put("terminal" , String.valueOf(Util.appTerminal));
                    lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                    stringMap.put("sn" , String.valueOf(Util.appSN));
                    lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                    stringMap.put("keyWord" , Util.appKeyWord);
                    // the key word is masked in the logged url
                    lcUrl2 = lcUrl2 + "&keyWord=***";
                    // The id sent is the method parameter, equal to the field set in onCreate.
                    stringMap.put("id" , String.valueOf(lnId));
                    lcUrl2 = lcUrl2 + "&id=" + lnId;
                    System.out.println("Url : " + lcUrl2.replace(" " , "%20"));
                    return stringMap;
                }
            };

            requestQueue.add(stringRequest);
        }
}

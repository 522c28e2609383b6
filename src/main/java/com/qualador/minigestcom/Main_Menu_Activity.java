/*
 * Builds the main menu screen: it shows the user, enables each menu button from Util permission
 * flags, and opens Item_Scan_Activity or Pva_Activity on click. The layout is inflated again on
 * every resume, so views and listeners are bound there rather than in onCreate. When
 * Util.is_DbConnected is set, getRecCount posts one request to the web service with Volley. Its
 * response handler reads remote counts from the JSON, counts matching local rows in the SQLite
 * "pva" table, and passes both to updateButton, which writes them into the button captions. The
 * request queue is created lazily and stopped in onDestroy.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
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

public class Main_Menu_Activity extends AppCompatActivity {
    Context context;
    SQLite oSQL;
    Cursor cursor;
    TextView loginTextView;
    TextView noConnexionTextView;
    TextView errorTextView;
    LinearLayout itemLinearLayout;
    Intent intent;
    Menu myMenu;
    Button itemButton;
    Button fpButton;
    Button bcButton;
    Button blcButton;
    Button bcfButton;
    Button beButton;
    Button beiButton;
    Button btButton;
    Button bsiButton;
    Button biButton;
    Button closeButton;
    LinearLayout waitLinearLayout;
    ImageView waitImageView;
    TextView waitTextView;
    int lnNbr;
    String lcCond;
    String lcResponse;
    String lcUrl;
    int lnWebNbr;
    String cmdCaption;
    String lcTable;
    String lcValue;

    /**
     * Scratch counters reused for every button in the response handler: 1 holds the remote count
     * from the JSON, 2 the local SQLite count.
     */
    int lnRecCount1;
    int lnRecCount2;

    /**
     * Success flag set by the response handler; it is cleared on a JSON error or on a Response
     * value without "Done".
     */
    boolean llOk;

    /**
     * Created on the first getRecCount call, then reused on later resumes until onDestroy stops it
     * and sets it back to null.
     */
    private RequestQueue requestQueue;

    /**
     * Only sets the title, the SQLite helper and the context here; every view lookup happens in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_activity);
        setTitle(Util.Setup_Societe);
        oSQL = new SQLite(this);
        context = this;
    }

    /**
     * Stops the queue so pending requests are cancelled before the activity goes away, and nulls
     * it so a new one would be created if getRecCount ran again.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content view is replaced on each resume, so every view reference and click listener
        // below must be bound again, and the counts are fetched again each time the screen returns
        // to the front.
        setContentView(R.layout.main_menu_activity);
        loginTextView = findViewById(R.id.loginTextView);
        loginTextView.setText(Util.Setup_UserName);
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        noConnexionTextView = findViewById(R.id.noConnexionTextView);
        // The no-connection notice shows only while the connection flag is false.
        noConnexionTextView.setVisibility(Util.is_DbConnected ? View.GONE : View.VISIBLE);
        System.out.println(">>>>>>>>>> is_DbConnected = " + Util.is_DbConnected);
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        itemLinearLayout = findViewById(R.id.itemLinearLayout);
        itemButton = findViewById(R.id.itemButton);
        itemButton.setOnClickListener(v -> itemButton_Click());
        itemButton.setEnabled(Util.is_b1);
        fpButton = findViewById(R.id.fpButton);
        // The caption is read at click time, so after updateButton has run the passed title
        // includes the count suffix, for example "Caption\n (2/5)".
        fpButton.setOnClickListener(v -> Pva_Click("FP", fpButton.getText().toString(), R.color.fp_cmd));
        fpButton.setEnabled(Util.is_b3);
        bcButton = findViewById(R.id.bcButton);
        bcButton.setOnClickListener(v -> Pva_Click("BC", bcButton.getText().toString(), R.color.bc_cmd));
        bcButton.setEnabled(Util.is_b3);
        blcButton = findViewById(R.id.blcButton);
        blcButton.setOnClickListener(v -> Pva_Click("BLC", blcButton.getText().toString(), R.color.blc_cmd));
        blcButton.setEnabled(Util.is_b3);
        bsiButton = findViewById(R.id.bsiButton);
        bsiButton.setOnClickListener(v -> Pva_Click("BSI", bsiButton.getText().toString(), R.color.bsi_cmd));
        bsiButton.setEnabled(Util.is_b3);
        bcfButton = findViewById(R.id.bcfButton);
        bcfButton.setOnClickListener(v -> Pva_Click("BCF", bcfButton.getText().toString(), R.color.bcf_cmd));
        bcfButton.setEnabled(Util.is_b2);
        beButton = findViewById(R.id.beButton);
        beButton.setOnClickListener(v -> Pva_Click("BE", beButton.getText().toString(), R.color.be_cmd));
        beButton.setEnabled(Util.is_b2);
        beiButton = findViewById(R.id.beiButton);
        beiButton.setOnClickListener(v -> Pva_Click("BEI", beiButton.getText().toString(), R.color.bei_cmd));
        beiButton.setEnabled(Util.is_b2);
        btButton = findViewById(R.id.btButton);
        btButton.setOnClickListener(v -> Pva_Click("BT", btButton.getText().toString(), R.color.bt_cmd));
        // This button uses flag is_b5 and the next one is_b4, while the groups above use is_b3 and
        // is_b2.
        btButton.setEnabled(Util.is_b5);
        biButton = findViewById(R.id.biButton);
        biButton.setOnClickListener(v -> Pva_Click("BI", biButton.getText().toString(), R.color.bi_cmd));
        biButton.setEnabled(Util.is_b4);
        closeButton = findViewById(R.id.closeButton);
        // In demo mode Util.dropDevice runs before the activity finishes.
        closeButton.setOnClickListener(v -> {
            if (Util.is_Demo) {
                Util.dropDevice(context);
            }
            finish();
        });
        // Both branches hide the wait panel; getRecCount shows it again right after, and only when
        // connected.
        if (!Util.is_DbConnected) {
            itemLinearLayout.setVisibility(View.GONE);
            waitLinearLayout.setVisibility(View.GONE);
        } else {
            itemLinearLayout.setVisibility(View.VISIBLE);
            waitLinearLayout.setVisibility(View.GONE);
        }
        getRecCount();
    }

    /**
     * Opens the scan screen only when connected; otherwise the same warning appears twice, as a
     * toast and as a Util.Alert dialog.
     */
    public void itemButton_Click() {
        if (Util.is_DbConnected) {
            Intent intent = new Intent(this, Item_Scan_Activity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, this.getString(R.string.wsNotConnected), Toast.LENGTH_SHORT).show();
            Util.Alert(this, getResources().getString(R.string.wsNotConnected), getResources().getString(R.string.Warning));
        }
    }

    /**
     * Pva_Activity receives the title, the type code and a color resource id, not a resolved color
     * value, under the keys "Title", "TypePiece" and "BackgroundColor". The empty bundle added
     * first contributes no extras.
     */
    public void Pva_Click(String lcTypePiece, String lcPvaTitle, int lnBackgroundColor) {
        Intent intent = new Intent(this, Pva_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("Title", lcPvaTitle);
        intent.putExtra("TypePiece", lcTypePiece);
        intent.putExtra("BackgroundColor", lnBackgroundColor);
        startActivity(intent);
    }

    /**
     * Without a connection it returns before any request, so the buttons keep the captions from
     * the layout.
     */
    public void getRecCount() {
        if (!Util.is_DbConnected) {
            return;
        }
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Volley runs this listener on the main thread, so it can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // The reply must be a JSON array whose first object holds "Response" and
                        // all the counts; an empty array or a missing key throws JSONException,
                        // which the catch below turns into an error message.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        // This is a substring test, so any Response value containing "Done" counts
                        // as success.
                        if (lcResponse.contains("Done")) {
                            // For the item button only the local-count argument is shown, so
                            // itemRecCount is passed in that slot and the remote slot is zero.
                            lnRecCount1 = 0;
                            lnRecCount2 = jsonObject.getInt("itemRecCount");
                            updateButton(itemButton, getString(R.string.FindItems), lnRecCount1, lnRecCount2);
                            // The item button is hidden when the count is zero or is_b1 is false,
                            // and shown otherwise.
                            if (lnRecCount2 > 0) {
                                if (!Util.is_b1) {
                                    itemButton.setVisibility(View.GONE);
                                } else {
                                    itemButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                itemButton.setVisibility(View.GONE);
                            }
                            String lcCond;
                            // The exact login "[Admin]" counts every local row of a type; any
                            // other login adds a Login filter built with Util.C2C.
                            if (Util.Setup_Login.equals("[Admin]")) {
                                lcCond = "";
                            } else {
                                lcCond = " AND Login = " + Util.C2C(Util.Setup_Login);
                            }
                            // Each button follows the same pattern: remote count from
                            // "<code>RecCount", local count of "pva" rows with that TypePiece. If
                            // a later key is missing, getInt throws, so buttons updated earlier
                            // keep their new captions and the rest keep their old ones.
                            lnRecCount1 = jsonObject.getInt("fpRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("FP") + lcCond);
                            updateButton(fpButton, getString(R.string.ProformaInvoice), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("bcRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BC") + lcCond);
                            updateButton(bcButton, getString(R.string.CustomerOrderForm), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("blcRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BLC") + lcCond);
                            updateButton(blcButton, getString(R.string.DeliveryNote), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("bsiRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BSI") + lcCond);
                            updateButton(bsiButton, getString(R.string.InternalReleaseVoucher), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("bcfRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BCF") + lcCond);
                            updateButton(bcfButton, getString(R.string.PurchaseOrder), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("beRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BE") + lcCond);
                            updateButton(beButton, getString(R.string.EntryVoucher), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("beiRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BEI") + lcCond);
                            updateButton(beiButton, getString(R.string.InternalEntryVoucher), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("btRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BT") + lcCond);
                            updateButton(btButton, getString(R.string.TransfertVoucher), lnRecCount1, lnRecCount2);
                            lnRecCount1 = jsonObject.getInt("biRecCount");
                            lnRecCount2 = oSQL.CountRec("pva", "TypePiece = " + Util.C2C("BI") + lcCond);
                            updateButton(biButton, getString(R.string.Inventory), lnRecCount1, lnRecCount2);
                        } else {
                            llOk = false;
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    // On success the title is set again; on any failure the message is logged,
                    // toasted and shown in the error view.
                    if (llOk && lcResponse.contains("Done")) {
                        setTitle(Util.Setup_Societe);
                        Log.i("getRecCount()", ">>>>>>>>>> Done");
                    } else {
                        Log.e("getRecCount()", lcResponse);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                }
                , error -> {
            waitLinearLayout.setVisibility(View.GONE);
            Log.e("getRecCount()", ">>>>>>>>>> Post Data response failed !");
            lcResponse = getString(R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }
        ) {
            // Volley sends these pairs as the POST body. The local lcUrl copy is built only for
            // the printed log line, so the field used for the request stays unchanged.
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Main_Menu_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getRecCount");
                lcUrl += "?request=getRecCount";
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged URL
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;
                params.put("login", Util.Setup_Login);
                lcUrl += "&login=" + Util.Setup_Login;
                // Spaces become %20 only in the printed text; the posted values are not changed by
                // this.
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the caption as the label, a line break, and the counts in parentheses. Examples:
     * remote 5 and local 2 give "(2/5)"; remote 0 and local 3 give "(3)"; both zero give the
     * "empty" string resource; remote 5 and local 0 give "(0/5)".
     */
    private void updateButton(Button myButton, String lcCaption, int lnRemoteRecCount, int lnLocalRecCount) {
        String lcRecCount;
        // The item button always shows only the local-count argument, even when it is zero.
        if (myButton == itemButton) {
            lcRecCount = lcCaption + "\n (" + lnLocalRecCount + ")";
        } else {
            if (lnRemoteRecCount == 0 && lnLocalRecCount == 0) {
                lcRecCount = lcCaption + "\n (" + getString(R.string.empty) + ")";
            } else if (lnRemoteRecCount == 0) {
                lcRecCount = lcCaption + "\n (" + lnLocalRecCount + ")";
            } else {
                lcRecCount = lcCaption + "\n (" + lnLocalRecCount + "/" + lnRemoteRecCount + ")";
            }
        }
        myButton.setText(lcRecCount);
    }
}

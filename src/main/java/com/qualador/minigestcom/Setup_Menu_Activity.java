/*
 * Shows the setup menu, whose buttons open the account, local setup and master-data screens
 * (users, families, items, depots, colors, sizes, customers, suppliers). onCreate closes the
 * screen in demo mode. onResume rebuilds the layout each time, sets button visibility from
 * Util.is_DbConnected and enablement from the Util.is_a1 to is_a5 flags, and, when connected,
 * calls updateButtonRecCount. That method posts a getSetupRecCount request through a Volley queue
 * held in a field; the reply callback stores record counts in the ln fields and button labels, or
 * shows an error. button_Click later reads the color and size counts when opening items, and
 * onDestroy stops the queue.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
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

public class Setup_Menu_Activity extends AppCompatActivity {
    Context context;
    TextView loginTextView, noConnexionTextView, errorTextView;
    LinearLayout mainLinearLayout;
    Button myAccountButton, setupButton, usersButton, familyButton, itemButton, depotButton, colorButton, sizeButton, customerButton, supplierButton, closeButton;
    boolean a1, a2, a3, a4, a5;
    /**
     * Per-table record counts filled by updateButtonRecCount; they stay 0 until a successful
     * reply, and lnColorRecCount plus lnSizeRecCount decide the is_SKU extra passed to the item
     * screen.
     */
    int lnUserRecCount, lnFamilyRecCount, lnItemRecCount, lnDepotRecCount, lnColorRecCount, lnSizeRecCount, lnCustomerRecCount, lnSupplierRecCount, lnMax;
    Intent intent;
    SQLite oSQL;
    Cursor cursor;
    Bundle bundle;
    LinearLayout waitLinearLayout;
    ImageView waitImageView;
    TextView waitTextView;
    /**
     * lcUrl is set just before the request is queued and read back inside getParams through
     * Setup_Menu_Activity.this; lcResponse holds the text shown when a reply is not usable.
     */
    String lcResponse, lcUrl;
    JSONObject jsonObject;
    /**
     * Reset on every reply; true only when the JSON parsed and the server answered "Done".
     */
    boolean llOk;
    /**
     * Created lazily on the first online count request, reused across resumes, and stopped in
     * onDestroy.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_menu_activity);
        context = this;

        // Calling finish() from onCreate makes Android skip onStart and onResume and go straight
        // to onDestroy, so none of the buttons are wired in demo mode.
        if (Util.is_Demo) {
            Util.Alert(context, this.getString(R.string.demoMessage), this.getString(R.string.warning));
            Toast.makeText(context, R.string.demoMessage, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout is inflated again on every resume, so all views are looked up and their
        // listeners bound anew, and the button labels return to their layout text until fresh
        // counts arrive.
        setContentView(R.layout.setup_menu_activity);
        setTitle(R.string.setup);

        context = this;
        oSQL = new SQLite(context);

        // Checked before any view is touched so a pending global exit closes this screen without
        // building the menu.
        if (Util.forceExit) {
            finish();
            return;
        }

        loginTextView = (TextView) findViewById(R.id.loginTextView);
        loginTextView.setText(Util.Setup_UserName);

        noConnexionTextView = (TextView) findViewById(R.id.noConnexionTextView);
        // The warning is shown only while offline, the opposite of the master-data buttons below.
        noConnexionTextView.setVisibility((Util.is_DbConnected) ? View.GONE : View.VISIBLE);

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);

        myAccountButton = (Button) findViewById(R.id.myAccountButton);
        myAccountButton.setOnClickListener(v -> myAccount_Click());
        myAccountButton.setEnabled(Util.is_a5);

        setupButton = (Button) findViewById(R.id.setupButton);
        setupButton.setOnClickListener(v -> setup_Click());
        setupButton.setEnabled(Util.is_a5);

        usersButton = (Button) findViewById(R.id.usersButton);
        // Every master-data button is hidden when there is no database connection; visibility and
        // enablement are set independently, so a visible button can still be disabled.
        usersButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        usersButton.setOnClickListener(v -> button_Click("User"));
        usersButton.setEnabled(Util.is_a1);

        familyButton = (Button) findViewById(R.id.familyButton);
        familyButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        familyButton.setOnClickListener(v -> button_Click("Family"));
        familyButton.setEnabled(Util.is_a2);

        itemButton = (Button) findViewById(R.id.itemButton);
        itemButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        itemButton.setOnClickListener(v -> button_Click("Item"));
        itemButton.setEnabled(Util.is_a2);

        depotButton = (Button) findViewById(R.id.depotButton);
        depotButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        depotButton.setOnClickListener(v -> button_Click("Depot"));
        depotButton.setEnabled(Util.is_a2);

        colorButton = (Button) findViewById(R.id.colorButton);
        // Color and size also require their app-level show flags, so they can be hidden even while
        // connected.
        colorButton.setVisibility((Util.appColorShow && Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        colorButton.setOnClickListener(v -> button_Click("Color"));
        colorButton.setEnabled(Util.is_a2);

        sizeButton = (Button) findViewById(R.id.sizeButton);
        sizeButton.setVisibility((Util.appSizeShow && Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        sizeButton.setOnClickListener(v -> button_Click("Size"));
        sizeButton.setEnabled(Util.is_a2);

        customerButton = (Button) findViewById(R.id.customerButton);
        customerButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        customerButton.setOnClickListener(v -> button_Click("Customer"));
        customerButton.setEnabled(Util.is_a3);

        supplierButton = (Button) findViewById(R.id.supplierButton);
        supplierButton.setVisibility((Util.is_DbConnected) ? View.VISIBLE : View.GONE);
        supplierButton.setOnClickListener(v -> button_Click("Supplier"));
        supplierButton.setEnabled(Util.is_a4);

        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finish());

        // Counts are only requested online; offline the buttons keep their plain layout labels.
        if (Util.is_DbConnected)
            updateButtonRecCount();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps its dispatchers from processing further requests once this
        // activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void myAccount_Click() {
        intent = new Intent(this, Account_Setup_Activity.class);
        startActivity(intent);
    }

    private void setup_Click() {
        intent = new Intent(this, Local_Setup_Activity.class);
        startActivity(intent);
    }


    /**
     * Maps the operation string given by each listener to its target screen; an unmatched string
     * only shows the under-development alert.
     */
    private void button_Click(String lcOp) {
        switch (lcOp) {
            case "User":
                intent = new Intent(this, User_Activity.class);
                startActivity(intent);
                break;

            case "Family":
                intent = new Intent(this, Family_Activity.class);
                startActivity(intent);
                break;

            case "Depot":
                intent = new Intent(this, Depot_Activity.class);
                startActivity(intent);
                break;

            case "Color":
                intent = new Intent(this, Color_Activity.class);
                startActivity(intent);
                break;

            case "Size":
                intent = new Intent(this, Size_Activity.class);
                startActivity(intent);
                break;

            case "Item":
                intent = new Intent(this, Item_Activity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                // is_SKU is true when any colors or sizes exist, for example 0 colors and 3 sizes
                // gives true, while 0 and 0 gives false; before the first successful reply both
                // counts are 0, so it is false.
                intent.putExtra("is_SKU", (lnColorRecCount + lnSizeRecCount > 0));
                startActivity(intent);
                break;

            case "Customer":
                intent = new Intent(this, Company_Activity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                // Customers and suppliers share Company_Activity; the "Op" extra tells it which
                // kind of company to manage.
                intent.putExtra("Op", "Customer");
                startActivity(intent);
                break;

            case "Supplier":
                intent = new Intent(this, Company_Activity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("Op", "Supplier");
                startActivity(intent);
                break;

            default:
                Util.Alert(context, this.getString(R.string.underDevelopment), this.getString(R.string.warning));
                break;
        }
    }

    private void updateButtonRecCount() {
        // In this branch the counts come from local tables through oSQL.CountRec with condition
        // "1"; items, customers and suppliers have no local count and are set to 0.
        if (!Util.is_DbConnected) { //Offline mode
            lnUserRecCount = oSQL.CountRec("user", "1");
            lnFamilyRecCount = oSQL.CountRec("family", "1");
            lnItemRecCount = 0;
            lnDepotRecCount = oSQL.CountRec("depots", "1");
            lnColorRecCount = oSQL.CountRec("color", "1");
            lnSizeRecCount = oSQL.CountRec("size", "1");
            lnCustomerRecCount = 0;
            lnSupplierRecCount = 0;

        } else { // Is Online mode
            // The wait layout stays visible until either the response or the error callback hides
            // it.
            waitLinearLayout.setVisibility(View.VISIBLE);
            waitImageView.setVisibility(View.VISIBLE);
            lcUrl = Util.Setup_wsAddress + "/api.php";
            // The queue is created on the first call and reused on every later resume.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    lcUrl,
                    response -> {
                        // Volley delivers this callback on the main thread, so the views can be
                        // updated directly here.
                        waitLinearLayout.setVisibility(View.GONE);
                        // Default message kept when parsing fails before "Response" is read; it is
                        // overwritten by the server's "Response" text or by the exception message.
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {
                            // The reply must be a JSON array whose first element holds the fields;
                            // an empty array or a non-array body throws JSONException and takes
                            // the error path.
                            jsonObject = new JSONArray(response).getJSONObject(0);
                            lcResponse = jsonObject.getString("Response");
                            // Any "Response" other than "Done" is shown as the error text; if a
                            // count key is missing, getInt throws after the earlier counts are
                            // already stored, so for a missing itemRecCount the user and family
                            // counts change while the rest keep their old values.
                            if (lcResponse.equals("Done")) {
                                lnUserRecCount = jsonObject.getInt("userRecCount");
                                lnFamilyRecCount = jsonObject.getInt("familyRecCount");
                                lnItemRecCount = jsonObject.getInt("itemRecCount");
                                lnDepotRecCount = jsonObject.getInt("depotRecCount");
                                lnColorRecCount = jsonObject.getInt("colorRecCount");
                                lnSizeRecCount = jsonObject.getInt("sizeRecCount");
                                lnCustomerRecCount = jsonObject.getInt("customerRecCount");
                                lnSupplierRecCount = jsonObject.getInt("supplierRecCount");
                            } else llOk = false;
                        } catch (JSONException e) {
                            llOk = false;
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }
                        if (llOk) {
                            // Each label is the resource text followed by the count in brackets,
                            // so 5 users gives the userAccess text plus " (5)".
                            usersButton.setText(this.getString(R.string.userAccess).concat(" (").concat(String.valueOf(lnUserRecCount)).concat(")"));
                            familyButton.setText(this.getString(R.string.family).concat(" (").concat(String.valueOf(lnFamilyRecCount)).concat(")"));
                            itemButton.setText(this.getString(R.string.item).concat(" (").concat(String.valueOf(lnItemRecCount)).concat(")"));
                            // Items need at least one family, so this combines the enabled state
                            // from Util.is_a2 with the family count. With 0 families the button is
                            // disabled even when Util.is_a2 is true.
                            itemButton.setEnabled(Util.is_a2 && !(lnFamilyRecCount <= 0));
                            depotButton.setText(this.getString(R.string.depot).concat(" (").concat(String.valueOf(lnDepotRecCount)).concat(")"));
                            colorButton.setText(this.getString(R.string.color).concat(" (").concat(String.valueOf(lnColorRecCount)).concat(")"));
                            sizeButton.setText(this.getString(R.string.size).concat(" (").concat(String.valueOf(lnSizeRecCount)).concat(")"));
                            customerButton.setText(this.getString(R.string.customer).concat(" (").concat(String.valueOf(lnCustomerRecCount)).concat(")"));
                            supplierButton.setText(this.getString(R.string.supplier).concat(" (").concat(String.valueOf(lnSupplierRecCount)).concat(")"));


                            Util.hideSoftKeyboard(this);
                        } else {
                            // The failure text goes to a toast, the log and the on-screen error
                            // line, which stays visible until the next resume hides it.
                            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                            Log.e("loadRemoteRecord()", lcResponse);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                        }
                    },
                    error -> {
                        // Reached on network or HTTP failure; the counts and labels are left
                        // unchanged and a fixed message is shown.
                        waitLinearLayout.setVisibility(View.GONE);
                        Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                        Toast.makeText(context, R.string.unableToSendData, Toast.LENGTH_SHORT).show();
                        errorTextView.setText(R.string.unableToSendData);
                        errorTextView.setVisibility(View.VISIBLE);
                    }) {
                // Volley calls this when building the POST body, so each entry here is sent as a
                // form field, including the first two.
                @Override
                protected Map<String, String> getParams() {
                    // Local copy, only used to print the equivalent GET url
                    String lcUrl = Setup_Menu_Activity.this.lcUrl;
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    params.put("Accept-Charset", "UTF-8");

                    // "getSetupRecCount" selects the server operation whose reply carries the
                    // eight count keys read above.
                    params.put("request", "getSetupRecCount");
                    lcUrl = lcUrl.concat("?request=getSetupRecCount");

                    params.put("lang", Util.appLang);
                    lcUrl = lcUrl + "&lang=" + Util.appLang;

                    params.put("customerId", String.valueOf(Util.appCustomerId));
                    lcUrl = lcUrl.concat("&customerId=").concat(String.valueOf(Util.appCustomerId));

                    params.put("terminal", String.valueOf(Util.appTerminal));
                    lcUrl = lcUrl.concat("&terminal=").concat(String.valueOf(Util.appTerminal));

                    params.put("sn", String.valueOf(Util.appSN));
                    lcUrl = lcUrl.concat("&sn=").concat(String.valueOf(Util.appSN));

                    params.put("keyWord", Util.appKeyWord);
                    lcUrl = lcUrl + "&keyWord=" + Util.appKeyWord;

                    // The printed GET-style URL only mirrors the POST fields for the console; only
                    // spaces are replaced, other characters are printed as they are.
                    System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                    return params;
                }
            };
            // Queuing sends the request asynchronously; onResume returns before either callback
            // runs.
            requestQueue.add(stringRequest);
        }
    }
}

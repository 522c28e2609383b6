/*
 * Shows a form to create or edit one item and saves it to a remote web service. onCreate wires the
 * widgets, then either fetches the existing record with a getOneItem POST or sets defaults for a
 * new one, and builds the family spinner from the local SQLite family table. Leaving the price,
 * VAT or DPA field calls calculateForm, which reformats the amounts and derives the TTC price.
 * ok_Click checks every field, marks each error and posts a saveOneItem request only when all
 * checks pass; a "Done" reply closes the activity. Both requests share one lazily created Volley
 * queue, which onDestroy stops.
 */
package com.qualador.minigestcom;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind item_modi_activity. The lc/ln fields hold the record's values between the load,
 * the form and the save: loadRemoteRecord writes them, calculateForm and ok_Click overwrite them
 * from the widgets, and getParams sends them.
 */
public class Item_Modi_Activity extends AppCompatActivity {
    Context context;
    Activity activity;
    Cursor cursor;
    SQLite oSQL;
    Bundle bundle;

    private TextView errorTextView;

    /**
     * True when the "ref" extra is empty. It picks between a remote load and local defaults, and
     * sets the window title.
     */
    private Boolean is_New;

    private String lcRef;
    private EditText refEditText;
    private TextView refErrorTextView;

    private String lcItemName;
    private EditText itemNameEditText;
    private TextView itemNameErrorTextView;

    /**
     * Id of the chosen family, or 0 for the placeholder entry at spinner position 0. ok_Click
     * refuses to save while it is 0.
     */
    private int lnFam_Id;
    private TextView familyErrorTextView;
    private Spinner famSpinner;
    private TextView famErrorTextView;

    private TextView unitPriceTextView;

    private Double lnPU_HT;
    private EditText puHTEditText;
    private TextView puHTErrorTextView;

    private int lnTVA;
    private EditText vatEditText;
    private TextView vatErrorTextView;

    private EditText puTTCEditText;

    private String lcDPA;
    private Double lnDPA;
    private EditText dpaEditText;
    private TextView dpaErrorTextView;

    private String lcUnit;
    private EditText unityEditText;
    private TextView unityErrorTextView;

    private String lcPack_Unit;
    private EditText packUnityEditText;
    private TextView packUnityErrorTextView;

    private String lcColisage;
    private int lnColisage;
    private EditText colisageEditText;
    private TextView colisageErrorTextView;

    private int lnType;
    private SwitchCompat typeSwitchCompat;

    private Button okButton;
    private Button cancelButton;

    private LinearLayout waitLinearLayout;
    private ImageView waitImageView;
    private TextView waitTextView;

    /**
     * Number of rows in the local family table. The two family arrays get lnMax + 1 slots, because
     * slot 0 holds the "select a family" placeholder.
     */
    private int lnMax;
    private int tFam_Id[];
    private String tFam_Name[];
    private String lcCurrentFam;

    LinearLayout mainLinearLayout;

    /**
     * Base service address. Each getParams copies it into a local string and appends query text to
     * that copy for logging, so this field keeps only the base address.
     */
    String lcUrl;
    String lcResponse;
    Boolean llOk;
    JSONObject jsonObject;
    /**
     * Created on first use by getItemRequestQueue and shared by the load and save requests.
     */
    private RequestQueue itemRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_modi_activity);

        // The caller must put a "ref" string in the extras. An empty string means a new item.
        bundle = getIntent().getExtras();
        lcRef = bundle.getString("ref");
        is_New = lcRef.isEmpty();

        // Create db object
        oSQL = new SQLite(this);

        // initialize variable
        context = this;
        activity = this;

        // Initialize title
        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            // For an existing item the title shows the reference, so the reference field can be
            // hidden once the record has loaded.
            setTitle(getString(R.string.reference).concat(" ").concat(Util.C2C(lcRef)));
        }

        // Initialize the reference Edit Text
        refEditText = (EditText) findViewById(R.id.refEditText);
        refErrorTextView = (TextView) findViewById(R.id.refErrorTextView);
        refErrorTextView.setVisibility(View.GONE);
        refEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the field only hides the keyboard. The plain text fields below
                    // behave the same way.
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the Item name Edit Text
        itemNameEditText = (EditText) findViewById(R.id.itemNameEditText);
        itemNameErrorTextView = (TextView) findViewById(R.id.itemNameErrorTextView);
        itemNameErrorTextView.setVisibility(View.GONE);
        itemNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the family spinner
        famSpinner = (Spinner) findViewById(R.id.famSpinner);
        famErrorTextView = (TextView) findViewById(R.id.famErrorTextView);
        famErrorTextView.setVisibility(View.GONE);

        // Initialize Unit price line
        unitPriceTextView = findViewById(R.id.unitPriceTextView);
        // The price label shows the configured currency in brackets, e.g. "Unit price (EUR)" when
        // Util.Setup_Currency is "EUR".
        unitPriceTextView.setText(getString(R.string.unitPrice).concat(" (").concat(Util.Setup_Currency).concat(")"));

        // Initialize the Price Edit Text
        puHTEditText = (EditText) findViewById(R.id.puHTEditText);
        puTTCEditText = (EditText) findViewById(R.id.puTTCEditText);
        puHTErrorTextView = (TextView) findViewById(R.id.puHTErrorTextView);
        puHTErrorTextView.setVisibility(View.GONE);
        puHTEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the price field reformats it and recomputes TTC, so the derived
                    // price follows each edit.
                    calculateForm();
                    // hide virtual keyboard
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the Vat Edit Text
        vatEditText = (EditText) findViewById(R.id.vatEditText);
        vatErrorTextView = (TextView) findViewById(R.id.vatErrorTextView);
        vatErrorTextView.setVisibility(View.GONE);
        vatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // A change to the VAT rate also changes TTC, so the rate field triggers the
                    // same recalculation.
                    calculateForm();
                    // hide virtual keyboard
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the DPA Edit Text
        dpaEditText = (EditText) findViewById(R.id.dpaEditText);
        dpaErrorTextView = (TextView) findViewById(R.id.dpaErrorTextView);
        dpaErrorTextView.setVisibility(View.GONE);
        dpaEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    calculateForm();
                    // hide virtual keyboard
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the unit Edit Text
        unityEditText = (EditText) findViewById(R.id.unityEditText);
        unityErrorTextView = (TextView) findViewById(R.id.unityErrorTextView);
        unityErrorTextView.setVisibility(View.GONE);
        unityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the pack unit Edit Text
        packUnityEditText = (EditText) findViewById(R.id.packUnityEditText);
        packUnityErrorTextView = (TextView) findViewById(R.id.packUnityErrorTextView);
        packUnityErrorTextView.setVisibility(View.GONE);
        packUnityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the Colisage Edit Text
        colisageEditText = (EditText) findViewById(R.id.colisageEditText);
        colisageErrorTextView = (TextView) findViewById(R.id.colisageErrorTextView);
        colisageErrorTextView.setVisibility(View.GONE);
        colisageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Util.hideSoftKeyboard(activity);
                }
            }
        });

        // Initialize the service type switch
        typeSwitchCompat = findViewById(R.id.typeSwitchCompat);

        // Initialize the wait widget
        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        // Stays hidden until a network request starts. Each request's response or error listener
        // hides it again.
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        // Initialize the OK and Cancel buttons
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());

        cancelButton = (Button) findViewById(R.id.cancelButton);
        // Cancel closes the form without saving anything.
        cancelButton.setOnClickListener(v -> finish());

        // Initialize the error text view
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // Load data if item is already on server
        if (!is_New) {
            // The request runs asynchronously. Its listener fills the widgets later, after
            // onCreate has returned.
            loadRemoteRecord(lcRef);
        } else {
            // New items start as a product with unit "Pcs" and zero prices, VAT and colisage. Only
            // the type switch is set on screen here; calculateForm then reads the still-empty
            // price fields.
            lcPack_Unit = "";
            lcItemName = "";
            lcUnit = "Pcs";
            lnDPA = 0.0;
            lnPU_HT = lnDPA;
            lnColisage = 0;
            lnTVA = 0;
            lnType = 1; // Product
            typeSwitchCompat.setChecked(lnType == 1); // 1=Product    2=Service
            calculateForm();
        }

        // Initialize global variables
        lnMax = oSQL.CountRec("family", "1");
        tFam_Id = new int[lnMax + 1];
        tFam_Name = new String[lnMax + 1];
        // The first build passes id 0, so no family matches and the placeholder at position 0 is
        // selected.
        famSpinnerInit(famSpinner, tFam_Id, 0);
        famSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i maps to tFam_Id[i]. Selecting position 0 gives 0, which
                // ok_Click reports as a missing family.
                lnFam_Id = tFam_Id[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Keeps the keyboard closed when the form first opens.
        Util.hideSoftKeyboard(this);

    }

    /**
     * Hides all field errors, reads every widget into the fields, and runs the checks in form
     * order. Each failure shows its message and a toast and adds to lnError. If there is any error
     * the method stops; otherwise it posts the record.
     */
    private void ok_Click() {
        int lnError = 0;
        refErrorTextView.setVisibility(View.GONE);
        itemNameErrorTextView.setVisibility(View.GONE);
        famErrorTextView.setVisibility(View.GONE);
        puHTErrorTextView.setVisibility(View.GONE);
        vatErrorTextView.setVisibility(View.GONE);
        dpaErrorTextView.setVisibility(View.GONE);
        unityErrorTextView.setVisibility(View.GONE);
        packUnityErrorTextView.setVisibility(View.GONE);
        colisageErrorTextView.setVisibility(View.GONE);

        // Read form values
        lcRef = refEditText.getText().toString().trim().toUpperCase();
        lcItemName = itemNameEditText.getText().toString().trim();
        try {
            lnPU_HT = Util.String2Double(puHTEditText.getText().toString());
        } catch (NumberFormatException e) {
            // An unreadable amount becomes -1, so the negative-value check below reports it like a
            // negative entry. VAT and DPA follow the same scheme.
            lnPU_HT = -1.0;
        }
        try {
            lnTVA = Util.String2Integer(vatEditText.getText().toString());
        } catch (NumberFormatException e) {
            lnTVA = -1;
        }
        try {
            lnDPA = Util.String2Double(dpaEditText.getText().toString());
        } catch (NumberFormatException e) {
            lnDPA = -1.0;
        }
        lcUnit = unityEditText.getText().toString().trim();
        lcPack_Unit = packUnityEditText.getText().toString().trim();
        lcColisage = colisageEditText.getText().toString().trim();
        // An empty colisage counts as 0, meaning no pack size.
        lcColisage = (lcColisage.isEmpty() ? "0" : lcColisage);
        try {
            lnColisage = Integer.parseInt(lcColisage);
        } catch (NumberFormatException e) {
            // Unreadable input is reported by the negative-value check below.
            lnColisage = -1;
        }
        // Switch on means product (1), switch off means service (2).
        lnType = (typeSwitchCompat.isChecked() ? 1 : 2); // 1=Product    2=Service

        if (lcRef.isEmpty()) {
            lnError += 1;
            refEditText.requestFocus();
            refErrorTextView.setText(R.string.missingRef);
            refErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingRef), Toast.LENGTH_SHORT).show();
        } else if (lcRef.length() < 2 || lcRef.length() > 20) {
            lnError += 1;
            refEditText.requestFocus();
            refErrorTextView.setText(R.string.invalidRef);
            refErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidRef), Toast.LENGTH_SHORT).show();
        }

        if (lcItemName.isEmpty()) {
            // Focus moves only if no earlier check failed, so it lands on the first invalid field
            // while every invalid field still shows its message.
            if (lnError == 0) {
                itemNameEditText.requestFocus();
            }
            lnError += 1;
            itemNameErrorTextView.setText(R.string.missingItemName);
            itemNameErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingItemName), Toast.LENGTH_SHORT).show();
        }

        if (lnFam_Id == 0) {
            if (lnError == 0) {
                famErrorTextView.requestFocus();
            }
            lnError += 1;
            famErrorTextView.setText(R.string.missingValue);
            famErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        }

        // Zero is allowed; only negative or unreadable (-1) prices fail.
        if (lnPU_HT < 0) {
            if (lnError == 0) {
                puHTEditText.requestFocus();
            }
            lnError += 1;
            puHTErrorTextView.setText(R.string.invalidValue);
            puHTErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
        }

        if (lnTVA < 0) {
            if (lnError == 0) {
                vatEditText.requestFocus();
            }
            lnError += 1;
            vatErrorTextView.setText(R.string.invalidValue);
            vatErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
        }

        if (lnDPA < 0) {
            if (lnError == 0) {
                dpaEditText.requestFocus();
            }
            lnError += 1;
            dpaErrorTextView.setText(R.string.invalidValue);
            dpaErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
        }

        if (lcUnit.isEmpty()) {
            if (lnError == 0) {
                unityEditText.requestFocus();
            }
            lnError += 1;
            unityErrorTextView.setText(R.string.missingValue);
            unityErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        } else if (lcUnit.length() > 10) {
            if (lnError == 0) {
                unityEditText.requestFocus();
            }
            lnError += 1;
            unityErrorTextView.setText(R.string.invalidValue);
            unityErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        }

        // Pack unit and colisage must be given together. A pack unit longer than 10 characters
        // fails first. Otherwise a nonzero colisage with no pack unit, e.g. colisage 12 and pack
        // unit "", asks for the pack unit. An unreadable colisage (-1) also counts as nonzero
        // here.
        if (lcPack_Unit.isEmpty() == false && lcPack_Unit.length() > 10) {
            if (lnError == 0) {
                packUnityEditText.requestFocus();
            }
            lnError += 1;
            packUnityErrorTextView.setText(R.string.invalidValue);
            packUnityErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
        } else if (lnColisage != 0 && lcPack_Unit.isEmpty() == true) {
            if (lnError == 0) {
                packUnityEditText.requestFocus();
            }
            lnError += 1;
            packUnityErrorTextView.setText(R.string.missingValue);
            packUnityErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        }

        if (lnColisage < 0) {
            if (lnError == 0) {
                colisageEditText.requestFocus();
            }
            lnError += 1;
            colisageErrorTextView.setText(R.string.invalidValue);
            colisageErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
        } else if (lcPack_Unit.isEmpty() == false && lnColisage == 0) {
            if (lnError == 0) {
                colisageEditText.requestFocus();
            }
            lnError += 1;
            colisageErrorTextView.setText(R.string.missingValue);
            colisageErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
        }

        // Any failed check stops here, so nothing is sent until every field passes.
        if (lnError != 0) {
            return;
        }

        errorTextView.setVisibility(View.GONE);
        // The wait panel stays up until one of the two listeners below hides it.
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        // Request a string response
        RequestQueue requestQueue = getItemRequestQueue();
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitLinearLayout.setVisibility(View.GONE);
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {
                            // A reply is expected to be a JSON array whose first object has a
                            // "Response" key. Only the exact value "Done" counts as saved.
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.getJSONObject(0);
                            lcResponse = jsonObject.getString("Response");
                            llOk = lcResponse.equals("Done");
                        } catch (JSONException e) {
                            llOk = false;
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }
                        if (llOk) {
                            // Close the form
                            finish();
                        } else {
                            Log.e("ok_Click()", lcResponse);
                            // On failure the reply text stays on screen in errorTextView, in
                            // addition to the brief toast.
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on transport or HTTP failures, when no usable reply arrived. Such failures
                // get the fixed unableToReadData message.
                Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                lcResponse = getString(R.string.unableToReadData);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(Item_Modi_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The local copy shadows the field, so appending here leaves the shared base
                // address unchanged for the next request.
                String lcUrl = Item_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "saveOneItem");
                lcUrl += "?request=saveOneItem";
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged URL
                lcUrl += "&keyWord=***";
                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;
                params.put("itemName", lcItemName);
                lcUrl += "&itemName=" + lcItemName;
                params.put("fam_Id", String.valueOf(lnFam_Id));
                lcUrl += "&fam_Id=" + lnFam_Id;
                params.put("pu_HT", String.valueOf(lnPU_HT));
                lcUrl += "&pu_HT=" + lnPU_HT;
                params.put("tva", String.valueOf(lnTVA));
                lcUrl += "&tva=" + lnTVA;
                params.put("dpa", String.valueOf(lnDPA));
                lcUrl += "&dpa=" + lnDPA;
                params.put("unit", lcUnit);
                lcUrl += "&unit=" + lcUnit;
                params.put("pack_Unit", lcPack_Unit);
                lcUrl += "&pack_Unit=" + lcPack_Unit;
                params.put("colisage", String.valueOf(lnColisage));
                lcUrl += "&colisage=" + lnColisage;
                params.put("type", String.valueOf(lnType));
                lcUrl += "&type=" + lnType;
                // Only the log output is touched; spaces become %20 for readability. The request
                // itself still posts to the base address with the map as its body.
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Creates the queue on first use and returns the same one afterwards, so the load and save
     * requests share one queue per activity.
     */
    private RequestQueue getItemRequestQueue() {
        if (itemRequestQueue == null) {
            itemRequestQueue = Volley.newRequestQueue(context);
        }
        return itemRequestQueue;
    }

    @Override
    protected void onDestroy() {
        if (itemRequestQueue != null) {
            // Stops the queue's dispatchers when the activity goes away. The check skips this when
            // no request was ever made.
            itemRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Asks the service for one item by reference and, on a "Done" reply, copies the record into
     * the fields and the widgets. The lcRef parameter shadows the field; onCreate passes the
     * field's own value.
     */
    private void loadRemoteRecord(String lcRef) {
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        // Request a string response
        RequestQueue requestQueue = getItemRequestQueue();
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitLinearLayout.setVisibility(View.GONE);
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.getJSONObject(0);
                            lcResponse = jsonObject.getString("Response");
                            // Values are read only on "Done". A missing key or a wrong type throws
                            // JSONException and takes the error path, showing the parser's
                            // message.
                            if (lcResponse.equals("Done")) {
                                lcItemName = jsonObject.getString("itemName");
                                lnFam_Id = jsonObject.getInt("fam_Id");
                                lnPU_HT = jsonObject.getDouble("pu_HT");
                                lnTVA = jsonObject.getInt("tva");
                                lnDPA = jsonObject.getDouble("dpa");
                                lcUnit = jsonObject.getString("unit");
                                lcPack_Unit = jsonObject.getString("pack_Unit");
                                lnColisage = jsonObject.getInt("colisage");
                                lnType = jsonObject.getInt("type");
                            } else {
                                // Any other status is not "Done", so that status text itself
                                // becomes the message shown to the user.
                                llOk = false;
                            }
                        } catch (JSONException e) {
                            llOk = false;
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }
                        if (llOk) {
                            // The reference field is filled even though it is then hidden, because
                            // ok_Click reads the reference from this widget when saving.
                            refEditText.setText(lcRef);
                            refEditText.setVisibility(View.GONE);
                            itemNameEditText.setText(lcItemName);
                            // Select right category and display
                            System.out.println(">>>>>>>>>> lnFam_Id1 = " + lnFam_Id);
                            // Rebuilds the spinner with the loaded family id, so the matching
                            // family name is selected. The selection listener then sets lnFam_Id
                            // to the same id.
                            famSpinnerInit(famSpinner, tFam_Id, lnFam_Id);
                            System.out.println(">>>>>>>>>> lnFam_Id2 = " + lnFam_Id);
                            // Amounts go through Util.M2A, the same formatter calculateForm uses.
                            puHTEditText.setText(Util.M2A(lnPU_HT));
                            vatEditText.setText(String.valueOf(lnTVA));
                            dpaEditText.setText(Util.M2A(lnDPA));
                            unityEditText.setText(lcUnit);
                            packUnityEditText.setText(lcPack_Unit);
                            colisageEditText.setText(String.valueOf(lnColisage));
                            typeSwitchCompat.setChecked(lnType == 1);
                            // Fills TTC from the loaded price and VAT, since no focus change has
                            // happened yet to trigger it.
                            calculateForm();
                        } else {
                            Log.e("loadRemoteRecord()", lcResponse);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("loadRemoteRecord()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                lcResponse = getString(R.string.unableToReadData);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(Item_Modi_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Item_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getOneItem");
                lcUrl += "?request=getOneItem";
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged URL
                lcUrl += "&keyWord=***";
                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Reads all families sorted by name into the shared arrays, with slot 0 as the placeholder. It
     * remembers the name whose id equals lnId and selects that name in a fresh adapter. Example:
     * families Drinks (7) and Food (3) with lnId 3 give ids [0, 7, 3] and names [placeholder,
     * Drinks, Food], and position 2 is selected. It also stores lnId in Util.nFam_Id.
     */
    private void famSpinnerInit(Spinner famSpinner, int[] tFam_Id, int lnId) {
        ArrayList<String> tFam = new ArrayList<>();
        lcCurrentFam = getString(R.string.selectFam);
        cursor = oSQL.Select("SELECT Id, Name FROM family ORDER BY Name");
        System.out.println(">>>>>>>>>> lnId = " + lnId);
        tFam_Id[0] = 0;
        tFam_Name[0] = lcCurrentFam;
        Util.nFam_Id = lnId;
        // The loop is skipped when the table had no rows at count time. Otherwise it relies on the
        // query returning exactly lnMax rows, because the arrays have lnMax + 1 slots.
        if (lnMax != 0) {
            int i = 1;
            cursor.moveToFirst();
            do {
                tFam_Id[i] = cursor.getInt(0);
                tFam_Name[i] = cursor.getString(1);
                // If no id matches, e.g. lnId 0, lcCurrentFam keeps the placeholder text, and the
                // selection falls to position 0.
                if (tFam_Id[i] == lnId) {
                    lcCurrentFam = tFam_Name[i];
                }
                i += 1;
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Load data in combo box
        for (int i = 0; i <= lnMax; i += 1) {
            tFam.add(tFam_Name[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tFam);
        famSpinner.setAdapter(adapter);
        // The selection is found by display text, not by id. When two families share a name, the
        // first position with that name is chosen.
        int index = getSpinnerIndex(famSpinner, lcCurrentFam);
        famSpinner.setSelection(index);
    }

    /**
     * Linear search over the spinner's entries by their toString text. It returns the first
     * matching position, or 0 (the placeholder) when nothing matches.
     */
    private int getSpinnerIndex(Spinner spinner, String lcName) {
        int i = 0;
        while (i < spinner.getCount()) {
            if (spinner.getItemAtPosition(i).toString().equals(lcName)) {
                return i;
            }
            i += 1;
        }
        return 0;
    }

    /**
     * Reads the price and VAT, rewrites the price in formatted form, sets TTC = HT × (1 + VAT /
     * 100), then reads and reformats DPA. A parse error skips all later steps, so a bad VAT leaves
     * TTC and DPA as they were.
     */
    private void calculateForm() {
        Double lnTTC;
        try {
            lnPU_HT = Util.String2Double(puHTEditText.getText().toString());
            puHTEditText.setText(Util.M2A(lnPU_HT));
            lnTVA = Util.String2Integer(vatEditText.getText().toString());
            // Multiplying by 1.0 forces floating-point division. Without it an int rate of 20
            // would give 20 / 100 = 0. Example: HT 10.00 and VAT 20 give 10.00 × 1.20 = 12.00.
            lnTTC = lnPU_HT * (1.0 + (1.0 * lnTVA / 100));
            puTTCEditText.setText(Util.M2A(lnTTC));
            lnDPA = Util.String2Double(dpaEditText.getText().toString());
            dpaEditText.setText(Util.M2A(lnDPA));
        } catch (NumberFormatException e) {
        }
    }

}

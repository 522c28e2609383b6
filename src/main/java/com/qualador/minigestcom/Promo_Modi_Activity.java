/*
 * Lets the user create or edit a promotional price for one item: the item's id, ref, name, unit
 * price excluding tax and tax rate come from the intent extras. An id of 0 starts a new promotion
 * with both date fields filled from Util.Date(). Any other id triggers loadRemoteRecord, which
 * posts a getOnePromo request and fills the dates and price from the reply. calculateForm keeps
 * the promo HT and TTC fields consistent through lnTva. ok_Click validates the dates and price,
 * then posts saveOnePromo and closes the screen when the service answers "Done". Both requests
 * share one lazily created Volley queue, which onDestroy stops.
 */
package com.qualador.minigestcom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promo_Modi_Activity extends AppCompatActivity {


    /**
     * Text forms of the start and end dates as typed or shown; getParams later overwrites them
     * with the database format from oSQL.D2C.
     */
    String lcDate1;
    String lcDate2;
    String lcRef;
    String lcItemName;
    String lcPrice;

    String lcPromoTTC;
    String lcUrl;
    String lcResponse;

    Bundle bundle;

    Context context;
    Activity activity;

    TextView promoTextView;
    EditText promoHT_EditText;
    EditText promoTTC_EditText;

    TextView itemTextView;
    EditText itemHT_EditText;
    EditText itemTTC_EditText;

    TextView errorTextView;


    Button okButton;
    Button cancelButton;

    /**
     * Holds the first element of the last web-service reply, shared by both response handlers.
     */
    JSONObject jsonObject;

    ImageView waitImageView;
    TextView waitTextView;
    LinearLayout mainLinearLayout;
    LinearLayout waitLinearLayout;

    /**
     * Promotion id from the extras; 0 marks a new record, and that 0 is still sent as "id" in
     * saveOnePromo.
     */
    int lnId;
    int lnMax;

    /**
     * Tax rate in whole percent; every use divides by 100.0 so the rate is never cut to zero by
     * integer division, e.g. 20 gives a factor of 1.2.
     */
    int lnTva;

    Date ldDate1;
    Date ldDate2;

    EditText date1EditText;
    EditText date2EditText;

    TextView date1ErrorTextView;
    TextView date2ErrorTextView;
    TextView priceErrorTextView;

    /**
     * Current promo price excluding tax, written by calculateForm, the TTC listener,
     * loadRemoteRecord and ok_Click, and read by getParams as "price".
     */
    Double lnPrice;
    Double lnPromoTTC;

    /**
     * Regular unit price excluding tax of the item; ok_Click uses it as the upper bound for the
     * promo price.
     */
    Double lnPuHT;

    Double lnPuTTC;

    Boolean is_New;
    /**
     * Outcome of the last web-service reply: true only when its "Response" field equals "Done".
     */
    Boolean llOk;

    Cursor cursor;

    /**
     * Used here only to turn the dates into the format sent to the web service.
     */
    SQLite oSQL;

    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    RequestQueue oRequestQueue;

    /**
     * Reads the extras, wires every view and listener, then either loads the remote record or
     * fills defaults. The extras must contain ref and itemName, because both are concatenated into
     * the item label; a missing id reads as 0 through Bundle.getInt and so opens a new record.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promo_modi_activity);

        oSQL = new SQLite(this);

        bundle = this.getIntent().getExtras();

        lnId = bundle.getInt("id");
        lcRef = bundle.getString("ref");
        lcItemName = bundle.getString("itemName");
        lnPuHT = bundle.getDouble("pu_HT");
        lnTva = bundle.getInt("tva");

        is_New = (lnId==0);

        context = this;
        activity = this;

        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            setTitle(getString(R.string.promo).concat(" id n° ").concat(String.valueOf(lnId)));
        }

        itemTextView = (TextView) findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        date1EditText = (EditText) findViewById(R.id.date1EditText);
        date1ErrorTextView = (TextView) findViewById(R.id.date1ErrorTextView);
        date1ErrorTextView.setVisibility(View.GONE);

        date2EditText = (EditText) findViewById(R.id.date2EditText);
        date2ErrorTextView = (TextView) findViewById(R.id.date2ErrorTextView);
        date2ErrorTextView.setVisibility(View.GONE);

        promoTextView = (TextView) findViewById(R.id.promoTextView);
        promoTextView.setText(getString(R.string.promo).concat(" (").concat(Util.Setup_Currency).concat(")"));
        promoHT_EditText = (EditText) findViewById(R.id.promoHT_EditText);
        promoTTC_EditText = (EditText) findViewById(R.id.promoTTC_EditText);
        priceErrorTextView = (TextView) findViewById(R.id.priceErrorTextView);
        priceErrorTextView.setVisibility(View.GONE);

        // Recalculates on both gaining and losing focus, so leaving the field normalizes the HT
        // text and refreshes TTC; the keyboard is hidden only when focus leaves.
        promoHT_EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                calculateForm();
                if (!hasFocus) Util.hideSoftKeyboard(activity);
            }
        });
        // Returning false lets the EditText still handle the key itself.
        promoHT_EditText.setOnKeyListener((view, keyCode, event) -> {
            // Recalculate the prices when the enter key is pressed
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                calculateForm();
            }
            return false;
        });

        // Derives HT from a typed TTC value, treating an empty field as 0. With lnTva 20, a TTC of
        // 12 gives 12 / 1.2 = 10 written to HT; calculateForm then recomputes TTC from that HT
        // text, so the TTC shown always comes back from the formatted HT.
        promoTTC_EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                lcPromoTTC = promoTTC_EditText.getText().toString().trim();
                lcPromoTTC = (lcPromoTTC.isEmpty()?"0":lcPromoTTC);
                lnPromoTTC = Util.String2Double(lcPromoTTC);
                lnPrice = lnPromoTTC / (1.0 + (lnTva/100.0));
                promoHT_EditText.setText(Util.M2A(lnPrice));
                calculateForm();
                if (!hasFocus) Util.hideSoftKeyboard(activity);
            }
        });
        promoTTC_EditText.setOnKeyListener((view, keyCode, event) -> {
            // Recalculate the prices when the enter key is pressed
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Enter reuses the focus listener with hasFocus true, so the same HT-from-TTC
                // conversion runs without hiding the keyboard.
                promoTTC_EditText.getOnFocusChangeListener().onFocusChange(view, true);
            }
            return false;
        });

        itemHT_EditText = (EditText) findViewById(R.id.itemHT_EditText);
        itemHT_EditText.setText(Util.M2A(lnPuHT));

        itemTTC_EditText = (EditText) findViewById(R.id.itemTTC_EditText);
        // Item price including tax, e.g. pu_HT 10 and tva 20 give 10 × 1.2 = 12.
        itemTTC_EditText.setText(Util.M2A(lnPuHT*(1 + (lnTva/100.0))));

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(view -> ok_Click());

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view -> finish());

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // For an existing record the fields are filled asynchronously when the getOnePromo reply
        // arrives; until then they stay as inflated.
        if (!is_New) {
            loadRemoteRecord(lnId);
        } else {
            ldDate1 = Util.Date();
            lcDate1 = Util.DTOC(ldDate1);
            date1EditText.setText(lcDate1);
            ldDate2 = Util.Date();
            lcDate2 = Util.DTOC(ldDate1);
            date2EditText.setText(lcDate2);

            calculateForm();
        }

        // calendar holds the date chosen in either picker, while cal only seeds each picker's
        // starting date; both are captured by the listeners below.
        Calendar calendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();

        // Called by the picker for the start date; DatePicker months are 0-based like
        // Calendar.MONTH, so they are set directly. Only the field text changes here; ldDate1 is
        // parsed again in ok_Click.
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateCalendar();
            }

            private void updateCalendar() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.FRANCE);
                date1EditText.setText(sdf.format(calendar.getTime()));
            }
        };

        // Opens the picker at the date currently in the field, or at Util.Date() when Util.CTOD
        // returns null for the text.
        date1EditText.setOnClickListener(v -> {

            lcDate1 = date1EditText.getText().toString().trim();
            ldDate1 = Util.CTOD(lcDate1);
            cal.setTime(ldDate1 == null ? Util.Date() : ldDate1);

            int lnDay = cal.get(Calendar.DAY_OF_MONTH);
            int lnMonth = cal.get(Calendar.MONTH);
            int lnYear = cal.get(Calendar.YEAR);

            new DatePickerDialog(Promo_Modi_Activity.this, date1, lnYear, lnMonth, lnDay).show();
        });


        // Same as the start-date listener but writes the end-date field.
        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateCalendar();
            }

            private void updateCalendar() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.FRANCE);
                date2EditText.setText(sdf.format(calendar.getTime()));
            }
        };

        // Opens the end-date picker at the typed date, or at Util.Date() when it cannot be parsed.
        date2EditText.setOnClickListener(view -> {

            lcDate2 = date2EditText.getText().toString().trim();
            ldDate2 = Util.CTOD(lcDate2);
            cal.setTime(ldDate2 == null ? Util.Date() : ldDate2);

            int lnDay = cal.get(Calendar.DAY_OF_MONTH);
            int lnMonth = cal.get(Calendar.MONTH);
            int lnYear = cal.get(Calendar.YEAR);

            new DatePickerDialog(Promo_Modi_Activity.this, date2, lnYear, lnMonth, lnDay).show();
        });

        Util.hideSoftKeyboard(this);
    }

    /**
     * Checks the form, then posts saveOnePromo. lnError counts every failing check, and each check
     * moves focus only while lnError is still 0, so the cursor lands on the first invalid field
     * while every failing field shows its own label and toast.
     */
    private void ok_Click() {
        // Previous error labels are hidden first, so only errors from this attempt remain visible.
        int lnError = 0;

        date1ErrorTextView.setVisibility(View.GONE);
        date2ErrorTextView.setVisibility(View.GONE);
        priceErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        lcDate1 = date1EditText.getText().toString().trim();
        lcDate2 = date2EditText.getText().toString().trim();
        String lcPrice = promoHT_EditText.getText().toString().trim();

        if (lcDate1.isEmpty()) {
            date1EditText.requestFocus();
            date1ErrorTextView.setText(R.string.missingValue);
            date1ErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
            lnError++;
        } else {
            ldDate1 = Util.CTOD(lcDate1);
        }

        if (lcDate2.isEmpty()) {
            if (lnError == 0) date2EditText.requestFocus();
            date2ErrorTextView.setText(R.string.missingValue);
            date2ErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
            lnError++;
        } else {
            ldDate2 = Util.CTOD(lcDate2);
        }

        System.out.println(">>>>>>>>>> ldDate1 = " + ldDate1);
        System.out.println(">>>>>>>>>> ldDate2 = " + ldDate2);
        if (ldDate1 != null && ldDate2 != null) System.out.println(">>>>>>>>>> ldDate1.compareTo(ldDate2) = " + ldDate1.compareTo(ldDate2));

        // The start must not be after the end; 10/05 against 01/05 compares above 0 and flags the
        // end date, while equal dates pass.
        if (!lcDate1.isEmpty() && !lcDate2.isEmpty()) {
            if (ldDate1.compareTo(ldDate2) > 0) {
                if (lnError == 0) date2EditText.requestFocus();
                date2ErrorTextView.setText(R.string.invalidValue);
                date2ErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
                lnError++;
            }
        }

        // A price above the item's regular HT price or below 0 is rejected here, e.g. lnPuHT 10
        // and a price of 12 fails.
        if (lcPrice.isEmpty()) {
            if (lnError == 0) promoHT_EditText.requestFocus();
            priceErrorTextView.setText(R.string.missingValue);
            priceErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
            lnError++;
        } else {
            lnPrice = Util.String2Double(lcPrice);
            if (lnPrice > lnPuHT || lnPrice < 0) {
                if (lnError == 0) promoHT_EditText.requestFocus();
                priceErrorTextView.setText(R.string.invalidValue);
                priceErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
                lnError++;
            }
        }

        // Stops before the second parse, so an empty price field never reaches Util.String2Double.
        if (lnError > 0) return;

        // A second pass rejects exactly 0, which the first check lets through, so the accepted
        // range is 0 < price ≤ lnPuHT.
        lnPrice = Util.String2Double(lcPrice);
        if (lnPrice <= 0) {
            promoHT_EditText.requestFocus();
            priceErrorTextView.setText(R.string.invalidValue);
            priceErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
            lnError++;
        }

        if (lnError > 0) return;

        errorTextView.setVisibility(View.GONE);
        // The wait panel stays visible until one of the two request callbacks hides it.
        waitLinearLayout.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getRequestQueue();

        // Request to the web service
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {

            waitLinearLayout.setVisibility(View.GONE);

            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;

            try {
                JSONArray jsonArray = new JSONArray(response);
                jsonObject = jsonArray.getJSONObject(0);

                lcResponse = jsonObject.getString("Response");
                llOk = (lcResponse.equals("Done"));

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk) {
                finish();
            } else {
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("ok_Click()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
            }

        }, error -> {
            Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
            waitLinearLayout.setVisibility(View.GONE);
            lcResponse = getString(R.string.unableToSendData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Map<String, String> getParams() {
                String lcUrl;
                Map<String, String> params = new HashMap<>();

                // Dates are converted through oSQL.D2C and their single quotes removed before
                // sending; this overwrites the lcDate1 and lcDate2 fields.
                lcDate1 = oSQL.D2C(ldDate1).replace("'", "");
                lcDate2 = oSQL.D2C(ldDate2).replace("'", "");

                // URL and headers
                lcUrl = Promo_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                // WebService parameters
                // Request type
                params.put("request", "saveOnePromo");
                lcUrl += "?request=saveOnePromo";

                // Important to return messages in requested language
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                // Access key to the database
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // Key Word access key to the database, masked in the logged URL
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                // Values for request interpretation
                params.put("id", String.valueOf(lnId));
                lcUrl += "&id=" + lnId;

                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;

                // String.valueOf on a Double gives Java's default text, e.g. 9.5 becomes "9.5".
                params.put("price", String.valueOf(lnPrice));
                lcUrl += "&price=" + lnPrice;

                params.put("date1", lcDate1);
                lcUrl += "&date1=" + lcDate1;

                params.put("date2", lcDate2);
                lcUrl += "&date2=" + lcDate2;

                System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                return params;
            }
        };

        // Volley delivers the response and error callbacks on the main thread, which lets them
        // touch the views directly.
        requestQueue.add(stringRequest);

    } // private void ok_Click()

    /**
     * Fetches one promotion by id and fills the form from it; the parameter shadows the field of
     * the same name and is called with that field.
     */
    private void loadRemoteRecord(int lnId) {

        errorTextView.setVisibility(View.GONE);
        waitLinearLayout.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        // Request to the web service
        RequestQueue requestQueue;
        requestQueue = getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {

            waitLinearLayout.setVisibility(View.GONE);

            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;

            try {
                JSONArray jsonArray = new JSONArray(response);
                jsonObject = jsonArray.getJSONObject(0);

                lcResponse = jsonObject.getString("Response");
                llOk = (lcResponse.equals("Done"));

                // On "Done" the reply must also carry date1, date2 and price; a missing key throws
                // JSONException and is handled as a failure.
                if (llOk) {
                    ldDate1 = Util.C2D(jsonObject.getString("date1"));
                    ldDate2 = Util.C2D(jsonObject.getString("date2"));
                    lnPrice = jsonObject.getDouble("price");
                } else {
                    llOk = false;
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            // Fills the fields from the parsed values, then calculateForm derives the TTC price
            // from the HT one.
            if (llOk) {
                 lcDate1 = Util.DTOC(ldDate1);
                 lcDate2= Util.DTOC(ldDate2);
                date1EditText.setText(lcDate1);
                date2EditText.setText(lcDate2);
                promoHT_EditText.setText(Util.M2A(lnPrice));
                calculateForm();
            } else {
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                Log.e("loadRemoteRecord()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
            }
        }, error -> {
            Log.e("loadRemoteRecord()", ">>>>>>>>>> Post Data response failed !");
            waitLinearLayout.setVisibility(View.GONE);
            lcResponse = getString(R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Map<String, String> getParams() {
                String lcUrl;
                Map<String, String> params = new HashMap<>();

                // URL and headers
                lcUrl = Promo_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                // WebService parameters
                // Request type
                params.put("request", "getOnePromo");
                lcUrl += "?request=getOnePromo";

                // Important to return messages in requested language
                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                // Access key to the database
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // Key Word access key to the database, masked in the logged URL
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                // Values for request interpretation
                params.put("id", String.valueOf(lnId));
                lcUrl += "&id=" + lnId;

                System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                return params;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }


    /**
     * Creates the Volley queue on first call and returns the same instance afterwards, so both
     * requests share it.
     */
    private RequestQueue getRequestQueue() {
        if (oRequestQueue == null) oRequestQueue = Volley.newRequestQueue(context);
        return oRequestQueue;
    }

    /**
     * Stops the shared queue's dispatching before the activity is torn down; nothing happens when
     * no request was ever made.
     */
    @Override
    protected void onDestroy() {
        if (oRequestQueue != null) oRequestQueue.stop();
        super.onDestroy();
    }

    // private void calculateForm()
    private void calculateForm() {

        // Normalizes the HT field and recomputes TTC from it. An empty field sets both fields and
        // lnPrice to 0. Otherwise, with lnTva 20 and HT 10, lnPromoTTC = 10 × 1.2 = 12, and both
        // fields are rewritten through Util.M2A.
        lcPrice = promoHT_EditText.getText().toString().trim();

        if (lcPrice.isEmpty()) {

            lnPrice = 0.0;
            promoHT_EditText.setText(Util.M2A(0.0));
            promoTTC_EditText.setText(Util.M2A(0.0));

            return;
        }

        lnPrice = Util.String2Double(lcPrice);
        lnPromoTTC = (lnPrice * (1.0 + (lnTva / 100.0)));

        promoHT_EditText.setText(Util.M2A(lnPrice));
        promoTTC_EditText.setText(Util.M2A(lnPromoTTC));

    }// private void calculateForm()


} // public class Promo_Modi_Activity extends AppCompatActivity

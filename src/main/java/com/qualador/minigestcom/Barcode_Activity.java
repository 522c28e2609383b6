/*
 * Lists the barcodes attached to one item, fetched from a web service, and lets the user delete a
 * barcode or open Barcode_Modi_Activity to add or edit one. The item's reference, name, pre-tax
 * unit price and VAT rate arrive as intent extras. onResume reads them, rebuilds the screen with
 * an empty list and adapter, and calls updateListView, so the list is reloaded each time the
 * activity returns to the foreground, including after coming back from the edit screen. Both
 * network calls POST form parameters to Util.Setup_wsAddress plus "/api.php" through one lazily
 * created Volley queue and parse a JSON array reply. Deletion goes from the row icon to a
 * confirmation dialog to deleteOneRecord, and the row leaves the local list only after the server
 * answers "Done".
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Barcode_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set again in onResume, where the views are also looked up, so the view
        // fields are only usable after the first onResume.
        setContentView(R.layout.barcode_activity);
    }

    /**
     * Scratch field written by both response handlers; each assigns it from the current reply
     * before reading it.
     */
    JSONObject jsonObject;

    RequestQueue barcodeRequestQueue;

    /**
     * Creates the Volley queue on first use and returns the same instance afterwards. It relies on
     * context, which is only set near the end of onResume, so it must not be called before that
     * point.
     */
    private RequestQueue getBarcodeRequestQueue() {
        if (barcodeRequestQueue == null) {
            barcodeRequestQueue = Volley.newRequestQueue(context);
        }
        return barcodeRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a request was sent. Stopping it halts its dispatch threads
        // along with the activity, and clearing the field makes a later getBarcodeRequestQueue
        // build a new one.
        if (barcodeRequestQueue != null) {
            barcodeRequestQueue.stop();
            barcodeRequestQueue = null;
        }
        super.onDestroy();
    }

    Button closeButton;
    Button addButton;

    LinearLayout waitLinearLayout;
    LinearLayout cmdLinearLayout;
    LinearLayout filterLinearLayout;

    TextView errorTextView;
    TextView waitTextView;
    TextView itemTextView;

    ListView myListView;

    SQLite oSQL;
    myCustomAdapter myAdapter;

    Intent intent;
    Context context;

    Cursor cursor;

    /**
     * Outcome flag shared by both response handlers: true means show the list, false means show
     * lcResponse as an error.
     */
    Boolean llOk;

    ImageView waitImageView;

    Bundle bundle;

    String
            lcUrl,
            lcResponse,
            lcRef,
            lcItemName,
            lcBarcode;

    /**
     * i and lnMax are the loop index and element count used while parsing the barcode reply; lnTva
     * is the VAT rate as a whole percentage.
     */
    int
            i,
            lnMax,
            lnTva;

    /**
     * lnPU_HT is the item's pre-tax unit price from the extras, passed on to the edit screen;
     * lnPrice holds the price of the row being parsed or displayed.
     */
    Double
            lnPU_HT,
            lnPrice;

    @Override
    public void onResume()
    {
        super.onResume();
        setContentView(R.layout.barcode_activity);

        oSQL = new SQLite(this);

        bundle = getIntent().getExtras();
        // The caller must supply "ref" and "itemName" string extras, since a missing one makes
        // trim throw. A missing "pu_HT" or "tva" reads as 0.0 or 0, the Bundle defaults.
        lcRef = bundle.getString("ref").trim();
        lcItemName = bundle.getString("itemName").trim();
        lnPU_HT = bundle.getDouble("pu_HT");
        lnTva = bundle.getInt("tva");

        setTitle(R.string.barcode);

        itemTextView = findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> {
            add_Click();
        });

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> {
            finish();
        });

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        myListView = findViewById(R.id.myListView);

        // The adapter keeps this same list instance, so updateListView and deleteOneRecord change
        // the rows by mutating it in place.
        ArrayList<myClass> myArrayList = new ArrayList<>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        // Must come before updateListView, whose queue creation and response handler both use
        // context.
        context = this;

        updateListView(myAdapter, myArrayList);
    }

    private void add_Click() {
        // Sends an empty "barcode" extra, whereas a card click in getView sends the selected row's
        // barcode; the other four extras are the same in both paths.
        intent = new Intent(context, Barcode_Modi_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("barcode","");
        intent.putExtra("ref",lcRef);
        intent.putExtra("itemName",lcItemName);
        intent.putExtra("pu_HT",lnPU_HT);
        intent.putExtra("tva",lnTva);
        startActivity(intent);
    }

    /**
     * One list row: the barcode text, the item reference it belongs to, and its pre-tax price as
     * returned by the server.
     */
    public static class myClass {
        String
                Barcode, Ref;

        Double Price;

        public myClass(String
                               lcBarcode,
                       String lcRef,
                       Double lnPrice) {
            Barcode = lcBarcode;
            Ref = lcRef;
            Price = lnPrice;
        }
    }

    /**
     * Shows the wait panel and POSTs a getBarcode request for lcRef. The reply is handled later by
     * one of the two lambdas, and each hides the wait panel before anything else.
     */
    private void updateListView(myCustomAdapter myCustomAdapter, ArrayList<myClass> myArrayList) {

        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getBarcodeRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                lcUrl,

                response -> {

                    waitLinearLayout.setVisibility(View.GONE);

                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    try {
                        // Expects a JSON array whose first element decides between an error reply
                        // and barcode data. An empty array "[]" makes getJSONObject(0) throw,
                        // which lands in the catch and shows the emptyTable message.
                        JSONArray jsonArray = new JSONArray(response);

                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.toString();

                        // Substring test on the whole serialized first object, so the word Error
                        // in any key or value selects the error path, whose text is then taken
                        // from the Response field.
                        if (lcResponse.contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {

                            lnMax = jsonArray.length();

                            // Cleared only once a non-error reply is being parsed, so an error
                            // reply leaves the existing rows untouched.
                            myArrayList.clear();

                            if (lnMax > 0) {

                                // Explorer la liste des codes-barres

                                i = -1;
                                // Pre-increment from -1 visits indexes 0 to lnMax-1; for three
                                // objects i takes 0, 1 and 2. Each row gets the activity's lcRef,
                                // not a value from the reply.
                                while (++i < lnMax) {

                                    jsonObject = jsonArray.getJSONObject(i);

                                    lcBarcode = jsonObject.getString("Barcode");
                                    lnPrice = jsonObject.getDouble("Price");

                                    System.out.println(">>>>>>>>>> jsonObject.getString('Barcode') = " + jsonObject.getString("Barcode"));

                                    myArrayList.add(new myClass(lcBarcode, lcRef, lnPrice));
                                }
                            }

                            Util.hideSoftKeyboard(this);

                            llOk = true;
                        }
                    }

                    catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                        // If a later element lacks Barcode or Price, the rows added before it stay
                        // in the list, and this refresh shows them under the error message.
                        myCustomAdapter.notifyDataSetChanged();
                    }

                    if (llOk) {
                        // Re-setting the adapter makes the ListView redraw from the refilled list.
                        myListView.setAdapter(myCustomAdapter);
                        Util.hideSoftKeyboard(this);
                    }

                    else {
                        // Error path: the same text goes to a toast, to the log and to the
                        // errorTextView, which stays visible until the next request.
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                        Log.e("updateListView()",lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },

                error -> {
                    Log.e("updateListView()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(Barcode_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                })

        {
            // Volley calls this when it builds the POST body, after updateListView has returned,
            // so lcUrl is read at that moment. The params map is the body; lcUrl2 only builds a
            // readable copy for the console, with the keyword replaced by *** and spaces shown as
            // %20.
            @Override
            protected Map<String, String> getParams() {

                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "getBarcode");
                lcUrl2 = lcUrl2.concat("?request=getBarcode");

                params.put("lang", Util.appLang);
                lcUrl2 = lcUrl2.concat("&lang=").concat(String.valueOf(Util.appLang));

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2.concat("&customerId=").concat(String.valueOf(Util.appCustomerId));

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2.concat("&terminal=").concat(String.valueOf(Util.appTerminal));

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2.concat("&sn=").concat(String.valueOf(Util.appSN));

                params.put("keyWord", Util.appKeyWord);
                lcUrl2 = lcUrl2.concat("&keyWord=***");

                params.put("ref", lcRef);
                lcUrl2 = lcUrl2.concat("&ref=").concat(lcRef);

                System.out.println("Url2 : ".concat(lcUrl2.replace(" ", "%20")));

                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {

        errorTextView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Not cancelable, so the dialog closes only through Yes, which runs deleteOneRecord, or
        // No, which only logs.
        builder
                .setMessage(getString(R.string.AskDeleteBarcode))
                .setCancelable(false)

                .setPositiveButton(R.string.yes,
                        (dialogInterface, i) -> {
                            deleteOneRecord(lnPosition, myArrayList);
                        })

                .setNegativeButton("No",
                        (dialogInterface, i) -> System.out.println("Annuler la suppression..."));

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();

    }

    /**
     * POSTs deleteOneBarcode for the row at lnPosition and, on success, drops that row locally
     * instead of refetching the whole list.
     */
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {

        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        // Held in locals because getParams runs later, when Volley builds the request body.
        final myClass loRow = myArrayList.get(lnPosition);
        final String lcDelBarcode = loRow.Barcode;

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getBarcodeRequestQueue();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                lcUrl,
                response -> {

                    waitLinearLayout.setVisibility(View.GONE);

                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        jsonObject = jsonArray.getJSONObject(0);

                        lcResponse = jsonObject.getString("Response");
                        System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);

                        // Only an exact "Done" counts as success; any other Response text is shown
                        // to the user as the error.
                        llOk = lcResponse.equals("Done");
                    }
                    catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                    }

                    if (llOk) {

                        // Removes by object identity, since myClass does not override equals, so
                        // the intended row goes even if positions shifted while the request was in
                        // flight.
                        myArrayList.remove(loRow);
                        Toast.makeText(context, getString(R.string.barcode).concat(" ").concat(getString(R.string.deleted)), Toast.LENGTH_SHORT).show();
                        // Re-setting the shared adapter redraws the list without the removed row.
                        myListView.setAdapter(myAdapter);

                        Util.hideSoftKeyboard(this);
                    }

                    else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        Log.e("deleteOnRecord()",lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },

                error -> {
                    Log.e("deleteOnRecord()",">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(Barcode_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                })

        {
            // Same body as the list request, except that request is deleteOneBarcode and the
            // barcode captured before queuing replaces ref.
            @Override
            protected Map<String, String> getParams() {

                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "deleteOneBarcode");
                lcUrl2 = lcUrl2.concat("?request=deleteOneBarcode");

                params.put("lang", Util.appLang);
                lcUrl2 = lcUrl2.concat("&lang=").concat(String.valueOf(Util.appLang));

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2.concat("&customerId=").concat(String.valueOf(Util.appCustomerId));

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2.concat("&terminal=").concat(String.valueOf(Util.appTerminal));

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2.concat("&sn=").concat(String.valueOf(Util.appSN));

                params.put("keyWord", Util.appKeyWord);
                lcUrl2 = lcUrl2.concat("&keyWord=***");

                params.put("barcode", lcDelBarcode);
                lcUrl2 = lcUrl2.concat("&barcode=").concat(String.valueOf(lcDelBarcode));

                System.out.println("Url : ".concat(lcUrl2.replace(" ", "%20")));
                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Backs the ListView with the list passed in; getItem returns the barcode string and getItemId
     * the position.
     */
    class myCustomAdapter extends BaseAdapter {

        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass>myArrayList)
        {
            this.myArrayList = myArrayList;
        }

        @Override
        public int getCount() { return myArrayList.size(); }

        @Override
        public Object getItem(int i) { return myArrayList.get(i).Barcode; }

        @Override
        public long getItemId(int i) { return i; }

        @Override
        public View getView(int i, View myView, ViewGroup viewGroup) {

            // Inflates barcode_row only when the ListView offers no recycled view. A recycled view
            // has its texts and listeners overwritten below, so nothing from an earlier row
            // survives.
            LayoutInflater inflater = getLayoutInflater();
            if (myView == null) {
                myView = inflater.inflate(R.layout.barcode_row, viewGroup, false);
            }

            CardView myCardView = myView.findViewById(R.id.myCardView);

            TextView barcodeTextView = myView.findViewById(R.id.barcodeTextView);
            TextView priceHT_TextView = myView.findViewById(R.id.priceHT_TextView);
            TextView priceTTC_TextView = myView.findViewById(R.id.priceTTC_TextView);

            ImageView deleteImageView = myView.findViewById(R.id.deleteImageView);

            // Captures this binding's position; deleteOneRecord reads the row at that position
            // only after the user confirms.
            deleteImageView.setOnClickListener(v -> {
                delete_Click(i, myArrayList);
            });

            String lcBarcode = myArrayList.get(i).Barcode;
            // Overwrites the activity fields lcRef and lnPrice; because every row was built with
            // the activity's lcRef, lcRef keeps the same value.
            lcRef = myArrayList.get(i).Ref;
            lnPrice = myArrayList.get(i).Price;

            barcodeTextView.setText(lcBarcode);
            priceHT_TextView.setText(getString(R.string.et).concat(" : ").concat(Util.M2A(lnPrice)).concat(" ").concat(Util.Setup_Currency));
            // TTC is HT times (1 + rate/100), so a price of 10.0 with lnTva 20 gives 12.0. The
            // cast keeps the division in floating point, since int 20/100 would be 0 and TTC would
            // equal HT.
            priceTTC_TextView.setText(getString(R.string.ati).concat(" : ").concat(Util.M2A(lnPrice * (1 + ((double) lnTva / 100)))).concat(" ").concat(Util.Setup_Currency));

            // Opens the edit screen for this row's barcode with the item's extras; the captured
            // position is read again at tap time.
            myCardView.setOnClickListener(v -> {
                intent = new Intent(context, Barcode_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("barcode", myArrayList.get(i).Barcode);
                System.out.println(">>>>>>>>>> myArrayList.get(position).Barcode = " + myArrayList.get(i).Barcode);
                intent.putExtra("ref", lcRef);
                intent.putExtra("itemName", lcItemName);
                intent.putExtra("pu_HT", lnPU_HT);
                intent.putExtra("tva", lnTva);
                startActivity(intent);
            });

            return myView;
        }
    }
}

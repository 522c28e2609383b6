/*
 * Loads the SKU variants of one item from a web API with a Volley POST, lists them with net and
 * tax-inclusive prices, and lets the user add, open or delete one. onResume rebuilds the layout,
 * reads the item from the intent extras and calls updateListView, which refills an ArrayList that
 * the adapter reads by reference. A row's delete icon goes through delete_Click for confirmation,
 * then deleteOneRecord posts the delete and removes that row from the same list once the server
 * accepts it. The add button and a row click both open Sku_Modi_Activity with the item's extras.
 * Fields such as lcUrl, lcResponse, llOk, jsonObject and lnPrice are scratch state that the
 * callbacks and the adapter overwrite.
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

public class Sku_Activity extends AppCompatActivity {
    SQLite oSQL;
    Context context;
    LinearLayout cmdLinearLayout, waitLinearLayout, filterLinearLayout;
    TextView     errorTextView, itemTextView, waitTextView;
    ImageView    waitImageView;
    Button       addButton, closeButton;
    ListView     myListView;
    myCustomAdapter myAdapter;
    Cursor cursor;
    Intent intent;
    Bundle bundle;
    /**
     * lnTva is the VAT rate as a whole percent taken from the extras, for example 20 for 20%. i
     * and lnMax are reused as the loop counter and length while a reply is parsed.
     */
    int     i, lnTva, lnMax;

    String  lcRef, lcItemName, lcResponse, lcUrl, lcSku, lcColorName, lcSizeName;
    /**
     * lnPU_HT is the item's net unit price from the extras, only passed on to the editor. lnPrice
     * holds the price of whichever row was bound last.
     */
    Double  lnPrice, lnPU_HT;
    JSONObject jsonObject;
    Boolean llOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sku_activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout is inflated again on every resume, so views, adapter and list are rebuilt and
        // the SKUs are fetched again each time the activity comes back to the front, for example
        // after the editor closes.
        setContentView(R.layout.sku_activity);

        oSQL = new SQLite(this);

        // Both string extras are required, because a missing "ref" or "itemName" makes getString
        // return null and trim throw. Missing "pu_HT" or "tva" fall back to the Bundle defaults
        // 0.0 and 0.
        bundle = getIntent().getExtras();

        lcRef = bundle.getString("ref").trim();
        lcItemName = bundle.getString("itemName").trim();
        lnPU_HT = bundle.getDouble("pu_HT");
        lnTva = bundle.getInt("tva");

        setTitle(R.string.skuCode);

        itemTextView = findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add_Click());
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finish());

        // waiting layout
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        // Glide loads the wait drawable into the image shown while a request is pending.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        myListView = findViewById(R.id.myListView);

        // The list is local, but the adapter and both request callbacks capture this same
        // instance, which is cleared and refilled rather than replaced.
        final ArrayList<myClass> myArrayList = new ArrayList<>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        // init variables
        this.context = this;

        // The context field must be assigned before this call, because updateListView builds its
        // request queue and messages from it.
        updateListView(myAdapter, myArrayList);

    }

    /**
     * Opens the editor with an empty sku, where a row click passes that row's SKU. Both pass the
     * same ref, item name, net price and VAT rate.
     */
    private void add_Click() {
        // open editor record
        intent = new Intent(context, Sku_Modi_Activity.class);

        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        intent.putExtra("sku", "");
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        startActivity(intent);
    }

    /**
     * Shows the wait panel, posts a getSKU request for lcRef, and on reply rebuilds myArrayList.
     * On any failure it shows the message in both a toast and the error text view.
     */
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList) {
        // make a POST request to get JSon file
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue;
        // A new queue is created per call and stopped in whichever callback runs, so it handles
        // only this one request.
        requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    requestQueue.stop();
                    waitLinearLayout.setVisibility(View.GONE);

                    llOk = true;
                    lcResponse = context.getString(R.string.unableToSendData);
                    // load JSon file

                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        jsonObject = jsonArray.getJSONObject(0);
                        // The first object is turned back into text so that the word "Error"
                        // anywhere in it, key or value, marks an error reply. In that case its
                        // "Response" field holds the message to show.
                        lcResponse = jsonObject.toString();

                        if (lcResponse.contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {
                            // create arrayList
                            lnMax = jsonArray.length();
                            // The list is cleared before the refill so that reloading never
                            // duplicates rows.
                            myArrayList.clear();
                            // An empty reply "[]" never gets here, because getJSONObject(0) above
                            // throws first and the catch shows the empty-table message.
                            if (lnMax > 0) {
                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    // Each row must have Sku, Price, ColorName and SizeName. A
                                    // missing key throws into the catch, and rows already added
                                    // stay in the list.
                                    lcSku = jsonObject.getString("Sku");
                                    lnPrice = jsonObject.getDouble("Price");
                                    lcColorName = jsonObject.getString("ColorName");
                                    lcSizeName = jsonObject.getString("SizeName");
                                    // Every row stores the item's ref, so all rows of this screen
                                    // share it.
                                    myArrayList.add(new myClass(lcSku, lcRef , lnPrice, lcColorName, lcSizeName));
                                }
                            }
                            Util.hideSoftKeyboard(this);
                            llOk = true;
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        // Malformed JSON and an empty array both end here and show the same
                        // empty-table message.
                        lcResponse = getString(R.string.emptyTable);
                        myAdapter.notifyDataSetChanged();
                    }
                    if (llOk) {
                        // Setting the adapter again makes the ListView re-read the refilled list.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                        Log.e("updateListView()", lcResponse);
                        // show error textView
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }

                }, error -> {
            // Network or HTTP failure: the list is left as it was and the read-failure message is
            // shown.
            requestQueue.stop();
            waitLinearLayout.setVisibility(View.GONE);
            Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
            lcResponse = getString(R.string.unableToReadData);
            // show error textView
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Sku_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
        }){
            @Override
            protected Map<String, String> getParams() {
                // Generate url
                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "getSKU");
                // lcUrl2 is a GET-style copy of the same parameters, built only for the console
                // print. The request itself sends the map.
                lcUrl2 = lcUrl2.concat("?request=").concat("getSKU");
                params.put("lang", Util.appLang);
                lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2.concat("&customerId=").concat(String.valueOf(Util.appCustomerId));
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2.concat("&terminal=").concat(String.valueOf(Util.appTerminal));
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2.concat("&sn=").concat(String.valueOf(Util.appSN));
                params.put("keyWord", Util.appKeyWord);
                // the key word is masked in the printed url
                lcUrl2 = lcUrl2.concat("&keyWord=").concat("***");

                // ref selects which item's SKUs the server returns.
                params.put("ref", lcRef);
                lcUrl2 = lcUrl2 + "&ref=" + lcRef;

                // Spaces become %20 only in the printed text, for example "AB 12" prints as
                // "AB%2012".
                System.out.println("Url2 : ".concat(lcUrl2.replace(" ","%20")));

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * One list row: a SKU with its item ref, net price, colour name and size name.
     */
    public static class myClass {
        String SKU, Ref;
        Double Price;
        String ColorName, SizeName;

        public myClass(String sku, String ref, Double price, String colorName, String sizeName) {
            this.SKU = sku;
            this.Ref = ref;
            this.Price = price;
            this.ColorName = colorName;
            this.SizeName = sizeName;
        }
    }

    /**
     * Holds the activity's list by reference, so rows added or removed there appear once the
     * adapter is notified or set again.
     */
    class myCustomAdapter extends BaseAdapter {
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            myArrayList = my_ArrayList;
        }

        public int getCount() {
            return myArrayList.size();
        }

        public Object getItem(int position) {
            // getItem returns the row's SKU string, not the myClass object.
            return myArrayList.get(position).SKU;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // A recycled row view is reused and only inflated when none is offered.
            if (convertView == null)
                convertView = layoutInflater.inflate(R.layout.sku_row, parent, false);

            // fill fields
            CardView myCardView = convertView.findViewById(R.id.myCardView);

            TextView skuTextView = convertView.findViewById(R.id.skuTextView);
            TextView priceHT_TextView = convertView.findViewById(R.id.priceHT_TextView);
            TextView priceTTC_TextView = convertView.findViewById(R.id.priceTTC_TextView);
            TextView colorSizeTextView = convertView.findViewById(R.id.colorSizeTextView);
            ImageView  deleteImageView = convertView.findViewById(R.id.deleteImageView);
            // The listener is set again on every bind so that it captures this row's position and
            // not the one the recycled view had before.
            deleteImageView.setOnClickListener(v -> delete_Click(position, myArrayList));

            // These shared fields are overwritten on every bind, so after scrolling they hold the
            // last bound row. lcSku is local here, and the click handler below reads SKU from the
            // list by position.
            String lcSku = myArrayList.get(position).SKU;
            lcRef = myArrayList.get(position).Ref;
            lnPrice = myArrayList.get(position).Price;
            lcColorName = myArrayList.get(position).ColorName;
            lcSizeName = myArrayList.get(position).SizeName;
            skuTextView.setText(lcSku);
            priceHT_TextView.setText(getString(R.string.et).concat(" : ").concat(Util.M2A(lnPrice)).concat(" ").concat(Util.Setup_Currency));
            // The ATI price is the net price times (1 + VAT/100). For example, 10.00 with tva 20
            // gives 10.00 × 1.2 = 12.00. Dividing by 100.0 keeps this in floating point, where
            // 20/100 in integers would be 0.
            priceTTC_TextView.setText(getString(R.string.ati).concat(" : ").concat(Util.M2A(Double.valueOf(lnPrice.doubleValue() * (lnTva / 100.0 + 1.0)))).concat(" ").concat(Util.Setup_Currency));
            // Size comes before colour, and trim drops the space when one of them is empty, for
            // example "" and "Red" give "Red".
            colorSizeTextView.setText(lcSizeName.concat(" ").concat(lcColorName).trim());


            // The SKU is read from the list at click time, for the position this view was bound
            // to.
            myCardView.setOnClickListener(v -> {
                intent = new Intent(context, Sku_Modi_Activity.class);

                Bundle bundle = new Bundle();

                intent.putExtras(bundle);
                intent.putExtra("sku", myArrayList.get(position).SKU);
                System.out.println(">>>>>>>>>> myArrayList.get(position).SKU = ".concat(myArrayList.get(position).SKU));
                intent.putExtra("ref", lcRef);
                intent.putExtra("itemName", lcItemName);
                intent.putExtra("pu_HT", lnPU_HT);
                intent.putExtra("tva", lnTva);
                startActivity(intent);
            });
            return convertView;
        }
    }

    /**
     * Builds a confirmation dialog that can't be dismissed without a choice. Yes passes the same
     * position and list to deleteOneRecord, and No only prints a line.
     */
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.AskDeleteSku)).setCancelable(false).setPositiveButton(R.string.yes, (dialog, id) -> deleteOneRecord(lnPosition, myArrayList)).setNegativeButton("No", (dialog, id) -> //  Action for 'NO' Button

                System.out.println("Annuler la suppression..."));
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(R.string.warning);
        alert.show();
    }

    /**
     * Posts a deleteOneSKU request for the row at lnPosition and removes that row locally only
     * when the server answers "Done".
     */
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
        // make a POST request to delete the record
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        // The row and its SKU are held in locals, so getParams sends the row that was confirmed.
        final myClass loRow = myArrayList.get(lnPosition);
        final String lcDelSku = loRow.SKU;

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    requestQueue.stop();
                    waitLinearLayout.setVisibility(View.GONE);

                    llOk = true;
                    lcResponse = context.getString(R.string.unableToSendData);
                    // load JSon file

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        System.out.println(">>>>>>>>>> lcResponse = ".concat(lcResponse));
                        // Only an exact "Done" in the first object's Response counts as success.
                        // Any other text is shown as the error.
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        // A malformed reply shows the parser's message as the error.
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                    }
                    if (llOk) {
                        // remove from ui array
                        myArrayList.remove(loRow);
                        Toast.makeText(context, getString(R.string.skuCode).concat(" ").concat(getString(R.string.deleted)), Toast.LENGTH_SHORT).show();
                        // Setting the adapter again redraws the list without the deleted row.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Log.e("deleteOnRecord()", lcResponse);
                        // show error textView
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }

                }, error -> {
            requestQueue.stop();
            waitLinearLayout.setVisibility(View.GONE);
            Log.e("deleteOnRecord()", ">>>>>>>>>> Post Data response failed !");
            // Network or HTTP failure leaves the row in the list and shows the send-failure
            // message.
            lcResponse = getString(R.string.unableToSendRequest);
            // show error textView
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Sku_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
        }){
            @Override
            protected Map<String, String> getParams() {
                // Generate url
                String lcUrl = Sku_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "deleteOneSKU");
                lcUrl = lcUrl.concat("?request=").concat("deleteOneSKU");
                params.put("lang", Util.appLang);
                lcUrl = lcUrl + "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl = lcUrl.concat("&customerId=").concat(String.valueOf(Util.appCustomerId));
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl = lcUrl.concat("&terminal=").concat(String.valueOf(Util.appTerminal));
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl = lcUrl.concat("&sn=").concat(String.valueOf(Util.appSN));
                params.put("keyWord", Util.appKeyWord);
                // the key word is masked in the printed url
                lcUrl = lcUrl.concat("&keyWord=").concat("***");

                // The SKU comes from the captured local, not from the list or the shared fields,
                // which may change before Volley calls this method.
                params.put("sku", lcDelSku);
                lcUrl = lcUrl + "&sku=" + lcDelSku;

                System.out.println("Url : ".concat(lcUrl.replace(" ","%20")));
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }
}

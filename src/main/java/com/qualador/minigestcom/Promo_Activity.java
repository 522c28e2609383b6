/*
 * Shows the promotional prices of one item, whose ref, name, unit price excluding tax and VAT rate
 * come from the launching intent's extras. Each resume rebuilds the screen and posts a "getPromo"
 * request through a lazily built Volley queue, then fills a list adapter from the JSON array
 * reply. Each row shows a date range and prices with and without tax, and opens
 * Promo_Modi_Activity on tap, as does the add button. The delete icon asks for confirmation, posts
 * "deleteOnePromo", and only on a "Done" reply removes the row from local SQLite and from the
 * list. Response text, the success flag, the current ref and row values live in activity fields
 * shared by the callbacks and the adapter.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//----------------------------------------------------------------------------------------------
public class Promo_Activity extends AppCompatActivity {

    /**
     * Rebuilt on each tap, by both the add button and a row's card, before starting
     * Promo_Modi_Activity.
     */
    Intent intent;
    Bundle bundle;
    /**
     * Created on every resume; it is used only after a confirmed delete, to drop the matching row
     * from the local promo table.
     */
    SQLite oSQL;
    Cursor cursor;

    LinearLayout filterLinearLayout, waitLinearLayout, cmdLinearLayout;
    Context context;
    myCustomAdapter myAdapter;
    Button closeButton, addButton;
    ListView myListView;
    TextView itemTextView, waitTextView, errorTextView;
    ImageView waitImageView;

    /**
     * i and lnMax are the loop counter and length of the fetched array; lnTva is the VAT
     * percentage read from the extras and used for the price with tax in every row.
     */
    int i, lnId, lnTva, lnMax;
    /**
     * lcRef is written on resume and written again by getView for each bound row; lcUrl is shared
     * between a request and its getParams; lcResponse holds the message shown on failure.
     */
    String lcItemName, lcRef, lcUrl, lcResponse;
    /**
     * Set per response: true by default, false on an error reply or a JSON parse failure.
     */
    Boolean llOk;
    Date ldDate1, ldDate2;
    Double lnPrice, lnPU_HT;
    JSONObject jsonObject;
    /**
     * Null until the first request; cleared in onDestroy so no later call reuses a stopped queue.
     */
    private RequestQueue promoRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout; onResume sets it again and does all view binding, so the screen is
        // built and fetched on every resume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_activity);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads so no further queued request is run after the
        // activity is gone.
        if (promoRequestQueue != null) {
            promoRequestQueue.stop();
            promoRequestQueue = null;
        }
        super.onDestroy();
    }

    private RequestQueue getPromoRequestQueue() {
        // The application context is used so the queue does not hold a reference to this activity.
        if (promoRequestQueue == null) promoRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return promoRequestQueue;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    //------+
    public void onResume() {
    //------+

        super.onResume();

        // Inflating again on each resume gives new views, a new adapter and a new fetch, so
        // changes made in Promo_Modi_Activity show when returning here.
        setContentView(R.layout.promo_activity);
        oSQL = new SQLite(this);
        // The extras must exist and must contain "ref" and "itemName", since trim() is called on
        // both.
        bundle = getIntent().getExtras();

        // Recevoir les paramètres...
        lcRef = bundle.getString("ref").trim();
        lcItemName = bundle.getString("itemName").trim();
        // getDouble and getInt return 0 when the key is absent, which gives rows a price with tax
        // equal to the price without tax.
        lnPU_HT = bundle.getDouble("pu_HT");
        lnTva = bundle.getInt("tva");

        setTitle(R.string.promo);

        itemTextView = (TextView) findViewById(R.id.itemTextView);
        // Header text is the ref, a space, then the item name.
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);

        addButton = (Button) findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> { add_Click(); });

        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> { finish(); });

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        // Stays hidden until updateListView starts a fetch.
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        // Glide loads the wait drawable into the image shown in the wait panel while a request is
        // pending.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        // Hidden until a request fails or returns an error.
        errorTextView.setVisibility(View.GONE);

        myListView = (ListView) findViewById(R.id.myListView);
        // The same list instance is held by the adapter and filled in place by updateListView's
        // response handler, so the adapter needs no new list.
        ArrayList<myClass> myArrayList = new ArrayList<>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        // Stored for the click handlers, the dialog and the request callbacks, which run after
        // onResume returns.
        context = this;

        // Starts the asynchronous fetch; the list stays empty until the reply arrives.
        updateListView(myAdapter, myArrayList);
                
    }

    //---------------------------------------+
    private void add_Click() {
    //---------------------------------------+
        
        intent = new Intent(context, Promo_Modi_Activity.class);
        // An empty bundle is attached first, then each value is added with putExtra.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // Promo_Modi_Activity receives id 0 from here, and a row's Id when a card is tapped.
        intent.putExtra("id", 0);
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        
        startActivity(intent);
    }

    //-----------------------------------------------------------------------------+
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList) {
    //-----------------------------------------------------------------------------+

        errorTextView.setVisibility(View.GONE);
        // Clears any earlier error, shows the list, then shows the wait panel until the reply or
        // error callback hides it.
        myListView.setVisibility(View.VISIBLE);

        waitLinearLayout.setVisibility(View.VISIBLE);

        // Both the fetch and the delete post to the same api.php endpoint; the request kind is
        // chosen by the "request" parameter.
        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue;
        // Same lazily created queue as the delete request.
        requestQueue = getPromoRequestQueue();

        //--------+
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,

                response -> {

                    // Default message, replaced by the server's text on an error reply or by
                    // emptyTable on a parse failure.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    try {

                        // The reply must be a JSON array; "[]" makes getJSONObject(0) throw, so an
                        // empty result reaches the catch and shows the emptyTable message.
                        JSONArray jsonArray = new JSONArray(response);

                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.toString();
                        // The test is on the whole serialized first object, so the text "Error" in
                        // any key or value takes this path and reads that object's "Response"
                        // field as the message.
                        if (lcResponse.contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {

                            lnMax = jsonArray.length();

                            // The list is cleared only once the reply is known not to be an error.
                            myArrayList.clear();

                            if (lnMax>0) {

                                // Remplir ListView avec les elements
                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);

                                    // Each element needs Id, Price, Date1 and Date2; a missing one
                                    // throws, and rows already added remain in the list.
                                    lnId = jsonObject.getInt("Id");
                                    lnPrice = jsonObject.getDouble("Price");
                                    String lcDate1 = jsonObject.getString("Date1");
                                    ldDate1 = Util.C2D(lcDate1);
                                    // Both date strings are converted with Util.C2D before being
                                    // stored in the row.
                                    ldDate2 = Util.C2D(jsonObject.getString("Date2"));

                                    myArrayList.add(new myClass(lnId, lcRef, lnPrice, ldDate1, ldDate2));
                                }

                            }

                            Util.hideSoftKeyboard(this);
                        }

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        // Parse failures, including an empty array, are reported with the
                        // emptyTable message instead of the exception text.
                        lcResponse = getString(R.string.emptyTable);
                        myAdapter.notifyDataSetChanged();
                    }

                    if (llOk) {

                        // Setting the adapter again makes the ListView re-read the filled list and
                        // redraw.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);

                    } else {

                        // Error text is shown three ways: toast, log and the error view under the
                        // list.
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                        Log.e("updateListView()", lcResponse);

                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);

                    }

                    // Reached on every path through the reply handler, so the wait panel is always
                    // hidden once a reply is parsed.
                    waitLinearLayout.setVisibility(View.GONE);

                },

                error -> {
                    // Called for network failures and HTTP error statuses; the list keeps whatever
                    // it held before.
                    Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);

                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);

                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();

                }

        ) {

            @Override
            protected Map<String, String> getParams() {
                // lcUrl2 is built only to print a readable GET-style form of the call; the request
                // itself sends the map as a POST form body.
                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<>();

                // Volley sends everything returned by getParams as form fields, so these two
                // entries go in the body, not as HTTP headers.
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                //----------------------------------------------------------------------------------

                params.put("request", "getPromo");
                // Each parameter is added to the map and mirrored in the printed URL.
                lcUrl2 += "?request=getPromo";
                //----------------------------------------------------------------------------------
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                //----------------------------------------------------------------------------------
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                //----------------------------------------------------------------------------------
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                //----------------------------------------------------------------------------------
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                //----------------------------------------------------------------------------------
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged URL
                lcUrl2 += "&keyWord=***";
                //----------------------------------------------------------------------------------
                params.put("ref", lcRef);
                // The ref received in the extras selects which item's promotions the server
                // returns.
                lcUrl2 += "&ref=" + lcRef;
                //----------------------------------------------------------------------------------
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
                //----------------------------------------------------------------------------------

                return params;
            }

        };
        // Queuing sends the request on a Volley worker thread; both callbacks are delivered back
        // on the main thread, where they change the views.
        requestQueue.add(stringRequest);

    }

    //=========================
    public static class myClass {
    //=========================

        int Id;
        /**
         * Every row's Ref is the activity's lcRef at fetch time, not a value read from the reply.
         */
        String Ref;
        Double Price;
        Date Date1;
        Date Date2;

        /**
         * Holds one fetched promotion: its server Id, ref, price without tax and start and end
         * dates.
         */
        public myClass(int id, String ref, Double price, Date date1, Date date2) {
            this.Id = id;
            this.Ref = ref;
            this.Price = price;
            this.Date1 = date1;
            this.Date2 = date2;
        }

    }

    //==================================
    class myCustomAdapter extends BaseAdapter {
    //==================================

        ArrayList<myClass> myArrayList;
        
        //----------------------------------------------------------------------------------------------+
        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
        //----------------------------------------------------------------------------------------------+

            this.myArrayList = my_ArrayList;
            
        }

        //--------------------------------------+
        @Override
        public int getCount() {
        //--------------------------------------+
            return myArrayList.size();
        }

        //-------------------------------------------------+
        @Override
        public Object getItem(int position) {
        //-------------------------------------------------+
            return myArrayList.get(position).Id;
        }

        //-----------------------------------------------------+
        @Override
        public long getItemId(int position) {
        //-----------------------------------------------------+
            return position;
        }

        //----------------------------------------------------------------------------------------------------------------+
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
        //----------------------------------------------------------------------------------------------------------------+

            LayoutInflater layoutInflater = getLayoutInflater();
            // A recycled row view is reused when given, so every listener and text below is set
            // again on each bind.
            if (view == null) view = layoutInflater.inflate(R.layout.promo_row, viewGroup, false);

            CardView myCardView = (CardView) view.findViewById(R.id.myCardView);
            TextView date1TextView = (TextView) view.findViewById(R.id.date1TextView);
            TextView date2TextView = (TextView) view.findViewById(R.id.date2TextView);
            TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
            TextView priceTTC_TextView = (TextView) view.findViewById(R.id.priceTTC_TextView);
            ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);

            // The listener captures this bind's position and the adapter's list, so a recycled
            // view deletes the row it currently shows.
            deleteImageView.setOnClickListener(v -> { delete_Click(position, myArrayList); });
            
            // These writes overwrite the activity fields lcRef, lnPrice, ldDate1 and ldDate2 with
            // the values of the row being drawn.
            lcRef = myArrayList.get(position).Ref;
            lnPrice = myArrayList.get(position).Price;
            ldDate1 = myArrayList.get(position).Date1;
            ldDate2 = myArrayList.get(position).Date2;

            // Dates are formatted with Util.DTOC for display.
            String lcDate1 = Util.DTOC(ldDate1);
            String lcDate2 = Util.DTOC(ldDate2);

            date1TextView.setText(lcDate1);
            date2TextView.setText(lcDate2);
            priceTextView.setText(getString(R.string.et) .concat(" : ") .concat(Util.M2A(lnPrice)) .concat(" ") .concat(Util.Setup_Currency));
            // Price with tax is price × (1 + VAT/100); with price 10.00 and lnTva 20 that is 10 ×
            // 1.2 = 12.00. Dividing by 100.0 keeps the rate fractional, where integer 20/100 would
            // give 0.
            priceTTC_TextView.setText(getString(R.string.ati) .concat(" : ") .concat(Util.M2A(lnPrice * (1+(lnTva/100.0)))) .concat(" ") .concat(Util.Setup_Currency));

            // Permettre de modifier la promo selectionnee...
            myCardView.setOnClickListener(v -> {

                intent = new Intent(context, Promo_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // The row's own Id is read from the list at tap time, while the other extras come
                // from activity fields.
                intent.putExtra("id", myArrayList.get(position).Id);
                intent.putExtra("ref", lcRef);
                intent.putExtra("itemName", lcItemName);
                intent.putExtra("pu_HT", lnPU_HT);
                intent.putExtra("tva", lnTva);

                startActivity(intent);
            });

            return view;

        }

    }

    //------------------------------------------------------------------------------------------+
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
    //------------------------------------------------------------------------------------------+

        errorTextView.setVisibility(View.GONE);

        // Not cancelable, so only one of the two buttons can close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.AskDeletePromo))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    // Only this answer sends a delete request; the other button just logs.
                    deleteOneRecord(lnPosition, myArrayList);
                })
                .setNegativeButton("No", (dialog, id) -> {
                    System.out.println("Annuler la suppression...");
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);

        alert.show();

    }

    //-------------------------------------------------------------------------------------+
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
    //-------------------------------------------------------------------------------------+

        waitLinearLayout.setVisibility(View.VISIBLE);
        // Starts the wait panel; the reply and error callbacks both hide it.
        errorTextView.setVisibility(View.GONE);

        // The row object and its Id are captured before the request so the later removal and the
        // SQL both use this row.
        final myClass loRow = myArrayList.get(lnPosition);
        final int lnDelId = loRow.Id;

        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue;
        requestQueue = getPromoRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,

            response -> {

                // Hidden first, before parsing, so a failure below still clears the wait panel.
                waitLinearLayout.setVisibility(View.GONE);

                lcResponse = context.getString(R.string.unableToSendData);
                llOk = true;

                try {

                    JSONArray jsonArray = new JSONArray(response);
                    jsonObject = jsonArray.getJSONObject(0);

                    // The first element's "Response" field is both the success token and the
                    // message shown on failure.
                    lcResponse = jsonObject.getString("Response");

                    System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);

                    // Only the exact text "Done" counts as success; any other reply shows that
                    // text as an error.
                    llOk = lcResponse.equals("Done");

                } catch (JSONException e) {
                    llOk = false;
                    e.printStackTrace();
                    // On a parse failure the exception text becomes the message shown to the user.
                    lcResponse = e.getMessage();
                    System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                }



                // Local and on-screen data change only after the server confirms the delete.
                if (llOk) {

                    // Mise a jour local data (SQLite)...
                    oSQL.SqlCmd("DELETE FROM promo WHERE Id = " + lnDelId);

                    //-----------------------------------------------------------------------
                    // Mise a jour de l'Activity...
                    //-----------------------------------------------------------------------
                    myArrayList.remove(loRow);

                    Toast.makeText(context, "Promo deleted", Toast.LENGTH_SHORT).show();
                    // Setting the adapter again redraws the list without the removed row.
                    myListView.setAdapter(myAdapter);

                    Util.hideSoftKeyboard(this);

                } else {

                    Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    Log.e("deleteOnRecord()", lcResponse);

                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);

                }

            },

            error -> {
                // On a network or HTTP error nothing is deleted locally and the list is left
                // unchanged.
                Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);

                // Uses unableToSendRequest, where a failed fetch uses unableToReadData.
                lcResponse = getString(R.string.unableToSendRequest);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);

                Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();

            }

        ) {

            //----------------------------------
            @Override
            protected Map<String, String> getParams() {
            //----------------------------------

                String lcUrl2 = lcUrl;
                // Same shared fields as the fetch request; only the request name and the id entry
                // differ.
                Map<String, String> params = new HashMap<>();

                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                //----------------------------------------------------------------------------------

                params.put("request", "deleteOnePromo");
                // Tells api.php to delete a single promotion.
                lcUrl2 += "?request=deleteOnePromo";
                //----------------------------------------------------------------------------------
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                //----------------------------------------------------------------------------------
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                //----------------------------------------------------------------------------------
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                //----------------------------------------------------------------------------------
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                //----------------------------------------------------------------------------------
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged URL
                lcUrl2 += "&keyWord=***";
                //----------------------------------------------------------------------------------
                params.put("id", String.valueOf(lnDelId));
                // The server deletes the promotion with this Id, the same one used afterwards in
                // the local SQL.
                lcUrl2 += "&id=" + lnDelId;
                //----------------------------------------------------------------------------------
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));

                return params;
            }

        };
        // The request is only queued here; the list and SQLite change later, in the reply handler.
        requestQueue.add(stringRequest);

    }

}

/*
 * Shows the items returned by a web service in a ListView, and lets the user filter them, add or
 * delete an item, or open the promotion, barcode, pack, SKU and edit screens for one item. Each
 * onResume rebuilds the screen and calls updateListView, which posts a getItems request through
 * the activity's Volley queue; its callback refills the list that the adapter wraps. Row icons
 * pass the row position and that same list to click handlers. These either start another activity
 * with the item's ref, name, PU_HT and Tva, or post deleteOneItem and drop the row when the first
 * response object says "Done". Many activity fields (lcRef, lcUrl, lcResponse, lnPU_HT and others)
 * are scratch state shared by these methods and callbacks, so they hold whatever ran last.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item_Activity extends AppCompatActivity
{
    /**
     * Set in onResume before updateListView runs; getQueue, the dialogs, the toasts and the row
     * intents all depend on it being assigned first.
     */
    Context context;
    Bundle bundle;
    Intent intent;
    Cursor cursor;
    /**
     * Set to true at the start of each response callback and to false on a server error or a JSON
     * failure; it decides whether the list is redrawn or the error panel is shown.
     */
    Boolean llOk;

    /**
     * Message text of the last callback: it starts from a default string and is then replaced by
     * the server's answer or an error text before being shown or logged.
     */
    String lcResponse;
    /**
     * Base service address plus "/api.php". Both request methods reset it before queuing, and
     * getParams reads it again later to build the logged URL.
     */
    String lcUrl;
    /**
     * Scratch copies of one record's fields, overwritten by the parse loop, by row drawing and by
     * the click handlers; no method can rely on them keeping an earlier value.
     */
    String lcRef;
    String lcItemName;
    String lcFamilyName;
    Double lnPU_HT, lnPU_TTC;
    /**
     * Number of objects in the last getItems array; it is only meaningful inside that callback.
     */
    int lnTva, lnMax;
    int i;

    /**
     * The wait panel is visible only while a request is pending. The filter panel and the locate
     * button take turns being shown.
     */
    LinearLayout cmdLinearLayout, waitLinearLayout, filterLinearLayout;
    Button addButton, locateButton, closeButton, goButton, noFilterButton;
    TextView waitTextView, errorTextView;
    ImageView waitImageView;
    ListView myListView;
    EditText locateEditText;

    JSONObject jsonObject;

    /**
     * Wraps the same ArrayList that updateListView refills and deleteOneRecord shrinks, so
     * re-setting it on the ListView redraws the current contents.
     */
    myCustomAdapter myAdapter;
    /**
     * Created lazily by getQueue and stopped in onDestroy; the list request and the delete request
     * share it.
     */
    RequestQueue myQueue;
    // Row pictures by ref, fetched off the main thread once per list load; null while fetching or
    // when the item has none.
    HashMap<String, Bitmap> pictureCache = new HashMap<>();
    /**
     * A single thread, so picture downloads run one at a time in the order the rows ask for them;
     * onDestroy stops it with shutdownNow.
     */
    ExecutorService pictureService = Executors.newSingleThreadExecutor();

    /** --********************************************************************************* **
     * this class stores one record (Ref, ItemName, FamilyName, PU_HT, Tva, PU_TTC fields)
     ** --********************************************************************************* **/
    public static class myClass {
        String Ref;
        String ItemName;
        String FamilyName;
        Double PU_HT;
        int Tva;
        Double PU_TTC;

        /**
         * Stores the values as given. PU_TTC comes from the response and is not computed from
         * PU_HT and Tva.
         */
        public myClass(String ref, String itemName, String familyName, Double pu_HT, int tva, Double pu_TTC) {
            this.Ref = ref;
            this.ItemName = itemName;
            this.FamilyName = familyName;
            this.PU_HT = pu_HT;
            this.Tva = tva;
            this.PU_TTC = pu_TTC;
        }
    }

    /**
     * Read from the "is_SKU" intent extra on every onResume; getBoolean gives false when that key
     * is absent. It controls the SKU icon on each row.
     */
    Boolean is_SKU;
    /**
     * Sent as the famId parameter of getItems; as an int field it starts at 0.
     */
    int lnFamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_activity);
    }

    @Override
    protected void onDestroy() {
        // The Volley queue only exists if a request was made, hence the null check; stopping it
        // and the picture thread keeps their callbacks from running after the activity is gone.
        if (myQueue != null) myQueue.stop();
        pictureService.shutdownNow();
        super.onDestroy();
    }

    /**
     * Lazily creates one queue for the activity; context must already be set, which onResume does
     * before the first load.
     */
    private RequestQueue getQueue() {
        if (myQueue == null) myQueue = Volley.newRequestQueue(context);
        return myQueue;
    }

    @Override
    public void onResume() {
        super.onResume();
        setContentView(R.layout.item_activity);

        // test if "is SKU" when starting the activity
        bundle      = getIntent().getExtras();
        is_SKU      = bundle.getBoolean("is_SKU");

        // sets the title of the activity
        setTitle(R.string.items);

        cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);

        addButton = (Button)  findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> {
            add_Click();
        });

        locateButton = (Button) findViewById(R.id.locateButton);
        // Hidden until a load returns rows; clicking it swaps itself for the filter panel and
        // focuses the text field.
        locateButton.setVisibility(View.GONE);
        locateButton.setOnClickListener(v -> {
            locateButton.setVisibility(View.GONE);
            locateEditText.requestFocus();
            filterLinearLayout.setVisibility(View.VISIBLE);
        });

        closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> {
            finish();
        });

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        // shows the animated wait icon
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        // Glide loads the wait drawable into the image shown inside the wait panel.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        filterLinearLayout = (LinearLayout) findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(View.GONE);

        noFilterButton = (Button) findViewById(R.id.noFilterButton);

        locateEditText = (EditText) findViewById(R.id.locateEditText);

        goButton = (Button) findViewById(R.id.goButton);

        // displays the last error message in case of Data Access issue
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // displays the list of Items by post response via json
        myListView = (ListView) findViewById(R.id.myListView);

        // initializes myAdapter based on myArrayList as source
        ArrayList<myClass> myArrayList = new ArrayList<myClass>();
        // The adapter keeps a reference to myArrayList rather than a copy, so changes made by the
        // callbacks to this list are what the rows draw.
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        // used by update functions
        context = this;

        // Initial load with an empty findString, which requests the unfiltered list.
        updateListView(myAdapter, myArrayList, "");

        // Reads and trims the filter text before calling updateListView, which then clears the
        // field; the typed value reaches the request as findString.
        goButton.setOnClickListener(v -> {
            filterLinearLayout.setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(this);
        });

        // Enter on key-down triggers the go button. Returning false lets the EditText still handle
        // the key itself.
        locateEditText.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                goButton.performClick();
                Util.hideSoftKeyboard(this);
            }
            return false;
        });

        // Clearing the field and then clicking go reloads with an empty findString, which brings
        // back the unfiltered list.
        noFilterButton.setOnClickListener(v -> {
            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard(this);
        });
    }

    /**
     * Opens Item_Modi_Activity with an empty ref, while a card click passes the row's ref and
     * position. The empty Bundle added first contributes no extras.
     */
    private void add_Click() {

        intent = new Intent(this.context, Item_Modi_Activity.class);

        Bundle bundle = new Bundle();
        intent.putExtras(bundle);

        intent.putExtra("ref", "");

        startActivity(intent);
    }

    /**
     * Hides the error text, shows the list and the wait panel, clears the filter field and queues
     * a POST. The list only changes later, in the response callback, on the main thread.
     */
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);

        locateEditText.getText().toString().trim();
        // The caller has already read the filter text, so clearing it here does not lose the value
        // being searched for.
        locateEditText.setText("");

        // displays the wait icon while data is loading
        waitLinearLayout.setVisibility(View.VISIBLE);

        // paramètres url
        lcUrl = Util.Setup_wsAddress + "/api.php";

        // Instantiate the RequestQueue.
        RequestQueue queue = getQueue();

        // The POST body is built by getParams below; the response arrives as a raw string and is
        // parsed in the first lambda.
        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,

                response -> {

                    waitLinearLayout.setVisibility(View.GONE);

                    // A default message that is overwritten by the response text or by an error
                    // message before anything is shown.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    try {
                        // A body that is not a JSON array, or an empty array (getJSONObject(0)
                        // throws), ends in the catch. An empty result is therefore reported as
                        // emptyTable and leaves the previous rows in place.
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject          = jsonArray.getJSONObject(0);
                        lcResponse          = jsonObject.toString();
                        // Only the first object is checked. A "Response" field containing "Error"
                        // turns the response into an error, and that field is shown. Example:
                        // [{"Response":"Error ..."}].
                        if (jsonObject.optString("Response").contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        }
                        else {
                            // get the number of records in this response
                            lnMax = jsonArray.length();

                            // fill myArrayList with lnMax records
                            myArrayList.clear();
                            // Cleared together with the list, so each successful load fetches row
                            // pictures again.
                            pictureCache.clear();
                            if (lnMax > 0) {
                                for (i = 0; i < lnMax; i++) {

                                    // get the ith record response
                                    jsonObject = jsonArray.getJSONObject(i);

                                    // fill the next record into the ArrayList
                                    lcRef = jsonObject.getString("Ref");
                                    // A missing key or a non-numeric value throws in the middle of
                                    // the loop, leaving the list holding only the records parsed
                                    // before it.
                                    lcItemName = jsonObject.getString("ItemName");
                                    lcFamilyName     = jsonObject.getString("FamilyName");
                                    lnPU_HT = jsonObject.getDouble("PU_HT");
                                    lnPU_TTC = jsonObject.getDouble("PU_TTC");
                                    // The response key is "TVA", stored in the record's Tva field.
                                    lnTva = jsonObject.getInt("TVA");

                                    // add this record to the arraylist
                                    myArrayList.add(new myClass(lcRef,lcItemName,lcFamilyName, lnPU_HT,lnTva, lnPU_TTC));
                                }
                            }
                            // The locate button stays hidden when the load returned no rows.
                            locateButton.setVisibility((lnMax > 0) ? View.VISIBLE : View.GONE);
                            Util.hideSoftKeyboard(this);
                        }
                    } catch (JSONException e) {
                        // Every JSON failure ends here with the emptyTable message, whatever the
                        // cause; the notify makes the rows match any records added before the
                        // failure.
                        llOk = false;
                        myAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                    }

                    if (llOk) {
                        // Setting the adapter again makes the ListView redraw from the refilled
                        // list.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    }
                    else {
                        // On a server error the list view stays visible with its previous rows,
                        // and the message appears as a toast, in the log and in the error text.
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                        Log.e("updateListView()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },

                error -> {
                    // display an error message when request fails
                    Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                    // Network or HTTP failure: the wait panel is hidden and the unableToReadData
                    // message is shown in all three places.
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        )
        {
            /** ----------------------- **
             ** getParams  : POST request parameters
             ** ----------------------- **/
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body. Each entry in params is sent as a
                // form field, and lcUrl2 is a matching query string built only for the log line.
                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getItems");
                lcUrl2 += "?request=getItems";
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // the key word is masked in the logged URL
                lcUrl2 += "&keyWord=***";
                params.put("famId", String.valueOf(lnFamId));
                lcUrl2 += "&famId=" + lnFamId;
                // findString is sent exactly as trimmed; an empty string asks for no filtering.
                params.put("findString", lcFindString);
                lcUrl2 += "&findString=" + lcFindString;

                // Only spaces are replaced for the log, so findString "blue pen" appears as
                // findString=blue%20pen; other characters are printed unescaped.
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));

                return params;
            }
        };
        // The request runs asynchronously, and the wait panel stays visible until one of the
        // callbacks hides it.
        queue.add(postRequest);
    }

    // Deletes the Ref record item when the Delete Button has been clicked
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        // Shows the ref (through Util.C2C) in a confirmation dialog. Only Yes deletes; the dialog
        // is not cancelable, so it can't be dismissed without choosing.
        errorTextView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(getString(R.string.AskDeleteItem)
                .concat(" ")
                .concat(Util.C2C(myArrayList.get(lnPosition).Ref))
                .concat(" ?"))
                .setCancelable(false).setPositiveButton(R.string.yes, (dialog, id) -> {

                    // Passes on the same position and list that the row was drawn with.
                    deleteOneRecord( lnPosition,  myArrayList);

                }).setNegativeButton("No", (dialog, id) -> {
                    // action Cancel : aucun traitement...
                    System.out.println("Annuler la suppression...");
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    // Deletes globally ONE record
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
        // Hides the old error, shows the wait panel and queues a deleteOneItem POST for the record
        // at lnPosition.
        errorTextView.setVisibility(View.GONE);

        // displays the wait icon while data is saving
        waitLinearLayout.setVisibility(View.VISIBLE);

        // The record object is captured now, so the callback and getParams use this item even if
        // the fields or the list change while the request is pending.
        myClass loItem = myArrayList.get(lnPosition);
        lcRef = loItem.Ref;
        lcUrl = Util.Setup_wsAddress + "/api.php";

        // Instantiate the RequestQueue.
        RequestQueue queue = getQueue();

        StringRequest postRequest = new StringRequest(Request.Method.POST, lcUrl,

                response -> {

                    waitLinearLayout.setVisibility(View.GONE);

                    // default response : Unable to send data
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    // receiving json response, processing json data.
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject          = jsonArray.getJSONObject(0);
                        // A missing Response key throws, and the exception message is then shown
                        // as the error.
                        lcResponse          = jsonObject.getString("Response");

                        System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);

                        // test if the response is valid
                        llOk = (lcResponse.equals("Done"));

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOneRecord() : JSONException e.getMessage() " + e.getMessage());
                    }

                    // displays message and the new list
                    if (llOk) {
                        // immediate update of the list
                        myArrayList.remove(loItem);

                        // confirm the update has been performed
                        Toast.makeText(context, loItem.Ref + " deleted", Toast.LENGTH_SHORT).show();

                        // Redraws without the removed row. remove(Object) matches by identity
                        // because myClass has no equals, and later rows shift down one position
                        // and get new listeners when redrawn.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        // displays an unsend data error message with few details
                        Log.e("deleteOneRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },

                error -> {
                    // displays an error message
                    Log.e("deleteOneRecord()", ">>>>>>>>>> Post Data response failed !");
                    // Request failure leaves the row in the list and shows unableToReadData.
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        )
        {
            /** ----------------------- **
             ** getParams
             ** POST request parameters
             ** ----------------------- **/
            @Override
            protected Map<String, String> getParams() {
                // Sends the same shared fields as getItems, plus the captured item's ref.
                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "deleteOneItem");
                lcUrl2 += "?request=deleteOneItem";
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // the key word is masked in the logged URL
                lcUrl2 += "&keyWord=***";
                params.put("ref", loItem.Ref);
                lcUrl2 += "&ref=" + loItem.Ref;

                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));

                return params;
            }
        };
        queue.add(postRequest);
    }

    // Extends the item Ref record with some promotions
    private void promo_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        // Copies the row's ref, name, PU_HT and Tva into the fields and passes them as the extras
        // "ref", "itemName", "pu_HT" (a Double) and "tva" (an int) to Promo_Activity.
        lcRef     = myArrayList.get(lnPosition).Ref;
        lcItemName = myArrayList.get(lnPosition).ItemName;
        lnPU_HT = myArrayList.get(lnPosition).PU_HT;
        lnTva = myArrayList.get(lnPosition).Tva;
        intent = new Intent(this.context, Promo_Activity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        startActivity(intent);
    }

    // Extends the item Ref record with barcodes
    private void barcode_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        // Same extras as promo_Click; only the target activity differs (Barcode_Activity).
        lcRef     = myArrayList.get(lnPosition).Ref;
        lcItemName = myArrayList.get(lnPosition).ItemName;
        lnPU_HT = myArrayList.get(lnPosition).PU_HT;
        lnTva = myArrayList.get(lnPosition).Tva;
        intent = new Intent(this.context, Barcode_Activity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        startActivity(intent);
    }

    /** ********************************************************************* **
     ** Extends the item Ref record with packs
     ** ********************************************************************* **/
    private void pack_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        // Same extras as promo_Click, sent to Pack_Activity.
        lcRef     = myArrayList.get(lnPosition).Ref;
        lcItemName = myArrayList.get(lnPosition).ItemName;
        lnPU_HT = myArrayList.get(lnPosition).PU_HT;
        lnTva = myArrayList.get(lnPosition).Tva;
        intent = new Intent(this.context, Pack_Activity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        startActivity(intent);
    }

    /** ********************************************************************* **
     ** Extends the item Ref record with SKUs
     ** ********************************************************************* **/
    private void sku_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        // Same extras as promo_Click, sent to Sku_Activity; the icon that calls it is shown only
        // when is_SKU is true.
        lcRef     = myArrayList.get(lnPosition).Ref;
        lcItemName = myArrayList.get(lnPosition).ItemName;
        lnPU_HT = myArrayList.get(lnPosition).PU_HT;
        lnTva = myArrayList.get(lnPosition).Tva;
        intent = new Intent(this.context, Sku_Activity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("ref", lcRef);
        intent.putExtra("itemName", lcItemName);
        intent.putExtra("pu_HT", lnPU_HT);
        intent.putExtra("tva", lnTva);
        startActivity(intent);
    }

    // custom ListView adapter
    // personal display using item_row.xml layout
    class myCustomAdapter extends BaseAdapter
    {
        /**
         * The activity's list itself, not a copy; the callbacks change it in place.
         */
        ArrayList<myClass> myArrayList;
        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            this.myArrayList = my_ArrayList;
        }

        // Pour parcourir la ListView
        @Override
        public int getCount() {
            // Reads the size directly, so changes to the list are picked up at the next redraw.
            return myArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the record's ref string, not the myClass object.
            return myArrayList.get(position).Ref;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so it changes when earlier rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled view still carries the previous row's listeners and tag, which is why
            // every listener, the visibility and the tag are set again below.
            LayoutInflater layoutInflater = getLayoutInflater();
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_row,  viewGroup, false);
            }
            // These are activity fields, so drawing a row overwrites lcItemName, lnPU_HT, lnTva
            // and lnPU_TTC. lcRef is local here.
            String lcRef = myArrayList.get(position).Ref;
            lcItemName = myArrayList.get(position).ItemName;
            lnPU_HT = myArrayList.get(position).PU_HT;
            lnTva = myArrayList.get(position).Tva;
            lnPU_TTC = myArrayList.get(position).PU_TTC;
            // Util.M2A of PU_TTC, followed by a space and Util.Setup_Currency.
            String lcTTC = Util.M2A(lnPU_TTC) + " " + Util.Setup_Currency;

            // action performed when the CardView is clicked
            CardView myCardView = (CardView) view.findViewById(R.id.myCardView);

            // pictureImageView is displayed only when the app is in Picture mode
            ImageView pictureImageView = (ImageView) view.findViewById(R.id.pictureImageView);
            // The picture area takes no space unless Util.appPictureShow is set.
            pictureImageView.setVisibility(Util.appPictureShow ? View.VISIBLE : View.GONE);

            TextView refTextView = (TextView) view.findViewById(R.id.refTextView);
            refTextView.setText(lcRef);

            TextView itemNameTextView = (TextView) view.findViewById(R.id.itemNameTextView);
            itemNameTextView.setText(lcItemName);

            TextView puTTCTextView = (TextView) view.findViewById(R.id.puTTCTextView);
            puTTCTextView.setText(lcTTC);

            // Delete button
            ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);
            // Each listener captures the position this view was drawn for; after the list changes,
            // redrawing binds the new positions.
            deleteImageView.setOnClickListener(v -> {
                delete_Click(position, myArrayList);
            });

            ImageView promoImageView = (ImageView) view.findViewById(R.id.promoImageView);
            promoImageView.setOnClickListener(v -> {
                promo_Click(position, myArrayList);
            });

            ImageView barcodeImageView = (ImageView) view.findViewById(R.id.barcodeImageView);
            barcodeImageView.setOnClickListener(v -> {
                barcode_Click(position, myArrayList);
            });

            ImageView packImageView = (ImageView) view.findViewById(R.id.packImageView);
            packImageView.setOnClickListener(v -> {
                pack_Click(position, myArrayList);
            });

            ImageView skuImageView = (ImageView) view.findViewById(R.id.skuImageView);
            skuImageView.setOnClickListener(v -> {
                sku_Click(position, myArrayList);
            });
            // Applied to every row, so all rows show or all hide the SKU icon.
            skuImageView.setVisibility((is_SKU) ? View.VISIBLE : View.GONE);

            // cliquer sur la cardView -> modi sans add
            myCardView.setOnClickListener(v -> {
                // Opens the edit screen for this row's ref, passing its position; onResume reloads
                // the list on return.
                intent = new Intent(context, Item_Modi_Activity.class);

                Bundle bundle = new Bundle();
                intent.putExtras(bundle);

                intent.putExtra("ref", myArrayList.get(position).Ref);
                intent.putExtra("position", position);

                startActivity(intent);
            });

            // gets the image online and refresh the ImageView as according
            if (Util.appPictureShow) {
                // The row shows the picture already fetched for its ref, or none; a ref drawn for
                // the first time is fetched on pictureService. The tag lets the answer reach this
                // view only while it still shows that ref (a recycled view may show another row).
                pictureImageView.setTag(lcRef);
                // Clearing first keeps a recycled view from showing the previous row's picture
                // while this one is missing or loading.
                pictureImageView.setImageDrawable(null);
                // A cached bitmap is shown at once. A key present with a null value means a fetch
                // is pending or found nothing, so the image stays empty. An absent key starts a
                // fetch.
                if (pictureCache.get(lcRef) != null)
                    pictureImageView.setImageBitmap(pictureCache.get(lcRef));
                else if (!pictureCache.containsKey(lcRef)) {
                    // The null marker stops redraws of the same ref from queuing a second
                    // download.
                    pictureCache.put(lcRef, null);
                    pictureService.execute(() -> {
                        // Runs on the background thread; its result, null or not, is stored so the
                        // ref is not fetched again until the next load clears the cache.
                        Bitmap loBitmap = Util.getBitmapFromURL(lcRef, 0, 0);
                        // Both the cache and the view are touched only on the main thread; the
                        // HashMap is not synchronized, so it must not be shared with the worker.
                        runOnUiThread(() -> {
                            pictureCache.put(lcRef, loBitmap);
                            // Example: a view drawn for "A1" is reused for "B2" before A1's
                            // picture arrives. The tag is then "B2", so only the cache is updated.
                            if (loBitmap != null && lcRef.equals(pictureImageView.getTag()))
                                pictureImageView.setImageBitmap(loBitmap);
                        });
                    });
                }
            }

            // The same view instance is returned so the ListView can recycle it for later rows.
            return(view);
        }
    }
}

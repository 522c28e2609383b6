/*
 * Lets the user search items by name or reference, optionally within a product family, and returns
 * the chosen item's reference through Util.cRef before closing. onResume rebuilds the whole screen
 * and fills the family spinner from the local SQLite family table. If the launching intent carried
 * a non-empty "ref", onResume starts a search at once. findItem posts the search to the web
 * service with Volley, parses the returned JSON array into myClass rows and shows them through
 * myCustomAdapter. The screen switches between a filter panel and the result list via lnLevel, and
 * many fields are scratch state shared by the callbacks and the adapter.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class Locate_Item_Activity extends AppCompatActivity {
    Bundle bundle;
    Cursor cursor;
    Context context;
    SQLite oSQL;

    ListView itemListView;
    ImageView waitImageView;
    LinearLayout filterLinearLayout, waitLinearLayout;
    CardView myCardView;
    Button famButton, itemButton, findButton, cancelButton;
    EditText findEditText;
    TextView refTextView, stockTextView, ttcTextView, itemNameTextView, waitTextView, errorTextView;

    Spinner famSpinner;
    /**
     * Parallel arrays indexed by spinner position: slot 0 is the "select family" placeholder with
     * Id 0, and slots 1 to lnMax hold family Ids and names in name order.
     */
    String[] tFam_Name;
    int[] tFam_Id;
    String lcCurrentFam, lcUrl, lcResponse, lcRef, lcUnit, lcItemName;
    JSONObject jsonObject;
    /**
     * lnLevel is 0 while the filter panel shows and 1 while results show; lnMax holds the family
     * count during setup and the result count after a search.
     */
    int lnLevel, lnPosition, lnStock, lnMax, i;
    Double lnTTC;
    Boolean llOk;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locate_item_activity);
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after a first search, so it is stopped only in that case.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout is inflated again on every resume, so each return to the activity starts from
        // a fresh filter panel, an empty list and level 0.
        setContentView(R.layout.locate_item_activity);

        bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras with a "ref" string, and it must be
        // non-null for the isEmpty check at the end.
        lcRef = bundle.getString("ref");

        // Clearing Util.cRef means that leaving without tapping a row returns an empty reference.
        Util.cRef = "";
        Util.nFam_Id = 0;
        lnLevel = 0;

        oSQL = new SQLite(this);

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        filterLinearLayout = (LinearLayout) findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(LinearLayout.VISIBLE);

        findEditText= (EditText) findViewById(R.id.findEditText);
        itemButton = (Button) findViewById(R.id.itemButton);
        famButton = (Button) findViewById(R.id.famButton);

        famSpinner = (Spinner) findViewById(R.id.famSpinner);
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        findButton = (Button) findViewById(R.id.findButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());

        itemListView = (ListView) findViewById(R.id.itemListView);

        ArrayList<myClass> myArrayList = new ArrayList<myClass>();
        myCustomAdapter myAdapter = new myCustomAdapter(myArrayList);
        itemListView.setAdapter(myAdapter);

        context = this;

        // The arrays get one extra slot for the placeholder, so with 3 families they have length
        // 4.
        lnMax = oSQL.CountRec("family", "1");
        tFam_Id = new int[lnMax+1];
        tFam_Name = new String[lnMax+1];

        famSpinnerInit(famSpinner, tFam_Id, 0);

        // Clears only the search text; the family filter stays as selected.
        itemButton.setOnClickListener(v -> findEditText.setText(""));
        findButton.setOnClickListener(v -> findItem(myAdapter, myArrayList));

        // Selecting the placeholder name sends position 0 through the listener below, which resets
        // the family filter to 0.
        famButton.setOnClickListener(v -> {
            lcCurrentFam = tFam_Name[0];
            famSpinner.setSelection(getSpinnerIndex(famSpinner, lcCurrentFam));
        });

        famSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to Id 0; when the lookup yields null the filter falls back to 0,
                // which the search posts as famId.
                Integer lnFamId = oSQL.GetValue("family", "Id","Id = "+tFam_Id[position]);
                if (lnFamId == null) {
                    lnFamId = 0;
                }
                Util.nFam_Id = lnFamId;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // An incoming reference is searched immediately, as if it had been typed and Find pressed.
        if (!lcRef.isEmpty()) {
            findEditText.setText(lcRef);
            findButton.performClick();
        }
    }

    /**
     * Toggles between filter and results. A press while results show only returns to the filter
     * panel. Otherwise it reads and clears the search text, shows the wait panel and posts the
     * search. The list is updated later, in the response callback.
     */
    private void findItem(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList) {
        String lcValue;

        if (lnLevel == 1) {
            filterLinearLayout.setVisibility(LinearLayout.VISIBLE);
            itemListView.setVisibility(ListView.GONE);
            lnLevel = 0;

        } else {
            lnLevel = 1;
            filterLinearLayout.setVisibility(LinearLayout.GONE);

            errorTextView.setVisibility(View.GONE);
            itemListView.setVisibility(ListView.VISIBLE);

            lcValue = findEditText.getText().toString().trim();
            findEditText.setText("");

            waitLinearLayout.setVisibility(View.VISIBLE);

            lcUrl = Util.Setup_wsAddress + "/api.php";

            // One Volley queue is created on the first search and reused afterwards.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,

                    response -> {
                        waitLinearLayout.setVisibility(View.GONE);

                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;

                        try {
                            // An empty array uses an empty object, so the list is cleared and
                            // shown empty.
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.length() > 0 ? jsonArray.getJSONObject(0) : new JSONObject();
                            lcResponse = jsonObject.toString();

                            // Only a first object whose "Response" value contains "Error" is taken
                            // as an error.
                            if (jsonObject.optString("Response").contains("Error")) {
                                lcResponse = jsonObject.getString("Response");
                                llOk = false;

                            } else {
                                // lnMax is reused here and loses the family count; onResume
                                // recounts it before the spinner is built again.
                                lnMax = jsonArray.length();
                                // The adapter reads this same list, so clearing it before
                                // refilling keeps results from piling up across searches.
                                myArrayList.clear();

                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);

                                    // Every element needs Ref, ItemName, Unit, Stock and TTC. A
                                    // missing key throws JSONException and the response is
                                    // reported as an error, but rows added before it stay in the
                                    // list.
                                    lcRef = jsonObject.getString("Ref");
                                    lcItemName = jsonObject.getString("ItemName");
                                    lcUnit = jsonObject.getString("Unit");
                                    lnStock = jsonObject.getInt("Stock");
                                    lnTTC = jsonObject.getDouble("TTC");

                                    myArrayList.add(new myClass(lcRef, lcItemName, lcUnit, lnTTC, lnStock));
                                }
                            }

                        } catch (JSONException e) {
                            llOk = false;
                            // Refreshes the list with whatever rows were added before the
                            // exception.
                            myAdapter.notifyDataSetChanged();
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }

                        if (llOk) {
                            // Setting the adapter again makes the ListView redraw from the
                            // refilled list.
                            itemListView.setAdapter(myAdapter);

                        } else {
                            Log.e("findItem()", lcResponse);

                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        // Network or HTTP failure: the wait panel is hidden and the read error is
                        // shown, while the list keeps its previous content.
                        Log.e("findItem()", ">>>>>>>>>> Post Data response failed !");
                        waitLinearLayout.setVisibility(View.GONE);

                        lcResponse = getString(R.string.unableToReadData);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    // Posting parameters to web service
                    String lcUrl2 = lcUrl;
                    // lcUrl2 is built only for the console line below, with keyWord masked and
                    // spaces printed as %20; the request itself posts this map.
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    map.put("Accept-Charset", "UTF-8");

                    // Parameters
                    map.put("request", "findItems");
                    lcUrl2+="?request=findItems";

                    map.put("lang", Util.appLang);
                    lcUrl2+="&"+"lang="+Util.appLang;

                    map.put("customerId", String.valueOf(Util.appCustomerId));
                    lcUrl2+="&"+"customerId="+Util.appCustomerId;

                    map.put("keyWord", Util.appKeyWord);
                    lcUrl2+="&"+"keyWord=***";

                    map.put("terminal", String.valueOf(Util.appTerminal));
                    lcUrl2+="&"+"terminal="+Util.appTerminal;

                    map.put("sn", String.valueOf(Util.appSN));
                    lcUrl2+="&"+"sn="+Util.appSN;

                    map.put("famId", String.valueOf(Util.nFam_Id));
                    lcUrl2+="&"+"famId="+Util.nFam_Id;

                    // lcValue may be empty, in which case an empty itemName is posted.
                    map.put("itemName", lcValue);
                    lcUrl2+="&"+"itemName="+lcValue;

                    System.out.println("Url2 : "+lcUrl2.replace(" ","%20"));

                    return map;
                }
            };
            // Adding request to request queue
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fills slot 0 with the placeholder, fills slots 1 onward from the family table sorted by
     * name, and then selects the entry at index lnId. lnMax must equal the number of family rows,
     * or the loop runs past the arrays or leaves slots unset. With lnId 0, the placeholder is
     * selected and Util.nFam_Id stays 0.
     */
    private void famSpinnerInit(Spinner famSpinner, int[] tFam_Id, int lnId) {
        ArrayList<String> tFam = new ArrayList<>();
        lcCurrentFam = getString(R.string.selectFam);

        cursor = oSQL.Select("SELECT Id, Name FROM family ORDER BY Name");

        tFam_Id[0] = 0;
        tFam_Name[0] = lcCurrentFam;
        Util.nFam_Id = lnId;

        // The do-while reads a row before testing, so it runs only when there is at least one
        // family.
        if (lnMax != 0) {
            cursor.moveToFirst();
            int i = 1;
            do {
                tFam_Id[i] = cursor.getInt(0);
                tFam_Name[i] = cursor.getString(1);
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (int i=0; i<=lnMax; i++) {
            tFam.add(tFam_Name[i]);
            if (i == lnId) {
                lcCurrentFam = tFam_Name[i];
                Util.nFam_Id = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, tFam);
        famSpinner.setAdapter(adapter);
        famSpinner.setSelection(getSpinnerIndex(famSpinner, lcCurrentFam));
    }

    // Return selected spinner index
    private int getSpinnerIndex(Spinner spinner, String lcName) {
        //iterate over item list of spinner to find the matching name
        for (int i = 0; i < spinner.getCount(); i++){
            // Returns the first position whose text equals lcName, or 0 (the placeholder) when
            // none matches.
            if (spinner.getItemAtPosition(i).toString().equals(lcName)) {
                return i;
            }
        }
        return 0;
    }

    // Row data of the item list
    public static class myClass {
        /**
         * Each object holds the values copied from one element of the search response.
         */
        String ref, itemName, unit;
        int stock;
        Double ttc;

        public myClass(String ref, String itemName, String unit, Double ttc, int stock) {
            this.ref = ref;
            this.itemName = itemName;
            this.unit = unit;
            this.ttc = ttc;
            this.stock = stock;
        }
    }

    /**
     * Serves rows from the list shared with findItem, so clearing and refilling that list changes
     * what it shows; getItem returns the row's reference string.
     */
    class myCustomAdapter extends BaseAdapter {
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            this.myArrayList = my_ArrayList;
        }

        @Override
        public int getCount() {
            return myArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return myArrayList.get(i).ref;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = getLayoutInflater();
            if (view == null) {
                view = layoutInflater.inflate(R.layout.row_find_item, viewGroup, false);
            }

            // Uses a recycled row view when one is given; the views found here go into activity
            // fields that are overwritten for each row drawn.
            myCardView = view.findViewById(R.id.myCardView);

            refTextView = view.findViewById(R.id.refTextView);
            stockTextView = view.findViewById(R.id.stockTextView);
            ttcTextView = view.findViewById(R.id.ttcTextView);
            itemNameTextView = view.findViewById(R.id.itemNameTextView);

            lnPosition = position;
            lcRef = myArrayList.get(position).ref;
            lnStock = myArrayList.get(position).stock;
            lcUnit = myArrayList.get(position).unit;
            lnTTC = myArrayList.get(position).ttc;
            lcItemName = myArrayList.get(position).itemName;

            // An empty unit shows as "Pcs", so a stock of 12 with no unit reads "12 Pcs".
            lcUnit = (lcUnit.isEmpty() ? "Pcs" : lcUnit);

            refTextView.setText(lcRef);
            stockTextView.setText(String.valueOf(lnStock).concat(" ").concat(lcUnit));
            // The price is formatted by Util.M2A and followed by the currency setting.
            ttcTextView.setText(Util.M2A(lnTTC).concat(" ").concat(Util.Setup_Currency));
            itemNameTextView.setText(lcItemName);

            // Tapping a card stores that row's reference in Util.cRef and closes the activity,
            // which is how the choice reaches the caller. The row is read by the captured
            // position, not by the shared lcRef field that later rows overwrite.
            myCardView.setOnClickListener(view1 -> {
                Util.cRef = myArrayList.get(position).ref;
                Locate_Item_Activity.this.finish();
            });

            return view;
        }
    }
}

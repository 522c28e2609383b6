/*
 * Shows a list of depots loaded from a web service, lets the user filter it by text, open a depot
 * in Depot_Modi_Activity, or delete one. onResume rebuilds the whole screen and calls
 * updateListView, which posts a getDepots request through Volley and fills one ArrayList shared by
 * the adapter and both response handlers. Deleting goes through a confirmation dialog, then
 * deleteOneRecord posts deleteOneDepot and, only on a "Done" reply, deletes the same Id from the
 * local depots table and removes the row. The request queue is created on first use, reused by
 * both requests and stopped in onDestroy.
 */
package com.qualador.minigestcom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class Depot_Activity extends AppCompatActivity {
    /**
     * Local SQLite helper, used here only to delete the depot row once the server has confirmed
     * the deletion.
     */
    SQLite oSQL;
    /**
     * Outcome flag shared by both response handlers: each sets it to true, then clears it on a
     * server message, a non-"Done" reply or a parse error before choosing between refreshing the
     * list and showing an error.
     */
    Boolean llOk;
    /**
     * i, lnMax and lnId are loop and parse scratch values used by the getDepots response handler.
     */
    int i, lnId, lnMax, lnPinCode;
    JSONObject jsonObject;

    // ++++++++++++++++ UI utilities
    Activity activity;
    Bundle bundle;
    LinearLayout cmdLinearLayout, filterLinearLayout, waitLinearLayout;
    Button addButton, closeButton, goButton, locateButton, noFilterButton;
    TextView errorTextView, waitTextView;
    EditText locateEditText;
    ImageView waitImageView;

    // ++++++++++++++++ myGestCom utilities
    String lcName, lcTitle, lcUrl, lcResponse;
    Cursor cursor;
    Context context;
    Intent intent;
    /**
     * Built in onResume around the list that the response handlers refill, so notifyDataSetChanged
     * or setAdapter shows their changes.
     */
    myCustomAdapter myAdapter; //Declare myAdapter
    ListView myListView;
    /**
     * Null until the first request; stopped in onDestroy so queued requests do not deliver to a
     * finished activity.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout set here is set again in onResume, which also binds every view and starts the
        // first load.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.depot_activity);

    }

    @Override
    protected void onDestroy() {
        // Guarded because the queue is only created once a request has been sent.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is rebuilt on each resume, so coming back from Depot_Modi_Activity reloads
        // the list from the server with an empty filter.
        setContentView(R.layout.depot_activity);
        activity = this;
        oSQL = new SQLite(this);
        bundle = getIntent().getExtras();

        setTitle(R.string.depot);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        addButton = findViewById(R.id.addButton);
        // Opens the edit screen with Id 0 and no position, unlike a row click, which passes the
        // record's Id and position.
        addButton.setOnClickListener(v -> add_Click());

        locateButton = findViewById(R.id.locateButton);
        // Hidden until a load returns at least one depot; pressing it hides itself and shows the
        // filter bar.
        locateButton.setVisibility(View.GONE);
        locateButton.setOnClickListener(v -> {
            locateButton.setVisibility(View.GONE);
            locateEditText.requestFocus();
            filterLinearLayout.setVisibility(View.VISIBLE);
        });
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finish());
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        // Glide loads the wait_icon drawable into the wait image shown while a request is pending.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        filterLinearLayout = findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(View.GONE);
        noFilterButton = findViewById(R.id.noFilterButton);
        locateEditText = findViewById(R.id.locateEditText);
        goButton = findViewById(R.id.goButton);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        //****************** Find ListView to work with
        myListView = findViewById(R.id.myListView);

        // ******************* Generate ListView from the web service data
        final ArrayList<myClass> myArrayList = new ArrayList<myClass>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);
        Util.hideSoftKeyboard(this);
        context = this;
        // The empty string asks the server for an unfiltered list.
        updateListView(myAdapter, myArrayList, "");
////////////////////////////////////////////////////////////////////////////////////////////////////
        goButton.setOnClickListener(v -> {
            filterLinearLayout.setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            // The filter text is read here, before updateListView clears the EditText, and is
            // passed as findString.
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(this);
        });

////////////////////////////////////////////////////////////////////////////////////////////////////
        locateEditText.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of an Enter press triggers the search, so one press does not
            // search twice.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // ****************** Perform action on Enter key press
                goButton.performClick();
                Util.hideSoftKeyboard(this);
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            return false;
        });
////////////////////////////////////////////////////////////////////////////////////////////////////
        noFilterButton.setOnClickListener(v -> {
            // Clearing the text and clicking Go reloads the full list, because an empty findString
            // is sent.
            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard(this);
        });
    }

    /**
     * The empty Bundle adds no extras, so the target activity receives only Id = 0.
     */
    private void add_Click() {
        intent = new Intent(context, Depot_Modi_Activity.class);
        final Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("Id", 0);
        startActivity(intent);
    }

    // ############################################### updateListView()
    private void updateListView(final myCustomAdapter myAdapter, final ArrayList<myClass> myArrayList,
                                String lcFindString) {

        // Hides any earlier error before the new request; the list stays visible with its old rows
        // until the response replaces them.
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);
        locateEditText.getText().toString().trim();
        locateEditText.setText("");

        // ++++++++++++++++ Start getDepots request with volley plugin
        waitLinearLayout.setVisibility(View.VISIBLE);
        // lcUrl is a shared field read again inside getParams when Volley builds the body;
        // deleteOneRecord sets it to the same address.
        lcUrl = Util.Setup_wsAddress + "/api.php";

        // One RequestQueue is created on first use and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    // Default message, kept only if parsing fails before the first object is read.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.toString();
                        // The test is on the whole JSON text of the first object, so any key or
                        // value containing "Id" selects the list branch. Otherwise the object
                        // carries a server message under "Response". For example,
                        // [{"Response":"Done"}] clears the list and shows "Done" in the error
                        // views.
                        if (!lcResponse.contains("Id")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                            if (lcResponse.equals("Done")) { myArrayList.clear(); myAdapter.notifyDataSetChanged(); }
                        } else {
                            // Example:
                            // [{"Id":3,"Title":"A","Name":"North"},{"Id":7,"Title":"B","Name":"South"}]
                            // gives lnMax = 2, two rows in the list and a visible locate button.
                            lnMax = jsonArray.length();
                            myArrayList.clear();
                            if (lnMax > 0) {
                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);

                                    lnId = jsonObject.getInt("Id");
                                    lcTitle = jsonObject.getString("Title");
                                    lcName = jsonObject.getString("Name");

                                    myArrayList.add(new myClass(lnId, lcTitle, lcName));
                                }
                            }
                            // Only a non-empty list offers the locate button.
                            locateButton.setVisibility(((lnMax > 0) ? View.VISIBLE : View.GONE));
                            Util.hideSoftKeyboard(this);
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                        myArrayList.clear();
                        myAdapter.notifyDataSetChanged();
                    }
                    if (llOk) {
                        // Setting the adapter again makes the ListView redraw from the refilled
                        // list.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Log.e("updateListView()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                    }
                    waitLinearLayout.setVisibility(View.GONE);
                },
                error -> {
                    Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // lcUrl2 is built only for the console line below. The body that is actually sent
                // is the params map.
                String lcUrl2 = lcUrl;
                Map<String, String> params = new HashMap<>();
                // * --------------- Header
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                // *--------------- Parameters
                params.put("request", "getDepots");
                lcUrl2 = lcUrl2 + "?request=getDepots";
                params.put("lang", Util.appLang);
                lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                // The logged URL masks the key word with *** while the real value is still placed
                // in the body.
                lcUrl2 = lcUrl2 + "&keyWord=***";
                params.put("findString", lcFindString);
                lcUrl2 = lcUrl2 + "&findString=" + lcFindString;
                // Spaces are shown as %20 in the log only. For example, findString "north depot"
                // logs "&findString=north%20depot".
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    // ******************************************************** delete_Click()
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The prompt is built from the AskDeleteDepot text, the depot's Name passed through
        // Util.C2C, and " ?".
        builder.setMessage(getString(R.string.AskDeleteDepot).concat(" ").concat(Util.C2C(myArrayList.get(lnPosition).Name)).concat(" ?"))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> deleteOneRecord(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, id) -> System.out.println("Annuler la suppression..."));
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    // ********************************************************* deleteOneRecord()
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        waitLinearLayout.setVisibility(View.VISIBLE);

        // The id is kept in a local because the response handler and getParams run later, after
        // this method returns, and a list reload rewrites the lnId field.
        int lnRecordId = myArrayList.get(lnPosition).Id;

        // +++++++++++++++++++++++ Send the delete request to the web service
        lcUrl = Util.Setup_wsAddress + "/api.php";

        // #### 1 ##################################### Request a string response from the provided URL
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,

                // #### 2 ##################################### Display server response message(s)
                response -> {
                    // The wait bar is hidden before parsing, so it disappears whatever the
                    // outcome.
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);
                        // Only the exact reply "Done" counts as success. Any other Response text
                        // is shown as the error.
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                    }
                    if (llOk) {
                        // The local delete uses the Id captured before the request, so it does not
                        // depend on where that record sits in the list now.
                        oSQL.SqlCmd("DELETE FROM depots WHERE Id = " + lnRecordId);
                        System.out.println(">>>>>>>>>> lnPosition = " + lnPosition);
                        // Read before removal so the toast can still name the deleted depot.
                        String lcDeletedName = myArrayList.get(lnPosition).Name;
                        // Removal by index assumes the list has not been reloaded or reordered
                        // since the dialog was opened.
                        myArrayList.remove(lnPosition);
                        Toast.makeText(context, Util.C2C(lcDeletedName) + " deleted", Toast.LENGTH_SHORT).show();
                        // Re-setting the adapter redraws the list without the removed row.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Log.e("deleteOnRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },

                // #### 3 ##################################### Catch error(s)
                error -> {
                    // A failed request changes neither the list nor the local table.
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {

            // #### 4 ##################################### Prepare parameters to send our data
            @Override
            protected Map<String, String> getParams() {
                String lcUrl2 = lcUrl;

                Map<String, String> params2 = new HashMap<>();

                // ++++++++++++++++++++++++++++++++++++++++ Specify the media type and format name
                params2.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params2.put("Accept-Charset", "UTF-8");

                // ++++++++++++++++++++++++++++++++++++++++ Specify parameters to send
                params2.put("request", "deleteOneDepot");
                lcUrl2 = lcUrl2 + "?request=deleteOneDepot";
                params2.put("lang", Util.appLang);
                lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                params2.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                params2.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                params2.put("sn", String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                params2.put("keyWord", Util.appKeyWord);
                lcUrl2 = lcUrl2 + "&keyWord=***";
                // The id is sent from the local captured at call time, not from the position,
                // which the list may no longer hold.
                params2.put("id", String.valueOf(lnRecordId));
                lcUrl2 = lcUrl2 + "&id=" + lnRecordId;
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return params2;
            }
        };
        // ######################################################## Add request on queue
        requestQueue.add(stringRequest);
    }


    // **************************************** class myCustomAdapter BaseAdapter()
    class myCustomAdapter extends BaseAdapter {
        /**
         * Holds the same ArrayList instance that the activity refills and edits, so the adapter
         * never copies it.
         */
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            myArrayList = my_ArrayList;
        }

        @Override
        public int getCount() {
            return myArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the depot's record Id, boxed, rather than the row object.
            return myArrayList.get(position).Id;
        }

        @Override
        public long getItemId(int position) {
            // The row index serves as the item id, so ids change when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // ++++++++++++++++++++++++++++++++++++++ Display current row
            LayoutInflater layoutInflater = getLayoutInflater();

            // ######################################## Inflate depot_row only if convertView is null
            View row = convertView;
            // Recycled rows are reused as they are; every field and listener is set again below
            // for the new position.
            if (convertView == null) {
                row = layoutInflater.inflate(R.layout.depot_row, viewGroup, false);

            }
            CardView myCardView = row.findViewById(R.id.myCardView);
            TextView NameTextView = row.findViewById(R.id.nameTextView);
            ImageButton deleteImageButton = row.findViewById(R.id.deleteImageButton);
            // Each bind replaces the listener, so a recycled row deletes the item at its current
            // position.
            deleteImageButton.setOnClickListener(v -> delete_Click(position, myArrayList));

            // +++++++++++++++++++++++++++++++++++++ Display myArrayList according to selected position
            lcName = myArrayList.get(position).Name;
            lcTitle = myArrayList.get(position).Title;

            NameTextView.setText(lcName);

            // A card tap opens the edit screen with the record's Id and its row position.
            myCardView.setOnClickListener(v -> {
                // ++++++++++++++++++++++++++++ Open the edit activity
                intent = new Intent(context, Depot_Modi_Activity.class);

                // * --------------------------------------------- Attach an empty bundle, then the id and position
                final Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("Id", myArrayList.get(position).Id);
                intent.putExtra("position", position);

                startActivity(intent); // ++++++++++++ Start activities
            });

            return row;
        }
    }


    // *********************************************** class myClass
    public static class myClass {
        /**
         * Id is the server record id, which is also the key used by the local depots delete. Title
         * is stored, but getView displays only Name.
         */
        int Id;
        String Title, Name;

        public myClass(int id, String title, String name) {
            this.Id = id;
            this.Title = title;
            this.Name = name;
        }
    }
}

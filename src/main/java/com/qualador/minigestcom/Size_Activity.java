/*
 * Shows the list of sizes fetched from the web service's api.php, and lets the user filter it,
 * open a size for editing or delete it. Every onResume rebuilds the views and adapter and posts a
 * getSize request through updateListView. That reply handler refills the shared ArrayList and
 * attaches the adapter again; the filter row, locate button and goButton only change which
 * findString is sent. Row taps and the add button start Size_Modi_Activity with an Id extra, where
 * 0 means a new record, and coming back runs onResume and so a fresh load. Deleting asks for
 * confirmation, posts deleteOneSize, and only on a "Done" reply removes the row from the list and
 * from the local SQLite size table.
 */
package com.qualador.minigestcom;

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

public class Size_Activity extends AppCompatActivity {

    Context context;
    Cursor cursor;
    Bundle bundle;
    SQLite oSQL;
    Intent intent;
    /**
     * Built anew in each onResume around a fresh ArrayList; updateListView and deleteOneRecord
     * refresh the screen by passing it to setAdapter again rather than notifying it of changes.
     */
    myCustomAdapter myAdapter;
    EditText locateEditText;
    LinearLayout waitLinearLayout, filterLinearLayout, cmdLinearLayout;
    ListView myListView;
    ImageView waitImageView;
    TextView waitTextView, errorTextView;
    Button goButton, noFilterButton, locateButton, closeButton, addButton;
    /**
     * Scratch strings shared by every request: getParams reads lcUrl only when Volley builds the
     * body, and lcName is written both by getView and by the getSize reply parser.
     */
    String lcResponse, lcUrl, lcName;
    JSONObject jsonObject;
    /**
     * lnId and i hold loop state of the getSize reply parser, and lnMax holds the element count of
     * the last reply, which also decides whether the locate button is shown.
     */
    int lnId, i, lnMax, lnPinCode;
    /**
     * Outcome flag of the most recent reply handler; each handler sets it true first and clears it
     * on a parse or server error before choosing between the success and error branches.
     */
    Boolean llOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; all lookups and wiring happen in onResume so they run again
        // each time the screen comes back into view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.size_activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Inflating the layout again on every resume discards the previous views, so every lookup,
        // listener and the adapter below must be redone each time, and before updateListView
        // touches them.
        setContentView(R.layout.size_activity);

        oSQL = new SQLite(this); // Init SQL Object
        bundle = getIntent().getExtras(); // Get data from calling activity.

        setTitle(R.string.size);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add_Click());

        locateButton = findViewById(R.id.locateButton);
        // Hidden until a getSize reply with at least one row arrives; tapping it swaps itself for
        // the filter row and puts focus in the search field.
        locateButton.setVisibility(View.GONE);
        locateButton.setOnClickListener(view -> {
            locateButton.setVisibility(View.GONE);
            locateEditText.requestFocus();
            filterLinearLayout.setVisibility(View.VISIBLE);
        });

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> Size_Activity.this.finish());

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);

        filterLinearLayout = findViewById(R.id.filterLinearLayout);
        // The filter row starts hidden, so a fresh screen shows only the list, the add and close
        // buttons, and the wait panel while loading.
        filterLinearLayout.setVisibility(View.GONE);
        noFilterButton = findViewById(R.id.noFilterButton);
        locateEditText = findViewById(R.id.locateEditText);
        goButton = findViewById(R.id.goButton);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // Create an instance of myListView
        myListView = findViewById(R.id.myListView);

        // Applies ArrayList to our new instance
        ArrayList<myClass> myArrayList = new ArrayList<>();
        // This one ArrayList instance is shared by the adapter, updateListView and the delete
        // path, so all of them change it in place and never replace it.
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        context = this;

        // Updates size listview.
        updateListView(myAdapter, myArrayList, "");

        // Reads the filter text before updateListView empties the field, so the typed string still
        // reaches getParams as findString; for example typing "XL" sends findString=XL and the
        // locate button returns.
        goButton.setOnClickListener(view -> {
            filterLinearLayout.setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            // Updates size listview.
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(this);
        });

        // Enter on key-down runs the same path as goButton; returning false lets the EditText
        // still handle the key itself.
        locateEditText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        goButton.performClick();
                        Util.hideSoftKeyboard(this);
                        break;
                    default:
                        break;
                }
            }
            return false;
        });

        // Emptying the field first makes goButton send an empty findString, which requests the
        // whole list again.
        noFilterButton.setOnClickListener(v -> {
            // Updates size listview.
            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard(this);
        });
    }

    /**
     * Starts the editor with Id 0, which Size_Modi_Activity treats as a new record and so skips
     * loading; when it finishes, onResume here reloads the list.
     */
    private void add_Click() {

        // Calls Size_Modi_Activity.
        intent = new Intent(context, Size_Modi_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle); // Puts bundle into our Intent.
        intent.putExtra("Id", 0); // New record ==> Id = 0
        startActivity(intent); // Call size modification activity
    }

    /**
     * Binds the shared list to size_row cards; each bind wires the delete button and the card tap
     * to the row's current position.
     */
    class myCustomAdapter extends BaseAdapter {
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            myArrayList = my_ArrayList;
        }

        /**
         * Returns the size Id of the row, boxed as an Integer, rather than the myClass object.
         */
        @Override
        public Object getItem(int position) {
            return myArrayList.get(position).Id;
        }

        @Override
        public int getCount() {
            return myArrayList.size();
        }

        /**
         * The row position doubles as the item id, so ids shift when rows are removed or the list
         * is reloaded.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View myView = convertView;

            // A recycled convertView keeps the listeners of the row it showed before, so both
            // click handlers below are set on every bind to capture the new position.
            if (myView == null)
                myView = layoutInflater.inflate(R.layout.size_row, parent, false);

            CardView myCardView = myView.findViewById(R.id.myCardView);
            TextView NameTextView = myView.findViewById(R.id.nameTextView);

            ImageButton deleteImageButton = myView.findViewById(R.id.deleteImageButton);
            deleteImageButton.setOnClickListener(v -> delete_Click(position, myArrayList));

            // Goes through the shared lcName field, which the getSize reply parser also writes.
            lcName = myArrayList.get(position).Name;

            NameTextView.setText(lcName);

            myCardView.setOnClickListener(view -> {

                // Calls Size_Modi_Activity.
                intent = new Intent(context, Size_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle); // Puts bundle into our Intent.

                // The Id is read from the list at click time, not from lnId.
                intent.putExtra("Id", myArrayList.get(position).Id); // Puts size Id to called activity.
                intent.putExtra("position", position); // Puts size position to called activity.
                startActivity(intent);
            });

            return myView;
        }

    }

    /**
     * One list row: the server Id and the display Name taken from a getSize reply element.
     */
    public static class myClass {
        int Id;
        String Name;

        public myClass(int id, String name) {
            this.Id = id;
            this.Name = name;
        }

    }

    /**
     * Posts a getSize request with the filter string and rebuilds myArrayList from the reply when
     * it arrives. Until then only the wait panel, the error line and the filter field change, so
     * the old rows stay visible.
     */
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {

        // Wait...
        myListView.setVisibility(View.VISIBLE);
        locateEditText.getText().toString().trim();
        // Emptying the field here does not lose the filter because callers read its text before
        // calling and pass it as lcFindString.
        locateEditText.setText("");
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        // A new queue is made on each call, and each callback stops it once its one request has
        // been answered.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    // Wait stop...
                    waitLinearLayout.setVisibility(View.GONE);

                    // Transform response to JSON Array.
                    requestQueue.stop();
                    lcResponse = context.getString(R.string.unableToSendData);
                    // A reply is treated as an error when the first element's "Response" value
                    // contains "Error". The message is then that value.
                    llOk = true;
                    try {
                        // An empty array makes getJSONObject(0) throw, so an empty reply ends in
                        // the catch with the emptyTable message and the old items cleared.
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.toString();
                        // For example a first element {"Response":"Error: no access"} sets llOk
                        // false and shows that text; an element with no Response key gives an
                        // empty optString and is read as data.
                        if (jsonObject.optString("Response").contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {

                            // Read data from JSON Array
                            lnMax = jsonArray.length();
                            // The list is cleared only after the first element has parsed, so an
                            // error reply leaves the previous rows in place.
                            myArrayList.clear();
                            if (lnMax > 0) {
                                for (i = 0; i < lnMax; i++) {

                                    // Transform response to JSON object.
                                    jsonObject = jsonArray.getJSONObject(i);
                                    // Each element must carry an int "Id" and a string "Name". A
                                    // missing key throws and the catch empties the list.
                                    lnId = jsonObject.getInt("Id");
                                    lcName = jsonObject.getString("Name");

                                    // Add data to listview...
                                    myArrayList.add(new myClass(lnId, lcName));

                                }
                            }

                            // Search button only shown when there are records
                            locateButton.setVisibility(lnMax > 0 ? View.VISIBLE : View.GONE);

                            Util.hideSoftKeyboard(this);

                        }
                    } catch (JSONException e) {
                        // Any parse failure, including an empty array or a missing Id or Name,
                        // ends here with the emptyTable message.
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                        myArrayList.clear();
                        // Attaching the adapter again after the clear makes the list show empty at
                        // once.
                        myListView.setAdapter(myAdapter);
                    }
                    // On success the adapter is attached again so the ListView redraws from the
                    // refilled list; on failure the message goes to the log, the error line and a
                    // long toast.
                    if (llOk) {
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Log.e("updateListView()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // Network or HTTP failure: the list is left as it was and only the
                    // unableToReadData message is shown.
                    Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            // Volley calls this when it builds the POST body, so the fields take the values of
            // Util settings and lcFindString at that moment. Url2 only feeds the debug print, with
            // keyWord shown as *** instead of its value.
            @Override
            protected Map<String, String> getParams() {
                String Url2 = lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getSize");
                Url2 += "?request=getSize";
                params.put("lang", Util.appLang);
                Url2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                Url2 += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                Url2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                Url2 += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                Url2 += "&keyWord=***";
                params.put("findString", lcFindString);
                Url2 += "&findString=" + lcFindString;
                // Spaces become %20 only in the printed text; the parameters that are sent keep
                // their spaces.
                System.out.println("Url2 : " + Url2.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Asks for confirmation using the size name at lnPosition; only the Yes button calls
     * deleteOneRecord, and setCancelable(false) keeps the back key from dismissing the dialog.
     */
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.AskDeleteSize).concat(" ".concat(

                Util.C2C(myArrayList.get(lnPosition).Name).concat(" ?")

        ))).setCancelable(false).setPositiveButton(R.string.yes, (dialog, id) ->
                deleteOneRecord(lnPosition, myArrayList)
        ).setNegativeButton("No", (dialog, id) ->
                System.out.println("Annuler la suppression...")
        );
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();

    }

    /**
     * Posts deleteOneSize for the row at lnPosition and, only when the server answers exactly
     * "Done", deletes the same Id from the local SQLite size table and removes the row from the
     * list.
     */
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {

        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        // Kept in locals because the reply handler and getParams read the Id and name later, and
        // the shared fields may change before then.
        final int lnDeleteId = myArrayList.get(lnPosition).Id;
        final String lcDeleteName = myArrayList.get(lnPosition).Name;

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    // Wait stop...
                    waitLinearLayout.setVisibility(View.GONE);

                    // Transform response to JSON Array.
                    lcResponse = context.getString(R.string.unableToSendData);
                    requestQueue.stop();
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);
                        // The match is exact and case-sensitive; any other Response text, such as
                        // a server error message, is shown to the user and nothing is removed.
                        llOk = (lcResponse.equals("Done"));
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                    }
                    if (llOk) {
                        // Delete record from local database
                        oSQL.SqlCmd("DELETE FROM size WHERE Id = " + lnDeleteId);
                        System.out.println(">>>>>>>>>> lnPosition = " + lnPosition);

                        // Deletes size from the listview.
                        myArrayList.remove(lnPosition);
                        Toast.makeText(context, Util.C2C(lcDeleteName) + " deleted", Toast.LENGTH_SHORT).show();

                        // Setting the adapter again makes every visible row rebind, so the delete
                        // and tap listeners capture the shifted positions.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(this);
                    } else {
                        Log.e("deleteOnRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Failure before any reply: nothing is deleted, locally or from the list.
                    Log.e("deleteOnRecord()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Same fields as the getSize request, with id in place of findString; Url only
                // feeds the debug print.
                String Url = lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "deleteOneSize");
                Url += "?request=deleteOneSize";
                params.put("lang", Util.appLang);
                Url += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                Url += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                Url += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                Url += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                Url += "&keyWord=***";
                // The Id used here is the one taken when the delete was started.
                params.put("id", String.valueOf(lnDeleteId));
                Url += "&id=" + lnDeleteId;
                System.out.println("Url : " + Url.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

}

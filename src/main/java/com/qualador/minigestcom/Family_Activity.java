/*
 * Shows the family list held by a web API and lets the user filter it, add or edit an entry in
 * Family_Modi_Activity, and delete an entry after confirming. onResume rebuilds every view, wraps
 * a fresh ArrayList in myCustomAdapter and calls updateListView, whose Volley reply handler
 * refills that same list and re-sets the adapter. Deletion goes through delete_Click, a confirm
 * dialog and then deleteOneFamily, which removes the row from the server first and only then from
 * local SQLite and the list. The Close button runs importFamily, which copies the full server list
 * into the local family table before the screen finishes. The reply handlers share the activity's
 * scratch fields (lcResponse, llOk, jsonObject and others), so context must be assigned before the
 * first request is sent.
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family_Activity extends AppCompatActivity {
    /**
     * Local database helper, recreated on each onResume; it serves the single-row delete and the
     * full reimport of the family table.
     */
    SQLite oSQL;
    myCustomAdapter myAdapter;
    LinearLayout waitLinearLayout, filterLinearLayout, cmdLinearLayout;
    TextView waitTextView, errorTextView;
    ListView myListView;
    EditText locateEditText;
    ImageView waitImageView;
    Button addButton, closeButton, locateButton, goButton, noFilterButton;
    JSONObject jsonObject;
    Intent intent;
    Bundle bundle;
    Context context;
    /**
     * Scratch fields that every reply handler and getView overwrite on each use. Volley delivers
     * replies on the main thread, so handlers run one after another and never interleave their
     * writes.
     */
    String lcUrl, lcResponse, lcName;
    int lnId, lnMax, lnPinCode, i;
    Boolean llOk;
    Cursor cursor;

    /**
     * Only inflates the layout; all wiring is in onResume so that it runs again each time the
     * screen comes back into view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inflating again gives a fresh view tree on every resume, so returning from
        // Family_Modi_Activity rebuilds the listeners and reloads the list with edits included.
        setContentView(R.layout.family_activity);

        oSQL = new SQLite(this);
        bundle = getIntent().getExtras();
        setTitle(R.string.family);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add_Click());

        locateButton = findViewById(R.id.locateButton);
        // Hidden until a load returns rows or a search is run; clicking it swaps itself for the
        // filter panel.
        locateButton.setVisibility(View.GONE);
        locateButton.setOnClickListener(v -> {
            locateButton.setVisibility(View.GONE);
            locateEditText.requestFocus();
            filterLinearLayout.setVisibility(View.VISIBLE);
        });

        closeButton = findViewById(R.id.closeButton);
        // Close does not finish here: importFamily calls finish() from its reply handler once the
        // server has answered.
        closeButton.setOnClickListener(v -> {
            importFamily();
        });

        /* Wait spinner */
        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        // Glide loads the wait drawable into the spinner image, which sits in the wait panel that
        // each request shows and its handlers hide.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        filterLinearLayout = findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(View.GONE);
        noFilterButton = findViewById(R.id.noFilterButton);
        locateEditText = findViewById(R.id.locateEditText);
        goButton = findViewById(R.id.goButton);
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        /* Initialize myListView and Adapter */
        myListView = findViewById(R.id.myListView);
        // The adapter holds this same list reference, so clear() and add() in the reply handlers
        // change what the list displays once the adapter is set again.
        final ArrayList<myClass> myArrayList = new ArrayList<myClass>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);
        Util.hideSoftKeyboard(Family_Activity.this);

        // Must be set before the first updateListView call, which passes it to
        // Util.getRequestQueue and whose handlers use it for strings and toasts.
        context = this;

        /* Fill ListView with the family list */
        updateListView(myAdapter, myArrayList, "");

        // The search text is read here, before updateListView empties the field, so the filter
        // reaches the request intact; for example, typing "fr" sends findString "fr" and leaves
        // the box blank.
        goButton.setOnClickListener(v -> {
            filterLinearLayout.setVisibility(View.GONE);
            // If the filter matches nothing, the reply falls into the JSONException path, which
            // leaves this button visible so the user can search again.
            locateButton.setVisibility(View.VISIBLE);
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(Family_Activity.this);
        });

        // Enter triggers the same path as the Go button, but only on key-down, so one press does
        // not run the search twice.
        locateEditText.setOnKeyListener((v, keyCode, event) -> {
            // If the event is a key-down event on the "enter" button
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                goButton.performClick();
                Util.hideSoftKeyboard(Family_Activity.this);
            }
            // Returning false lets the key event continue to the field's default handling.
            return false;
        });

        // Clearing first means the Go click reads an empty string and reloads the unfiltered list.
        noFilterButton.setOnClickListener(v -> {
            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard(Family_Activity.this);
        });

    }//onResume

    /**
     * Opens the edit screen with Id 0, while a row click passes that row's server Id; the empty
     * Bundle adds no extras of its own.
     */
    private void add_Click() {
        intent = new Intent(this.context, Family_Modi_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("Id", 0);

        startActivity(intent);
    }

    /**
     * Posts a getFamily request filtered by lcFindString and, on the reply, rebuilds myArrayList
     * from the returned Id and Name pairs; on an error reply or a network failure it shows the
     * message in errorTextView and a toast.
     */
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);

        locateEditText.getText().toString().trim();
        // The field is emptied on every load, including the first one in onResume and the
        // unfiltered reload.
        locateEditText.setText("");

        waitLinearLayout.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        // All calls share the app's request queue, which is never stopped, so the import on Close
        // still gets its reply after the screen has finished.
        RequestQueue requestQueue = Util.getRequestQueue(context);
        // Volley runs the request off the main thread and calls the response or error lambda on
        // the main thread, so both may touch views directly.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        // An empty array makes getJSONObject(0) throw, so an empty result lands in
                        // the catch, which shows emptyTable and empties the list.
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);          //Read first JSON Object
                        lcResponse = jsonObject.toString();
                        // The "Error" test runs on the Response value of the first object. The
                        // list is cleared only after it passes, so an error reply keeps the rows
                        // already on screen.
                        if (jsonObject.optString("Response").contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {
                            lnMax = jsonArray.length();  //Get number of items
                            myArrayList.clear();
                            if (lnMax > 0) {
                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    // Every element needs both "Id" and "Name". One missing key
                                    // aborts the whole load through the catch, which empties the
                                    // list.
                                    lnId = jsonObject.getInt("Id");
                                    lcName = jsonObject.getString("Name");
                                    myArrayList.add(new myClass(lnId, lcName));
                                }
                            }
                            // The search button appears only when rows came back; lnMax counts
                            // every element of the array.
                            locateButton.setVisibility(lnMax > 0 ? View.VISIBLE : View.GONE);
                            Util.hideSoftKeyboard(Family_Activity.this);
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                        myArrayList.clear();
                        // Setting the adapter again makes the ListView show the now empty list.
                        myListView.setAdapter(myAdapter);
                    }
                    // On failure the error text and toast both show lcResponse: the server's
                    // Response text, the emptyTable string after a parse failure, or the first
                    // object's text.
                    if (llOk) {
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(Family_Activity.this);
                    } else {
                        Log.e("updateListView()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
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
                String lcUrl2 = lcUrl;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getFamily");
                lcUrl2 += "?request=getFamily";
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                lcUrl2 += "&keyWord=" + Util.appKeyWord;
                params.put("findString", lcFindString);
                lcUrl2 += "&findString=" + lcFindString;
                // Spaces become %20 only in the logged text; the parameters themselves are sent
                // unchanged.
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Asks for confirmation, naming the row through Util.C2C, and calls deleteOneFamily only on
     * Yes.
     */
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);

        /*  Ask for delete */
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(
                getString(R.string.AskDeleteFamily)
                        .concat(" ")
                        .concat(Util.C2C(myArrayList.get(lnPosition).Name))
                        .concat(" ?")
        )
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> deleteOneFamily(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, id) -> System.out.println("Annuler la suppression..."));
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    /**
     * Sends deleteOneFamily for the row's Id; the local SQLite row and the list entry are removed
     * only after the server confirms.
     */
    private void deleteOneFamily(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        waitLinearLayout.setVisibility(View.VISIBLE);
        // lnDeleteId is captured here, so getParams and the reply handler use this row's Id.
        final int lnDeleteId = myArrayList.get(lnPosition).Id;
        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Util.getRequestQueue(context);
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
                        // Success needs an exact "Done" match here, unlike the contains tests in
                        // the other two handlers; any other Response text is shown as an error.
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnFamily() : JSONException e.getMessage() " + e.getMessage());
                    }
                    if (llOk) {
                        // The local copy is changed only after the server side succeeded, so a
                        // failed delete leaves both sides unchanged.
                        oSQL.SqlCmd("DELETE FROM family WHERE Id = " + lnDeleteId);
                        System.out.println(">>>>>>>>>> lnPosition = " + lnPosition);
                        // The name is read before remove() so that the toast can still show it.
                        String lcDeletedName = myArrayList.get(lnPosition).Name;
                        myArrayList.remove(lnPosition);
                        Toast.makeText(context, Util.C2C(lcDeletedName) + " deleted", Toast.LENGTH_SHORT).show();
                        // Setting the adapter again redraws the list without the removed row.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(Family_Activity.this);
                    } else {
                        Log.e("deleteOnFamily()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl2 = lcUrl;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "deleteOneFamily");
                lcUrl2 += "?request=deleteOneFamily";
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("keyWord", Util.appKeyWord);
                lcUrl2 += "&keyWord=" + Util.appKeyWord;
                // The Id captured above goes to the server as "id".
                params.put("id", String.valueOf(lnDeleteId));
                lcUrl2 += "&id=" + lnDeleteId;
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the whole family list without a filter and replaces the local family table with it,
     * then closes the screen.
     */
    private void importFamily() {
        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Util.getRequestQueue(context);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);          //Read first JSON Object
                        lcResponse = jsonObject.toString().trim();
                        // This test looks at the Response value of the first object; a "Done"
                        // there skips the import and writes nothing.
                        if (jsonObject.optString("Response").contains("Done")) {
                            llOk = true;
                        } else {
                            // At this point lcResponse holds the whole text of the first object,
                            // so this matches the word "Response" anywhere in it, as a key or
                            // inside a value, and takes the error path.
                            if (lcResponse.contains("Response")) {
                                lcResponse = jsonObject.getString("Response");
                                llOk = false;
                            } else {
                                // The table is dropped and recreated before the inserts. If an
                                // element lacks Id or Name, the catch runs with the rows before it
                                // already written and the rest missing.
                                oSQL.DropCreateTable("family");
                                lnMax = jsonArray.length();  //Get number of items
                                int lnId;
                                String lcName;
                                for (int i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    lnId = jsonObject.getInt("Id");
                                    lcName = jsonObject.getString("Name");
                                    // The Id is placed in the SQL text as a number; the name goes
                                    // through Util.C2C before it is joined into the statement.
                                    oSQL.SqlCmd("INSERT INTO family (Id, Name) VALUES (" + lnId + ", " + Util.C2C(lcName) + ")");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        Log.i("importFamily()", "Done");
                    } else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        Log.e("importFamily()", lcResponse);
                    }
                    // The activity closes after any parsed or unparsed reply. On a network error
                    // it stays open and shows a message.
                    finish();

                },
                error -> {
                    // No finish() here, so after a network failure the screen stays open and Close
                    // can be pressed again.
                    Log.e("importFamily()", ">>>>>>>>>> Post Data response failed !");
                    Toast.makeText(context, getString(R.string.unableToReadData), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl2 = lcUrl;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getFamily");
                lcUrl2 += "?request=getFamily";
                params.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                lcUrl2 += "&keyWord=" + Util.appKeyWord;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;
                // An empty findString asks for every family, not a filtered subset.
                params.put("findString", "");
                lcUrl2 += "&findString=";
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds myArrayList to family_row views; each row's card opens the edit screen and its delete
     * button starts the confirm flow.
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
        public Object getItem(int position) {
            // Returns the row's Id (boxed as an Integer), not the myClass object.
            return myArrayList.get(position).Id;
        }

        @Override
        public long getItemId(int position) {
            // The item id is the list position, not the server Id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // Recycled row views are reused; only new ones are inflated.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.family_row, parent, false);
            }
            CardView myCardView = convertView.findViewById(R.id.myCardView);
            TextView NameTextView = convertView.findViewById(R.id.nameTextView);
            ImageButton deleteImageButton = convertView.findViewById(R.id.deleteImageButton);
            // Listeners are set again on every bind, so a recycled view acts on its current
            // position and not on the one it first showed.
            deleteImageButton.setOnClickListener(v -> delete_Click(position, myArrayList));
            // Writes the shared lcName field that the reply handlers also use.
            lcName = myArrayList.get(position).Name;
            NameTextView.setText(lcName);
            // Passes the server Id and the list position to Family_Modi_Activity; this screen
            // reloads in onResume when that one closes.
            myCardView.setOnClickListener(v -> {
                intent = new Intent(context, Family_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("Id", myArrayList.get(position).Id);
                intent.putExtra("position", position);
                startActivity(intent);
            });
            return convertView;
        }
    }

    /**
     * Holds one family as the server sent it, an Id and a Name; the activity and adapter read the
     * fields directly.
     */
    public static class myClass {
        int Id;
        String Name;

        public myClass(int Id, String Name) {
            this.Id = Id;
            this.Name = Name;
        }
    }//myClass

}//Family_Activity

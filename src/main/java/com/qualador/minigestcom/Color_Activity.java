/*
 * Shows the color list fetched from the web service, lets the user filter it by a search string,
 * delete a row after confirming, and open Color_Modi_Activity to add a row (Id 0) or edit one.
 * onResume rebuilds the views and calls updateListView, so the list is fetched again each time the
 * activity returns to the front, including after the edit screen finishes. updateListView and
 * deleteOneRecord each post to api.php through their own Volley queue. Their callbacks share the
 * activity's fields lcResponse, llOk, jsonObject and lnMax as scratch state. myCustomAdapter draws
 * rows from the same ArrayList that those callbacks fill and shrink.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

public class Color_Activity extends AppCompatActivity {
    ListView myListView;
    LinearLayout cmdLinearLayout, waitLinearLayout, filterLinearLayout;
    ImageView waitImageView;
    TextView errorTextView, waitTextView;
    EditText locateEditText;
    Button addButton, locateButton, goButton, noFilterButton, closeButton;

    myCustomAdapter myAdapter;

    /**
     * Scratch values written by the network callbacks. Each reply overwrites them, so they only
     * hold the last response handled.
     */
    String lcResponse, lcUrl;
    Bundle bundle;
    Cursor cursor;
    Intent intent;
    Context context;
    JSONObject jsonObject;
    Boolean llOk;
    SQLite oSQL;
    /**
     * i, lnMax and lnId serve as loop counter, row count and row id while updateListView parses a
     * reply.
     */
    int i, lnMax, lnId, lnPinCode;
    /**
     * Written both by the parse loop and by getView for each row drawn, so its value is whatever
     * was touched last.
     */
    String lcName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout. onResume inflates it again and does every view lookup and
        // listener setup, so that work repeats on each resume.
        setContentView(R.layout.color_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        setContentView(R.layout.color_activity);
        oSQL = new SQLite(this);
        bundle = getIntent().getExtras();
        setTitle(R.string.color);
        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add_Click());
        locateButton = findViewById(R.id.locateButton);
        // locateButton stays hidden until a load returns at least one row. Clicking it swaps
        // itself for the filter bar and focuses the search field.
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
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        filterLinearLayout = findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(View.GONE);
        noFilterButton = findViewById(R.id.noFilterButton);
        locateEditText = findViewById(R.id.locateEditText);
        goButton = findViewById(R.id.goButton);
        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        myListView = findViewById(R.id.myListView);
        // A fresh list and adapter are made on every resume. The adapter holds this same list
        // object and so does updateListView, so filling it in the callback is what the adapter
        // shows.
        ArrayList<myClass> myArrayList = new ArrayList<>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);
        Util.hideSoftKeyboard(this);
        context = this;
        // The first load sends an empty findString.
        updateListView(myAdapter, myArrayList,"");
        goButton.setOnClickListener(v -> {
            filterLinearLayout.setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            // The trimmed filter text is passed by value before updateListView empties the field,
            // so the request still carries it.
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(Color_Activity.this);
        });
        locateEditText.setOnKeyListener((v, keyCode, event) -> {
            // Enter on key-down runs the same path as the Go button. Returning false lets the key
            // event carry on to the view.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                goButton.performClick();
                Util.hideSoftKeyboard(Color_Activity.this);
            }
            return false;
        });
        // Clearing the text and then clicking Go reloads with an empty findString and hides the
        // filter bar again.
        noFilterButton.setOnClickListener(v -> {
            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard(Color_Activity.this);
        });
    }
    /**
     * Color_Modi_Activity reads Id 0 as a new record. The empty Bundle adds nothing beside that
     * extra.
     */
    private void add_Click() {
        intent = new Intent(context, Color_Modi_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("Id", 0);
        startActivity(intent);
    }

    /**
     * Posts a getColor request with lcFindString. On reply it replaces the contents of myArrayList
     * and sets the adapter again. The wait panel stays up until either callback runs.
     */
    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);
        locateEditText.getText().toString().trim();
        // The field is emptied here, which is why the Go handler reads its text before calling in.
        locateEditText.setText("");
        waitLinearLayout.setVisibility(View.VISIBLE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        // A new queue is made on each call, and both callbacks stop it once the single request
        // completes.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
            response -> {
                            waitLinearLayout.setVisibility(View.GONE);
                            requestQueue.stop();
                            // Default message, replaced below by the reply text or by the server's
                            // error value.
                            lcResponse = context.getString(R.string.unableToSendData);
                            llOk = true;
                            try {
                                // An empty array makes getJSONObject(0) throw. The catch below
                                // then shows the "empty table" message and clears the current
                                // rows.
                                JSONArray jsonArray = new JSONArray(response);
                                jsonObject = jsonArray.getJSONObject(0);
                                lcResponse = jsonObject.toString();
                                // The server reports a failure as a first object whose "Response"
                                // value contains "Error", and that value is the message. Rows are
                                // only replaced when this check passes.
                                if (jsonObject.optString("Response").contains("Error")) {
                                    lcResponse = jsonObject.getString("Response");
                                    llOk = false;
                                } else {
                                    // Example: a reply of {Id:3,Name:Red},{Id:5,Name:Blue} gives
                                    // lnMax 2, two rows and a visible locate button. A row lacking
                                    // Id or Name throws partway through the loop, so the catch
                                    // shows the empty-table message and drops the rows added so
                                    // far.
                                    lnMax = jsonArray.length();
                                    myArrayList.clear();
                                    if (lnMax > 0) {
                                        for (i = 0; i < lnMax; i++) {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            lnId = jsonObject.getInt("Id");
                                            lcName = jsonObject.getString("Name");
                                            myArrayList.add(new myClass(lnId, lcName));
                                        }
                                    }
                                    locateButton.setVisibility((lnMax > 0) ? View.VISIBLE : View.GONE);
                                    Util.hideSoftKeyboard(Color_Activity.this);
                                }
                            } catch (JSONException e) {
                                llOk = false;
                                e.printStackTrace();
                                lcResponse = getString(R.string.emptyTable);
                                myArrayList.clear();
                                myListView.setAdapter(myAdapter);
                            }
                            if (llOk) {
                                // Setting the adapter again is how the ListView is made to redraw
                                // after the rows change, here and in the catch above.
                                myListView.setAdapter(myAdapter);
                                Util.hideSoftKeyboard(Color_Activity.this);
                            } else {
                                // Failure path: the message goes to the log, to the inline error
                                // text and to a toast.
                                Log.e("updateListView()", lcResponse);
                                errorTextView.setText(lcResponse);
                                errorTextView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
                            }
                            waitLinearLayout.setVisibility(View.GONE);
                }  // END Response.Listener<String>()
                    ,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                                requestQueue.stop();
                                waitLinearLayout.setVisibility(View.GONE);
                                lcResponse = getString(R.string.unableToReadData);
                                errorTextView.setText(lcResponse);
                                errorTextView.setVisibility(View.VISIBLE);
                                Toast.makeText(Color_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                            }
                        }
        )
        {
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                String lcUrl2 = lcUrl ;
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                stringMap.put("Accept-Charset", "UTF-8");
                stringMap.put("request" , "getColor");
                lcUrl2 = lcUrl2 + "?request=getColor";
                stringMap.put("lang" , Util.appLang);
                lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                stringMap.put("customerId" , String.valueOf(Util.appCustomerId));
                lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                stringMap.put("terminal" , String.valueOf(Util.appTerminal));
                lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                stringMap.put("sn" , String.valueOf(Util.appSN));
                lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                stringMap.put("keyWord" , Util.appKeyWord);
                // the key word is masked in the logged url
                lcUrl2 = lcUrl2 + "&keyWord=***";
                // lcFindString is the method argument captured by this anonymous class, not the
                // current value of the edit text.
                stringMap.put("findString" , lcFindString);
                lcUrl2 = lcUrl2 + "&findString=" + lcFindString;
                // Only spaces are escaped in the logged copy. The real parameters are URL-encoded
                // by Volley.
                System.out.println("Url2 : " + lcUrl2.replace(" " , "%20"));
                return stringMap;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Asks for confirmation before deleting. Only the Yes button goes on to deleteOneRecord, with
     * the same position and list. No only writes to the console.
     */
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);
        // Creates an alert dialog "Are you sure?"
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The row name is passed through Util.C2C for display. setCancelable(false) below means
        // back or an outside tap cannot close the dialog, so a button must be chosen.
        builder.setMessage(getString(R.string.AskDeleteColor).concat(" ").concat(Util.C2C(myArrayList.get(lnPosition).Name)).concat(" ?"))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> deleteOneRecord(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, id) -> System.out.println("Annuler la suppression..."));
        //Creates the alert action
        AlertDialog alert = builder.create();
        //Sets the dialog title and shows it
        alert.setTitle(R.string.warning);
        alert.show();
    }

    /**
     * Sends deleteOneColor for the row's Id. Only when the server answers exactly "Done" does it
     * remove the row from the local SQLite color table and from the list. The Id is read before
     * the request, but the list removal uses lnPosition when the reply arrives, so the list must
     * still hold the same rows in the same order.
     */
    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
        waitLinearLayout.setVisibility(View.VISIBLE);
        int lnRecordId = myArrayList.get(lnPosition).Id;
        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
            response -> {
                waitLinearLayout.setVisibility(View.GONE);
                requestQueue.stop();
                lcResponse = context.getString(R.string.unableToSendData);
                llOk = true;
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    jsonObject = jsonArray.getJSONObject(0);
                    // A first object without "Response", or a reply that is not a JSON array,
                    // throws, and the JSON error message is shown.
                    lcResponse = jsonObject.getString("Response");
                    System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);

                    // Any other text, such as an error message from the server, counts as failure
                    // and is shown as it is.
                    if (lcResponse.equals("Done")) {
                        llOk = true;
                    } else {
                        llOk = false;
                    }
                } catch (JSONException e) {
                    llOk = false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                    System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                }
                if (llOk) {
                    // The local row is deleted only after the server confirms, so a refused delete
                    // leaves the local table and the list unchanged.
                    oSQL.SqlCmd("DELETE FROM color WHERE Id = " + lnRecordId);
                    System.out.println(">>>>>>>>>> lnPosition = " + lnPosition);
                    // remove returns the removed row, and its name goes into the toast.
                    String lcDeletedName = myArrayList.remove(lnPosition).Name;
                    Toast.makeText(context, Util.C2C(lcDeletedName) + " deleted", Toast.LENGTH_SHORT).show();
                    //Inform the adapter about data change.
                    myListView.setAdapter(myAdapter);
                    Util.hideSoftKeyboard(Color_Activity.this);
                } else {
                    Log.e("deleteOnRecord()", lcResponse);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                }
            }  // END Response.Listener<String>()
                    ,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                            requestQueue.stop();
                            waitLinearLayout.setVisibility(View.GONE);
                            lcResponse = getString(R.string.unableToSendRequest);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(Color_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                        }
                    }
            )
            {
                @Nullable
                @Override
                protected Map<String, String> getParams()
                {
                   String lcUrl2 = lcUrl ;
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    stringMap.put("Accept-Charset", "UTF-8");
                    stringMap.put("request" , "deleteOneColor");
                    lcUrl2 = lcUrl2 + "?request=deleteOneColor";
                    stringMap.put("lang" , Util.appLang);
                    lcUrl2 = lcUrl2 + "&lang=" + Util.appLang;
                    stringMap.put("customerId" , String.valueOf(Util.appCustomerId));
                    lcUrl2 = lcUrl2 + "&customerId=" + Util.appCustomerId;
                    stringMap.put("terminal" , String.valueOf(Util.appTerminal));
                    lcUrl2 = lcUrl2 + "&terminal=" + Util.appTerminal;
                    stringMap.put("sn" , String.valueOf(Util.appSN));
                    lcUrl2 = lcUrl2 + "&sn=" + Util.appSN;
                    stringMap.put("keyWord" , Util.appKeyWord);
                    // the key word is masked in the logged url
                    lcUrl2 = lcUrl2 + "&keyWord=***";
                    // The id sent is the one read before the request, not read again from the
                    // list.
                    stringMap.put("id" , String.valueOf(lnRecordId));
                    lcUrl2 = lcUrl2 + "&id=" + lnRecordId;
                    System.out.println("Url : " + lcUrl2.replace(" " , "%20"));
                    return stringMap;
                }
            };

            requestQueue.add(stringRequest);
        }

    // ==============================================================================
    // This class binds our Array with listView
    // ==============================================================================
    class myCustomAdapter extends BaseAdapter {
        /**
         * The same list object the activity fills, so changes to it show once the adapter is set
         * again.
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
            // getItem returns the row's Id, while getItemId returns the position.
            return myArrayList.get(position).Id;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = getLayoutInflater();
            if (view == null) {
                view = layoutInflater.inflate(R.layout.color_row, viewGroup, false);
            }
            final CardView myCardView = view.findViewById(R.id.myCardView);
            final TextView NameTextView = view.findViewById(R.id.nameTextView);
            ImageButton deleteImageButton = view.findViewById(R.id.deleteImageButton);
            // Both the delete button and the card click capture this call's position.
            deleteImageButton.setOnClickListener(v -> delete_Click(position, myArrayList));
            lcName = myArrayList.get(position).Name;
            NameTextView.setText(lcName);
            myCardView.setOnClickListener(v -> {
                intent = new Intent(context, Color_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("Id", myArrayList.get(position).Id);
                // position is sent as an extra, but Color_Modi_Activity reads only Id.
                intent.putExtra("position", position);
                startActivity(intent);
            });
            return view;
        }
    }
    // ===============================================================================
    // This class is used to store data in ArrayList
    // ===============================================================================
    public static class myClass {
        /**
         * The server's row id. It is also the key used to delete from the local color table.
         */
        int Id ;
        String Name;

        public myClass(int id, String name) {
            this.Id = id;
            this.Name = name;
        }
    }
}

/*
 * Shows the list of users fetched from a web service and lets the user filter, open, add or delete
 * them. onResume rebuilds the screen each time and calls updateListView. That method posts a
 * getUsers request through a shared Volley queue and refills one ArrayList that the adapter reads
 * directly. Row taps and the add button open User_Modi_Activity. The delete button asks for
 * confirmation; deleteOneUser then posts deleteOneUser, and on a "Done" reply removes the row from
 * the list and from the SQLite user table. Request results pass through shared fields such as
 * lcResponse, llOk and jsonObject, so each callback sets them before reading them.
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

public class User_Activity extends AppCompatActivity {

    Context context;
    Bundle bundle;
    Intent intent;

    LinearLayout waitLinearLayout, cmdLinearLayout, filterLinearLayout;
    TextView waitTextView, errorTextView;
    ImageView waitImageView;

    /**
     * i and lnMax are the loop counter and record count of the list response; as fields they are
     * shared by every callback in the activity.
     */
    int i, lnMax, lnPinCode;

    Button addButton, goButton, noFilterButton, locateButton, closeButton;
    EditText locateEditText;

    Cursor cursor;
    SQLite oSQL;

    myCustomAdapter myAdapter;
    ListView myListView;

    /**
     * These strings hold per-request values; both response handlers overwrite lcResponse, so each
     * reads it only after setting it in the same callback.
     */
    String lcLogin, lcUserName, lcUrl, lcResponse;
    JSONObject jsonObject;
    Boolean llOk;
    /**
     * Created by the first request that finds it null, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only the layout is set here; all view wiring and the first load happen in onResume.
        setContentView(R.layout.user_activity);
    }

    @Override
    protected void onDestroy() {

        // Stopping the queue halts its dispatchers once the activity ends; the null check covers
        // an activity destroyed before any request was made.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The layout is inflated again and a new list and adapter are created, so returning from
        // User_Modi_Activity shows a freshly fetched list rather than the old rows.
        setContentView(R.layout.user_activity);

        oSQL = new SQLite(this);
        bundle = getIntent().getExtras();
        setTitle(R.string.accessManagement);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        addButton = findViewById(R.id.addButton); addButton.setOnClickListener(v -> add_Click());
        locateButton = findViewById(R.id.locateButton);
        locateButton.setVisibility(View.GONE);
        // Tapping locate swaps the button for the filter bar and puts focus in the search field.
        locateButton.setOnClickListener(v -> {

            locateButton.setVisibility(View.GONE);
            locateEditText.requestFocus();
            filterLinearLayout.setVisibility(View.VISIBLE);
        });
        closeButton = findViewById(R.id.closeButton); closeButton.setOnClickListener(v -> finish());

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
        // This list is the single backing store: the adapter keeps the same reference, and
        // updateListView and deleteOneUser change it in place.
        ArrayList<myClass> myArrayList = new ArrayList<>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        Util.hideSoftKeyboard(this);

        // context must be set before updateListView, which passes it to Volley.newRequestQueue on
        // the first call.
        context = this;

        // The first load sends an empty findString.
        updateListView(myAdapter, myArrayList, "");

        // Go reads the search text before updateListView clears the field, so the typed filter
        // still reaches the request. It also shows the locate button again; a reply with rows
        // keeps it visible, while an empty reply leaves it as is because that path ends in the
        // catch.
        goButton.setOnClickListener(v -> {

            filterLinearLayout.setVisibility(View.GONE);
            locateButton.setVisibility(View.VISIBLE);
            updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
            Util.hideSoftKeyboard(User_Activity.this);
        });

        locateEditText.setOnKeyListener((v, keyCode, event) -> {

            // Only the key-down Enter starts a search, so one press does not send two requests;
            // returning false lets the field handle the key as usual.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                goButton.performClick();
                Util.hideSoftKeyboard((Activity) context);
            }
            return false;
        });

        // Clearing the text and clicking go reloads the full list with an empty findString.
        noFilterButton.setOnClickListener(v -> {

            locateEditText.setText("");
            goButton.performClick();
            Util.hideSoftKeyboard((Activity) context);
        });

    }

    private void add_Click() {

        // Unlike a row tap, the add path passes an empty login and no position.
        intent = new Intent(context, User_Modi_Activity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("login", "");
        startActivity(intent);
    }

    private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {

        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);

        locateEditText.getText().toString().trim();
        // Clearing here leaves the search field empty after every load, including the first.
        locateEditText.setText("");

        // The wait indicator stays visible until one of the two listeners hides it.
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        // The request queue is created once and reused by later calls.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {

            waitLinearLayout.setVisibility(View.GONE);
            // Starts optimistic: llOk is true and lcResponse holds a placeholder that the try
            // block replaces.
            lcResponse = context.getString(R.string.unableToSendData); llOk = true;

            try {

                // An empty array empties the list and then throws at index 0, so the catch shows
                // emptyTable.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() == 0) { myArrayList.clear(); myAdapter.notifyDataSetChanged(); }
                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.toString();

                // A first record takes the error path only when its "Response" value contains
                // "Error".
                if (jsonObject.optString("Response").contains("Error")) {

                    lcResponse = jsonObject.getString("Response"); llOk = false;

                } else {

                    // Example: a reply of three objects gives lnMax 3, three myClass rows built
                    // from their Login and UserName values, and a visible locate button. A record
                    // missing either key throws, and the catch reports emptyTable.
                    lnMax = jsonArray.length();
                    myArrayList.clear();
                    if (lnMax > 0) {

                        for (i = 0; i < lnMax; i++) {

                            jsonObject = jsonArray.getJSONObject(i);

                            lcLogin = jsonObject.getString("Login");
                            lcUserName = jsonObject.getString("UserName");
                            myArrayList.add(new myClass(lcLogin, lcUserName));
                        }
                    }

                    locateButton.setVisibility((lnMax > 0) ? View.VISIBLE : View.GONE);
                    Util.hideSoftKeyboard(this);
                }

            } catch (JSONException e){

                llOk = false;
                e.printStackTrace();
                lcResponse = getString(R.string.emptyTable);
            }

            if (llOk) {
                // Setting the same adapter again makes the list redraw from the refilled
                // ArrayList.
                myListView.setAdapter(myAdapter);
                Util.hideSoftKeyboard(User_Activity.this);

            } else {
                Log.e("updateUserListView()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
            }

        }, error -> {

            // Network or HTTP failures land here: the wait indicator is hidden and
            // unableToReadData appears in errorTextView and as a toast, while the rows already in
            // the list stay.
            Log.e("updateUserListView()", ">>>>>>>>>> Post Data response failed !");
            waitLinearLayout.setVisibility(View.GONE);

            lcResponse = getString(R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(User_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();

        }) {

            @Override
            protected Map<String, String> getParams() {

                // lcUrl2 only mirrors the parameters for the debug output
                String lcUrl2 = lcUrl;
                // Volley encodes every entry of this map into the POST body. The keyWord value is
                // sent as is but printed as asterisks in the debug URL.
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                map.put("Accept-Charset", "UTF-8");
                map.put("request", "getUsers"); lcUrl2 += "?request=getUsers";
                map.put("lang", Util.appLang); lcUrl2 += "&lang=" + Util.appLang;
                map.put("customerId", String.valueOf(Util.appCustomerId)); lcUrl2 += "&customerId=" + Util.appCustomerId;
                map.put("terminal", String.valueOf(Util.appTerminal)); lcUrl2 += "&terminal=" + Util.appTerminal;
                map.put("sn", String.valueOf(Util.appSN)); lcUrl2 += "&sn=" + Util.appSN;
                map.put("keyWord", Util.appKeyWord); lcUrl2 += "&keyWord=***";
                map.put("findString", lcFindString); lcUrl2 += "&findString=" + lcFindString;
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {

        // Clears any earlier error before asking.
        errorTextView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With setCancelable(false) the dialog closes only through yes or no, and only yes starts
        // the deletion.
        builder.setMessage(getString(R.string.AskDeleteUser).concat(" ").concat(Util.C2C(myArrayList.get(lnPosition).Login)).concat(" ?"))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> deleteOneUser(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, which) -> System.out.println("Annuler la suppression..."));
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    private void deleteOneUser(int lnPosition, ArrayList<myClass> myArrayList) {

        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcLogin = myArrayList.get(lnPosition).Login;
        // The login is copied into a final local because lcLogin is a shared field that a list
        // reload can overwrite before this request's callbacks run.
        final String lcDelLogin = lcLogin;
        lcUrl = Util.Setup_wsAddress + "/api.php";

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {

            waitLinearLayout.setVisibility(View.GONE);
            lcResponse = context.getString(R.string.unableToSendData); llOk = true;

            try {

                JSONArray jsonArray = new JSONArray(response);
                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");
                System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);

                // Only an exact "Done" counts as success; any other Response text is shown as the
                // error.
                llOk = lcResponse.equals("Done");

            } catch (JSONException e){

                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
                System.out.println(">>>>>>>>>> deleteOnUser() : JSONException e.getMessage() " + e.getMessage());
            }

            if (llOk) {

                // The local SQLite user row is deleted only after the server replied Done.
                oSQL.SqlCmd("DELETE FROM user WHERE Login = "+ Util.C2C(lcDelLogin));

                System.out.println(">>>>>>>>>> lnPosition = " + lnPosition);
                // Removes by the position captured when the row's delete button was bound; the
                // adapter is then set again so the list redraws without that row.
                myArrayList.remove(lnPosition);

                Toast.makeText(context, lcDelLogin + " deleted", Toast.LENGTH_SHORT).show();
                myListView.setAdapter(myAdapter);
                Util.hideSoftKeyboard(User_Activity.this);

            } else {
                Log.e("deleteOnUser()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
            }

        }, error -> {

            Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
            waitLinearLayout.setVisibility(View.GONE);

            // A failed delete request leaves the list and the local table unchanged and only
            // reports unableToSendRequest.
            lcResponse = getString(R.string.unableToSendRequest);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(User_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();

        }) {

            @Override
            protected Map<String, String> getParams() {

                // lcUrl2 only mirrors the parameters for the debug output
                String lcUrl2 = lcUrl;
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8" );
                map.put("Accept-Charset", "UTF-8");
                // Same parameter set as getUsers, but login names the user to delete where
                // findString would be.
                map.put("request", "deleteOneUser"); lcUrl2 += "?request=deleteOneUser";
                map.put("lang", Util.appLang); lcUrl2 += "&lang=" + Util.appLang;
                map.put("customerId", String.valueOf(Util.appCustomerId)); lcUrl2 += "&customerId=" + Util.appCustomerId;
                map.put("terminal", String.valueOf(Util.appTerminal)); lcUrl2 += "&terminal=" + Util.appTerminal;
                map.put("sn", String.valueOf(Util.appSN)); lcUrl2 += "&sn=" + Util.appSN;
                map.put("keyWord", Util.appKeyWord); lcUrl2 += "&keyWord=***";
                map.put("login", lcDelLogin); lcUrl2 += "&login=" + lcDelLogin;
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Adapter over the activity's shared ArrayList; it reads the list live, so changes made by the
     * request callbacks show once the list redraws.
     */
    class myCustomAdapter extends BaseAdapter {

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
            // getItem returns the login string rather than the myClass object; getItemId is simply
            // the position.
            return myArrayList.get(position).Login;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            LayoutInflater layoutInflater = getLayoutInflater();
            // Recycled row views are reused; only a null view is inflated.
            if (view == null){
                view = layoutInflater.inflate(R.layout.user_row, viewGroup, false);
            }

            CardView myCardView = view.findViewById(R.id.myCardView);
            TextView userNameTextView = view.findViewById(R.id.userNameTextView);
            ImageButton deleteImageButton = view.findViewById(R.id.deleteImageButton);

            // Listeners are set on every call so a recycled view always acts on the position it
            // now shows.
            deleteImageButton.setOnClickListener(v -> delete_Click(position, myArrayList));

            lcUserName = myArrayList.get(position).UserName;
            userNameTextView.setText(lcUserName);

            // Tapping the card opens User_Modi_Activity with the row's login and its position.
            myCardView.setOnClickListener(v -> {

                intent = new Intent(context, User_Modi_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("login", myArrayList.get(position).Login);
                intent.putExtra("position", position);
                startActivity(intent);
            });
            return view;
        }
    }

    /**
     * One list row: Login is the key sent with edit and delete requests, and UserName is the text
     * shown in the row.
     */
    public static class myClass {

        String Login;
        String UserName;

        public myClass(String login, String userName) {

            Login = login;
            UserName = userName;
        }
    }
}

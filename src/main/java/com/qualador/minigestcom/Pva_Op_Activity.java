/*
 * Shows the item lines of one document, read either from the local SQLite table pva_op or from the
 * web API, and lets the user open a line for editing, add a new one, delete one, insert 600 test
 * lines, or upload a local document. onCreate reads the extras Id, isWeb and typePiece, while
 * onResume rebuilds the view, the list and the adapter on every resume, so lines changed in
 * Pva_Modi_Activity appear on return. Rows are held as myClass objects in myArrayList and drawn by
 * myCustomAdapter, whose row and delete taps call back into the activity. An upload runs
 * sendButton_Click, then CreatePvaHeader, which gets a cloud id, then CreatePvaDetail, which posts
 * lines in chunks of lnMaxRecord, schedules itself again, and finally deletes the local rows and
 * closes. Fields such as lcUrl, lcResponse, jsonArray, nRec and the per-line scratch values are
 * shared by these callbacks and by the adapter, so each step overwrites what the previous one
 * left.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pva_Op_Activity extends AppCompatActivity {
    /**
     * Holds the extras read in onCreate; addButtonClick replaces it with an empty Bundle, and
     * getView reads the intent extras into it again on every row draw.
     */
    Bundle bundle;
    LinearLayout allButton_LinearLayout, pvaOpLinearLayout, cmdLinearLayout;
    LinearLayout waitLinearLayout;

    Intent intent;

    Context context;
    Menu myMenu;

    ListView listView;
    TextView userNameTextView, refTextView, qtyTextView, packTextView, unitPriceTextView, totalPriceTextView,
            itemNameTextView, colorSizeTextView, errorTextView, waitTextView;

    Button sendButton, addButton, closeButton;
    ImageButton deleteImageButton;
    /**
     * The same list instance is handed to myRowAdapter in onResume, so adding or removing here
     * changes what the adapter shows once setAdapter is called again.
     */
    ArrayList<myClass> myArrayList;
    myCustomAdapter myRowAdapter;

    SQLite oSQL;

    /**
     * isWeb selects the web or the local source for loading and deleting; llOk is the outcome flag
     * of the last JSON parse in a web response listener.
     */
    boolean isWeb, llOk;

    ImageView waitImageView;
    ProgressBar progressBar;
    /**
     * lcUrl is reset to the API base address before each request; every getParams copies it into a
     * local variable to build the log line, so the field itself keeps only the base address.
     */
    String lcUrl, lcDate, lcLogin, lcSQLCmd, lcRef, lcItemName, lcUnit, lcPack_Unit, lcLibelle, lcPU_TTC, lcTotal_TTC;
    String lcResponse, lcQty, lcNbr_Pack, lcTypePiece;

    /**
     * lnPvaId starts as the local document id from the extras; CreatePvaHeader overwrites it with
     * the cloud id, or with 0 when the server does not answer Done, and getView resets it from the
     * extras whenever a row is drawn.
     */
    int lnPvaId, lnDepot1, lnDepot2, lnId, lnQty, lnNbr, lnNbr_Pack, lnColisage, lnPosition, lnColor_Id, lnSize_Id, lnCompany_Id, lnNC_Id;
    /**
     * nRec is the offset of the next detail chunk, lnRecCount the number of local lines counted at
     * upload start, and lnMaxRecord the chunk size, also used as the cap on the header's nbr
     * value.
     */
    int nRec, lnRecCount, lnMaxRecord = 50, lnProgress;

    Double lnPU_TTC;
    JSONObject jsonObject;
    JSONArray jsonArray;

    /**
     * Replaced with a new Handler each time a delayed step is posted; only the latest reference is
     * kept.
     */
    Handler handler;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from being inflated twice if the menu is built again.
        menu.clear();
        myMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pva_op_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu repeats the on-screen buttons, so sendAllToCloud goes through the same demo and
        // empty-document checks as the send button.
        switch (item.getItemId()) {
            case R.id.sendAllToCloud:
                sendButton_Click();
                break;
            case R.id.addItem:
                addButtonClick(lnPvaId);
                break;
            case R.id.randomItem:
                addRandomItems(lnPvaId);
                break;
            case R.id.closeItem:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pva_op_activity);

        // Read passed params //
        bundle = getIntent().getExtras();
        lnPvaId = bundle.getInt("Id");
        isWeb = bundle.getBoolean("isWeb");
        // Util.TypePiece is static and shared; setting it here lets the title, the empty-document
        // error and the captions passed to Pva_Modi_Activity all name this document's type.
        Util.TypePiece = bundle.getString("typePiece");
        // Define the page Title bar //
        setTitle(Util.TypePiece + " n° " + lnPvaId + " items detail (" + (isWeb ? "web" : "local") + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is rebuilt on each resume: a new content view, a new empty list and adapter,
        // and fresh listeners, so data reloaded here replaces whatever was shown before the
        // activity was paused.
        setContentView(R.layout.pva_op_activity);
        context = this;
        myArrayList = new ArrayList<>();
        myRowAdapter = new myCustomAdapter(myArrayList);
        oSQL = new SQLite(this);
        userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        userNameTextView.setText(Util.Setup_UserName);

        allButton_LinearLayout = (LinearLayout) findViewById(R.id.allButton_LinearLayout);

        sendButton = (Button) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(view -> sendButton_Click());

        cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);
        addButton = (Button) findViewById(R.id.addButton);
        closeButton = (Button) findViewById(R.id.closeButton);

        // Sending is offered only for a local document outside demo mode; the check is repeated
        // below once the local line count is known.
        if (isWeb || Util.is_Demo) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // ListView allow data to be loaded from local database or from the web
        listView = (ListView) findViewById(R.id.pva_op_ListView);

        // Check if data is empty, then perform passed action //
        lnNbr = oSQL.CountRec("pva_op", "Pva_Id = " + lnPvaId);
        if (lnNbr == 0 || isWeb || Util.is_Demo) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }
        // In web mode the adapter is attached to the still empty list and the rows arrive later in
        // the request listener; in local mode the list is filled synchronously before the adapter
        // is attached.
        if (isWeb) {
            listView.setAdapter(myRowAdapter);
            pva_op_WebLoadData(lnPvaId);
        } else {
            pva_op_LoadData(context, myArrayList, lnPvaId);
            listView.setAdapter(myRowAdapter);
            listView.setVisibility(View.VISIBLE);
        }

        waitLinearLayout.setVisibility(View.GONE);

        // User should close current page or add new item
        addButton.setOnClickListener(view -> addButtonClick(lnPvaId));
        closeButton.setOnClickListener(view -> finish());
    }

    private void sendButton_Click() {
        // The send and command buttons are hidden while the check and the confirmation dialog run;
        // the empty-document path and the No answer show them again.
        sendButton.setVisibility(View.GONE);
        cmdLinearLayout.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        if (Util.is_Demo) {
            Util.Alert(context, getString(R.string.demoMessage), getString(R.string.warning));
            return;
        }

        // Check if detail is empty, then perform passed action //
        if (oSQL.CountRec("pva_op", "Pva_Id = " + lnPvaId) == 0) {
            errorTextView.setText(Util.TypePiece.concat(" n° ").concat(String.valueOf(lnPvaId)).concat(" ").concat(getString(R.string.isEmpty)));
            errorTextView.setVisibility(View.VISIBLE);
            if (isWeb || Util.is_Demo) {
                sendButton.setVisibility(View.GONE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
            }
            cmdLinearLayout.setVisibility(View.VISIBLE);
            return;
        }
        // User should confirm sending data to the cloud
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.confirmSendToCloud)).setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    waitLinearLayout.setVisibility(View.VISIBLE);
                    CreatePvaHeader(lnPvaId);
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    if (isWeb || Util.is_Demo) {
                        sendButton.setVisibility(View.GONE);
                    } else {
                        sendButton.setVisibility(View.VISIBLE);
                    }
                    cmdLinearLayout.setVisibility(View.VISIBLE);
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    private void addButtonClick(int lnId) {
        // Opens the editor for a new line: Id 0 and empty Ref and ItemName mark a blank record,
        // with Qty preset to 1 and the price at 0.0.
        Intent intent = new Intent(this, Pva_Modi_Activity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("Pva_Id", lnId);
        intent.putExtra("Id", 0);
        intent.putExtra("Ref", "");
        intent.putExtra("ItemName", "");
        intent.putExtra("Qty", 1);
        intent.putExtra("Nbr_Pack", 0);
        intent.putExtra("Unit", "");
        intent.putExtra("Pack_Unit", "");
        intent.putExtra("Colisage", 0);
        intent.putExtra("PU_TTC", 0.0);
        intent.putExtra("Color_Id", 0);
        intent.putExtra("Size_Id", 0);
        intent.putExtra("TitleCaption", "New item " + Util.TypePiece + " n° " + lnId + " (" + (isWeb ? "web" : "Local") + ")");
        intent.putExtra("isWeb", isWeb);
        startActivity(intent);
    }

    /**
     * The parameters shadow the fields of the same names, and a separate SQLite helper is opened
     * for this read; rows are appended to the list passed in.
     */
    private void pva_op_LoadData(Context context, ArrayList<myClass> myArrayList, int lnPvaId) {
        SQLite oSQL = new SQLite(context);

        // The join with pva keeps only lines whose header row still exists, and the order by Id
        // descending puts the newest line first.
        String lcSQLCmd = "SELECT     a.Id, a.Ref, a.ItemName, a.Qty, a.Nbr_Pack, a.Colisage, a.Unit, a.Pack_Unit, a.PU_TTC, a.Color_Id, a.Size_Id " +
                "FROM       pva_op AS a " +
                "JOIN       pva AS b ON b.Id = a.Pva_Id " +
                "WHERE      a.pva_Id = " + lnPvaId + " " +
                "ORDER BY   a.id DESC";

        Cursor pva_op_Cursor = oSQL.Select(lcSQLCmd);
        int lnMax;
        // A null cursor is treated like an empty result, so the "No data" toast is shown instead
        // of failing.
        if (pva_op_Cursor == null) {
            lnMax = 0;
            Log.e("pva_op_Activity", "pva_op_LoadData() : pva_op_Cursor is null !");
        } else {
            lnMax = pva_op_Cursor.getCount();
        }
        int[] Id_Op = new int[lnMax];

        if (lnMax == 0) {
            Toast.makeText(context, "No data", Toast.LENGTH_SHORT).show();
        } else {
            // The do/while relies on moveToFirst having placed the cursor on the first row, which
            // holds because lnMax is greater than 0 on this branch.
            pva_op_Cursor.moveToFirst();

            int i = 0;
            do {
                // Columns are read by index in the order of the SELECT list above, so any change
                // to that list must be matched here.
                lnId = pva_op_Cursor.getInt(0);
                lcRef = pva_op_Cursor.getString(1);
                lcItemName = pva_op_Cursor.getString(2);
                lnQty = pva_op_Cursor.getInt(3);
                lnNbr_Pack = pva_op_Cursor.getInt(4);
                lnColisage = pva_op_Cursor.getInt(5);
                lcUnit = pva_op_Cursor.getString(6);
                lcPack_Unit = pva_op_Cursor.getString(7);
                lnPU_TTC = pva_op_Cursor.getDouble(8);
                lnColor_Id = pva_op_Cursor.getInt(9);
                lnSize_Id = pva_op_Cursor.getInt(10);
                // -- //
                myArrayList.add(new myClass(lnId, lcRef, lcItemName, lnQty, lnNbr_Pack, lnColisage, lcUnit, lcPack_Unit, lnPU_TTC, lnColor_Id, lnSize_Id));
                Id_Op[i] = pva_op_Cursor.getInt(0);
                i++;
            }
            while (pva_op_Cursor.moveToNext());
        }
        // Closed on both branches; the null check covers the case where Select returned nothing.
        if (pva_op_Cursor != null) pva_op_Cursor.close();
    }

    private void deletePva_op(int lnPosition, int lnId_Op, boolean isWeb) { // Confirm and delete local or web current record
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The confirmation text names the line by its Ref, read from the list at the tapped
        // position.
        String lcMessage = getString( R.string.askDeleteCurrentRecord) + " " + Util.C2C(myArrayList.get(lnPosition).Ref);
        builder.setMessage(lcMessage).setCancelable(false).setPositiveButton(R.string.yes, (dialog, id) -> {
            waitLinearLayout.setVisibility(View.VISIBLE);
            // The isWeb value captured by the row's delete button decides whether the server or
            // the local table is asked to delete.
            if (isWeb) {
                deleteWebPva_Op(lnPosition, lnId_Op);
            } else {
                deleteLocalPva_Op(lnPosition, lnId_Op);
            }
        }).setNegativeButton(R.string.no, (dialog, id) -> {
            // do nothing
        });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    private void deleteLocalPva_Op(int lnPosition, int lnId_Op) { // This item will be deleted from local table if customer accept it
        // The list view and the SQLite helper are looked up again locally, so this method does not
        // depend on the fields set in onResume.
        ListView listView = (ListView) findViewById(R.id.pva_op_ListView);
        SQLite oSQL = new SQLite(context);
        oSQL.SqlCmd("DELETE FROM pva_op WHERE Id = " + lnId_Op);
        oSQL.close();

        // Removal is by position, so the position must still match the row the user confirmed;
        // setting the adapter again redraws the list without that row.
        myArrayList.remove(lnPosition);
        Toast.makeText(context, "Record deleted", Toast.LENGTH_SHORT).show();
        listView.setAdapter(myRowAdapter);

        waitLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Inserts test lines into the current local document after a confirmation; the command panel
     * is hidden until the job ends or the user answers No.
     */
    private void addRandomItems(int lnId) { // This function add n items randomly to test database and interface features
        allButton_LinearLayout.setVisibility(View.GONE);
        Log.i("Pva_Op", "allButton_LinearLayout.setVisibility(View.GONE)");
        // User should confirm add randomly items
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.askRandomRecord).setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    waitLinearLayout.setVisibility(View.VISIBLE);
                    handler = new Handler();
                    // The inserts run on the main thread one second after Yes, which lets the wait
                    // panel become visible before the loop blocks the UI.
                    handler.postDelayed(() -> {
                        String lcSQLCmd;
                        int lnNbr = 0, lnMax = 600;
                        for (int i = 1; i <= lnMax; i++) {
                            lnNbr++;
                            lcSQLCmd = "INSERT INTO pva_op (Pva_Id, Ref, ItemName, Qty, Nbr_Pack, Unit, PU_TTC) VALUES " +
                                    "(" + lnPvaId +
                                    ", " + Util.C2C("Ref" + i) +
                                    ", " + Util.C2C("Item n° " + i) +
                                    ", " + i +
                                    ", 1, 'U', " + ((lnMax - i + 1) * 10) + ")";
                            oSQL.SqlCmd(lcSQLCmd);
                        }
                        waitLinearLayout.setVisibility(View.GONE);
                        Util.Alert(context, lnNbr + " " + getString( R.string.itemAdded), "Information");
                        // Restore buttons, then close the page after 2 seconds
                        Log.i("Pva_Op", "allButton_LinearLayout.setVisibility(View.VISIBLE)");
                        allButton_LinearLayout.setVisibility(View.VISIBLE);

                        handler = new Handler();
                        // Two seconds after the message the page closes through the close button,
                        // which calls finish.
                        handler.postDelayed(() -> closeButton.performClick(), 2000);
                    }, 1000);
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    // do nothing
                    Log.i("Pva_Op", "allButton_LinearLayout.setVisibility(View.VISIBLE)");
                    allButton_LinearLayout.setVisibility(View.VISIBLE);
                });
        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    private void pva_op_WebLoadData(int lnPvaId) { // Load Pva_Op from the actual web page
        // The wait panel is shown here and hidden again by the response listener once the server
        // answers.
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Util.getRequestQueue(context);

        // Each element of the returned array is either a message object or a line; only lines are
        // added to myArrayList, and the list view is shown only when the whole array parsed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, (Response.Listener<String>) response -> {
            waitLinearLayout.setVisibility(View.GONE);
            lcResponse = getString( R.string.unableToSendData);

            try {
                jsonArray = new JSONArray(response);
                int lnMax = jsonArray.length();

                for (int i = 0; i < lnMax; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The test looks for the text "Response" anywhere in the serialized object, so
                    // a line whose fields contain that word would also be read as a message.
                    if (jsonObject.toString().contains("Response")) {
                        lcResponse = jsonObject.getString("Response");
                    } else {
                        // Values from json string
                        lnId = jsonObject.getInt("Id");
                        lcRef = jsonObject.getString("Ref");
                        lcItemName = jsonObject.getString("ItemName");
                        lnQty = jsonObject.getInt("Qty");
                        lnNbr_Pack = jsonObject.getInt("Nbr_Pack");
                        lnColisage = jsonObject.getInt("Colisage");
                        lcUnit = jsonObject.getString("Unit");
                        lcPack_Unit = jsonObject.getString("Pack_Unit");
                        lnPU_TTC = jsonObject.getDouble("PU_TTC");
                        lnColor_Id = jsonObject.getInt("Color_Id");
                        lnSize_Id = jsonObject.getInt("Size_Id");
                        // ---- //
                        // Add each record to the ArrayList (myArrayList) //
                        myClass mc = new myClass(lnId, lcRef, lcItemName, lnQty, lnNbr_Pack, lnColisage, lcUnit, lcPack_Unit, lnPU_TTC, lnColor_Id, lnSize_Id);
                        myArrayList.add(mc);
                    }
                }

                // Reached only when every element parsed; any missing key or wrong type jumps to
                // the catch block and shows the exception message instead.
                llOk = true;
            } catch (JSONException je) {
                llOk = false;
                je.printStackTrace();
                lcResponse = je.getMessage();
            }

            if (llOk) {
                listView.setAdapter(myRowAdapter);
                listView.setVisibility(View.VISIBLE);
            } else {
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
            lcResponse = getString( R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Pva_Op_Activity.this.lcUrl;

                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getPvaOp");
                lcUrl += "?request=getPvaOp";
                params.put("lang", Util.appLang);
                lcUrl += "&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId="+Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                // The logged URL shows the keyWord as asterisks, while the real value goes in the
                // form parameters.
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="+Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn="+Util.appSN;
                params.put("pvaId", String.valueOf(lnPvaId));
                lcUrl += "&pvaId="+lnPvaId;
                System.out.println("Url : " + lcUrl.replace(" ","%20"));
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    private void deleteWebPva_Op(int lnPosition, int lnId_Op) { // This item will be deleted from web table
        // The row object is captured before the request so that, on success, the same object is
        // removed even if positions have shifted while waiting.
        myClass loItem = myArrayList.get(lnPosition);
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php"; // lcUrl is a global variable
        RequestQueue requestQueue = Util.getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, (Response.Listener<String>) response -> {
            waitLinearLayout.setVisibility(View.GONE);
            lcResponse = getString( R.string.unableToSendData);

            try {
                jsonArray = new JSONArray(response);
                lcResponse = jsonArray.getJSONObject(0).getString("Response");
                // Only the exact text "Done" in the first element's Response counts as success;
                // any other answer is shown as an error.
                llOk = lcResponse.equals("Done");
            } catch (JSONException je) {
                llOk = false;
                je.printStackTrace();
                lcResponse = je.getMessage();
            }
            if (llOk) {
                Toast.makeText(context, getString( R.string.recordDeleted), Toast.LENGTH_SHORT).show();
                // Removal by object uses identity, because myClass does not override equals, so
                // exactly the captured row is taken out.
                myArrayList.remove(loItem);
                listView.setAdapter(myRowAdapter);
            } else {
                // An empty server message is replaced by the unableToDeleteRecord text so the
                // error view never stays blank.
                if (lcResponse.isEmpty()) lcResponse = getString( R.string.unableToDeleteRecord);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            Log.e("deleteWebPva_Op()", ">>>>>>>>>> Post Data response failed !");

            lcResponse = getString( R.string.unableToSendRequest);
            waitLinearLayout.setVisibility(View.GONE);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Pva_Op_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "deletePvaOp");
                lcUrl += "?request=deletePvaOp";
                params.put("lang", Util.appLang);
                lcUrl += "&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId="+Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="+Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn="+Util.appSN;
                params.put("id", String.valueOf(lnId_Op));
                lcUrl += "&id="+lnId_Op;
                params.put("login", Util.Setup_Login);
                lcUrl += "&login="+Util.Setup_Login;
                System.out.println(">>>>>>>>>> lcUrl : " + lcUrl.replace(" ","%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * First step of the upload: hides the list and the buttons, shows the progress bar, and posts
     * the local header so that the server returns the id of the cloud document.
     */
    private void CreatePvaHeader(int lnId) { // Send Financial header document to the cloud
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        allButton_LinearLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The line count is fixed here, before the request, and is passed on as the end point of
        // the detail chunks.
        lnRecCount = oSQL.CountRec("pva_op", "Pva_Id = " + lnId);

        RequestQueue requestQueue = Util.getRequestQueue(context);
        lcUrl = Util.Setup_wsAddress + "/api.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            // lcResponse first holds the raw body, then the Response text, or the exception
            // message if the body is not the expected JSON array.
            lcResponse = response;
            try {
                jsonArray = new JSONArray(lcResponse);
                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");
                // On Done the server's Pva_Id is kept as the cloud id; any other answer sets
                // lnPvaId to 0, and the chain stops below.
                if (lcResponse.equals("Done")) {
                    lnPvaId = jsonObject.getInt("Pva_Id");
                } else {
                    lnPvaId = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                lcResponse = e.getMessage();
            }
            if (lcResponse.equals("Done")) {
                // Start with record 0
                CreatePvaDetail(lnId, lnPvaId, 0, lnRecCount);
            } else {
                Log.e("sendButtonProceed()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
                // Restore the page
                allButton_LinearLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);

                waitLinearLayout.setVisibility(View.GONE);
                waitTextView.setText(getString( R.string.pleaseWait));
                progressBar.setVisibility(View.GONE);
            }
        }, error -> {
            Log.e("sendButtonProceed()", "Post Data response failed !");
            lcResponse = getString( R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();

            allButton_LinearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

            waitLinearLayout.setVisibility(View.GONE);
            waitTextView.setText(getString( R.string.pleaseWait));
            progressBar.setVisibility(View.GONE);
        }) {

            @Override
            protected Map<String, String> getParams() {
                // The header row is read from the local database at send time; the values are also
                // kept in fields because CreatePvaDetail sends the same date and company_Id.
                Map<String, String> params = new HashMap<>();
                lcSQLCmd = "SELECT a.Date, a.Company_Id, a.Libelle, a.Depot1, a.Depot2, a.Login, a.TypePiece, b.Nbr " +
                        "FROM pva AS a " +
                        "JOIN (SELECT Pva_Id, SUM(1) AS Nbr FROM pva_op WHERE Pva_Id = " + lnId + ") AS b ON b.Pva_Id = a.Id " +
                        "WHERE a.Id = " + lnId;
                Cursor pva_Cursor = oSQL.Select(lcSQLCmd);
                pva_Cursor.moveToFirst();
                // Values from local table pva //
                String lcUrl = Pva_Op_Activity.this.lcUrl;
                lcDate = pva_Cursor.getString(0);
                lnCompany_Id = pva_Cursor.getInt(1);
                lcLibelle = pva_Cursor.getString(2).trim();
                lnDepot1 = pva_Cursor.getInt(3);
                lnDepot2 = pva_Cursor.getInt(4);
                lcLogin= pva_Cursor.getString(5).trim();
                lcTypePiece= pva_Cursor.getString(6).trim();
                // nbr is capped at the chunk size: with 120 local lines the header announces 50,
                // the size of the first detail chunk.
                lnNbr = Math.min(lnMaxRecord, pva_Cursor.getInt(7));

                pva_Cursor.close();
                // Both the cursor and the shared helper are closed here, after their values have
                // been copied into fields.
                oSQL.close();

                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "sendPvaHeader");
                lcUrl += "?request=sendPva";
                params.put("lang", Util.appLang);
                lcUrl += "&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId="+Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="+Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn="+Util.appSN;
                params.put("date", lcDate);
                lcUrl += "&date="+lcDate;
                params.put("company_Id", String.valueOf(lnCompany_Id));
                lcUrl += "&company_Id="+lnCompany_Id;
                params.put("libelle", lcLibelle);
                lcUrl += "&libelle="+lcLibelle;
                params.put("depot1", String.valueOf(lnDepot1));
                lcUrl += "&depot1="+lnDepot1;
                params.put("depot2", String.valueOf(lnDepot2));
                lcUrl += "&depot2="+lnDepot2;
                params.put("login", lcLogin);
                lcUrl += "&login="+lcLogin;
                params.put("typePiece", lcTypePiece);
                lcUrl += "&typePiece="+lcTypePiece;
                params.put("nbr", String.valueOf(lnNbr));
                lcUrl += "&nbr="+lnNbr;
                System.out.println("Url : " + lcUrl.replace(" ","%20"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders()  {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Posts one chunk of up to lnMaxRecord lines starting at lnRec, then schedules itself with the
     * next offset. With 120 lines the calls start at 0, 50, 100 and 150; the call at 150 selects
     * no rows and sends nbr 0, and only after a Done answer to it is the local document deleted.
     */
    private void CreatePvaDetail(int lnId, int lnCloudId, int lnRec, int lnRecCount) {
        Log.i("pva_op", "CreatePvaDetail(lnId = " + lnId + ", lnCloudId = " + lnCloudId + ", lnRec = " + lnRec + ", lnRecCount = " + lnRecCount + ")");
        // nRec mirrors the current offset so that the response listener can advance it and the
        // delayed call can read the new value.
        nRec = lnRec;
        RequestQueue requestQueue = Util.getRequestQueue(context);
        lcUrl = Util.Setup_wsAddress + "/api.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = response;
            try {
                jsonArray = new JSONArray(lcResponse);
                jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");
            } catch (JSONException e) {
                e.printStackTrace();
                lcResponse = e.getMessage();
            }
            if (lcResponse.equals("Done")) {
                // The comparison uses the offset of the chunk just sent, so one more call is made
                // after the last non-empty chunk; that call ends the chain.
                if (nRec < lnRecCount) {
                    // Display progress percentage
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Progress is the share already started: at offset 50 of 120 lines it is
                        // (50 / 120) * 100, which truncates to 41 %.
                        lnProgress = (int)((double)lnRec/lnRecCount*100);
                        progressBar.setProgress(lnProgress, true);
                        waitTextView.setText(String.valueOf(lnProgress).concat(" %").concat(" ").concat(getString( R.string.pleaseWait)));
                    } else {
                        // setProgress(int, boolean) requires API 24 //
                        Log.e("Pva_Op", "progressBar : Build.VERSION.SDK_INT < Build.VERSION_CODES.N");
                    }
                    // Send next records
                    nRec += lnMaxRecord;
                    handler = new Handler();
                    handler.postDelayed(() -> CreatePvaDetail(lnId, lnCloudId, nRec, lnRecCount), 300);
                } else {
                    // Delete local pva and pva_op //
                    oSQL.SqlCmd("DELETE FROM pva WHERE Id = " + lnId);
                    oSQL.SqlCmd("DELETE FROM pva_op WHERE Pva_Id = " + lnId);

                    Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();

                    // Close page
                    closeButton.performClick();

                    allButton_LinearLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                    waitLinearLayout.setVisibility(View.GONE);
                    waitTextView.setText(getString( R.string.pleaseWait));
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                // A non-Done answer stops the chain; the chunks already accepted stay on the
                // server, and the local rows are kept.
                Log.e("CreatePvaDetail()", lcResponse);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();

                allButton_LinearLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);

                waitLinearLayout.setVisibility(View.GONE);
                waitTextView.setText(getString( R.string.pleaseWait));
                progressBar.setVisibility(View.GONE);
            }
        }, error -> {
            Log.e("CreatePvaDetail()", "Post Data response failed !");
            lcResponse = getString( R.string.unableToReadData);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(Pva_Op_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();

            allButton_LinearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

            waitLinearLayout.setVisibility(View.GONE);
            waitTextView.setText(getString( R.string.pleaseWait));
            progressBar.setVisibility(View.GONE);
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Built at send time: the chunk is read from the local table with the offset and
                // size captured by this call.
                Map<String, String> params = new HashMap<>();
                String lcUrl = Pva_Op_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "sendPvaDetail");
                lcUrl += "?request=sendPva";
                params.put("lang", Util.appLang);
                lcUrl += "&lang="+Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId="+Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="+Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn="+Util.appSN;
                params.put("date", lcDate);
                lcUrl += "&date="+lcDate;
                params.put("company_Id", String.valueOf(lnCompany_Id));
                lcUrl += "&company_Id="+lnCompany_Id;
                params.put("pva_Id", String.valueOf(lnCloudId));
                int i = 0;
                // SQLite's LIMIT offset, count form: offset 100 with chunk size 50 selects rows
                // 101 to 150 of this document, or fewer at the end.
                lcSQLCmd = "SELECT Ref, Qty, Nbr_Pack, Color_Id, Size_Id FROM pva_op WHERE Pva_Id = " + lnId + " LIMIT " + lnRec + ", " + lnMaxRecord;
                Cursor pva_op_Cursor = oSQL.Select(lcSQLCmd);
                // With an empty chunk no line keys are added, and nbr is sent as 0.
                if (pva_op_Cursor.getCount() > 0) {
                    pva_op_Cursor.moveToFirst();
                    do {
                        i++;
                        // Values from local table
                        lcRef = pva_op_Cursor.getString(0).trim();
                        lnQty = pva_op_Cursor.getInt(1);
                        lnNbr_Pack = pva_op_Cursor.getInt(2);
                        lnColor_Id = pva_op_Cursor.getInt(3);
                        lnSize_Id = pva_op_Cursor.getInt(4);
                        // ---- //
                        params.put("ref" + i, lcRef);
                        params.put("qty" + i, String.valueOf(lnQty));
                        params.put("nbr_Pack" + i, String.valueOf(lnNbr_Pack));
                        params.put("color_Id" + i, String.valueOf(lnColor_Id));
                        params.put("size_Id" + i, String.valueOf(lnSize_Id));
                    } while (pva_op_Cursor.moveToNext());
                }
                // i ends as the number of rows read, so nbr always matches the highest key suffix.
                params.put("nbr", String.valueOf(i));

                pva_op_Cursor.close();
                oSQL.close();
                System.out.println("Url : " + lcUrl.replace(" ","%20"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Plain holder for one line as read from the local cursor or from the web JSON, also used to
     * fill the editor's extras.
     */
    public static class myClass {
        int Id, Qty, Nbr_Pack, Colisage, Color_Id, Size_Id;
        String Ref, ItemName, Unit, Pack_Unit;
        Double PU_TTC;

        public myClass(int id, String ref, String itemName, int qty, int nbr_Pack, int colisage, String unit, String pack_Unit, Double pu_TTC, int color_Id, int size_Id) {
            this.Id = id;
            this.Ref = ref;
            this.ItemName = itemName;
            this.Qty = qty;
            this.Nbr_Pack = nbr_Pack;
            this.Colisage = colisage;
            this.Unit = unit;
            this.Pack_Unit = pack_Unit;
            this.PU_TTC = pu_TTC;
            this.Color_Id = color_Id;
            this.Size_Id = size_Id;
        }
    }

    /**
     * Draws one row per myClass entry of the list it was given; row taps open the editor, and the
     * delete button goes through the delete confirmation.
     */
    class myCustomAdapter extends BaseAdapter { // Extending BaseAdapter
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> myArrayList) {
            this.myArrayList = myArrayList;
        }

        public int getCount() {
            return myArrayList.size();
        }

        public Object getItem(int position) {
            // Returns the line's Id rather than the row object, while getItemId returns the
            // position.
            return myArrayList.get(position).Id;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each draw reads the intent extras again, resetting lnPvaId and isWeb to the values
            // the activity was started with.
            bundle = getIntent().getExtras();
            lnPvaId = bundle.getInt("Id");
            isWeb = bundle.getBoolean("isWeb");

            LayoutInflater layoutInflater = getLayoutInflater();
            // A recycled row view is reused as is; every text and listener is set again below, so
            // no value from the previous row stays.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.pva_op_row, viewGroup, false);
            }

            // Store current row of ArrayList into a new object and get current Id for event processing
            myClass temp = myArrayList.get(position);
            // lnPosition holds only the most recently drawn row; the delete listener uses its own
            // captured position instead.
            lnPosition = position;

            pvaOpLinearLayout = (LinearLayout) view.findViewById(R.id.pvaOpLinearLayout);
            // The click captures this row's object, so the editor receives the values of the row
            // that was tapped even after later rows are drawn.
            pvaOpLinearLayout.setOnClickListener(v -> pvaOpLinearLayout_Click(temp));

            deleteImageButton = (ImageButton) view.findViewById(R.id.deleteImageButton);
            deleteImageButton.setOnClickListener(view1 -> deletePva_op(position, temp.Id, isWeb));

            refTextView = (TextView) view.findViewById(R.id.refTextView);
            unitPriceTextView = (TextView) view.findViewById(R.id.unitPriceTextView);
            totalPriceTextView = (TextView) view.findViewById(R.id.totalPriceTextView);
            itemNameTextView = (TextView) view.findViewById(R.id.itemNameTextView);
            colorSizeTextView = (TextView) view.findViewById(R.id.colorSizeTextView);
            qtyTextView = (TextView) view.findViewById(R.id.qtyTextView);
            packTextView = (TextView) view.findViewById(R.id.packTextView);

            lcRef = myArrayList.get(position).Ref;
            lcItemName = myArrayList.get(position).ItemName;
            lnQty = myArrayList.get(position).Qty;
            lnNbr_Pack = myArrayList.get(position).Nbr_Pack;
            lnColisage = myArrayList.get(position).Colisage;
            lcUnit = myArrayList.get(position).Unit;
            lcPack_Unit = myArrayList.get(position).Pack_Unit;
            lnPU_TTC = myArrayList.get(position).PU_TTC;
            lnColor_Id = myArrayList.get(position).Color_Id;
            lnSize_Id = myArrayList.get(position).Size_Id;
            // The total is the unit price times the quantity: a unit price of 2.5 with quantity 4
            // gives M2A(10.0) followed by the setup currency.
            lcTotal_TTC = Util.M2A(lnPU_TTC * lnQty) + " " + Util.Setup_Currency;

            lcQty = String.valueOf(lnQty);
            lcNbr_Pack = String.valueOf(lnNbr_Pack);
            // The unit-price label reads as quantity x price, for example "4 x " followed by the
            // formatted 2.5.
            lcPU_TTC = lcQty + " x " + Util.M2A(lnPU_TTC);

            if (lcItemName.isEmpty()) lcItemName = "Item not found !";

            refTextView.setText(lcRef);
            unitPriceTextView.setText(lcPU_TTC);
            totalPriceTextView.setText(lcTotal_TTC);
            itemNameTextView.setText(lcItemName);

            // Color and size may be empty
            String lcColorName = oSQL.GetValue("color", "ColorName", "Id = " + lnColor_Id);
            String lcSizeName = oSQL.GetValue("size", "SizeName", "Id = "+ lnSize_Id);
            String lcColorSizeName = "";
            if (lcColorName == null) lcColorName = "";
            if (lcSizeName == null) lcSizeName = "";
            // Build the "color size" label ------------------- //
            if (!lcColorName.isEmpty()) {
                lcColorSizeName = lcColorSizeName + lcColorName;
            }
            if (!lcSizeName.isEmpty()) {
                lcColorSizeName = lcColorSizeName + (lcColorSizeName.isEmpty() ? "" : " ") + lcSizeName;
            }
            // ------------------------------------------------ //
            // Set color and size of the item
            colorSizeTextView.setText(lcColorSizeName);

            qtyTextView.setText(String.valueOf(lnQty).concat(" ").concat(lcUnit));

            // Display optional pack //
            if (lnNbr_Pack == 0) {
                packTextView.setText("");
            } else {
                packTextView.setText(String.valueOf(lnNbr_Pack).concat(" ").concat(lcPack_Unit));
            }
            return view;
        }

        /**
         * Opens the editor with every field of the tapped line and a caption naming the document;
         * lnPvaId and isWeb were reset from the extras during the row draw.
         */
        private void pvaOpLinearLayout_Click(myClass temp) { // Open Pva_Modi_Activity to modify current record
            String lcTitleCaption = Util.TypePiece + " n° " + lnPvaId + " (" + (isWeb ? "web" : "local") + ")";
            Intent intent = new Intent(Pva_Op_Activity.this, Pva_Modi_Activity.class);
            intent.putExtra("Pva_Id", lnPvaId);
            intent.putExtra("Id", temp.Id);
            intent.putExtra("Ref", temp.Ref);
            intent.putExtra("ItemName", temp.ItemName);
            intent.putExtra("Qty", temp.Qty);
            intent.putExtra("Nbr_Pack", temp.Nbr_Pack);
            intent.putExtra("Unit", temp.Unit);
            intent.putExtra("Pack_Unit", temp.Pack_Unit);
            intent.putExtra("Colisage", temp.Colisage);
            intent.putExtra("PU_TTC", temp.PU_TTC);
            intent.putExtra("Color_Id", temp.Color_Id);
            intent.putExtra("Size_Id", temp.Size_Id);
            intent.putExtra("TitleCaption", lcTitleCaption);
            intent.putExtra("isWeb", isWeb);
            startActivity(intent);
        }
    }
}

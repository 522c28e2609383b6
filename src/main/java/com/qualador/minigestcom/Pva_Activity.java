/*
 * Lists the pva documents of one piece type and lets the user open, edit, add or delete them. It
 * reads the local SQLite tables first and, when Util.is_DbConnected is set, appends rows fetched
 * from the web service through a Volley POST. onCreate keeps the title, piece type and background
 * colour passed by the calling menu. Each onResume rebuilds the layout, list and adapter and
 * reloads everything, so changes made in Pva_Header_Activity or Pva_Op_Activity show up on return.
 * The loaders and adapter reuse many scratch fields (ldDate, lnCompany_Id, lcLibelle, lcLogin and
 * others), so their values only reflect the most recent row handled.
 */
package com.qualador.minigestcom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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

public class Pva_Activity extends AppCompatActivity {

    // **************************************************************************************************************************************************************************
    // This module will handle the pva content for the calling menu
    // It will appear with the calling menu pvaTitle, background color & type of piece
    // **************************************************************************************************************************************************************************

    // SubActivity :
    // **************************************************************************************************************************************************************************
    // Pva_Op_Activity - Pva_Header_Activity
    //
    // 2 levels :
    //  - clic on row                                          => Show/Edit item details
    //  - clic on ModifyButton, AddButton                      => Show/Edit all caption level header
    // **************************************************************************************************************************************************************************

    Context context;

    /**
     * Holds the extras of the launching intent; they are read once, in onCreate.
     */
    Bundle bundle;

    /**
     * Opened in onCreate and used by DeletePva and ModifyPva_Header, which both close it after
     * their queries.
     */
    SQLite  oSQL;

    /**
     * Recreated on each onResume over the new myArrayList instance, so adapter and activity always
     * share the same list object.
     */
    myCustomAdapter myRowAdapter;

    /**
     * lcUrl is set just before each web request and read back inside getParams; lcResponse carries
     * the message shown when a load fails.
     */
    String lcUrl, lcResponse;

    /**
     * Created lazily by getRequestQueue and stopped in onDestroy; both web loaders share it.
     */
    private RequestQueue webRequestQueue;

    ImageView waitImageView;

    ListView listView;

    LinearLayout waitLinearLayout, cmdLinearLayout, pva_LinearLayout;

    TextView waitTextView, userNameTextView, errorTextView;

    /**
     * Reused by pva_LoadData and ModifyPva_Header and closed by each of them after reading.
     */
    Cursor cursor;

    JSONArray jsonArray;

    Date ldDate;

    Button addButton, closeButton;

    String lcPvaTitle, lcTypePiece, lcLogin, lcLibelle, lcItemName, lcUnit, lcPack_Unit, lcRef;

    /**
     * Backing list of the ListView: local rows come first, newest id first, followed by any web
     * rows in the order the server returned them.
     */
    ArrayList<myClass> myArrayList;

    /**
     * lnMax holds the size of the last cursor or JSON array read; it is reused for both.
     */
    int lnPosition, lnMax, lnBackgroundColor, lnCompany_Id, lnId, lnColor_Id, lnSize_Id, lnColisage, lnQty, lnNbr, lnNC_Id, lnNbr_Pack, lnDepot1, lnDepot2;

    double lnPU_TTC;

    /**
     * Set by each JSON parse; true means the reply was readable, even if it held only messages.
     */
    boolean llOk;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the intent extras are read here; views are built in onResume so they are rebuilt
        // every time the screen comes back.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pva_activity);

        oSQL = new SQLite(this);

        context = this;

        // Get Bundle from Previous Activity
        bundle = new Bundle();
        // The caller must supply the keys Title, TypePiece and BackgroundColor, because the lines
        // below read them without checks.
        bundle = getIntent().getExtras();

        lcPvaTitle = bundle.getString("Title");
        lcTypePiece = bundle.getString("TypePiece");

        // This is a colour resource id, not an ARGB value; onResume resolves it with getColor.
        lnBackgroundColor = bundle.getInt("BackgroundColor");
    }

    @SuppressLint({"MissingInflatedId", "UseCompatLoadingForDrawables"})
    @Override
    public void onResume() {
        super.onResume();

        // The content view is set again on each resume, so all view references below are refreshed
        // and old listeners are dropped.
        setContentView(R.layout.pva_activity);

        setTitle(lcPvaTitle);

        // Clears the shared company selection kept in Util before the list is shown again.
        Util.nCompany_Id = 0;
        Util.cCompanyName = "";

        // A fresh list on each resume keeps rows from being doubled when both loaders run again.
        myArrayList = new ArrayList<>();
        myRowAdapter = new myCustomAdapter(myArrayList);

        pva_LinearLayout = findViewById(R. id.pva_LinearLayout);
        pva_LinearLayout.setBackgroundColor(getColor(lnBackgroundColor));

        userNameTextView = findViewById(R.id.userNameTextView);
        userNameTextView.setText(Util.Setup_UserName);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add_Click());

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(view -> finish());

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);

        // Glide plays the wait icon animation while the web load is pending.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        listView = findViewById(R.id.listView);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(myRowAdapter);

        // Load local data in any case
        pva_LoadData(myArrayList);

        // Local rows are always shown. The wait panel stays visible only while a web load is
        // pending; that request's success or error callback hides it again.
        if (Util.is_DbConnected) {
            // Load web data
            pva_WebLoadData();
        } else {
            // With no connection, no request will ever hide the wait panel, so it is hidden here.
            waitLinearLayout.setVisibility(View.GONE);
        }
    }

    // **********************************************************************************************************************************************************************
    // Pva header Level
    // **********************************************************************************************************************************************************************

    @SuppressLint({"NonConstantResourceId", "Range"})
    private void add_Click() {
        // Add a new pva_header
        Intent intent = new Intent(this, Pva_Header_Activity.class);

        // The empty bundle adds nothing; all values travel as the single extras below.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);

        intent.putExtra("BackgroundColor", lnBackgroundColor);

        intent.putExtra("isWeb", false);

        // Id 0 together with isWeb false tells Pva_Header_Activity that a new local header is
        // being created; company, label and depots start empty.
        intent.putExtra("Id", 0);
        intent.putExtra("TypePiece", lcTypePiece);
        intent.putExtra("Date", Util.DTOC(Util.Date()));
        intent.putExtra("Company_Id", 0);
        intent.putExtra("Libelle", "");
        intent.putExtra("Login", Util.Setup_Login);
        intent.putExtra("Depot1", 0);
        intent.putExtra("Depot2", 0);

        String lcHeaderTitle;

        // Only piece type FP uses the new2 string; every other type uses new1.
        if (lcTypePiece.equals("FP"))
            lcHeaderTitle =  getString(R.string.new2);
        else
            lcHeaderTitle = getString(R.string.new1);

        // For a BT piece the caption becomes the new1 text, then " BT ", then the header text.
        lcHeaderTitle += " "+lcTypePiece+" "+getString(R.string.header);

        intent.putExtra("TitleCaption", lcHeaderTitle);

        startActivity(intent);
    }

    /**
     * Adds one myClass per local pva header of the current piece type to the given list, flagged
     * as not web.
     */
    private void pva_LoadData(ArrayList<myClass> myArrayList) {

        // Uses its own SQLite instance, separate from the oSQL field that the delete and edit
        // paths close.
        SQLite oSQL = new SQLite(context);

        // The piece type is passed through Util.C2C before it is placed into the WHERE text.
        String lcCond = "TypePiece = "+Util.C2C(lcTypePiece);

        // The exact login "[Admin]" sees the documents of every user; any other login sees only
        // its own.
        if (!Util.Setup_Login.equals("[Admin]"))
            lcCond += " AND Login = "+Util.C2C(Util.Setup_Login);

        String lcSQLCmd = "SELECT a.Id, a.Date, a.company_Id, a.Libelle, a.Login, " +
                "IFNULL(b.Total_TTC, 0) AS Total_TTC, " +
                "IFNULL(c.DepotName, '') AS Depot1, " +
                "IFNULL(d.DepotName, '') AS Depot2, " +
                "IFNULL(b.Nbr, 0) AS Nbr " +
                "FROM "+
                "      pva AS a " +
                "LEFT JOIN "+
                "           (SELECT Pva_Id, SUM(1) AS Nbr, SUM(Qty*PU_TTC) AS Total_TTC " +
                "            FROM pva_Op GROUP BY Pva_Id) AS b ON b.Pva_Id = a.Id " +
                "LEFT JOIN "+
                " depots AS c ON c.Id = a.Depot1 " +
                "LEFT JOIN "+
                " depots AS d ON d.Id = a.Depot2 " +
                "WHERE "+
                "     "+lcCond +" ORDER BY  a.id DESC";

        cursor = oSQL.Select(lcSQLCmd);

        // Alimenter la listView
        if ( cursor == null) {
            // A null cursor is treated as an empty result, so the list keeps only what was already
            // in it.
            lnMax = 0;
            Log.e("pva_Activity", ">>>>> pva_LoadData() : cursor is null !");
        } else {
            // Le curseur est rempli
            lnMax = cursor.getCount();
        }

        int[] Id = new int[lnMax];

        if (lnMax > 0) {

            // The do-while reads the first row before testing moveToNext, which is sound only
            // because lnMax > 0 guarantees a row exists.
            cursor.moveToFirst();

            int i=0;

            do {

                int    lnId = cursor.getInt(0);
                // Local dates are parsed with the SQLite helper's C2D, while web dates go through
                // Util.C2D.
                ldDate = oSQL.C2D(cursor.getString(1));
                lnCompany_Id = cursor.getInt(2);
                lcLibelle = cursor.getString(3);
                lcLogin = cursor.getString(4);
                Double lnTotal_TTC = cursor.getDouble(5);

                String lcDepot1 = cursor.getString(6);
                String lcDepot2 = cursor.getString(7);

                int lnNbr = cursor.getInt(8);

                // The final false marks the row as local, so the adapter shows the delete button
                // and a red id.
                myArrayList.add(new myClass(lnId, ldDate, lnCompany_Id, lcLibelle, lcLogin, lnTotal_TTC, lcDepot1, lcDepot2, lnNbr, false));

                Id[i] = cursor.getInt(0);

                i++;

            } while (cursor.moveToNext());

        }

        // The cursor is closed only if the query returned one.
        if (cursor != null)
            cursor.close();
    }

    /**
     * Asks for confirmation before deleting. On Yes it removes the header and all its op lines
     * from SQLite, then drops the row from the shown list.
     */
    private void DeletePva(int lnPosition, int lnId, ArrayList<myClass> myArrayList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Setting message manually and performing action on button click
        Pva_Activity activity = this;
        // With setCancelable(false), the dialog can be left only through Yes or No; back or an
        // outside touch does nothing.
        builder.setMessage("Are you sur that you want to delete \n"+lcTypePiece+" n° "+lnId+" ?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {

                    // The header row is deleted first, then every pva_op line whose Pva_Id points
                    // to it.
                    oSQL.SqlCmd("DELETE FROM pva WHERE Id = "+lnId);
                    oSQL.SqlCmd("DELETE FROM pva_op WHERE Pva_Id = " + lnId);
                    oSQL.close();

                    // Removal is by the position captured when the row was bound, so it removes
                    // the entry the user tapped.
                    myArrayList.remove(lnPosition);
                    Toast.makeText(activity, lcTypePiece+" n° "+lnId+" deleted", Toast.LENGTH_SHORT).show();

                    // Setting the adapter again makes the ListView redraw from the shortened list.
                    listView.setAdapter(myRowAdapter);

                })

                .setNegativeButton("No", (dialog, which) -> {

                    //  Action for 'NO' Button
                    System.out.println("Annuler la suppression...");

                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle("Warning question ?");
        alert.show();

    }

    /**
     * Reads one local header by id and opens Pva_Header_Activity in local mode, pre-filled with
     * its values and the list position.
     */
    private void ModifyPva_Header(int lnPosition, int lnId) {

        cursor = oSQL.Select("SELECT a.Date, a.Company_Id, a.Libelle, a.Login, a.Depot1, " +
                "a.Depot2 "+
                "FROM   pva AS a " +
                "WHERE  a.Id = "+lnId);

        // Assumes the id exists in pva; the row comes from the list just built from that same
        // table.
        cursor.moveToFirst();

        ldDate = Util.C2D(cursor.getString(0));

        lnCompany_Id = cursor.getInt(1);

        // Label and login are trimmed before they are passed on.
        lcLibelle = cursor.getString(2).trim();
        lcLogin = cursor.getString(3).trim();

        lnDepot1 = cursor.getInt(4);
        lnDepot2 = cursor.getInt(5);

        cursor.close();
        oSQL.close();

        Intent intent = new Intent(this, Pva_Header_Activity.class);

        Bundle bundle = new Bundle();
        intent.putExtras(bundle);

        intent.putExtra("lnPosition", lnPosition);
        intent.putExtra("BackgroundColor", lnBackgroundColor);

        intent.putExtra("isWeb", false);

        intent.putExtra("Id", lnId);
        intent.putExtra("TypePiece", lcTypePiece);
        intent.putExtra("Date", Util.DTOC(ldDate));
        intent.putExtra("Company_Id", lnCompany_Id);
        intent.putExtra("Libelle", lcLibelle);
        intent.putExtra("Login", lcLogin);
        intent.putExtra("Depot1", lnDepot1);
        intent.putExtra("Depot2", lnDepot2);

        // For example, BT document 12 gets a caption of "BT n° 12", the header string, then
        // "(Local)".
        intent.putExtra("TitleCaption", lcTypePiece + " n° "+lnId+" "+getString(R.string.header)+" (Local)");

        startActivity(intent);
    }

    /**
     * The first caller creates the queue on the activity context; later calls reuse it.
     */
    private RequestQueue getRequestQueue() {
        if (webRequestQueue == null)
            webRequestQueue = Volley.newRequestQueue(context);
        return webRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue so that no callback touches this activity's views after it is gone.
        if (webRequestQueue != null)
            webRequestQueue.stop();
        super.onDestroy();
    }

    /**
     * Sends a getPva request and appends every row of the reply to the list that was current when
     * the request was sent. Server messages and parse errors are shown in errorTextView and a
     * toast.
     */
    private void pva_WebLoadData() {

        // ******************
        // Affiche l'animation
        // ******************

        waitLinearLayout.setVisibility(View.VISIBLE);
        // Clears any error left by an earlier load before the new request starts.
        errorTextView.setVisibility(View.GONE);

        // The same api.php endpoint serves both getPva and getPvaHeader; the request parameter
        // chooses which one.
        lcUrl = Util.Setup_wsAddress+"/api.php";

        RequestQueue requestQueue = getRequestQueue();

        // Replies are added to the list of the visit that sent the request.
        final ArrayList<myClass> requestArrayList = myArrayList;

        // Volley calls these lambdas on the main thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    waitLinearLayout.setVisibility(View.GONE);

                    // Default message, replaced if the reply carries a Response field or fails to
                    // parse.
                    lcResponse = getString(R.string.unableToSendData);

                    try {

                        // The reply must be a JSON array. Each element is either a message object
                        // or one pva row.
                        jsonArray = new JSONArray(response);
                        lnMax = jsonArray.length();

                        for (int i = 0; i<lnMax; i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // An object whose text contains Response anywhere is taken as a server
                            // message, not a row; the last such message wins.
                            if (jsonObject.toString().contains("Response")) {
                                lcResponse = jsonObject.getString("Response");

                                System.out.println(">>>>> " + lcResponse);

                            } else {

                                lnId = jsonObject.getInt("Id");

                                ldDate = Util.C2D(jsonObject.getString("Date"));

                                lnCompany_Id = jsonObject.getInt("Company_Id");

                                lcLibelle = jsonObject.getString("Libelle").trim();
                                // Web logins are upper-cased, while local logins are shown as
                                // stored.
                                lcLogin = jsonObject.getString("Login").trim().toUpperCase();

                                // A missing key or wrong type at any step throws JSONException,
                                // and the catch below reports the error.
                                Double lnTotal_TTC = jsonObject.getDouble("Total_TTC");

                                String lcDepot1 = jsonObject.getString("Depot1");
                                String lcDepot2 = jsonObject.getString("Depot2");

                                lnNbr = jsonObject.getInt("Nbr");

                                // On mémorise les valeurs dans myArrayList
                                requestArrayList.add(new myClass(lnId, ldDate, lnCompany_Id, lcLibelle, lcLogin, lnTotal_TTC, lcDepot1, lcDepot2, lnNbr, true));
                            }

                        }

                        // Reached only when every element parsed; rows appended before a failure
                        // still stay in the list.
                        llOk = true;

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    // Setting the adapter again redraws the list with the appended web rows.
                    if (llOk) {
                        listView.setAdapter(myRowAdapter);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        // The catch may leave the message empty, so a generic unableToReadData
                        // text is used instead.
                        if (lcResponse.isEmpty())
                            lcResponse = getString(R.string.unableToReadData);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or HTTP failure: the wait panel is hidden and the local rows stay as
                    // they are.
                    waitLinearLayout.setVisibility(View.GONE);
                    Log.e("pva_WebLoadData()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }){
            // Volley sends this map as the form body of the POST. The server reads request, lang,
            // customerId, keyWord, typePiece, terminal, sn and login from it.
            @Override
            protected Map<String, String> getParams() {

                // This local copy only builds a GET-style URL for the log line below; the lcUrl
                // field and the actual request are not changed.
                String lcUrl = Pva_Activity.this.lcUrl;

                Map<String, String> params = new HashMap<>();
                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");

                // Control parameters
                params.put("request", "getPva");
                lcUrl = lcUrl+"?request=getPva";

                params.put("lang", Util.appLang);
                lcUrl =  lcUrl+"&lang="+Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl =  lcUrl+"&customerId="+Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl =  lcUrl+"&keyWord="+Util.appKeyWord;

                // Table parameters
                params.put("typePiece", lcTypePiece);
                lcUrl =  lcUrl+"&typePiece="+lcTypePiece;

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl =  lcUrl+"&terminal="+Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl =  lcUrl+"&sn="+Util.appSN;

                params.put("login", Util.Setup_Login);
                lcUrl =  lcUrl+"&login="+Util.Setup_Login;

                // Spaces are replaced with %20 only in the printed text.
                System.out.println("Url : "+lcUrl.replace(" ", "%20"));

                return params;

            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches one web header by id with getPvaHeader and, on a Done reply, opens
     * Pva_Header_Activity in web mode. Any failure is shown in the error text of that row.
     */
    private void ModifyWebPva_Header(int lnPosition, int lnId, ViewGroup viewGroup) {

        LayoutInflater inflater = getLayoutInflater();
        // The inflated view is not kept; the row error text is looked up in the visible list row
        // instead.
        inflater.inflate(R.layout.pva_activity_row, viewGroup, false);

        // ListView children exist only for rows on screen, so the adapter position is offset by
        // the first visible position. For example, position 12 with row 10 first on screen gives
        // child 2.
        View rowView = listView.getChildAt(lnPosition - listView.getFirstVisiblePosition());
        TextView rowErrorTextView = rowView.findViewById(R.id.rowErrorTextView);
        rowErrorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress+"/api.php";

        RequestQueue requestQueue = getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {

                    // Hides the shared wait panel, although this request never shows it.
                    waitLinearLayout.setVisibility(View.GONE);

                    try {

                        jsonArray = new JSONArray(response);

                        // Only the first element of the reply is read; it must carry a Response
                        // field.
                        JSONObject jsonObject  = jsonArray.getJSONObject(0);

                        lcResponse = jsonObject.getString("Response").trim();

                        // Any Response other than Done is shown as the row error, with no header
                        // opened. The data keys are lower-case here, unlike the list reply.
                        if (lcResponse.equals("Done")) {

                            ldDate = Util.C2D(jsonObject.getString("date"));
                            lnCompany_Id = jsonObject.getInt("company_Id");

                            lcLibelle = jsonObject.getString("libelle").trim();
                            lcLogin = jsonObject.getString("login").trim().toUpperCase();

                            lnDepot1 = jsonObject.getInt("depot1");
                            lnDepot2 = jsonObject.getInt("depot2");

                            llOk = true;

                        } else {

                            // lcResponse keeps the server text so that the else branch below can
                            // display it.
                            llOk = false;

                        }

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {

                        waitTextView.setVisibility(View.GONE);
                        rowErrorTextView.setVisibility(View.GONE);

                        Intent intent = new Intent(context, Pva_Header_Activity.class);

                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);

                        intent.putExtra("lnPosition", lnPosition);
                        intent.putExtra("BackgroundColor", lnBackgroundColor);

                        intent.putExtra("isWeb", true);

                        intent.putExtra("Id", lnId);
                        intent.putExtra("TypePiece", lcTypePiece);
                        intent.putExtra("Date", Util.DTOC(ldDate));
                        intent.putExtra("Company_Id", lnCompany_Id);
                        intent.putExtra("Libelle", lcLibelle);
                        intent.putExtra("Login", lcLogin);
                        intent.putExtra("Depot1", lnDepot1);
                        intent.putExtra("Depot2", lnDepot2);

                        intent.putExtra("TitleCaption", lcTypePiece + " n° "+lnId+" (web)");

                        // isWeb true and the lnPosition extra let Pva_Header_Activity know it is
                        // editing a server document at that list position.
                        context.startActivity(intent);

                    } else {
                        // An empty server text or exception message falls back to
                        // unableToLoadHeader.
                        if (lcResponse.isEmpty())
                            lcResponse = getString(R.string.unableToLoadHeader);
                        rowErrorTextView.setText(lcResponse);
                        rowErrorTextView.setVisibility(View.VISIBLE);
                    }

                },
                error -> {
                    // On network failure the row error text and a toast both show
                    // unableToReadData.
                    Log.e("ModifyWebPva_Header", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToReadData);
                    rowErrorTextView.setText(lcResponse);
                    rowErrorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }){
            @Override
            protected Map<String, String> getParams() {

                // Again, the URL built here only mirrors the parameters for the log line.
                String lcUrl = Pva_Activity.this.lcUrl;

                Map<String, String> params = new HashMap<>();
                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset","UTF-8");

                // Control parameters
                params.put("request", "getPvaHeader");
                lcUrl = lcUrl+"?request=getPvaHeader";

                params.put("lang", Util.appLang);
                lcUrl =  lcUrl+"&lang="+Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl =  lcUrl+"&customerId="+Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl =  lcUrl+"&keyWord="+Util.appKeyWord;

                // Table parameters

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl =  lcUrl+"&terminal="+Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl =  lcUrl+"&sn="+Util.appSN;

                // The id captured from the tapped row chooses which header the server returns.
                params.put("id", String.valueOf(lnId));
                lcUrl =  lcUrl+"&id="+lnId;

                System.out.println("Url : "+lcUrl.replace(" ", "%20"));

                return params;

            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds myClass rows to pva_activity_row views. It holds the same list instance the loaders
     * append to, so a call to setAdapter is enough to show new rows.
     */
    class myCustomAdapter extends BaseAdapter {
        ArrayList<myClass> myArrayList;

        public myCustomAdapter(ArrayList<myClass> myArrayList) {
            this.myArrayList = myArrayList;
        }
        @Override
        public int getCount() {
            return myArrayList.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the document id of the row, not the row object.
            return myArrayList.get(position).Id;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"DefaultLocale", "MissingInflatedId"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();

            // Recycled views are reused, so every field, colour, visibility and listener below is
            // set again on each bind.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.pva_activity_row, parent,false);

            // Id to Texview
            TextView idTextView = convertView.findViewById(R.id.idTextView);
            TextView dateTextView = convertView.findViewById(R.id.dateTextView);
            TextView depotTextView = convertView.findViewById(R.id.depotTextView);
            TextView nbrTextView = convertView.findViewById(R.id.nbrTextView);
            TextView ttcTextView = convertView.findViewById(R.id.ttcTextView);
            TextView libelleTextView = convertView.findViewById(R.id.libelleTextView);
            TextView loginTextView = convertView.findViewById(R.id.loginTextView);
            ImageView isWebImageView = convertView.findViewById(R.id.isWebImageView);

            ImageButton deleteImageButton = convertView.findViewById(R.id.deleteImageButton);
            ImageButton ModiImageButton = convertView.findViewById(R.id.ModiImageButton);

            LinearLayout principalLayout = convertView.findViewById(R.id.principalLayout);

            TextView rowErrorTextView =convertView.findViewById(R.id.rowErrorTextView);
            // Hidden on each bind, so an error shown for one row does not carry over to a recycled
            // view.
            rowErrorTextView.setVisibility(View.GONE);

            // Your data on the view item
            final myClass temp = myArrayList.get(position);

            lnPosition = position;

            // Delete and modify both capture the position and id of this bind, not the shared
            // lnPosition field.
            deleteImageButton.setOnClickListener(view -> DeletePva(position, temp.Id, myArrayList));

            ModiImageButton.setOnClickListener(view -> {

                System.out.println(">>>>> Id = "+temp.Id);

                // Web rows are first fetched from the server; local rows are read from SQLite.
                if (temp.IsWeb)

                    ModifyWebPva_Header(position, temp.Id, parent);

                else

                    ModifyPva_Header(position, temp.Id);

            });

            // Tapping the row body opens its op lines. Note that this intent uses the key
            // typePiece, while the header intents use TypePiece.
            principalLayout.setOnClickListener(view -> {
                Log.i("Pva", ">>>>>>>>>> lcTypePiece : "+lcTypePiece);

                Intent intent = new Intent(Pva_Activity.this, Pva_Op_Activity.class);
                intent.putExtra("isWeb", temp.IsWeb);
                intent.putExtra("Id", temp.Id);
                intent.putExtra("Position", position);
                intent.putExtra("typePiece", lcTypePiece);
                // For example, local document 7 of type BT gets the caption "BT n° 7 items details
                // (Local)".
                intent.putExtra("TitleCaption", lcTypePiece+" n° "+temp.Id+" items details (" + (temp.IsWeb ? "Web" : "Local") + ")");
                startActivity(intent);
            });

            String lcDepot, lcDepot1, lcDepot2, lcId, lcDate, lcTTC, lcNbr;

            lcDepot1 = myArrayList.get(position).Depot1;
            lcDepot2 = myArrayList.get(position).Depot2;

            lcId = "N° "+myArrayList.get(position).Id;
            lcDate = Util.DTOC(myArrayList.get(position).Date);

            lnCompany_Id = myArrayList.get(position).Company_Id;

            // Util.M2A formats the total, and the setup currency is added after a space.
            lcTTC = Util.M2A(myArrayList.get(position).Total_TTC)+" "+Util.Setup_Currency;

            lcLibelle = myArrayList.get(position).Libelle.trim();
            lcLogin = myArrayList.get(position).Login;

            lcNbr = String.valueOf(myArrayList.get(position).Nbr);

            boolean IsWeb = myArrayList.get(position).IsWeb;

            // 2 depots

            if (lcTypePiece.equals("BT")) {

                lcDepot = lcDepot1+"->"+lcDepot2;

            } else {

                lcDepot = lcDepot1;

            }

            // Update the textview
            idTextView.setText(lcId);
            dateTextView.setText(lcDate);

            depotTextView.setText(lcDepot);

            ttcTextView.setText(lcTTC);

            libelleTextView.setText(lcLibelle);

            loginTextView.setText(lcLogin);

            nbrTextView.setText(lcNbr);

            // Web rows get a grey id, the web icon and no delete button. Local rows get a red id,
            // no icon and a delete button.
            if (IsWeb) {
                idTextView.setTextColor(Color.GRAY);

                isWebImageView.setVisibility(View.VISIBLE);
                deleteImageButton.setVisibility(View.GONE);
            } else {
                idTextView.setTextColor(Color.RED);

                isWebImageView.setVisibility(View.GONE);
                deleteImageButton.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * One list row, built either from a local SQLite record or from a web JSON object; IsWeb tells
     * the two apart.
     */
    private static class myClass {

        int Id;

        Date Date;

        int    Company_Id;

        String Libelle, Login;

        /**
         * Boxed, because both loaders pass a Double.
         */
        Double Total_TTC;

        String Depot1, Depot2;

        /**
         * Number of op lines in the document (the Nbr column or field).
         */
        int Nbr;

        /**
         * Decides row colour, whether delete is shown, and whether editing reads from SQLite or
         * from the server.
         */
        boolean IsWeb;

        public myClass(int id, Date date, int company_Id, String libelle, String login,
                       Double total_TTC, String depot1, String depot2, int nbr, boolean isWeb) {

            Id = id;
            Date = date;
            Company_Id = company_Id;
            Libelle = libelle;
            Login = login;
            Total_TTC = total_TTC;
            Depot1 = depot1;
            Depot2 = depot2;
            Nbr = nbr;
            IsWeb = isWeb;
        }
    }

}

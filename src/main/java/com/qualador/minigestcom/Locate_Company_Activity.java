/*
 * Searches the remote API for companies by name and returns the one the user taps through Util's
 * static fields. onCreate clears Util.nCompany_Id, cCompanyName and nSolde, so they stay 0 or
 * empty unless a row is tapped. onResume rebuilds the screen from the intent extras companyName,
 * solde and typePiece, and starts the search at once when a name was passed in. findCompany
 * switches between the filter panel and the result list using lnLevel; when searching, it POSTs
 * through Volley and refills the list shared with the adapter. Tapping a card copies that row into
 * Util and finishes the activity.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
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

public class Locate_Company_Activity extends AppCompatActivity {

    Context context;
    SQLite oSQL;
    Cursor cursor;
    JSONObject jsonObject;

    // Widgets
    int i, lnLevel, lnMax, lnCompany_Id, lnPosition;
    double lnSolde;
    LinearLayout filterLinearLayout;
    EditText findEditText;
    Button noCompanyButton, findButton, cancelButton;
    String lcUrl, lcResponse, lcTypePiece, lcName;
    Boolean llOk;
    ListView companyListView;
    CardView myCardView;
    TextView errorTextView, companyIdTextView, companyNameTextView, soldeTextView;
    LinearLayout waitLinearLayout;
    TextView waitTextView;
    ImageView waitImageView;

    Bundle bundle;
    /**
     * Created on the first search and reused for every later request.
     */
    RequestQueue requestQueue;

    //-----------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.locate_company_activity);

        Util.nCompany_Id = 0;
        Util.cCompanyName = "";
        Util.nSolde = 0;

        lnLevel = 0;

        context = this;
        oSQL = new SQLite(this);

    } // End of onCreate

    @Override
    public void onResume() {
        super.onResume();

        // Setting the layout again on each resume rebuilds every widget along with an empty list
        // and adapter, and lnLevel restarts at 0.
        this.setContentView(R.layout.locate_company_activity);
        lnLevel = 0;

        // Expects the launching intent to carry the companyName, solde and typePiece extras.
        bundle = getIntent().getExtras();
        lcName = bundle.getString("companyName");
        lnSolde = bundle.getDouble("solde");
        lcTypePiece = bundle.getString("typePiece");

        System.out.println(">>>>>>>>>> locate_company_activity() : lcTypePiece = " + lcTypePiece);

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);

        filterLinearLayout = findViewById(R.id.filterLinearLayout);
        filterLinearLayout.setVisibility(View.VISIBLE);

        findEditText = findViewById(R.id.findEditText);

        noCompanyButton = findViewById(R.id.noCompanyButton);
        // This button only clears the search text; it does not change the Util selection.
        noCompanyButton.setOnClickListener(v -> findEditText.setText(""));

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        findButton = findViewById(R.id.findButton);

        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> this.finish());

        companyListView = findViewById(R.id.companyListView);

        // The same list object goes to the adapter and to findCompany. Clearing and filling it
        // inside the response handler changes what the adapter shows.
        ArrayList<myClass> myArrayList = new ArrayList<>();
        myCustomAdapter myAdapter = new myCustomAdapter(myArrayList);
        companyListView.setAdapter(myAdapter);

        findButton.setOnClickListener(v -> findCompany(myAdapter, myArrayList));

        // With a name passed in, performClick runs findCompany at level 0, so the search is sent
        // without waiting for the user.
        if (!lcName.isEmpty()) {
            findEditText.setText(lcName);
            findButton.performClick();
        }
    } // End of onResume

    //-------------------------------------------------------------------------------------------------------------
    private void findCompany(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList) {

        // When the list is showing (level 1), the same button switches back to the filter panel
        // without sending a request.
        if (lnLevel == 1) {

            filterLinearLayout.setVisibility(View.VISIBLE);
            companyListView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);

            lnLevel = 0;

        } else {

            lnLevel = 1;
            filterLinearLayout.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
            companyListView.setVisibility(View.VISIBLE);

            // The typed text is captured before the field is cleared; getParams sends this
            // captured value as "name".
            String lcValue = findEditText.getText().toString().trim();
            findEditText.setText("");

            waitLinearLayout.setVisibility(View.VISIBLE);

            lcUrl = Util.Setup_wsAddress + "/api.php";
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,

                    (String response) -> {

                        waitLinearLayout.setVisibility(View.GONE);

                        // This default message is replaced by the reply's own text, its error
                        // string or the exception message, depending on what parsing finds.
                        lcResponse = context.getString(R.string.unableToSendData);
                        llOk = true;
                        try {

                            // The reply must be a JSON array. An empty array uses an empty
                            // object, so the list is cleared and shown empty.
                            JSONArray jsonArray = new JSONArray(response);
                            jsonObject = jsonArray.length() > 0 ? jsonArray.getJSONObject(0) : new JSONObject();
                            lcResponse = jsonObject.toString();
                            // A first object whose "Response" value contains "Error" makes the
                            // reply count as an error.
                            if (jsonObject.optString("Response").contains("Error")) {
                                lcResponse = jsonObject.getString("Response");
                                llOk = false;
                            } else {
                                // Each element must have Id, Solde and Name. If one is missing,
                                // getJSONObject or getInt throws and jumps to the catch, keeping
                                // the rows already added. For example, with three elements where
                                // the second lacks Solde, only the first is listed.
                                lnMax = jsonArray.length();
                                myArrayList.clear();

                                for (i = 0; i < lnMax; i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    lnCompany_Id = jsonObject.getInt("Id");
                                    lnSolde = jsonObject.getDouble("Solde");
                                    // This local shadows the lcName field, so the name passed in
                                    // through the intent is not overwritten here.
                                    String lcName = jsonObject.getString("Name");
                                    myArrayList.add(new myClass(lnCompany_Id, lcName, lnSolde));
                                }
                            }

                        } catch (JSONException e) {
                            llOk = false;
                            // Tells the list to redraw from whatever the shared list holds after
                            // the partial fill.
                            myAdapter.notifyDataSetChanged();
                            e.printStackTrace();
                            lcResponse = e.getMessage();
                        }

                        if (llOk) {
                            // Setting the adapter again makes the ListView reload from the
                            // refilled list.
                            companyListView.setAdapter(myAdapter);

                        } else {
                            Log.e("findCompany()", lcResponse);
                            errorTextView.setText(lcResponse);
                            errorTextView.setVisibility(View.VISIBLE);
                            Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();

                        }
                    }, error -> {
                // On a network or server failure the wait panel is hidden and an error is shown,
                // while the list keeps its previous contents.
                Log.e("findCompany()", ">>>>>>>>>> Post Data response failed !");
                waitLinearLayout.setVisibility(View.GONE);
                lcResponse = getString(R.string.unableToReadData);
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();

            }) {

                // Builds the POST form fields and, alongside them, a URL-style string used only
                // for printing. The request itself goes to the lcUrl field as it was when the
                // request was built.
                @Override
                protected Map<String, String> getParams() {

                    // A local copy, so adding query text for the log never changes the field.
                    String lcUrl = Locate_Company_Activity.this.lcUrl;
                    Map<String, String> params = new HashMap<>();

                    params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    params.put("Accept-Charset", "UTF-8");
                    params.put("request", "findCompany");
                    lcUrl += "?request=findCompany";

                    params.put("lang", Util.appLang);
                    lcUrl += "&lang=" + Util.appLang;
                    params.put("customerId", String.valueOf(Util.appCustomerId));
                    lcUrl += "&customerId=" + Util.appCustomerId;
                    params.put("keyWord", Util.appKeyWord);
                    // The key word is masked in the logged URL
                    lcUrl += "&keyWord=***";
                    params.put("terminal", String.valueOf(Util.appTerminal));
                    lcUrl += "&terminal=" + Util.appTerminal;
                    params.put("sn", String.valueOf(Util.appSN));
                    lcUrl += "&sn=" + Util.appSN;
                    params.put("name", lcValue);
                    lcUrl += "&name=" + lcValue;
                    params.put("typePiece", lcTypePiece);
                    lcUrl += "&typePiece=" + lcTypePiece;

                    // Spaces become %20 only in the printed text; the values sent are unchanged.
                    System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }

    } // End of findCompany

    //-----------------------------------------------------------------------------
    class myCustomAdapter extends BaseAdapter {

        /**
         * Keeps a reference to the activity's list, not a copy, so a refill shows up once the view
         * reloads.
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
            // Returns the boxed company id for the position, not the whole row object.
            return myArrayList.get(position).Company_Id;
        }

        @Override
        public long getItemId(int position) {
            // The list position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row view is reused when given; otherwise a new row is inflated. The row's
            // views are stored in the activity's fields, so after a layout pass those fields point
            // at the last row bound.
            LayoutInflater layoutInflater = getLayoutInflater();
            View myView = convertView;

            if (myView == null) {
                myView = layoutInflater.inflate(R.layout.row_locate_company, parent, false);
            }

            myCardView = myView.findViewById(R.id.myCardView);
            companyIdTextView = myView.findViewById(R.id.companyIdTextView);
            soldeTextView = myView.findViewById(R.id.soldeTextView);
            companyNameTextView = myView.findViewById(R.id.companyNameTextView);

            lnPosition = position;
            lnCompany_Id = myArrayList.get(position).Company_Id;
            lnSolde = myArrayList.get(position).Solde;
            lcName = myArrayList.get(position).Name;

            companyIdTextView.setText(String.valueOf(lnCompany_Id));
            // The balance is formatted by Util.M2A, followed by the configured currency.
            soldeTextView.setText("Solde : " + Util.M2A(lnSolde) + " " + Util.Setup_Currency);
            companyNameTextView.setText(lcName);

            // The listener looks the row up by position when tapped, then writes id, balance and
            // name into Util before closing the activity.
            myCardView.setOnClickListener(v -> {
                Util.nCompany_Id = myArrayList.get(position).Company_Id;
                Util.nSolde = myArrayList.get(position).Solde;
                Util.cCompanyName = myArrayList.get(position).Name;
                Locate_Company_Activity.this.finish();
            });

            return myView;

        }

    } // End of myCustomAdapter

    //--------------------------------------------------------
    public static class myClass {

        /**
         * One search result, holding the Id, Name and Solde values parsed from one reply element.
         */
        int Company_Id;
        String Name;
        double Solde;

        public myClass(int company_Id, String name, double solde) {
            Company_Id = company_Id;
            Name = name;
            Solde = solde;
        }

    } // End of myClass

} // End of program main

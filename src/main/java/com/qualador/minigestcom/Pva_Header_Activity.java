/*
 * Edits the header of a piece (date, customer, supplier or label, and one or two depots) and saves
 * it either into the local pva table or through a POST to the web API. onCreate reads the extras,
 * shows or hides fields for the piece type, fills both depot spinners from the depots table and
 * wires the date picker. onResume copies any company picked in Locate_Company_Activity from the
 * shared Util.cCompanyName and Util.nCompany_Id statics. ok_Click validates the input, then calls
 * saveLocal or saveWeb depending on isWeb, and each of these finishes the activity on success.
 */
package com.qualador.minigestcom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Pva_Header_Activity extends AppCompatActivity {

    SQLite oSQL;
    Cursor cursor;
    Bundle bundle;
    Context context;

    LinearLayout pvaHeaderLinearLayout, mainLinearLayout, waitLinearLayout, depot1LinearLayout, cmdLinearLayout, depot2LinearLayout;
    EditText dateEditText, libelleEditText;
    Spinner depot1Spinner, depot2Spinner;
    Button okButton, cancelButton, locateLibelleButton, noLibelleButton, noDepot1Button, noDepot2Button;
    TextView loginTextView, errorTextView, waitTextView;
    ImageView waitImageView;

    ArrayList<String> tDepots1, tDepots2;



    Date ldDate;

    /**
     * lnDepot1 and lnDepot2 hold depot ids, not spinner positions, and 0 means no depot chosen.
     * lnId is 0 for a new piece and the row id otherwise.
     */
    int lnId, lnPosition, lnDepot, lnCompany_Id, lnError, lnMax, lnDepot1, lnDepot2;
    /**
     * Indexed by spinner position and holding the depot id shown at that position, with slot 0 (id
     * 0) for the prompt entry.
     */
    int[] tDepot_Id1, tDepot_Id2;
    String lcSQLCmd, lcResponse, lcUrl, lcTitleCaption, lcError, lcDate, lcTypePiece, lcLibelle;
    /**
     * Indexed by depot id rather than by position, so the stored depot ids can be turned into
     * titles and then found in the spinner.
     */
    String[] tDepot_Titre1, tDepot_Titre2;

    boolean llOk, isWeb;

    int id, lnBackgroundColor;

    JSONArray jsonArray;

    RequestQueue requestQueue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pva_header_activity);


        oSQL = new SQLite(this);
        context = this;
        bundle = getIntent().getExtras();

        // Every value the screen starts from comes from the launching intent, so getExtras() must
        // not be null.
        lnBackgroundColor = bundle.getInt("BackgroundColor");
        lnPosition = bundle.getInt("lnPosition");
        isWeb = bundle.getBoolean("isWeb");
        id = bundle.getInt("Id");
        lcTypePiece = bundle.getString("TypePiece");
        lcDate = bundle.getString("Date");
        lnCompany_Id = bundle.getInt("Company_Id");
        lcLibelle = bundle.getString("Libelle");
        lnDepot1 = bundle.getInt("Depot1");
        lnDepot2 = bundle.getInt("Depot2");
        lcTitleCaption = bundle.getString("TitleCaption");

        setTitle(lcTitleCaption);
        System.out.println(">>>>>>>>>> lcTypePiece = " + lcTypePiece);

        pvaHeaderLinearLayout = findViewById(R.id.pvaHeaderLinearLayout);
        pvaHeaderLinearLayout.setBackgroundColor(getColor(lnBackgroundColor));


        mainLinearLayout = findViewById(R.id.mainLinearLayout);
        mainLinearLayout.setBackgroundColor(getColor(lnBackgroundColor));

        loginTextView = findViewById(R.id.loginTextView);
        loginTextView.setText(Util.Setup_UserName);

        // dateEditText
        dateEditText = findViewById(R.id.dateEditText);
        dateEditText.setText(lcDate);

        libelleEditText = findViewById(R.id.libelleEditText);
        libelleEditText.setText(lcLibelle);
        noLibelleButton = findViewById(R.id.noLibelleButton);
        locateLibelleButton = findViewById(R.id.locateLibelleButton);
        // Transfer-type pieces (BT, BI) have no company lookup, so the locate button is hidden for
        // them.
        if(lcTypePiece.equals("BT") || lcTypePiece.equals("BI")) {
            locateLibelleButton.setVisibility(View.GONE);
        } else {
            locateLibelleButton.setVisibility(View.VISIBLE);
        }

        // The picked company comes back through Util statics, which onResume reads, rather than
        // through a result intent.
        locateLibelleButton.setOnClickListener(v -> {
            Intent intent = new Intent(Pva_Header_Activity.this, Locate_Company_Activity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("companyName", libelleEditText.getText().toString().trim());
            intent.putExtra("typePiece", lcTypePiece);
            startActivity(intent);
        });

        depot1LinearLayout = findViewById(R.id.depot1LinearLayout);
        depot1Spinner = findViewById(R.id.depot1Spinner);
        noDepot1Button = findViewById(R.id.noDepot1Button);

        depot2LinearLayout = findViewById(R.id.depot2LinearLayout);
        depot2Spinner = findViewById(R.id.depot2Spinner);
        noDepot2Button = findViewById(R.id.noDepot2Button);

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitTextView = findViewById(R.id.waitTextView);

        waitImageView = findViewById(R.id.waitImageView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());

        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());

        // Clearing the Util statics as well as the text keeps the next onResume from restoring the
        // removed company.
        noLibelleButton.setOnClickListener(v -> {
            libelleEditText.setText("");
            Util.cCompanyName = "";
            Util.nCompany_Id = 0;
        });
        noDepot1Button.setOnClickListener(v -> depot1Spinner.setSelection(0));
        noDepot2Button.setOnClickListener(v -> depot2Spinner.setSelection(0));

        // The same three-way split by piece type chooses the error message in ok_Click, so both
        // places need updating together.
        if(lcTypePiece.equals("FP") || lcTypePiece.equals("BC") || lcTypePiece.equals("BLC")) {
            libelleEditText.setHint(R.string.customer);
        } else if(lcTypePiece.equals("BCF") || lcTypePiece.equals("BE")) {
            libelleEditText.setHint(R.string.suppliers);
        } else {
            libelleEditText.setHint(R.string.wording);
        }

        System.out.println(">>>>>>>>>> lcTypePiece : " + lcTypePiece);

        // FP uses no depot, BT needs a source and a destination depot, and every other type uses
        // only the first depot. ok_Click checks the depots by the same rule.
        if(lcTypePiece.equals("FP")) {
            depot1LinearLayout.setVisibility(View.GONE);
            depot2LinearLayout.setVisibility(View.GONE);
            System.out.println(">>>>>>>>>> FP");
        } else if(lcTypePiece.equals("BT")) {
            depot1LinearLayout.setVisibility(View.VISIBLE);
            depot2LinearLayout.setVisibility(View.VISIBLE);
            System.out.println(">>>>>>>>>> BT");
        } else {
            depot1LinearLayout.setVisibility(View.VISIBLE);
            depot2LinearLayout.setVisibility(View.GONE);
            System.out.println(">>>>>>>>>> OTHER");
        }


        // Last depot
        cursor = oSQL.Select("SELECT MAX(id) AS LastId FROM depots");
        cursor.moveToFirst();
        lnMax = cursor.getInt(0);
        // On an empty table MAX(id) is NULL and getInt reads it as 0, so the floor of 1 still
        // leaves two slots in each array.
        lnMax = Math.max(1, lnMax);
        cursor.close();

        // Sized by the largest id because tDepot_Titre is indexed by id. Positions in tDepot_Id
        // only run up to the row count, so both fit as long as there are no more rows than the
        // largest id.
        tDepot_Id1 = new int[lnMax + 1];
        tDepot_Id2 = new int[lnMax + 1];
        tDepot_Titre1 = new String[lnMax + 1];
        tDepot_Titre2 = new String[lnMax + 1];

        tDepot_Id1[0] = 0;
        tDepot_Id2[0] = 0;

        if(lcTypePiece.equals("BT")) {
            tDepot_Titre1[0] = getString(R.string.chooseSourceRepository);
            tDepot_Titre2[0] = getString(R.string.chooseDestinationDepot);
        } else {
            tDepot_Titre1[0] = getString(R.string.chooseRepository);
            tDepot_Titre2[0] = getString(R.string.chooseRepository);
        }

        tDepots1 = new ArrayList<>();
        tDepots2 = new ArrayList<>();

        tDepots1.add(tDepot_Titre1[0]);
        tDepots2.add(tDepot_Titre2[0]);

        cursor = oSQL.Select("SELECT id, DepotName FROM depots ORDER BY DepotName");
        cursor.moveToFirst();

        // Example: rows id 3 "A" and id 1 "B" sorted by name give MAX 3, tDepot_Id1 = [0,3,1,0],
        // tDepot_Titre1 = [prompt,"B",null,"A"] and spinner items prompt, "A", "B".
        if (cursor.getCount() != 0) {
            int i = 1;
            cursor.moveToFirst();
            do {
                tDepot_Id1[i] = cursor.getInt(0);
                tDepot_Titre1[tDepot_Id1[i]] = cursor.getString(1);
                tDepots1.add(tDepot_Titre1[tDepot_Id1[i]]);

                tDepot_Id2[i] = cursor.getInt(0);
                tDepot_Titre2[tDepot_Id2[i]] = cursor.getString(1);
                tDepots2.add(tDepot_Titre2[tDepot_Id2[i]]);

                i++;
            } while (cursor.moveToNext());
        }

        cursor.close();

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tDepots1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tDepots2);

        depot1Spinner.setAdapter(adapter1);
        depot2Spinner.setAdapter(adapter2);

        // The id is turned into a title and then into a position. With the example above, lnDepot1
        // = 1 gives title "B", which is at position 2. An id with no row gives a null title, and
        // getSpinnerIndex then falls back to 0, the prompt.
        depot1Spinner.setSelection(getSpinnerIndex(depot1Spinner, tDepot_Titre1[lnDepot1])); //location adapter item selected
        depot2Spinner.setSelection(getSpinnerIndex(depot2Spinner, tDepot_Titre2[lnDepot2])); //location adapter item selected

        // Sets the selected id from the position whenever the selection changes, so lnDepot1
        // always follows what the spinner shows when OK is pressed.
        depot1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lnDepot1 = tDepot_Id1[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        depot2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lnDepot2 = tDepot_Id2[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Gestion date picker dialog

        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, the same as Calendar.MONTH, so no shift is
                // needed.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateCalendar();
            }

            // Writes the picked date back as day/month/year text. ok_Click parses that text again
            // with Util.CTOD instead of reading the Calendar.
            private void updateCalendar() {
                String Format = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(Format, Locale.FRANCE);

                dateEditText.setText(sdf.format(calendar.getTime()));
            }
        };

        // The picker's starting day is taken from the date passed in, once. After a new date is
        // picked, reopening the dialog still starts from that original date.
        ldDate = Util.CTOD(lcDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(ldDate);
        int lnDay = cal.get(Calendar.DAY_OF_MONTH);
        int lnMonth = cal.get(Calendar.MONTH);
        int lnYear = cal.get(Calendar.YEAR);
        dateEditText.setOnClickListener(v -> new DatePickerDialog(Pva_Header_Activity.this, date, lnYear, lnMonth, lnDay).show());


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate too, so any name still held in Util.cCompanyName replaces the
        // libelle passed in the intent.
        if (!Util.cCompanyName.isEmpty()) {
            libelleEditText.setText(Util.cCompanyName);
            lnCompany_Id = Util.nCompany_Id;
            lcLibelle = Util.cCompanyName;
        }
    }

    @Override
    protected void onDestroy() {
        // The queue only exists once saveWeb has run, hence the null check. Stopping it keeps
        // pending responses from reaching a destroyed activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Gathers every failed check before returning. Each message is numbered and put on its own
     * line, for example an empty date and an empty label for FP give "1. <missingDate>" then "2.
     * <missingCustomer>".
     */
    private void ok_Click() {
        errorTextView.setVisibility(View.GONE);

        lnError = 0;
        lcError = "";

        // The id is read again from the extras so that 0 still selects insert and any other value
        // selects update.
        lnId = bundle.getInt("Id");
        lcDate = dateEditText.getText().toString();
        lcLibelle = libelleEditText.getText().toString();

        if(lcDate.isEmpty()) {
            lnError++;
            lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingDate);
        } else {
            // A date that Util.CTOD cannot parse returns null and counts as an error. On success
            // ldDate keeps the parsed value for the save calls.
            ldDate = Util.CTOD(lcDate);
            if(ldDate == null) {
                lnError++;
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.invalidDate);
            }
        }

        if(lcLibelle.isEmpty()) {
            lnError++;
            if(lcTypePiece.equals("FP") || lcTypePiece.equals("BC") || lcTypePiece.equals("BLC")) {
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingCustomer);
            } else if (lcTypePiece.equals("BCF") || lcTypePiece.equals("BE")) {
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingSupplier);
            } else {
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingLabel);
            }
        }

        // Every type except FP needs a first depot, and for BT the message names it as the source
        // depot.
        if(!lcTypePiece.equals("FP") && lnDepot1 == 0) {
            lnError ++;
            if(lcTypePiece.equals("BT")) {
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingDepot1);
            } else {
                lcError += (lcError.isEmpty()? "" : "\n") + lnError + ". " + getString(R.string.missingDepot);
            }
        }

        // A transfer needs a destination depot different from the source. The equality check only
        // runs when both are set, because a missing source is already reported above.
        if(lcTypePiece.equals("BT")) {
            if(lnDepot2 == 0) {
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n") + lnError + ". " + getString(R.string.missingDepot2);
            } else if (lnDepot1 == lnDepot2) {
                lnError++;
                lcError += (lcError.isEmpty() ? "" : "\n") + lnError + ". " + getString(R.string.depot2Warning);
            }
        }  else {
            // For non-BT pieces the second depot is forced to 0, so a value left over from the
            // extras is never saved.
            lnDepot2 = 0;
        }

        // The error list is shown and logged, and nothing is saved.
        if(lnError != 0) {
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText(lcError);
            Log.e("pva_Header_Activity.ok_Click()", lcError);
            return;
        }

        if(isWeb) {
            saveWeb(Pva_Header_Activity.this, lnId, ldDate, lnCompany_Id, lcLibelle, lnDepot1, lnDepot2);
        } else {
            saveLocal(lnId, lcTypePiece, ldDate, lnCompany_Id, lcLibelle, lnDepot1, lnDepot2);
        }

    }

    private void saveLocal(int lnId, String lcTypePiece, Date ldDate, int lnCompany_Id, String lcLibelle, int lnDepot1, int lnDepot2) {

        // An insert also stores the current login and the piece type. An update leaves those two
        // columns as they are and changes only the editable fields.
        if (lnId == 0) {
            lcSQLCmd = "INSERT INTO pva (Date, Company_Id, Libelle, Depot1, Depot2, Login, TypePiece)" +
                    " VALUES ("
                    + oSQL.D2C(ldDate) + ", "
                    + lnCompany_Id + ", "
                    + Util.C2C(lcLibelle) + ", "
                    + lnDepot1 + ", "
                    + lnDepot2 + ", "
                    + Util.C2C(Util.Setup_Login) + ", "
                    + Util.C2C(lcTypePiece) + ")";
        } else {
            lcSQLCmd = "UPDATE pva SET "
                    + "Date = " + oSQL.D2C(ldDate) + ", "
                    + "Libelle = " + Util.C2C(lcLibelle) + ", "
                    + "Company_Id = " + lnCompany_Id + ", "
                    + "Depot1 = " + lnDepot1 + ", "
                    + "Depot2 = " + lnDepot2 + " "
                    + "WHERE Id = " + lnId;
        }

        // The SQL runs and the activity finishes right away with a confirmation toast. The caller
        // has to reload the data itself to see the change.
        oSQL.SqlCmd(lcSQLCmd);
        Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();

        finish();

    }



    /**
     * Compares the display text of each item and returns the first match, so duplicate depot names
     * resolve to the earlier position. No match, or a null title, gives 0.
     */
    private int getSpinnerIndex(Spinner spinner, String lcTitre) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(lcTitre)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Hides the command buttons until a response arrives, so OK cannot be pressed twice for the
     * same request. Each reply path shows the buttons again unless the save succeeded and the
     * activity finishes.
     */
    private void saveWeb(Context context, int lnId, Date ldDate, int lnCompany_Id, String lcLibelle, int lnDepot1, int lnDepot2) {

        errorTextView.setVisibility(View.GONE);
        cmdLinearLayout.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        // One queue is created lazily and reused for later saves. onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    try {
                        // The reply is read as a JSON array whose first object has a "Response"
                        // field. Only the exact text "Done" after trimming counts as success.
                        jsonArray = new JSONArray(response);
                        lcResponse = jsonArray.getJSONObject(0).getString("Response").trim();
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        Toast.makeText(context, getString(R.string.done), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        cmdLinearLayout.setVisibility(View.VISIBLE);
                        // An empty server reply is replaced by a generic message, so the error
                        // line is never blank.
                        if (lcResponse.isEmpty()) {
                            lcResponse = getString(R.string.unableToUpdateRecord);
                        }
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
            Log.e("saveWeb", ">>>>>>>>>> Post Data response failed !");
            lcResponse = getString(R.string.unableToSendData);
            cmdLinearLayout.setVisibility(View.VISIBLE);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // A local copy shadows the field, so the appended query text never changes the URL
                // the request was sent to.
                String lcUrl = Pva_Header_Activity.this.lcUrl;
                // Any single quotes are stripped from the D2C date text so that the raw date value
                // is sent.
                String lcDate = oSQL.D2C(ldDate).replace("'", "");
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset","UTF-8");
                map.put("request","updatePvaHeader"); lcUrl += "?request=updatePvaHeader";
                map.put("lang", Util.appLang); lcUrl += "&lang=" + Util.appLang;
                map.put("customerId", String.valueOf(Util.appCustomerId)); lcUrl += "&customerId=" + Util.appCustomerId;
                // The key word is masked in the logged URL
                map.put("keyWord", Util.appKeyWord); lcUrl += "&keyWord=***";
                map.put("terminal", String.valueOf(Util.appTerminal)); lcUrl += "&terminal=" + Util.appTerminal;
                map.put("sn", String.valueOf(Util.appSN)); lcUrl += "&sn=" + Util.appSN;
                map.put("id", String.valueOf(lnId)); lcUrl += "&id=" + lnId;
                map.put("typePiece", lcTypePiece); lcUrl += "&typePiece=" + lcTypePiece;
                map.put("date", lcDate); lcUrl += "&date=" + lcDate;
                map.put("libelle", lcLibelle); lcUrl += "&libelle=" + lcLibelle;
                map.put("company_Id", String.valueOf(lnCompany_Id)); lcUrl += "&company_Id=" + lnCompany_Id;
                map.put("depot1", String.valueOf(lnDepot1)); lcUrl += "&depot1=" + lnDepot1;
                map.put("depot2", String.valueOf(lnDepot2)); lcUrl += "&depot2=" + lnDepot2;
                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return map;
            }
        };

        requestQueue.add(stringRequest);

    }

}

/*
 * Lists the packs (barcode, price, quantity) recorded for one item and lets the user add, open or
 * delete them. Each onResume rebuilds the screen from the intent extras ref, itemName, pu_HT and
 * tva. It then has updateListView post a getPack request and fill the list shared with
 * myCustomAdapter from the returned JSON array. The add button and a card tap both start
 * Pack_Modi_Activity with the same item extras. A row's delete icon asks for confirmation, posts
 * deleteOnePack and drops the row only on a Done answer, and both requests use one lazily built
 * Volley queue that onDestroy stops.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

public class Pack_Activity extends AppCompatActivity {
    /**
     * llOk, lcResponse and jsonObject are scratch state written by both response handlers; llOk
     * decides whether the list or the error view is shown.
     */
    Boolean llOk;
    String lcUrl, lcResponse, lcRef, lcItemName, lcBarcode;
    Context context;
    /**
     * i and lnMax drive the parsing loop; lnQty is also overwritten by getView for each row drawn.
     */
    int i, lnMax, lnTva, lnQty;
    /**
     * lnPU_HT comes from the intent and is only forwarded to Pack_Modi_Activity; lnPrice is
     * rewritten while parsing and while drawing rows.
     */
    Double lnPU_HT, lnPrice;
    Intent intent;
    myCustomAdapter myAdapter;
    /**
     * Created on first use by getQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    Bundle bundle;
    SQLite oSQL;
    Cursor cursor;

    // Les contrôles
    LinearLayout filterLinearLayout, waitLinearLayout, cmdLinearLayout;
    TextView itemTextView, waitTextView, errorTextView;
    ListView myListView;
    Button addButton , closeButton;
    JSONObject jsonObject;
    ImageView waitImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; all wiring is in onResume so it runs again when the user
        // comes back from Pack_Modi_Activity, which reloads the list after an add or edit.
        setContentView(R.layout.pack_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the layout again creates fresh views, so every findViewById and listener below
        // has to be redone on each resume.
        setContentView(R.layout.pack_activity);
        oSQL = new SQLite(this);

        // Récupération des paramètres
        bundle = this.getIntent().getExtras();
        // The caller must supply ref and itemName; trim() on an absent value would throw.
        lcRef = bundle.getString("ref").trim();
        lcItemName = bundle.getString("itemName").trim();
        lnPU_HT = bundle.getDouble("pu_HT");
        // tva is a percentage rate, used by getView to derive the price with tax.
        lnTva = bundle.getInt("tva");

        // Titre de la fenetre
        setTitle(R.string.pack);

        // L'article en cours
        itemTextView = (TextView) findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        // Le barre de commande
        cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);

        // Bouton ajouter
        addButton = (Button) findViewById(R.id.addButton); // Déclaration
        addButton.setOnClickListener(v -> add_Click());  // Gestion du click
        closeButton = (Button) findViewById(R.id.closeButton); // Déclaration
        closeButton.setOnClickListener(v -> finish());  // Gestion du click

        // Attente
        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        // Glide loads the wait icon into the image shown while a request is running.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        // Message d'erreur
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);


        // Déclaration de la listview
        myListView = (ListView) findViewById(R.id.myListView);
        // A new empty list on each resume; the adapter keeps this same list object, so filling it
        // in the response handler is enough for the adapter to see the rows.
        ArrayList<myClass> myArrayList = new ArrayList<myClass>();
        myAdapter = new myCustomAdapter(myArrayList);
        myListView.setAdapter(myAdapter);

        // Cache le clavier virtuel
        Util.hideSoftKeyboard(Pack_Activity.this);

        // context must be set before updateListView, because getQueue builds the Volley queue from
        // it.
        context = this;
        updateListView(myAdapter, myArrayList);
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatcher threads, so pending requests are not
            // processed once the activity is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getQueue() {
        // The queue is built on the first request and reused by every later one, including after a
        // resume.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    private void add_Click() {
        intent = new Intent(context, Pack_Modi_Activity.class);
        Bundle bundle = new Bundle(); // Cree l'objet pour les parametres
        // The empty bundle adds nothing; the putExtra calls below carry the parameters.
        intent.putExtras(bundle);  // Insere l'objet pour les parametres
        // The add path sends an empty barcode, whereas a card tap sends the tapped row's barcode;
        // the other extras are identical.
        intent.putExtra("barcode", "");
        intent.putExtra("ref", lcRef);  // On insere le parametre
        intent.putExtra("itemName", lcItemName);  // On insere le parametre
        intent.putExtra("pu_HT", lnPU_HT);  // On insere le parametre
        intent.putExtra("tva", lnTva);  // On insere le parametre
        startActivity(intent);            // Appel de la fenetre de detail
    }


    private void updateListView(myCustomAdapter pAdapter, ArrayList<myClass> myArrayList) {
        // Clears any old error and shows the wait panel until one of the two callbacks hides it.
        errorTextView.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);
        waitLinearLayout.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        // The activity's request queue is created once and reused.
        RequestQueue queue = getQueue();

        // Volley calls getParams to build the form body and delivers either callback on the main
        // thread, so the views can be changed directly.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    // Default message, replaced below by the server text or the parse-failure
                    // text.
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    // Transformer la réponse texte en Json
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        // Récupération de Response
                        jsonObject = jsonArray.getJSONObject(0);
                        // The whole first object is turned into text, so the check below fires if
                        // "Error" appears anywhere in it, key or value; the server's message is
                        // then read from its Response key.
                        lcResponse = jsonObject.toString();

                        // Regarde si on a le tableau Error qui s'est rempli
                        if (lcResponse.contains("Error")) {
                            lcResponse = jsonObject.getString("Response");
                            llOk = false;
                        } else {
                            // S'il n'y a pas d'erreur on remplit le tableau
                            lnMax = jsonArray.length();
                            // Every object in the array becomes a row, the first included: for
                            // example
                            // [{"Barcode":"A","Price":2.5,"Qty":6},{"Barcode":"B","Price":4.0,"Qty":12}]
                            // gives two rows. A missing key throws and jumps to the catch, keeping
                            // the rows already added.
                            myArrayList.clear();
                            if (lnMax > 0) {
                                i = 0;
                                while (i < lnMax) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    lcBarcode = jsonObject.getString("Barcode");
                                    lnPrice = jsonObject.getDouble("Price");
                                    lnQty = jsonObject.getInt("Qty");
                                    System.out.println(">>>>>>>>>> jsonObject.getString('Barcode') = " + jsonObject.getString("Barcode"));
                                    // Each row is tagged with the current item's ref, not a value
                                    // from the server.
                                    myArrayList.add(new myClass(lcBarcode, lcRef, lnPrice, lnQty));
                                    i++;
                                }
                            }
                            Util.hideSoftKeyboard(Pack_Activity.this);
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON array, or a row lacking Barcode, Price or Qty,
                        // ends here and shows the empty-table message.
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = getString(R.string.emptyTable);
                        pAdapter.notifyDataSetChanged();
                    }

                    if (llOk) {
                        // Setting the adapter again makes the ListView reload from the refilled
                        // list.
                        myListView.setAdapter(pAdapter);
                        Util.hideSoftKeyboard(Pack_Activity.this);
                    } else {
                        // On failure the message goes to the log, the error text view and a toast.
                        Log.e("updateListView()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or HTTP failures skip parsing and only show the read-error message.
                    waitLinearLayout.setVisibility(View.GONE);
                    Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // URL reconstituée uniquement pour la trace
                String lcUrl2 = lcUrl;
                // This map is the POST form body; each value is also appended to lcUrl2, which is
                // only printed.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                MyData.put("Accept-Charset", "UTF-8");

                MyData.put("request", "getPack");
                lcUrl2 += "?request=getPack";

                MyData.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;

                MyData.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;

                MyData.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;

                MyData.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;

                MyData.put("keyWord", Util.appKeyWord);
                // The key word is sent in the body but masked in the printed trace.
                lcUrl2 += "&keyWord=***";

                // ref selects which item's packs the server returns.
                MyData.put("ref", lcRef);
                lcUrl2 += "&ref=" + lcRef;

                // Spaces are replaced in the printed trace only; the body map is unchanged.
                System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
                return MyData;
            }
        };
        queue.add(stringRequest);
    }


    /**
     * Only asks for confirmation; the request is sent from the Yes button, while No just prints a
     * line.
     */
    private void delete_Click(int lnPosition, ArrayList<myClass> myArrayList) {
        errorTextView.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder
                .setMessage(getString(R.string.AskDeletePack))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> deleteOneRecord(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, id) -> System.out.println("Annuler la suppression..."));

        AlertDialog alert = builder.create();
        alert.setTitle(R.string.warning);
        alert.show();
    }

    private void deleteOneRecord(int lnPosition, ArrayList<myClass> myArrayList) {
        // Affichage de l'attente
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        // Code-barres à supprimer
        final myClass loRow = myArrayList.get(lnPosition);
        // The row object and its barcode are captured before the request, so both the request and
        // the later removal target this row even if positions shift meanwhile.
        final String lcDelBarcode = loRow.Barcode;

        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue queue = getQueue();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);

                    lcResponse = context.getString(R.string.unableToSendData);
                    // Starts as success; the parsing below decides the final value.
                    llOk = true;

                    // Traitement de Response
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);
                        // Success needs the Response text to be exactly Done; any other text, such
                        // as a server message, is shown to the user instead.
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        // On a parse failure the exception message itself is displayed.
                        lcResponse = e.getMessage();
                        System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
                    }

                    // remove(Object) compares by identity because myClass has no equals, so
                    // exactly the captured row is dropped.
                    if (llOk) {
                        // The row is removed only after the server confirms.
                        myArrayList.remove(loRow);// Supprime l'élément de la  ArrayListe
                        Toast.makeText(context, getString(R.string.pack) + " " + getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                        // Setting the adapter again redraws the list without the removed row.
                        myListView.setAdapter(myAdapter);
                        Util.hideSoftKeyboard(Pack_Activity.this);
                    } else {
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        Log.e("deleteOnRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    Log.e("deleteOnRecord()", ">>>>>>>>>> Post Data response failed !");
                    // Transport failures leave the list untouched and only show the send-error
                    // message.
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);

                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                // URL reconstituée uniquement pour la trace
                String lcUrl2 = lcUrl;
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                MyData.put("Accept-Charset", "UTF-8");

                MyData.put("request", "deleteOnePack");
                lcUrl2 += "?request=deleteOnePack";

                MyData.put("lang", Util.appLang);
                lcUrl2 += "&lang=" + Util.appLang;

                MyData.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&customerId=" + Util.appCustomerId;

                MyData.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&terminal=" + Util.appTerminal;

                MyData.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&sn=" + Util.appSN;

                MyData.put("keyWord", Util.appKeyWord);
                lcUrl2 += "&keyWord=***";

                // The barcode identifies the pack to delete on the server.
                MyData.put("barcode", lcDelBarcode);
                lcUrl2 += "&barcode=" + lcDelBarcode;

                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return MyData;
            }
        };
        queue.add(stringRequest);
    }


    ///////////////////////
    // Gestion de l'adapter
    ///////////////////////
    class myCustomAdapter extends BaseAdapter {
        /**
         * The constructor replaces this empty list with the activity's list, so adapter and
         * activity share one list object.
         */
        ArrayList<myClass> myArrayList = new ArrayList<>();

        public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
            this.myArrayList = my_ArrayList;
        }

        @Override
        public int getCount() {
            return myArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the row's barcode rather than the row, and getItemId is just the
            // position.
            return myArrayList.get(i).Barcode;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // A recycled convertView is reused when given, so each view below is looked up and
            // rebound for the current position every time.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.pack_row, parent, false);
            }

            CardView myCardView = (CardView) convertView.findViewById(R.id.myCardView);
            TextView barcodeTextView = convertView.findViewById(R.id.barcodeTextView);
            TextView priceHT_TextView = convertView.findViewById(R.id.priceHT_TextView);
            TextView priceTTC_TextView = convertView.findViewById(R.id.priceTTC_TextView);
            TextView qtyTextView = convertView.findViewById(R.id.qtyTextView);
            ImageView deleteImageView = (ImageView) convertView.findViewById(R.id.deleteImageView);
            // The listener captures this position and is replaced whenever a recycled view is
            // rebound.
            deleteImageView.setOnClickListener( v -> delete_Click(position, myArrayList));

            // Sort à l'écran les informations
            String lcBarcode = myArrayList.get(position).Barcode;
            // These write the activity fields, so lcRef, lnPrice and lnQty end up holding the last
            // row drawn; the card click below reads lcRef when it fires.
            lcRef = myArrayList.get(position).Ref;
            lnPrice = myArrayList.get(position).Price;
            lnQty = myArrayList.get(position).Qty;

            barcodeTextView.setText(lcBarcode);
            priceHT_TextView.setText(getString(R.string.et).concat(" : ").concat(Util.M2A(lnPrice)).concat(" ").concat(Util.Setup_Currency));
            // Price with tax is price × (1 + tva/100); the cast keeps the division from being
            // integer, which would give 0 for any rate below 100. Example: price 10.00 with tva 20
            // gives 10.00 × 1.20 = 12.00.
            priceTTC_TextView.setText(getString(R.string.ati).concat(" : ").concat(Util.M2A(lnPrice * ((double) lnTva / 100 + 1))).concat(" ").concat(Util.Setup_Currency));
            qtyTextView.setText(String.valueOf(lnQty));

            // Gestion du click pour l'affichage du détail
            myCardView.setOnClickListener((View.OnClickListener) v -> {
                intent = new Intent(context, Pack_Modi_Activity.class);
                Bundle bundle = new Bundle(); // Cree l'objet pour les parametres
                intent.putExtras(bundle);  // Insere l'objet pour les parametres
                // Unlike add_Click, this sends the tapped row's barcode; the remaining extras come
                // from the activity fields.
                intent.putExtra("barcode", myArrayList.get(position).Barcode);
                System.out.println(">>>>>>>>>> myArrayList.get(position).Barcode = " + myArrayList.get(position).Barcode);
                intent.putExtra("ref", lcRef);  // On insere le parametre
                intent.putExtra("itemName", lcItemName);  // On insere le parametre
                intent.putExtra("pu_HT", lnPU_HT);  // On insere le parametre
                intent.putExtra("tva", lnTva);  // On insere le parametre
                startActivity(intent);            // Appel de la fenetre de detail
            });

            return convertView;
        }
    }
    /**
     * Plain holder for one pack row as read from the server, with Ref filled from the current
     * item.
     */
    public static class myClass {
        String Barcode, Ref;
        int Qty;
        Double Price;

        public myClass(String barcode, String ref, Double price, int qty) {
            this.Barcode = barcode;
            this.Ref = ref;
            this.Price = price;
            this.Qty = qty;
        }
    }
}

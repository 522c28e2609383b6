/*
 * Edits one pack of an item: the launching intent supplies the item's barcode, ref, name, unit
 * price and rate, and an empty barcode opens a blank form while a filled one locks the barcode and
 * loads the pack's price and quantity from the web service. Focus changes and the Enter key on the
 * input fields run calculateForm, which reparses the fields and rewrites the priceTTC field and
 * the total. When Util.appScannerType is 2 and the pack is new, a camera barcode detector is
 * built, released in onPause and rebuilt in onResume, and it writes scanned values into the
 * barcode field. OK validates the form and posts the pack through one shared Volley queue, closing
 * the screen only when the server answers Done.
 */
package com.qualador.minigestcom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pack_Modi_Activity extends AppCompatActivity {
    Activity activity;
    Context context;
    Cursor cursor;
    SQLite oSQL;
    Bundle bundle;
    JSONObject jsonObject;
    String lcBarcode;
    String lcRef;
    String lcItemName;
    String lcUrl;
    String lcResponse;
    /**
     * True when the extras carried an empty barcode; it gates the editable barcode field, the
     * camera icon and the camera work in onPause, onResume and onRequestPermissionsResult.
     */
    Boolean is_New;
    Boolean llOk;
    /**
     * Used as a percentage in every price formula, e.g. 20 gives a factor of 1.20.
     */
    int lnTva;
    /**
     * Unit price from the extras; shown in itemHT_EditText and used by calculateForm for the total
     * when the pack price is 0.
     */
    Double lnPuHT;
    Double lnPuTTC;
    Double lnPriceHT;
    String lcPriceHT;
    Double lnPriceTTC;
    String lcPriceTTC;
    int lnQty;
    String lcQty;
    Double lnTotal;
    int lnMax;

    LinearLayout mainLinearLayout;
    LinearLayout cameraLinearLayout;
    LinearLayout waitLinearLayout;
    ImageView waitImageView;
    TextView waitTextView;
    ImageView cameraImageView;
    TextView itemTextView;
    EditText barcodeEditText;
    EditText priceHT_EditText;
    EditText priceTTC_EditText;
    EditText qtyEditText;
    EditText totalEditText;
    TextView barcodeErrorTextView;
    TextView priceErrorTextView;
    TextView qtyErrorTextView;
    TextView errorTextView;
    Button okButton;
    Button cancelButton;

    EditText itemHT_EditText;
    EditText itemTTC_EditText;

    /**
     * Assigned only in the branch that keeps the camera icon visible, so the icon's click handler
     * never reads it unset.
     */
    Boolean is_Camera;
    private SurfaceView surfaceView;
    private CameraSource cameraSource;
    private final static int REQUEST_CAMERA_PERMISSION = 201;
    private ToneGenerator toneGen1;
    private String barcodeData;
    /**
     * Kept so initialiseDetectorsAndSources can remove the previous callback before adding the
     * next one, leaving a single callback on the holder after each rebuild.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Created by the first save or load and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    /**
     * Reads the extras, binds the views, wires focus and Enter-key listeners to calculateForm,
     * then either loads the stored pack or computes the blank form.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pack_modi_activity);

        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        oSQL = new SQLite(this);

        bundle = getIntent().getExtras();
        // isEmpty is called on this value next, so the launching intent must supply a non-null
        // barcode, empty for a new pack.
        lcBarcode = bundle.getString("barcode");
        System.out.println(">>>>>>>>>> lcBarcode = "+lcBarcode);
        lcRef = bundle.getString("ref");
        lcItemName = bundle.getString("itemName");
        // Bundle.getDouble and getInt return 0 for an absent key, which calculateForm then treats
        // as no unit price and a zero rate.
        lnPuHT = bundle.getDouble("pu_HT");
        lnTva = bundle.getInt("tva");

        // an empty barcode means a new pack is being created
        is_New = lcBarcode.isEmpty();

        context = this;
        activity = this;

        if( is_New ) {
            setTitle(R.string.NewRecord);
        } else {
            setTitle(getString(R.string.pack).concat(" ").concat(lcBarcode));
        }

        itemTextView = (TextView) findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        cameraLinearLayout = (LinearLayout) findViewById(R.id.cameraLinearLayout);
        cameraLinearLayout.setVisibility(View.GONE);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        cameraImageView = (ImageView) findViewById(R.id.cameraImageView);
        // The panel opens only for a new pack while it is closed; any other click hides it.
        cameraImageView.setOnClickListener((v)->{
            if( !is_Camera && is_New) {
                is_Camera = true;
                cameraLinearLayout.setVisibility(View.VISIBLE);
            } else {
                is_Camera = false;
                cameraLinearLayout.setVisibility(View.GONE);
            }
        });

        barcodeEditText = (EditText) findViewById(R.id.barcodeEditText);
        barcodeEditText.setText(lcBarcode);
        // An existing pack's barcode is its key for loading and saving, so the field is read-only
        // unless the pack is new.
        barcodeEditText.setEnabled(is_New);

        barcodeErrorTextView = (TextView) findViewById(R.id.barcodeErrorTextView);
        barcodeErrorTextView.setVisibility(View.GONE);

        priceHT_EditText = (EditText) findViewById(R.id.priceHT_EditText);
        priceTTC_EditText = (EditText) findViewById(R.id.priceTTC_EditText);
        priceErrorTextView = (TextView) findViewById(R.id.priceErrorTextView);
        priceErrorTextView.setVisibility(View.GONE);

        qtyEditText = (EditText) findViewById(R.id.qtyEditText);
        qtyErrorTextView = (TextView) findViewById(R.id.qtyErrorTextView);
        qtyErrorTextView.setVisibility(View.GONE);

        totalEditText = (EditText) findViewById(R.id.totalEditText);

        // The detector is built now but its panel stays hidden until the icon is tapped; in every
        // other case the icon is hidden, so the camera cannot be opened.
        if( Util.appScannerType ==2 && is_New ) {
            is_Camera = false;
            initialiseDetectorsAndSources(surfaceView);
            cameraLinearLayout.setVisibility(View.GONE);
        } else {
            cameraImageView.setVisibility(View.GONE);
        }

        barcodeEditText.setOnFocusChangeListener( (v,hasFocus)->{
            calculateForm();
        });

        barcodeEditText.setOnKeyListener( (v,keyCode,event)->{
            // Returning false below leaves the key event unconsumed, so the field still handles
            // Enter after the form is recomputed.
            if( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) ) {
                calculateForm();
            }
            return false;
        });

        priceHT_EditText.setOnFocusChangeListener( (v,hasFocus)->{
            calculateForm();
        });

        priceHT_EditText.setOnKeyListener( (v,keyCode,event)->{
            if( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) ) {
                calculateForm();
            }
            return false;
        });

        // derive the price excluding tax from the price including tax
        priceTTC_EditText.setOnFocusChangeListener( (v,hasFocus)->{
            lcPriceTTC = priceTTC_EditText.getText().toString().trim();
            lcPriceTTC = lcPriceTTC.isEmpty()?"0":lcPriceTTC;
            lnPriceTTC = Util.String2Double(lcPriceTTC);
            // For example with lnTva 20, an entry of 12.00 gives 12.00 / 1.20 = 10.00, written to
            // the priceHT field before calculateForm reads it back and rewrites priceTTC from it.
            lnPriceHT = lnPriceTTC / ( ((double)lnTva / 100.00) + 1.00);
            priceHT_EditText.setText(Util.M2A(lnPriceHT));

            calculateForm();

            if( !hasFocus ) Util.hideSoftKeyboard(activity);
        });

        priceTTC_EditText.setOnKeyListener( (v,keyCode,event)->{
            if( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) ) {
                // Enter reuses the focus listener with hasFocus true, so the conversion runs
                // without hiding the keyboard there.
                priceTTC_EditText.getOnFocusChangeListener().onFocusChange(v, true);
            }
            return false;
        });

        qtyEditText.setOnFocusChangeListener( (v,hasFocus)->{
            calculateForm();
        });

        qtyEditText.setOnKeyListener( (v,keyCode,event)->{
            if( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) ) {
                calculateForm();
            }
            return false;
        });

        itemHT_EditText = (EditText) findViewById(R.id.itemHT_EditText);
        itemHT_EditText.setText(Util.M2A(lnPuHT));
        itemTTC_EditText = (EditText) findViewById(R.id.itemTTC_EditText);
        // Shows the unit price with the rate applied, e.g. 5.00 at rate 20 gives 6.00.
        itemTTC_EditText.setText(Util.M2A(lnPuHT * (1.00 + lnTva / 100.00)));

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener((v)->{ok_Click();});
        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener((v)->{finish();});

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);

        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // An existing pack is filled asynchronously and calculateForm runs once the answer
        // arrives; a new pack is computed right away from the empty fields.
        if( !is_New ) {
            loadRemoteRecord(lcBarcode);
        } else {
            calculateForm();
        }

        Util.hideSoftKeyboard(this);
    } // onCreate

    @Override
    protected void onPause() {
        super.onPause();
        // onCreate or onResume builds cameraSource whenever is_New, so it exists here before being released.
        if( is_New ) { cameraSource.release(); cameraSource = null; }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the tone generator created in onCreate and stops the shared queue's dispatching of
        // pending requests.
        toneGen1.release();
        if( volleyQueue != null ) volleyQueue.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the permission request made in surfaceCreated; the source is rebuilt first if
        // onPause released it meanwhile, and the camera starts only on a valid surface.
        if( requestCode == REQUEST_CAMERA_PERMISSION && is_New
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ) {
            if( cameraSource == null ) initialiseDetectorsAndSources(surfaceView);
            if( surfaceView.getHolder().getSurface().isValid() ) {
                try {
                    cameraSource.start(surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new detector and camera source are built on resume when onPause released the
        // previous one.
        if( is_New && cameraSource == null ) initialiseDetectorsAndSources(surfaceView);
        // Puts back the last barcode held in lcBarcode, which ok_Click refreshes from the field.
        if( !lcBarcode.isEmpty() ) {
            barcodeEditText.setText(lcBarcode);
        }
    }

    /**
     * Validates the three inputs, showing an error under each failing field and focusing the first
     * one, then posts the pack and waits for the server's answer.
     */
    private void ok_Click() {
        int lnError = 0;

        barcodeErrorTextView.setVisibility(View.GONE);
        priceErrorTextView.setVisibility(View.GONE);
        qtyErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        lcBarcode = barcodeEditText.getText().toString().trim();
        lcPriceHT = priceHT_EditText.getText().toString().trim();
        lcPriceHT = lcPriceHT.isEmpty() ? "0" : lcPriceHT;
        lnPriceHT = Util.String2Double(lcPriceHT);
        lcQty = qtyEditText.getText().toString().trim();
        lcQty = (!lcQty.isEmpty()) ? lcQty : "0";
        // An empty quantity counts as 0 and fails the check below; text that is not a plain
        // integer makes Integer.parseInt throw NumberFormatException.
        lnQty = Integer.parseInt(lcQty);

        if( lcBarcode.isEmpty() ) {
            barcodeEditText.requestFocus();
            barcodeErrorTextView.setText(R.string.missingValue);
            barcodeErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.missingValue),Toast.LENGTH_SHORT).show();
            lnError += 1;
        } else if( lcBarcode.length() < 8 ) {
            barcodeEditText.requestFocus();
            barcodeErrorTextView.setText(R.string.invalidValue);
            barcodeErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue),Toast.LENGTH_SHORT).show();
            lnError += 1;
        }

        if( lnPriceHT < 0.00 ) {
            // Focus moves here only when no earlier field took it, so the topmost invalid field
            // keeps focus.
            if( lnError == 0 ) priceHT_EditText.requestFocus();
            priceErrorTextView.setText(R.string.invalidValue);
            priceErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue),Toast.LENGTH_SHORT).show();
            lnError += 1;
        }

        // Zero or negative quantities are rejected, while a price of 0 is accepted.
        if( lnQty <= 0 ){
            if( lnError == 0 ) qtyEditText.requestFocus();
            qtyErrorTextView.setText(R.string.invalidValue);
            qtyErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidValue),Toast.LENGTH_SHORT).show();
            lnError += 1;
        }

        if( lnError > 0 ) return;

        // The wait panel stays visible until one of the two callbacks runs.
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        // One request queue is shared by every save and load of this screen.
        if( volleyQueue == null ) volleyQueue = Volley.newRequestQueue(context);
        RequestQueue requestQueue = volleyQueue;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        // The server answers a JSON array whose first object carries Response;
                        // only the text Done counts as success, any other text is shown as the
                        // error, and a parsing failure shows the exception message.
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        llOk = lcResponse.equals("Done");
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if( llOk ) {
                        finish();
                    } else {
                        Log.e("ok_Click()",lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse,Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or HTTP failures show the fixed unableToSendData message and keep
                    // the form open for another try.
                    waitLinearLayout.setVisibility(View.GONE);
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToSendData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse,Toast.LENGTH_SHORT).show();
                }
        )
        {
            // Builds the form fields Volley posts for saveOnePack: the app identity values from
            // Util plus barcode, ref, quantity and price, read from the activity's fields when the
            // request is dispatched.
            @Override
            protected Map<String, String> getParams() {
                // the local URL only mirrors the parameters for debug output
                String lcUrl = Pack_Modi_Activity.this.lcUrl;
                Map<String, String> map = new HashMap<String, String>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");
                map.put("request",    "saveOnePack");           lcUrl += "?request=saveOnePack";
                map.put("lang",       Util.appLang);            lcUrl += "&lang="+Util.appLang;
                map.put("customerId", String.valueOf(Util.appCustomerId)); lcUrl += "&customerId="+Util.appCustomerId;
                map.put("terminal",   String.valueOf(Util.appTerminal));   lcUrl += "&terminal="+Util.appTerminal;
                map.put("sn",         String.valueOf(Util.appSN));         lcUrl += "&sn="+Util.appSN;
                // The keyword goes into the posted form but appears only as *** in the printed
                // URL.
                map.put("keyWord",    Util.appKeyWord);         lcUrl += "&keyWord=***";
                map.put("barcode",    lcBarcode);               lcUrl += "&barcode="+lcBarcode;
                map.put("ref",        lcRef);                   lcUrl += "&ref="+lcRef;
                map.put("qty",        String.valueOf(lnQty));   lcUrl += "&qty="+lnQty;
                // The posted price is formatted with Util.M2A while the printed URL shows the raw
                // double.
                map.put("price",      Util.M2A(lnPriceHT));     lcUrl += "&price="+lnPriceHT;
                System.out.println("Url : "+lcUrl.replace(" ","%20"));
                return map;
            }
        };
        requestQueue.add(stringRequest);
    } // ok_Click

    /**
     * The parameter shadows the lcBarcode field, so getParams below posts the barcode passed in.
     */
    private void loadRemoteRecord(String lcBarcode) {
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        lcUrl = Util.Setup_wsAddress + "/api.php";
        if( volleyQueue == null ) volleyQueue = Volley.newRequestQueue(context);
        RequestQueue requestQueue = volleyQueue;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");
                        // price and qty are read only for a Done answer; a missing key lands in
                        // the JSONException branch with its message.
                        if( lcResponse.equals("Done") ) {
                            lnPriceHT = jsonObject.getDouble("price");
                            lnQty = jsonObject.getInt("qty");
                        } else {
                            llOk = false;
                        }
                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }
                    if( llOk ) {
                        // The fields are written before calculateForm so it recomputes priceTTC
                        // and the total from the loaded values.
                        priceHT_EditText.setText(Util.M2A(lnPriceHT));
                        qtyEditText.setText(String.valueOf(lnQty));

                        calculateForm();
                    } else {
                        Toast.makeText(context, lcResponse,Toast.LENGTH_SHORT).show();
                        Log.e("loadRemoteRecord()",lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    // Unlike the save path, a transport failure here reports unableToReadData.
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse,Toast.LENGTH_SHORT).show();
                }
        )
        {
            // Posts getOnePack with the same identity values and only the barcode.
            @Override
            protected Map<String, String> getParams() {
                // the local URL only mirrors the parameters for debug output
                String lcUrl = Pack_Modi_Activity.this.lcUrl;
                Map<String, String> map = new HashMap<String, String>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");
                map.put("request",    "getOnePack");           lcUrl += "?request=getOnePack";
                map.put("lang",       Util.appLang);            lcUrl += "&lang="+Util.appLang;
                map.put("customerId", String.valueOf(Util.appCustomerId)); lcUrl += "&customerId="+Util.appCustomerId;
                map.put("terminal",   String.valueOf(Util.appTerminal));   lcUrl += "&terminal="+Util.appTerminal;
                map.put("sn",         String.valueOf(Util.appSN));         lcUrl += "&sn="+Util.appSN;
                map.put("keyWord",    Util.appKeyWord);         lcUrl += "&keyWord=***";
                map.put("barcode",    lcBarcode);               lcUrl += "&barcode="+lcBarcode;
                System.out.println("Url : "+lcUrl.replace(" ","%20"));
                return map;
            }
        };
        requestQueue.add(stringRequest);

    } // loadRemoteRecord

    /**
     * Reparses the price and quantity fields, rewrites both price fields in the Util.M2A format
     * and fills the total; with price 10.00, rate 20 and quantity 3, priceTTC becomes 12.00 and
     * the total 10.00 * 3 * 1.20 = 36.00.
     */
    private void calculateForm() {

        lcPriceHT = priceHT_EditText.getText().toString().trim();
        lcPriceHT = lcPriceHT.isEmpty() ? "0" : lcPriceHT;
        lnPriceHT = Util.String2Double(lcPriceHT);
        lcQty = qtyEditText.getText().toString().trim();
        lcQty = (!lcQty.isEmpty()) ? lcQty : "0";
        // Empty fields count as 0, so a blank form shows prices of 0 and a total of 0.
        lnQty = Integer.parseInt(lcQty);

        lnPriceTTC = lnPriceHT * (1.00 + lnTva / 100.00);

        priceHT_EditText.setText(Util.M2A(lnPriceHT));
        priceTTC_EditText.setText(Util.M2A(lnPriceTTC));
        // fall back to the item unit price when no pack price is given
        Double lnHT = (lnPriceHT != 0.00)?lnPriceHT:lnPuHT;
        // For example with price 0, unit price 5.00, quantity 3 and rate 20, the total is 5.00 * 3
        // * 1.20 = 18.00.
        Double lnTTC = lnHT * lnQty * (1.00 + lnTva / 100.00);
        totalEditText.setText(Util.M2A(lnTTC));

        Util.hideSoftKeyboard(activity);
    }

    /**
     * Builds a new detector for all barcode formats and a camera source on it, attaches the
     * surface callback that starts the camera once the preview surface exists, and routes
     * detections to the barcode field.
     */
    private void initialiseDetectorsAndSources(SurfaceView surfaceView) {

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // The 1920x1080 preview size is only requested; CameraSource picks the closest size the
        // camera supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        if( surfaceCallback != null ) surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the camera permission this only asks for it.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(activity, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away; releasing the source is left to
                // onPause.
                if( cameraSource != null ) cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the UI thread, so the view updates are posted to the
                // barcode field.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    barcodeEditText.post(()->{
                        // Only the first detected barcode is used; an email barcode fills its
                        // address and leaves the camera panel open, any other kind fills its
                        // display value and closes the panel.
                        if (barcodes.valueAt(0).email != null) {
                            barcodeEditText.removeCallbacks(null);
                            barcodeData = barcodes.valueAt(0).email.address;
                            barcodeEditText.setText(barcodeData);

                        } else {
                            barcodeData = barcodes.valueAt(0).displayValue;
                            barcodeEditText.setText(barcodeData);
                            is_Camera = false;
                            cameraLinearLayout.setVisibility(View.GONE);
                        }
                        // A 150 ms tone follows each detection that fills the field.
                        toneGen1.startTone(44, 150);
                    });
                }
            }
        });
    } // initialiseDetectorsAndSources

} // Pack_Modi_Activity

/*
 * Edits the price of one barcode attached to an item, either creating a new barcode or changing an
 * existing one, and saves it through a web service. The caller's extras decide the mode. An empty
 * barcode means a new record: the barcode field is editable and, for scanner type 2, a camera
 * panel can scan it. Otherwise the stored price is first fetched with a getOneBarcode POST. The HT
 * and TTC price fields are kept in step through calculateForm and the TTC focus listener, using
 * the tva rate. OK validates the form and posts saveOneBarcode, and the screen closes only when
 * the server answers Done.
 */
package com.qualador.minigestcom;

import android.Manifest;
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

/**
 * Holds all form state in fields shared by the listeners, the two network callbacks and the camera
 * processor; lcBarcode, lnPriceHT and lnTva are read by several of them, so their current values
 * depend on which handler ran last.
 */
public class Barcode_Modi_Activity extends AppCompatActivity {

    Context                 context;
    Activity                activity;
    /**
     * True when the caller passed an empty barcode; it is set once in onCreate and decides camera
     * setup, whether the barcode field can be edited and whether a remote record is loaded.
     */
    Boolean                 is_New;
    /**
     * Tracks whether the camera panel is shown; it is only assigned on the path that builds the
     * camera, and the camera button is hidden on the other path.
     */
    Boolean                 is_Camera;
    EditText                barcodeEditText;
    TextView                barcodeErrorTextView;
    EditText                priceHT_EditText;
    EditText                priceTTC_EditText;
    TextView                priceErrorTextView;
    EditText                itemHT_EditText;
    EditText                itemTTC_EditText;
    TextView                itemTextView;
    TextView                errorTextView;
    Button                  okButton;
    Button                  cancelButton;
    String                  lcBarcode;
    String                  lcRef;
    String                  lcItemName;
    String                  lcPriceHT;
    String                  lcPriceTTC;
    Double                  lnPriceHT;
    Double                  lnPriceTTC;
    Double                  lnPuHT;
    Double                  lnPuTTC;
    Cursor                  cursor;
    int                     lnMax;
    /**
     * Tax rate as a whole percentage; prices convert as TTC = HT × (1 + lnTva/100), so with 20 an
     * HT of 10.00 becomes 12.00.
     */
    int                     lnTva;
    SQLite                  oSQL;
    Bundle                  bundle;
    ImageView               cameraImageView;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private SurfaceView     surfaceView;
    private CameraSource    cameraSource;
    private String          barcodeData;
    private ToneGenerator   toneGen1;
    /**
     * Kept so onPause can remove exactly the callback that initialiseDetectorsAndSources
     * registered.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Web service endpoint; each request rebuilds it from Util.Setup_wsAddress before sending.
     */
    String                  lcUrl;
    String                  lcResponse;
    Boolean                 llOk;
    JSONObject              jsonObject;
    LinearLayout            mainLinearLayout;
    LinearLayout            cameraLinearLayout;
    LinearLayout            waitLinearLayout;
    ImageView               waitImageView;
    TextView                waitTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_modi_activity);

        // Tone generator on the music stream at volume 100, used for the scan beep and released in
        // onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);


        oSQL = new SQLite(this);

        // Get passed parameters
        bundle          = getIntent().getExtras();
        // The barcode, ref and itemName extras must be present, because isEmpty and concat are
        // called on them without null checks; getDouble and getInt return 0 if pu_HT or tva are
        // missing.
        lcBarcode       = bundle.getString("barcode");
        System.out.println(">>>>>>>>>> lcBarcode = " + lcBarcode);
        lcRef           = bundle.getString("ref");
        lcItemName      = bundle.getString("itemName");
        lnPuHT          = bundle.getDouble("pu_HT");
        lnTva           = bundle.getInt("tva");

        // An empty barcode means the screen creates a new barcode instead of editing one.
        is_New = (lcBarcode.isEmpty());

        context = this;
        activity = this;

        if (is_New) {
            setTitle(R.string.NewRecord);
        } else {
            setTitle(getString(R.string.barcode).concat(" ").concat(lcBarcode));
        }

        itemTextView = (TextView) findViewById(R.id.itemTextView);
        itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

        cameraLinearLayout      = (LinearLayout) findViewById(R.id.cameraLinearLayout);
        cameraLinearLayout.setVisibility(View.GONE);

        surfaceView         = findViewById(R.id.surfaceView);
        cameraImageView     = (ImageView) findViewById(R.id.cameraImageView);
        // Toggles the scanner panel; in edit mode the click only ever hides it, so an existing
        // barcode cannot be rescanned.
        cameraImageView.setOnClickListener(v -> {
            if (is_Camera || !is_New){
                is_Camera = false;
                cameraLinearLayout.setVisibility(View.GONE);
            } else {
                is_Camera = true;
                cameraLinearLayout.setVisibility(View.VISIBLE);
            }
        });

        barcodeEditText = (EditText) findViewById(R.id.barcodeEditText);
        barcodeEditText.setText(lcBarcode);
        // An existing barcode identifies the record on the server, so the field is read-only in
        // edit mode.
        barcodeEditText.setEnabled(is_New);
        barcodeErrorTextView = (TextView) findViewById(R.id.barcodeErrorTextView);
        barcodeErrorTextView.setVisibility(View.GONE);

        priceHT_EditText = (EditText) findViewById(R.id.priceHT_EditText);
        priceTTC_EditText = (EditText) findViewById(R.id.priceTTC_EditText);
        priceErrorTextView = (TextView) findViewById(R.id.priceErrorTextView);
        priceErrorTextView.setVisibility(View.GONE);

        // The camera is built only for new records with scanner type 2; it starts hidden and the
        // camera button opens it. In every other case the button is removed.
        if (Util.appScannerType == 2 && is_New) {
            is_Camera = false;
            initialiseDetectorsAndSources(surfaceView);
            cameraLinearLayout.setVisibility(View.GONE);
        } else {
            cameraImageView.setVisibility(View.GONE);
        }

        // Runs on both focus gain and loss, reformatting the HT field and recomputing TTC each
        // time.
        barcodeEditText.setOnFocusChangeListener((v, hasFocus) -> calculateForm());

        barcodeEditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // If the event is a key-down event on the "enter" button
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                calculateForm();
            }

            return false;
        });

        priceHT_EditText.setOnFocusChangeListener((v, hasFocus) -> calculateForm());

        priceHT_EditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // If the event is a key-down event on the "enter" button
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                calculateForm();
            }

            return false;
        });

        // Reverse conversion: TTC is divided by (1 + lnTva/100) to get HT, so 12.00 with tva 20
        // gives 10.00; calculateForm then recomputes TTC from the formatted HT.
        priceTTC_EditText.setOnFocusChangeListener((v, hasFocus) -> {
            lcPriceTTC = priceTTC_EditText.getText().toString().trim();
            // Only an empty field is defaulted to 0; other non-numeric text makes String2Double
            // throw NumberFormatException.
            lcPriceTTC = lcPriceTTC.isEmpty() ? "0" : lcPriceTTC;
            lnPriceTTC = Util.String2Double(lcPriceTTC);
            lnPriceHT = lnPriceTTC / ((lnTva/100D)+1);
            priceHT_EditText.setText(Util.M2A(lnPriceHT));
            calculateForm();
        });

        priceTTC_EditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // If the event is a key-down event on the "enter" button
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Enter reuses the focus listener with hasFocus false, so the same TTC-to-HT
                // conversion runs.
                priceTTC_EditText.getOnFocusChangeListener().onFocusChange(view, false);
            }

            return false;
        });

        itemHT_EditText = (EditText) findViewById(R.id.itemHT_EditText);
        // Reference unit prices of the item, taken from the caller; TTC uses the same tax formula,
        // so a pu_HT of 5 with tva 20 shows 6.
        itemHT_EditText.setText(Util.M2A(lnPuHT));

        itemTTC_EditText = (EditText) findViewById(R.id.itemTTC_EditText);
        itemTTC_EditText.setText(Util.M2A(lnPuHT * ((lnTva/100D)+1)));


        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> finish());

        waitLinearLayout    = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView       = (ImageView) findViewById(R.id.waitImageView);
        waitTextView        = (TextView) findViewById(R.id.waitTextView);
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);
        errorTextView       = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        // In edit mode the price comes from the server and calculateForm runs when the answer
        // arrives; a new record starts from the empty form.
        if (!is_New) {
            loadRemoteRecord(lcBarcode);
        } else {
            calculateForm();
        }

        // Hide soft keyboard
        Util.hideSoftKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera resources exist only for new records; releasing them here frees the camera while
        // the screen is hidden, and setting the field to null lets onResume rebuild it.
        if (is_New) {
            cameraSource.release();
            cameraSource = null;
            // Removing the old callback leaves only the one that initialiseDetectorsAndSources
            // adds again on resume.
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the detector and camera whenever none exists, as after onPause has released
        // them.
        if (is_New && cameraSource == null) initialiseDetectorsAndSources(surfaceView);
        // Puts the last known barcode back into the field; lcBarcode is refreshed from the field
        // by ok_Click, not by scans.
        if (!lcBarcode.isEmpty()) barcodeEditText.setText(lcBarcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the tone generator created in onCreate.
        toneGen1.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the answer to the camera request made from surfaceCreated. That callback has
        // already run, so the camera is started here if the surface is still valid.
        if (requestCode == REQUEST_CAMERA_PERMISSION && is_New
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (cameraSource == null) initialiseDetectorsAndSources(surfaceView);
            if (surfaceView.getHolder().getSurface().isValid()) {
                try {
                    cameraSource.start(surfaceView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Validates the form, then posts the barcode and HT price; all errors are shown together and
     * focus goes to the first bad field.
     */
    private void ok_Click(){
        int lnError = 0;

        barcodeErrorTextView.setVisibility(View.GONE);
        priceErrorTextView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        lcBarcode   = barcodeEditText.getText().toString().trim();
        lcPriceHT   = priceHT_EditText.getText().toString().trim();
        // An empty price is saved as 0. Zero passes the check, and only negative values are
        // rejected.
        lcPriceHT   = lcPriceHT.isEmpty() ? "0" : lcPriceHT;
        lnPriceHT     = Util.String2Double(lcPriceHT);

        if (lcBarcode.isEmpty()){
            barcodeEditText.requestFocus();
            barcodeErrorTextView.setText(R.string.missingValue);
            barcodeErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context,getString(R.string.missingValue),Toast.LENGTH_SHORT).show();
            lnError++;
        }
        if (lnPriceHT < 0) {
            // Focus moves here only when the barcode was valid, so the first error keeps the
            // focus.
            if (lnError == 0) priceHT_EditText.requestFocus();
            priceErrorTextView.setText(R.string.invalidValue);
            priceErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context,getString(R.string.invalidValue),Toast.LENGTH_SHORT).show();
            lnError++;
        }

        if (lnError > 0) return;

        // Send remote Post
        waitLinearLayout.setVisibility(View.VISIBLE);
        // Shows the wait overlay until one of the two callbacks hides it.
        waitImageView.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        // A new queue is created for each save and stopped in both callbacks once the single
        // request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    lcResponse = context.getString(R.string.unableToSendData);
                    llOk = true;

                    // The server is expected to answer with a JSON array whose first object holds
                    // Response; only the exact text Done counts as success.
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject  = jsonArray.getJSONObject(0);
                        lcResponse  = jsonObject.getString("Response");
                        llOk        = lcResponse.equals("Done");

                    } catch (JSONException e){
                        // Malformed JSON counts as a failure and shows the parser message.
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    // On success the screen closes without passing a result back.
                    if (llOk) {
                        // Return to caller
                        finish();
                    } else {
                        Toast.makeText(context,lcResponse,Toast.LENGTH_SHORT).show();
                        Log.e("ok_Click()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    // Network or HTTP errors show a fixed message, since no server text is read on
                    // this path.
                    lcResponse  = getString(R.string.unableToSendData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                })
        {
            // Post parameters; the URL is only built for the debug output
            @Override
            protected Map<String, String> getParams() {
                // The local copy shadows the field, so appending query text only changes the
                // printed debug URL, never the address that is posted to.
                String lcUrl = Barcode_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request",       "saveOneBarcode");
                lcUrl += "?request=saveOneBarcode";
                params.put("lang",          Util.appLang);
                lcUrl += "&lang="       + Util.appLang;
                params.put("customerId",    String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal",      String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="   + Util.appTerminal;
                params.put("sn",            String.valueOf(Util.appSN));
                lcUrl += "&sn="         + Util.appSN;
                params.put("keyWord",       Util.appKeyWord);
                // The key word is masked in the debug URL while the real value goes into the
                // parameters.
                lcUrl += "&keyWord=***";
                params.put("barcode",       lcBarcode);
                lcUrl += "&barcode="    + lcBarcode;
                params.put("ref",           lcRef);
                lcUrl += "&ref="        + lcRef;
                // The price is sent as formatted by Util.M2A, while the debug URL shows the raw
                // double.
                params.put("price",         Util.M2A(lnPriceHT));
                lcUrl += "&price="      + lnPriceHT;

                System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the stored price for an existing barcode; the parameter shadows the field, so
     * getParams sends the value passed in.
     */
    private void loadRemoteRecord(String lcBarcode) {

        // Send remote Post

    waitLinearLayout.setVisibility(View.VISIBLE);
    waitImageView.setVisibility(View.VISIBLE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    lcResponse  = context.getString(R.string.unableToSendData);
                    llOk        = true;

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject  = jsonArray.getJSONObject(0);
                        lcResponse  = jsonObject.getString("Response");

                        // Any Response other than Done is shown as an error, and the price field
                        // is left untouched.
                        if (lcResponse.equals("Done")) {
                            // getDouble throws JSONException when price is missing or not numeric,
                            // which leads into the same error path.
                            lnPriceHT = jsonObject.getDouble("price");
                        } else {
                            llOk = false;
                        }

                    } catch (JSONException e){
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        // Writes the fetched HT price, then calculateForm reformats it and fills
                        // in TTC.
                        priceHT_EditText.setText(Util.M2A(lnPriceHT));
                        calculateForm();

                    } else {
                        Toast.makeText(context,lcResponse,Toast.LENGTH_SHORT).show();
                        Log.e("loadRemoteRecord()", lcResponse);
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    waitLinearLayout.setVisibility(View.GONE);
                    requestQueue.stop();
                    // Read failures show the read message, unlike the save path.
                    lcResponse  = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                })
        {
            // Post parameters; the URL is only built for the debug output
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Barcode_Modi_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request",       "getOneBarcode");
                lcUrl += "?request=getOneBarcode";
                params.put("lang",          Util.appLang);
                lcUrl += "&lang="       + Util.appLang;
                params.put("customerId",    String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("terminal",      String.valueOf(Util.appTerminal));
                lcUrl += "&terminal="   + Util.appTerminal;
                params.put("sn",            String.valueOf(Util.appSN));
                lcUrl += "&sn="         + Util.appSN;
                params.put("keyWord",       Util.appKeyWord);
                lcUrl += "&keyWord=***";
                params.put("barcode",       lcBarcode);
                lcUrl += "&barcode="    + lcBarcode;

                System.out.println("Url : " + lcUrl.replace(" ", "%20"));

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Keeps TTC derived from HT: with tva 20, an HT of 10 gives a TTC of 12. Both fields are
     * rewritten with Util.M2A formatting.
     */
    private void calculateForm(){
        lcPriceHT = priceHT_EditText.getText().toString().trim();
        // An empty HT resets both prices to zero and returns before the keyboard is hidden.
        if (lcPriceHT.isEmpty()) {
            lnPriceHT = 0D;
            priceHT_EditText.setText(Util.M2A(0D));
            priceTTC_EditText.setText(Util.M2A(0D));
            return;
        }
        lnPriceHT = Util.String2Double(lcPriceHT);
        // lnTva/100D forces floating-point division; with integer 100, any rate below 100 would
        // give 0.
        lnPriceTTC = lnPriceHT * ((lnTva/100D)+1);
        priceHT_EditText.setText(Util.M2A(lnPriceHT));
        priceTTC_EditText.setText(Util.M2A(lnPriceTTC));
        Util.hideSoftKeyboard(activity);
    }

    private void initialiseDetectorsAndSources(SurfaceView surfaceView) {

        // Accepts every barcode format the detector supports.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Requests a 1920×1080 preview with autofocus; the camera only starts once the surface
        // exists.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // Assigning the callback to the field inside the same expression lets onPause remove it
        // later.
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts only once permission is granted. Otherwise a request is
                    // made with code 201.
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
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops capture when the preview surface goes away; the camera is released
                // separately in onPause.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() { }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Results are handled by posting to the barcode field, so the view changes run on
                // the UI thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    barcodeEditText.post(() -> {

                        // Only the first detected barcode is used. An email barcode fills in its
                        // address but leaves the camera open; any other barcode fills in its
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
                        // Beep on successful scan
                        toneGen1.startTone(44, 150);

                    });
                }
            }
        });
    }
}

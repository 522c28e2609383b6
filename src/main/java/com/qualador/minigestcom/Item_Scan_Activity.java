/*
 * Lets a user look up one item by barcode or reference and see its details and stock per depot.
 * Input comes either from a text field, fed by a keyboard or a scanner that ends with a newline,
 * or from a camera detector, as chosen by Util.appScannerType. Every lookup goes through
 * DisplayCAB to getItemInfo, which posts a getItem request to the web service and fills the cards,
 * price and promotion views from the reply. It then chains to importImage when Util.appPictureShow
 * is set, which in turn calls getStock, or calls getStock directly. getStock reads the unit and
 * pack fields that getItemInfo stored and fills a list through the nested adapter, so getItemInfo
 * must run before getStock. Util.cRef is a shared handoff: onResume replays any reference left
 * there as a new lookup.
 */
package com.qualador.minigestcom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item_Scan_Activity extends AppCompatActivity
{
    /**
     * Camera preview target, passed to initialiseDetectorsAndSources on every onResume so the
     * camera source can draw into it.
     */
    private SurfaceView surfaceView;

    /**
     * The layout fields are indented to mirror how the views nest in the item_scan_activity
     * layout.
     */
    LinearLayout    cmdLinearLayout;
        Button      closeButton;
        Button      nextButton;

    LinearLayout inputLayout;
        LinearLayout cameraLinearLayout;
        LinearLayout inputFindLinearLayout;
            EditText    inputBarcodeEditText;
            Button      itemButton;
        Button      scanButton;
        Button      searchButton;

    LinearLayout    waitLinearLayout;
    ImageView       waitImageView;
    TextView        waitTextView;

    LinearLayout    mainLinearLayout;
        TextView        errorTextView;

        LinearLayout    imageLinearLayout;
        ImageView       itemImageView;

        CardView refCardView;
        TextView refLabelTextView;
        TextView refTextView;
        
        CardView barcodeCardView;
        TextView barcodeLabelTextView;
        TextView barcodeTextView;
        
        CardView itemNameCardView;
        TextView itemNameLabelTextView;
        TextView itemNameTextView;
        
        CardView skuCardView;
        TextView itemSkuLabelTextView;
        TextView skuCodeTextView;
        
        LinearLayout    ttcLinearLayout;
            TextView        ttcLabelTextView;
            TextView        ttcTextView;
            
        LinearLayout    promoLinearLayout;
            TextView        promoFirstDateTextView;
            ImageView       promoImageView;
            TextView        promoLastDateTextView;
            TextView        promoTtcTextView;

        LinearLayout    stockLinearLayout;
            TextView        stockTextView;

    /**
     * Item fields written only by a getItemInfo reply whose Response is "Done", and read later by
     * getStock and importImage; they keep their last values until the next successful reply.
     */
    String  lcSKU;
    String  lcBarcode;
    String  lcRef;
    String  lcItemName;
    Double  lnDPA;
    Double  lnTTC;
    Double  lnPromoTTC;
    int     lnColor_Id;
    String  lcColorName;
    int     lnSize_Id;
    String  lcSizeName;
    String  lcUnit;
    int     lnColisage;
    String  lcPackUnit;
    String  lcDate1Promo;
    String  lcDate2Promo;


    int lnStock;

    /**
     * Rows shown by the stock list: one header row, one row per depot and a TOTAL row. The adapter
     * holds this same list instance, so getStock clears and refills it and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    ArrayList<stock_Class> arrayList = new ArrayList<>();

    stock_CustomAdapter stock_Adapter = new stock_CustomAdapter(arrayList);

    /**
     * Success flag shared by the getItemInfo and getStock replies; each reply sets it before the
     * UI branch reads it. importImage uses its own flag of the same name.
     */
    boolean llOk = true;

    /**
     * Rebuilt by each initialiseDetectorsAndSources call and released in onPause and before any
     * rebuild.
     */
    private CameraSource cameraSource;
    /**
     * Non-null while a callback is registered and cameraSource is live. onPause sets it back to
     * null so the next initialise call does not release the same source twice.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Created in onCreate and released in onDestroy; used only for the short pip after a camera
     * detection.
     */
    private ToneGenerator toneGen1;
    /**
     * Last value seen by the camera, kept so that the same code detected on frame after frame
     * starts only one lookup.
     */
    private String barcodeData;
    /**
     * Request code passed with the camera permission request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    SQLite oSQL;
    /**
     * Number of depot entries in the last stock reply.
     */
    int     lnMax;

    /**
     * Message slot shared by both requests and the image task; the getItemInfo failure branch
     * shows it in errorTextView and in a toast.
     */
    String  lcResponse;
    /**
     * Endpoint set just before each request; the getParams overrides copy it only to build the
     * logged query string.
     */
    String lcUrl;
    /**
     * Written by the getStock loop; getItemInfo declares its own local of the same name.
     */
    JSONObject jsonObject;

    String lcDepotTitle;
    String lcDepotName;

    int         lnNbr_Pack;

    /**
     * The activity itself, kept so callbacks and the background image task can reach resources and
     * runOnUiThread.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_scan_activity);
        // Tone generator on the music stream at volume 100 (its maximum), used by the camera
        // processor.
        this.toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        oSQL = new SQLite(this);

        context = this;
        // Cleared so that no reference left by an earlier screen triggers an automatic lookup in
        // the first onResume.
        Util.cRef="";
        cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);
            closeButton = (Button) findViewById(R.id.closeButton);
            nextButton = (Button) findViewById(R.id.nextButton);

        inputLayout = (LinearLayout) findViewById(R.id.inputLayout);
            cameraLinearLayout = (LinearLayout) findViewById(R.id.cameraLinearLayout);
                surfaceView = findViewById(R.id.surfaceView);
                // With scanner type 2 the detector is built here and the camera panel hidden, but
                // the else branch below shows it again because 2 is not 1. onResume then rebuilds
                // the detector, releasing this first one since surfaceCallback is already set.
                if (Util.appScannerType == 2)
                {
                    initialiseDetectorsAndSources(surfaceView);
                    cameraLinearLayout.setVisibility(View.GONE);
                }
            inputFindLinearLayout = (LinearLayout) findViewById(R.id.inputFindLinearLayout);
                inputBarcodeEditText = (EditText) findViewById(R.id.inputBarcodeEditText);
                itemButton = (Button) findViewById(R.id.itemButton);
                // Only empties the input field so the next scan starts clean.
                itemButton.setOnClickListener(view -> {
                    inputBarcodeEditText.setText("");
                });
            scanButton = (Button) findViewById(R.id.scanButton);
            searchButton = (Button) findViewById(R.id.searchButton);
            // Type 1 shows the text field and focuses it so a scanner can type straight into it;
            // any other type shows the camera panel.
            if (Util.appScannerType == 1)
            {
                cameraLinearLayout.setVisibility(View.GONE);
                inputFindLinearLayout.setVisibility(View.VISIBLE);
                inputBarcodeEditText.requestFocus();
            }
            else
            {
                inputFindLinearLayout.setVisibility(View.GONE);
                cameraLinearLayout.setVisibility(View.VISIBLE);
            }

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
            waitLinearLayout.setVisibility(View.GONE);
            waitImageView = (ImageView) findViewById(R.id.waitImageView);
            waitTextView = (TextView) findViewById(R.id.waitTextView);
            // Glide loads the wait icon once; the panel around it is shown and hidden by the
            // requests.
            Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);
            errorTextView = (TextView) findViewById(R.id.errorTextView);
            errorTextView.setVisibility(View.GONE);
            imageLinearLayout = (LinearLayout) findViewById(R.id.imageLinearLayout);
                itemImageView = (ImageView) findViewById(R.id.itemImageView);

            refCardView = (CardView) findViewById(R.id.refCardView);
                refLabelTextView = (TextView) findViewById(R.id.refLabelTextView);
                refTextView = (TextView) findViewById(R.id.refTextView);
            barcodeCardView = (CardView) findViewById(R.id.barcodeCardView);
                barcodeLabelTextView = (TextView) findViewById(R.id.barcodeLabelTextView);
                barcodeTextView = (TextView) findViewById(R.id.barcodeTextView);
            itemNameCardView = (CardView) findViewById(R.id.itemNameCardView);
                itemNameLabelTextView = (TextView) findViewById(R.id.itemNameLabelTextView);
                itemNameTextView = (TextView) findViewById(R.id.itemNameTextView);
            skuCardView = (CardView) findViewById(R.id.skuCardView);
                itemSkuLabelTextView = (TextView) findViewById(R.id.itemSkuLabelTextView);
                skuCodeTextView = (TextView) findViewById(R.id.skuCodeTextView);
            ttcLinearLayout = (LinearLayout) findViewById(R.id.ttcLinearLayout);
                ttcLabelTextView = (TextView) findViewById(R.id.ttcLabelTextView);
                ttcTextView = (TextView) findViewById(R.id.ttcTextView);
            
            promoLinearLayout = (LinearLayout) findViewById(R.id.promoLinearLayout);
                promoFirstDateTextView = (TextView) findViewById(R.id.promoFirstDateTextView);
                promoImageView = (ImageView) findViewById(R.id.promoImageView);
                promoLastDateTextView = (TextView) findViewById(R.id.promoLastDateTextView);
                promoTtcTextView = (TextView) findViewById(R.id.promoTtcTextView);

            stockLinearLayout = (LinearLayout) findViewById(R.id.stockLinearLayout);
                stockTextView = (TextView) findViewById(R.id.stockTextView);

            // Result parts hidden until a lookup fills them; getItemInfo and getStock make them
            // visible as data arrives.
            imageLinearLayout.setVisibility(View.GONE);
            barcodeCardView.setVisibility(View.GONE);
            skuCardView.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            stockLinearLayout.setVisibility(View.GONE);

            // The list is bound to the adapter once here; later refreshes go through arrayList and
            // notifyDataSetChanged.
            ListView stock_ListView = findViewById(R.id.stock_ListView);

            stock_ListView.setVisibility(View.VISIBLE);
            
            stock_ListView.setAdapter(stock_Adapter);
        // Starts in input mode: input panel shown, result panel hidden.
        showInputBarcode(true);

        closeButton.setOnClickListener(v -> finish());

        // Finishing and starting a new instance gives a fresh screen, resetting every field, view,
        // paint flag and the camera state at once rather than undoing each change by hand.
        nextButton.setOnClickListener(v ->
        {
            finish();
            Intent start = new Intent(this, Item_Scan_Activity.class);
            startActivity(start);
        });

        // Single entry for typed input: the text watcher, the key listener and onResume all reach
        // a lookup through performClick on this button. The text is trimmed and uppercased, so "
        // ab12\n" becomes "AB12".
        scanButton.setOnClickListener(v ->
        {
            errorTextView.setVisibility(View.GONE);
            String lcCAB = inputBarcodeEditText.getText().toString().trim().toUpperCase();
            
            if (lcCAB.isEmpty())
            {
                Toast.makeText(Item_Scan_Activity.this, getString(R.string.pleaseScanBarCode), Toast.LENGTH_SHORT).show();
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(R.string.pleaseScanBarCode);
            }
            else {DisplayCAB(lcCAB);}
        });

        // Opens Locate_Item_Activity with the typed text as the "ref" extra, then empties the
        // field and Util.cRef. When this screen resumes, onResume looks up any reference found in
        // Util.cRef.
        searchButton.setOnClickListener(v ->
        {
            Intent intent = new Intent(this, Locate_Item_Activity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);

            // Passing String to other Activity
            intent.putExtra("ref", inputBarcodeEditText.getText().toString().trim());

            Util.cRef = "";
            // Vidage du inputBarcodeEditText
            inputBarcodeEditText.setText("");
            startActivity(intent);
        });

        // Watches for the newline that ends a scanner's input, so a scan starts a lookup without a
        // key press.
        inputBarcodeEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
           @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty field has no last character to read, so it is skipped.
                if (s.length() != 0)
                {
                    // a hardware scanner ends its input with "\n"
                    if (s.charAt(s.length() - 1) == '\n')
                    {
                        // The trim means a newline typed into an empty field does not start a
                        // lookup.
                        if (!inputBarcodeEditText.getText().toString().trim().isEmpty())
                        {
                            System.out.println(">>>>>>>>>> scanButton.performClick(1)");
                            scanButton.performClick();
                        }
                    }
                }
            }
        });

        // Handles an Enter key press. Returning false leaves the event unconsumed, so the field's
        // own key handling still runs.
        inputBarcodeEditText.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
            {
                if (!inputBarcodeEditText.getText().toString().trim().isEmpty())
                {
                    System.out.println(">>>>>>>>>> scanButton.performClick(2)");
                    scanButton.performClick();
                }
            }
            return false;
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Frees the camera while the activity is not in front and unregisters the callback;
        // onResume builds a new detector and source.
        cameraSource.release();
        surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceCallback = null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        toneGen1.release();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Called on every resume, for every scanner type, because onPause released the previous
        // camera source.
        initialiseDetectorsAndSources(surfaceView);

        // Replays a reference left in Util.cRef through the same path as a typed entry, then
        // clears it so it runs once.
        if (!Util.cRef.isEmpty())
        {
            inputBarcodeEditText.setText(Util.cRef);
            scanButton.performClick();
            Util.cRef = "";
        }
    }

    /**
     * Clears only the texts; card visibility, price size, colour and paint flags are set again by
     * the next getItemInfo reply.
     */
    public void clearAll()
    {
        inputBarcodeEditText.setText("");
        barcodeTextView.setText("");
        refTextView.setText("");
        itemNameTextView.setText("");
        skuCodeTextView.setText("");
        ttcTextView.setText("");
    }

    /**
     * Switches between the input panel and the result panel. nextButton is hidden in both cases;
     * the lookup shows it again when a result arrives.
     */
    public void showInputBarcode(boolean llShow)
    {
        nextButton.setVisibility(View.GONE);

        if (llShow)
        {
            inputLayout.setVisibility(View.VISIBLE);
            mainLinearLayout.setVisibility(View.GONE);
        }
        else
        {
            inputLayout.setVisibility(View.GONE);
            mainLinearLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Entry point for both typed and camera input. Old texts are cleared before the request, so a
     * failed lookup never shows the previous item's values.
     */
    public void DisplayCAB(String lcCAB)
    {
        clearAll();
        if (lcCAB!=null && !lcCAB.isEmpty())
        {
            getItemInfo(lcCAB);
        }
        else
        {
            Toast.makeText(Item_Scan_Activity.this, getString(R.string.Empty_Barcode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a detector for all barcode formats, a camera source feeding it and a surface callback
     * that starts and stops that source. Detections are handed to the UI thread and turned into
     * lookups.
     */
    private void initialiseDetectorsAndSources(SurfaceView surfaceView)
    {
        // Tears down the previous pair first, so repeated calls from onCreate and onResume leave
        // only one callback and one open camera.
        if (surfaceCallback != null)
        {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            cameraSource.release();
        }
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920,1080)
                .setAutoFocusEnabled(true)
                .build();
        // The camera can start only once the surface exists, so starting is tied to surfaceCreated
        // instead of being done here.
        surfaceCallback = new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder)
            {
                try
                {
                    // Without the camera permission the source is not started; a permission
                    // request is made instead, and the camera starts on a later surfaceCreated
                    // once the permission is granted.
                    if (ActivityCompat.checkSelfPermission(Item_Scan_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(Item_Scan_Activity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                }
                catch (IOException e){e.printStackTrace();}
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {}
            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {cameraSource.stop();}
        };
        surfaceView.getHolder().addCallback(surfaceCallback);

        // Detections arrive off the UI thread; posting to barcodeTextView moves the handling onto
        // the UI thread, where views may be touched.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>()
        {
            @Override
            public void release() {}

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections)
            {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcode are ignored; with several codes only the one at index 0
                // is used.
                if(barcodes.size() !=0 )
                {
                    barcodeTextView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // An email barcode only shows its address and beeps; it never starts a
                            // lookup. A repeat of the last value is ignored. Any other barcode with a
                            // non-empty value starts a lookup and returns before the beep. The beep is
                            // therefore heard only for emails and empty values.
                            if (barcodes.valueAt(0).email != null)
                            {
                                barcodeTextView.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                barcodeTextView.setText(barcodeData);
                            }
                            else
                            {
                                // Objects.equals also treats two null values as a repeat, so a
                                // missing display value after another missing one is dropped.
                                if (java.util.Objects.equals(barcodes.valueAt(0).displayValue, barcodeData)) return;
                                barcodeData = barcodes.valueAt(0).displayValue;
                                barcodeTextView.setText(barcodeData);

                                if (barcodeData!=null && !barcodeData.isEmpty())
                                {
                                    DisplayCAB(barcodeData);
                                    return;
                                }
                            }
                            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Downloads the item picture on a background thread, then, back on the UI thread, shows or
     * hides the image panel and starts getStock. Stock therefore loads whether or not the image
     * succeeded.
     */
    private void importImage(String lcRef, int lnColor_Id, int lnSize_Id)
    {
        ExecutorService service;
        // A new single-thread executor per call. shutdown after execute lets the queued task
        // finish and then ends the thread.
        service = Executors.newSingleThreadExecutor();

        service.execute(new Runnable()
        {
            // Fields of the task itself, so the result survives from the background part into the
            // UI lambda; this llOk hides the activity's flag.
            Bitmap myBitmap;
            boolean llOk=false;

            @Override
            public void run()
            {
                ((Activity) context).runOnUiThread(() -> waitLinearLayout.setVisibility(View.VISIBLE));

                // Any exception leaves llOk false and stores its message in lcResponse, a field
                // written here from the background thread.
                try
                {
                    myBitmap = Util.getBitmapFromURL(lcRef,0,0);
                    llOk = true;
                } catch (Exception e)
                {
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                // post to main thread
                ((Activity) context).runOnUiThread(() ->
                {
                    // Success needs both the flag and a non-null bitmap, since the download can
                    // return null without throwing.
                    if (llOk && myBitmap!=null)
                    {
                        itemImageView.setImageBitmap(myBitmap);
                        imageLinearLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        imageLinearLayout.setVisibility(View.GONE);
                        // A default message is stored only when none came from an exception; it is
                        // not shown here.
                        if (lcResponse == null || lcResponse.isEmpty()) {lcResponse=getString(R.string.unableToDownloadImage);}
                    }
                    // getStock runs from this UI-thread lambda, so its views and request queue are
                    // created on the UI thread.
                    getStock(lcRef, lnColor_Id, lnSize_Id);
                    waitLinearLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                });
            }
        });
        service.shutdown();
    }

    /**
     * Posts a getItem request with the code and session fields, then shows the reply on the UI
     * thread. On success it triggers the image and stock steps; on failure it shows a message.
     */
    private void getItemInfo(String lcRefBarcode)
    {
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        // A new queue per request, stopped in both listeners once the reply or error arrives.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest sendReq = new StringRequest(Request.Method.POST, lcUrl,
                response ->
                {
                    requestQueue.stop();
                    waitLinearLayout.setVisibility(View.GONE);
                    // Default message kept if parsing fails before a Response is read.
                    lcResponse = context.getString(R.string.unableToSendData);

                    try
                    {
                        // The reply must be a JSON array whose first object carries "Response",
                        // for example [{"Response":"Done","ref":"A1",...}].
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        lcResponse = jsonObject.getString("Response"); // PHP Script Execution Response : Done
                        System.out.println(">>>>> lcResponse : " + lcResponse);
                        // Any reply other than "Done" keeps the server's text in lcResponse for
                        // the error branch. A missing key in a "Done" reply throws JSONException,
                        // which sets llOk false and the exception's message.
                        if (lcResponse.equals("Done"))
                        {
                            lcRef = jsonObject.getString("ref");
                            lcBarcode = jsonObject.getString("barcode");
                            lcSKU = jsonObject.getString("sku");
                            lcItemName = jsonObject.getString("itemName");
                            lnDPA = jsonObject.getDouble("dpa");
                            lnTTC = jsonObject.getDouble("ttc");
                            lnColor_Id = jsonObject.getInt("color_Id");
                            lcColorName = jsonObject.getString("colorName");
                            lnSize_Id = jsonObject.getInt("size_Id");
                            lcSizeName = jsonObject.getString("sizeName");
                            lcUnit = jsonObject.getString("unit");
                            lnColisage =  jsonObject.getInt("colisage");
                            lcPackUnit =  jsonObject.getString("packUnit");
                            lcDate1Promo =  jsonObject.getString("date1Promo");
                            lcDate2Promo =  jsonObject.getString("date2Promo");
                            lnPromoTTC = jsonObject.getDouble("promoTTC");
                            llOk = true;
                        }
                        else {llOk = false;}
                    }
                    catch (JSONException e)
                    {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk && lcResponse.equals("Done"))
                    {
                        if (lcBarcode!=null && !lcBarcode.isEmpty())
                        {
                            barcodeCardView.setVisibility(View.VISIBLE);
                            barcodeTextView.setText(lcBarcode);
                        }
                        else
                        {
                            barcodeCardView.setVisibility(View.GONE);
                        }

                        // Falls back to the scanned text when the reply gave no reference.
                        if (lcRef==null) {lcRef=lcRefBarcode;}
                        refTextView.setText(lcRef);

                        if (lcItemName==null) {lcItemName=getString(R.string.itemNotFound);}
                        itemNameTextView.setText(lcItemName);

                        // An item with a SKU is a variant, so colour and size are appended:
                        // "Shirt" with "Red" and "M" gives "Shirt Red M". Empty names still add
                        // their spaces, giving "Shirt  ".
                        if (lcSKU!=null && !lcSKU.isEmpty())
                        {
                            skuCardView.setVisibility(View.VISIBLE);
                            skuCodeTextView.setText(lcSKU);

                            if (lcColorName==null) {lcColorName="";}
                            if (lcSizeName==null) {lcSizeName="";}
                            lcItemName = lcItemName + " " + lcColorName + " " + lcSizeName;
                            itemNameTextView.setText(lcItemName);
                        }
                        else
                        {
                            skuCardView.setVisibility(View.GONE);
                        }

                        // The price is formatted by Util.M2A and followed by the configured
                        // currency.
                        String lcTTCValue = Util.M2A(lnTTC)+ " " + Util.Setup_Currency;
                        ttcTextView.setText(lcTTCValue);

                        // Normalised to empty text because getStock joins them into labels and
                        // calls isEmpty on lcPackUnit.
                        if (lcUnit==null) {lcUnit="";}
                        if (lcPackUnit==null) {lcPackUnit="";}
                        promoFirstDateTextView.setText(lcDate1Promo);
                        promoLastDateTextView.setText(lcDate2Promo);
                        promoTtcTextView.setText(Util.M2A(lnPromoTTC).concat(" ").concat(Util.Setup_Currency));

                        // A promotional price of 0 means no promotion: the promotion panel is
                        // hidden and the regular price shown large in dark blue.
                        if (lnPromoTTC == 0)
                        {
                            promoLinearLayout.setVisibility(View.GONE);
                            ttcTextView.setTextSize(36);
                            ttcTextView.setTextColor(Color.rgb(0,64,128));
                        }
                        else
                        {
                            // the regular price is struck through while a promotion runs
                            promoLinearLayout.setVisibility(View.VISIBLE);
                            ttcTextView.setPaintFlags(ttcTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            ttcTextView.setTextColor(Color.rgb(192,192,192));
                            ttcTextView.setTextSize(20);
                        }

                        // Switches to the result panel before the image and stock steps start.
                        showInputBarcode(false);

                        // Both branches end in getStock: via importImage after the picture
                        // download, or directly.
                        if (Util.appPictureShow) { importImage(lcRef, lnColor_Id, lnSize_Id);}
                        else {getStock(lcRef,  lnColor_Id, lnSize_Id);}
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // The server may answer with an empty Response; a generic message is used
                        // instead.
                        if (lcResponse.isEmpty()) {lcResponse = getString(R.string.unableToLoadItem);}
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error ->
                {
                    // Network or HTTP failure: the wait panel is removed and a fixed message
                    // shown, and the screen stays in input mode.
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    requestQueue.stop();
                    waitLinearLayout.setVisibility(View.GONE);
                    lcResponse=getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                })
                {
                // Volley sends this map as the POST form body. The same values are appended to
                // lcUrl2 only for the console log, with the key word masked.
                @Override
                protected Map<String, String> getParams()
                {
                    // lcUrl2 is only built for the log
                    String lcUrl2 = lcUrl;
                    lcUrl2 += "?request=getItem";
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                    params.put("Accept-Charset", "UTF-8");
                    params.put("request", "getItem");
                    lcUrl2 += "&lang=" + Util.appLang;
                    params.put("lang", Util.appLang);
                    lcUrl2 += "&customerId=" + Util.appCustomerId;
                    params.put("customerId", String.valueOf(Util.appCustomerId));
                    lcUrl2 += "&keyWord=***"; // the key word is kept out of the log
                    params.put("keyWord", Util.appKeyWord);
                    lcUrl2 += "&terminal=" + Util.appTerminal;
                    params.put("terminal", String.valueOf(Util.appTerminal));
                    lcUrl2 += "&sn=" + Util.appSN;
                    params.put("sn", String.valueOf(Util.appSN));
                    lcUrl2 += "&barcode=" + lcRefBarcode;
                    params.put("barcode", lcRefBarcode);
                    System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                    return params;
                }
            };
        requestQueue.add(sendReq);
    }

    /**
     * Posts a getStock request for one reference, colour and size, then fills the stock list with
     * one row per depot, a total row and a unit caption. It relies on lcUnit, lcPackUnit and
     * lnColisage from the last item reply.
     */
    private void getStock(String lcReference, int lnColor_Id, int lnSize_Id)
    {
        waitLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest sendReq = new StringRequest(Request.Method.POST, lcUrl,
            response ->
            {
                requestQueue.stop();
                waitLinearLayout.setVisibility(View.GONE);
                System.out.println(">>>>> Ws.PostRequest(1) : response : " + response);
                // Default message kept if parsing fails.
                lcResponse = context.getString(R.string.unableToSendData);
                
                try
                {
                    // Each element is one depot, with "name" and "Stock" keys.
                    JSONArray jsonArray = new JSONArray(response);
                    Integer lnTotal=0;

                    lnMax = jsonArray.length();
                    arrayList.clear();
                    // header line : units of the stock and pack columns
                    arrayList.add(new stock_Class("Stock", lcUnit, lcPackUnit));

                    // An empty array throws here, so the stock section is hidden instead of
                    // showing only the header and total rows.
                    jsonObject = jsonArray.getJSONObject(0);

                    for (int i = 0; i < lnMax; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        String lcDepotName = jsonObject.getString("name").trim().toUpperCase();
                        Integer lnStock = jsonObject.getInt("Stock");

                        lnTotal += lnStock;

                        Integer lnNbr_Colis=0;
                        // Pack count by integer division: stock 25 with colisage 12 gives 2 and
                        // drops the remaining 1. Colisage 0 or 1 leaves 0, which avoids dividing
                        // by zero and skips packs of one.
                        if (lnColisage != 0 && lnColisage != 1) { lnNbr_Colis = lnStock / lnColisage; }
                        String lcStock = "";
                        String lcNbr_Colis = "";

                        // Zero quantities become empty cells instead of "0".
                        if (lnStock != 0) {lcStock = String.valueOf(lnStock);}

                        if (lnNbr_Colis != 0) {lcNbr_Colis = String.valueOf(lnNbr_Colis);}
                        arrayList.add(new stock_Class(lcDepotName, lcStock, lcNbr_Colis + ""));
                    }

                    if (lnTotal == null) {lnTotal = 0;}

                    Integer lnNbr_Colis=0;
                    // Total packs come from the total stock, not from the sum of depot pack
                    // counts: two depots of 7 with colisage 12 show no packs each but 1 in the
                    // total (14 / 12).
                    if (lnColisage != 0 && lnColisage != 1) { lnNbr_Colis = lnTotal / lnColisage; }

                    String lcTotal = null;
                    String lcNbr_Colis = null;

                    if (lnTotal != 0) {lcTotal = String.valueOf(lnTotal);}
                    if (lnTotal == 0) {lcTotal = "";}

                    if (lnNbr_Colis != 0) {lcNbr_Colis = String.valueOf(lnNbr_Colis); }
                    if (lnNbr_Colis == 0) { lcNbr_Colis = ""; }

                    arrayList.add(new stock_Class("TOTAL", lcTotal, lcNbr_Colis));

                    // The caption is set only when there is stock. With pack unit "box", colisage
                    // 12 and unit "pcs" it reads "Stock : (box de 12 pcs)"; otherwise only the
                    // unit is shown.
                    if (lnTotal!=0)
                    {
                        String lcStockString;
                        if (!lcPackUnit.isEmpty() && lnColisage != 0 && lnColisage != 1)
                        {
                            lcStockString = "Stock : (" + lcPackUnit + " de " + lnColisage + " " + lcUnit + ")";
                        }
                        else {lcStockString = "Stock : (" + lcUnit + ")";}
                        stockTextView.setText(lcStockString);
                    }
                    llOk = true;
                }
                catch (JSONException e)
                {
                    llOk = false;
                    e.printStackTrace();
                    lcResponse = e.getMessage();
                }

                // Refreshed on both outcomes, because arrayList may already have been cleared and
                // partly filled before an exception.
                stock_Adapter.notifyDataSetChanged();
                if (llOk) {stockLinearLayout.setVisibility(View.VISIBLE);}
                else {stockLinearLayout.setVisibility(View.GONE);}

                nextButton.setVisibility(View.VISIBLE);
            },
            error ->
            {
                // On failure the stock section is hidden; rows from an earlier reply stay in
                // arrayList but are not shown.
                Log.e("getStock()", ">>>>>>>>>> Post Data response failed !");
                requestQueue.stop();
                waitLinearLayout.setVisibility(View.GONE);
                lcResponse=getString(R.string.unableToReadData);
                stockLinearLayout.setVisibility(View.GONE);
            })
            {
            // Form body for the stock request. The colour and size ids come from the item reply
            // and are sent as text.
            @Override
            protected Map<String, String> getParams()
            {
                // lcUrl2 is only built for the log
                String lcUrl2 = lcUrl;
                lcUrl2 += "request=getStock";
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request", "getStock");
                lcUrl2 += "&lang=" + Util.appLang;
                params.put("lang", Util.appLang);
                lcUrl2 += "&customerId=" + Util.appCustomerId;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl2 += "&keyWord=***"; // the key word is kept out of the log
                params.put("keyWord", Util.appKeyWord);
                lcUrl2 += "&terminal=" + Util.appTerminal;
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl2 += "&sn=" + Util.appSN;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl2 += "&Ref=" + lcReference;
                params.put("ref", lcReference);
                lcUrl2 += "&color_Id=" + lnColor_Id;
                params.put("color_Id", String.valueOf(lnColor_Id));
                lcUrl2 += "&size_Id=" + lnSize_Id;
                params.put("size_Id", String.valueOf(lnSize_Id));
                System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
                return params;
            }
            };
        requestQueue.add(sendReq);
    }

    /**
     * Binds the shared stock rows to the list. Each row shows a label, a stock quantity and a pack
     * count.
     */
    class stock_CustomAdapter extends BaseAdapter
    {
        ArrayList<stock_Class> arrayList;

        public stock_CustomAdapter(ArrayList<stock_Class> stockList)
        {
            arrayList = stockList;
        }

        public int getCount() {return arrayList.size();}

        /**
         * Returns the row's label, not the row object.
         */
        public Object getItem(int currentPosition) {return arrayList.get(currentPosition).DepotName;}

        public long getItemId(int currentPosition) {return currentPosition;}

        /**
         * Reuses a recycled row view when given one and inflates item_stock_layout otherwise. All
         * three texts are set on every call, so recycled views never keep old values.
         */
        public View getView(int currentPosition, View view, ViewGroup parentView)
        {
            LayoutInflater layoutInflater = getLayoutInflater();

            if (view == null)
            {
                view = layoutInflater.inflate(R.layout.item_stock_layout, parentView, false);
            }

            TextView titre_TextView = view.findViewById(R.id.titre_textView);
            TextView stock_TextView = view.findViewById(R.id.stock_textView);
            TextView nbrColis_TextView = view.findViewById(R.id.nbrColis_textView);
            String lcTitre = arrayList.get(currentPosition).DepotName;
            String lcStock = arrayList.get(currentPosition).Stock;
            String lcNbr_Colis = arrayList.get(currentPosition).Nbr_Pack;

            titre_TextView.setText(lcTitre);
            // String.valueOf would show a null cell as the text "null"; getStock stores empty text
            // for zero values so such cells appear blank.
            stock_TextView.setText(String.valueOf(lcStock));
            nbrColis_TextView.setText(String.valueOf(lcNbr_Colis));

            return view;
        }
    }

    /**
     * One list row, held as text so that zero values can appear as empty cells. The header row
     * reuses these slots for the unit names.
     */
    public static class stock_Class
    {
        String DepotName;
        String Stock;
        String Nbr_Pack;

        public stock_Class(String depotName, String stock, String nbr_Pack)
        {
            DepotName = depotName;
            Stock = stock;
            Nbr_Pack = nbr_Pack;
        }
    }

}

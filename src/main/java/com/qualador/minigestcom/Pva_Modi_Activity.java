package com.qualador.minigestcom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item and quantity state is kept in fields, not locals, because click listeners, Volley
 * callbacks, the detector thread's posted runnables and the image download all read and write the
 * same values.
 */
public class Pva_Modi_Activity extends AppCompatActivity {

    /**
     * View references are looked up once in onCreate, and every later method assumes they are
     * already set.
     */
    LinearLayout mainLinearLayout, waitLinearLayout;
    ImageView itemImageView, waitImageView;
    LinearLayout barcodeLinearLayout;
    LinearLayout inputBarcodeLinearLayout;
    LinearLayout packLinearLayout, skuLinearLayout, cameraLinearLayout, colorSizeLinearLayout;
    LinearLayout scanInputLinerLayout;
    LinearLayout addReplaceLayout;

    EditText inputBarcodeEditText;
    TextView barcodeTextView, userNameTextView, waitTextView, errorTextView, refTextView, skuTextView,
            colorSizeTextView, colorSizeLabelTextView, itemNameTextView, qtyTextView, deleteQteTextView, alertTextView;
    EditText qtyEditText, packEditText;

    TextView PackTextView;

    ImageView promoImageView;
    TextView deletePackTextView;
    TextView unitPriceTextView, totalPriceTextView;

    Button noBarcodeButton, scanButton, searchButton, addButton, replaceButton, okButton, cancelButton;


    Bitmap myBitmap;
    /**
     * Rebuilt by initialiseDetectorsAndSources on each resume and released and nulled in onPause,
     * so a source exists only between those two calls.
     */
    private CameraSource cameraSource;
    /**
     * Last barcode value taken from the camera. A new detection equal to it is dropped, so a code
     * held in view starts one lookup instead of one per processed frame.
     */
    private String barcodeData;
    /**
     * Request code sent with the camera permission prompt from the surface callback.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    SurfaceView surfaceView;
    /**
     * Plays a short pip for each accepted scan and is released in onDestroy.
     */
    private ToneGenerator toneGen1;
    /**
     * Kept so that the previous callback can be removed before a new one is added. Without this,
     * each resume would leave another callback on the holder that starts an older camera source.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Created lazily by getVolleyQueue and shared by every request on this screen. It is stopped
     * in onDestroy.
     */
    private RequestQueue volleyQueue;

    /**
     * Success flag set by each Volley response handler just before it is read. The image download
     * uses its own flag of the same name instead.
     */
    boolean llOk;
    /**
     * Local database helper, used for colour and size names, the existence count and every local
     * pva_op write.
     */
    SQLite oSQL;
    Context context;
    Bundle bundle;

    /**
     * lcUrl holds the base endpoint, set just before each request. The getParams overrides copy it
     * into a local variable to build their log line, so the field itself stays the bare address.
     */
    String lcResponse, lcUrl;

    /**
     * Current item as shown and saved. lcQte and lcNbr_Pack mirror the quantity and pack edit
     * boxes as text.
     */
    String lcRef, lcBarcode, lcSKU, lcItemName, lcUnit, lcPackUnit, lcNbr_Pack, lcQte, lcPU_TTC, lcTotal_TTC,
            lcColorName, lcSizeName, lcSQLCmd;
    /**
     * Boxed so that calcForm can test lnColisage for null after a lookup. From the extras,
     * Bundle.getInt gives 0 when a key is absent.
     */
    Integer lnColisage, lnColor_Id, lnSize_Id;
    /**
     * A non-zero lnPromoTTC replaces lnPU_TTC after a lookup. lnTotal_TTC is the quantity times
     * that unit price.
     */
    Double lnDPA, lnPU_TTC, lnPromoTTC, lnTotal_TTC;
    /**
     * lnId 0 means the line is new (INSERT or remote id 0); any other value is the pva_op row Id
     * to update. lnPva_Id is written into, or filtered on, every line this screen touches.
     */
    int lnId, lnNbr_Pack, lnQty, lnPva_Id;

    /**
     * is_ExistItem is true when a pva_op row already has the same Pva_Id, Ref, Color_Id and
     * Size_Id, which makes calcForm offer Add/Replace instead of OK.
     */
    boolean is_ExistItem, isWeb;

    /**
     * Reads the starting line from the extras, wires every view and listener, and picks the
     * scanner mode. With a non-empty Ref extra it shows the line for editing at once; with an
     * empty Ref it opens on the barcode input panel. The Ref extra is expected to be present,
     * since its isEmpty is called directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pva_modi_activity);

        // Every value below is read from these extras, so the activity must be started with them.
        bundle = getIntent().getExtras();

        setTitle(bundle.getString("TitleCaption"));
        isWeb   = bundle.getBoolean("isWeb");
        lnId     = bundle.getInt("Id");
        lnPva_Id = bundle.getInt("Pva_Id");

        oSQL = new SQLite(this);
        context = this;

        // onResume looks up any non-empty Util.cRef. Clearing it here stops a value left from
        // earlier from being looked up on the first resume.
        Util.cRef = "";

        lcRef = bundle.getString("Ref");
        // The extras carry no barcode or SKU, so both start empty, and calcForm hides their rows.
        lcBarcode = "";
        lcSKU = "";
        lcItemName = bundle.getString("ItemName");
        lnQty = bundle.getInt("Qty");
        lnNbr_Pack = bundle.getInt("Nbr_Pack");
        lcUnit = bundle.getString("Unit");
        lcPackUnit = bundle.getString("Pack_Unit");
        lnColisage = bundle.getInt("Colisage");
        lnPU_TTC = bundle.getDouble("PU_TTC");
        lnColor_Id = bundle.getInt("Color_Id");
        lnSize_Id = bundle.getInt("Size_Id");

        // Text copies of the counts, used to fill the edit boxes below.
        lcQte = String.valueOf(lnQty);
        lcNbr_Pack = String.valueOf(lnNbr_Pack);
        // Colour and size names come from the local color and size tables by Id. An Id of 0 from a
        // missing extra gives whatever GetValue returns for no match.
        lcColorName = oSQL.GetValue("color", "ColorName", "Id = " + lnColor_Id);
        lcSizeName = oSQL.GetValue("size", "SizeName", "Id = " + lnSize_Id);

        userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        userNameTextView.setText(Util.Setup_UserName);

        waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = (ImageView) findViewById(R.id.waitImageView);
        waitTextView = (TextView) findViewById(R.id.waitTextView);
        // Glide loads wait_icon into the wait panel, which stays hidden until a lookup or image
        // download shows it.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

        //--	Error
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(LinearLayout.GONE);
        //--	Scan / Input

        scanInputLinerLayout = (LinearLayout) findViewById(R.id.scanInputLinearLayout);
        cameraLinearLayout = (LinearLayout) findViewById(R.id.cameraLinearLayout);

        surfaceView = (SurfaceView) findViewById(R.id.cameraSurfaceView);
        // Tone at volume 100 on the music stream, used by the scan processor.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        inputBarcodeLinearLayout = (LinearLayout) findViewById(R.id.inputBarcodeLinearLayout);
        inputBarcodeEditText = (EditText) findViewById(R.id.inputBarcodeEditText);
        noBarcodeButton = (Button) findViewById(R.id.noBarcodeButton);
        // Clears the typed barcode only. No lookup runs, because importItem ignores empty text.
        noBarcodeButton.setOnClickListener((v) -> {
                inputBarcodeEditText.setText("");
            }
        );
        //-----
        scanButton = (Button) findViewById(R.id.scanButton);
        scanButton.setOnClickListener((v) -> {
            scanButton_Click();
            }
        );
        //-----
        searchButton = (Button) findViewById(R.id.searchButton);
        // Opens Locate_Item_Activity with the current text as the "ref" extra; the empty Bundle
        // put first adds nothing. Util.cRef and the input are cleared before leaving, so onResume
        // acts only on a value set while this screen was away.
        searchButton.setOnClickListener((v) -> {
                Intent intent = new Intent(this, Locate_Item_Activity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("ref", inputBarcodeEditText.getText().toString().trim());
                Util.cRef = "";
                inputBarcodeEditText.setText("");
                startActivity(intent);
            }
        );

        // Type 1 uses the text field with focus. Any other value builds the camera detector and
        // shows the preview. onResume calls initialiseDetectorsAndSources again whatever the type.
        if (Util.appScannerType == 1) {
            inputBarcodeLinearLayout.setVisibility(LinearLayout.VISIBLE);
            inputBarcodeEditText.requestFocus();
            cameraLinearLayout.setVisibility(LinearLayout.GONE);
        } else {
            initialiseDetectorsAndSources(surfaceView);
            cameraLinearLayout.setVisibility(LinearLayout.VISIBLE);
            inputBarcodeLinearLayout.setVisibility(LinearLayout.GONE);
        }

        //--	Main
        mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);

        itemImageView = (ImageView)findViewById(R.id.itemImageView);
        // Hidden until importImage gets a bitmap.
        itemImageView.setVisibility(TextView.GONE);

        barcodeLinearLayout = (LinearLayout) findViewById(R.id.barcodeLinearLayout);
        barcodeTextView = (TextView) findViewById(R.id.barcodeTextView);

        refTextView = (TextView) findViewById(R.id.refTextView);
        refTextView.setText(lcRef);

        skuLinearLayout = (LinearLayout) findViewById(R.id.skuLinearLayout);
        skuTextView = (TextView) findViewById(R.id.skuTextView);

        colorSizeLinearLayout = (LinearLayout) findViewById(R.id.colorSizeLinearLayout);
        colorSizeLabelTextView = (TextView) findViewById(R.id.colorSizeLabelTextView);
        colorSizeTextView = (TextView) findViewById(R.id.colorSizeTextView);

        itemNameTextView = (TextView) findViewById(R.id.itemNameTextView);
        itemNameTextView.setText(lcItemName);

        alertTextView = (TextView) findViewById(R.id.alertTextView);
        alertTextView.setVisibility(TextView.GONE);

        //--

        qtyTextView = (TextView) findViewById(R.id.qtyTextView);
        // The quantity is committed when the field loses focus or Enter goes down; both paths call
        // modifyQty, so one edit can run it twice. Returning false lets the key event still reach
        // the EditText.
        qtyEditText = (EditText) findViewById(R.id.qtyEditText);

        //--

        qtyEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                modifyQty();
            }
        });
        // Only ACTION_DOWN of Enter counts, so the matching key-up does not commit a second time.
        qtyEditText.setOnKeyListener((v, key, e) -> {
            if ((e.getAction() == KeyEvent.ACTION_DOWN) && (key == KeyEvent.KEYCODE_ENTER)) {
                modifyQty();
            }
            return false;
        });

        deleteQteTextView = (TextView) findViewById(R.id.deleteQteTextView);
        deleteQteTextView.setOnClickListener((v) -> {
            deleteQty_Click();
            }
        );

        packLinearLayout = (LinearLayout) findViewById(R.id.packLinearLayout);

        PackTextView = (TextView) findViewById(R.id.PackTextView);

        // Same commit rules as the quantity field, through modifyPack.
        packEditText = (EditText) findViewById(R.id.packEditText);

        //--

        packEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                modifyPack();
            }
        });
        // Enter key-down commits the pack count; false passes the event on.
        packEditText.setOnKeyListener((v, key, e) -> {
            if ((e.getAction() == KeyEvent.ACTION_DOWN) && (key == KeyEvent.KEYCODE_ENTER)) {
                modifyPack();
            }
            return false;
        });

        deletePackTextView = (TextView) findViewById(R.id.deletePackTextView);
        deletePackTextView.setOnClickListener((v) -> {
                deletePack_Click();
            }
        );

        //--

        unitPriceTextView = (TextView) findViewById(R.id.unitPriceTextView);

        // Shown only after a lookup returns a non-zero promoTTC.
        promoImageView = (ImageView)findViewById(R.id.promoImageView);
        promoImageView.setVisibility(TextView.GONE);

        totalPriceTextView = (TextView) findViewById(R.id.totalPriceTextView);

        //--

        addReplaceLayout = (LinearLayout) findViewById(R.id.addReplaceLayout);
        // Add/Replace stays hidden until calcForm finds an existing row and a non-zero quantity.
        addReplaceLayout.setVisibility(LinearLayout.GONE);

        addButton = (Button) findViewById(R.id.addButton);
        addButton.setOnClickListener((v) -> {
            addButton_Click();
            }
        );

        //--

        replaceButton = (Button) findViewById(R.id.replaceButton);
        replaceButton.setOnClickListener((v) -> {
            replaceButton_Click();
            }
        );

        //--

        okButton = (Button) findViewById(R.id.okButton);
        // OK stays hidden until calcForm sees a non-zero quantity for an item with no existing
        // row.
        okButton.setVisibility(Button.GONE);
        okButton.setOnClickListener((v) -> {
            okButton_Click();
            }
        );
        //-----
        cancelButton = (Button) findViewById(R.id.cancelButton);
        // Leaves without writing anything.
        cancelButton.setOnClickListener((v) -> {
            finish();
            }
        );

        // Editing an existing line: prices come from the extras. Example: Qty 3 and PU_TTC 2.5
        // give a total of 7.5, formatted by Util.M2A with the setup currency appended.
        if (!lcRef.isEmpty()) {
            lcPU_TTC = Util.M2A(lnPU_TTC) + " " + Util.Setup_Currency;
            lcTotal_TTC = Util.M2A(lnQty * lnPU_TTC) + " " + Util.Setup_Currency;

            barcodeTextView.setText(lcBarcode);
            refTextView.setText(lcRef);
            skuTextView.setText(lcSKU);
            itemNameTextView.setText(lcItemName);

            qtyEditText.setText(lcQte);
            qtyEditText.requestFocus();

            packEditText.setText(lcNbr_Pack);
            unitPriceTextView.setText(lcPU_TTC);
            totalPriceTextView.setText(lcTotal_TTC);

            // Forced false so that calcForm offers OK, which saves through lnId, rather than
            // Add/Replace for the row being edited.
            is_ExistItem = false;

            calcForm(is_ExistItem);

            Log.i("Pva_Modi", ">>>>>>>>>> Before appPictureShow");
            if (Util.appPictureShow) {
                importImage(lcRef);
            }
            Log.i("Pva_Modi", ">>>>>>>>>> After appPictureShow");
        }

        // The input panel shows only when no reference was passed; otherwise the main panel is
        // shown.
        show_Input_Barcode(lcRef.isEmpty());

        //--

        inputBarcodeEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Text ending in a newline character triggers the scan button, the same as Enter
            // below. Empty text returns early, before charAt could be called on it.
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    return;
                if (s.charAt(s.length() - 1) == '\n') {
                    scanButton.performClick();
                }
            }
        });
        //-------
        inputBarcodeEditText.setOnKeyListener((v, keyCode, event) -> {
            // Enter key-down runs the scan button. false lets the field still receive the key.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER -> scanButton.performClick();
                }
            }
            return false;
        });
    }

    /**
     * Takes the whole input text in upper case, e.g. "abc12" becomes "ABC12", and passes it to
     * importItem, which does nothing for empty text.
     */
    private void scanButton_Click() {
        //----------------------------------
        String lcInputBarcode;

        System.out.println(">>>>>>>>>> scanButton.Click()");

        lcInputBarcode = inputBarcodeEditText.getText().toString().toUpperCase();

        //------------------------Scan Barcode------------------------------------------
        importItem(lcInputBarcode);
    }

    /**
     * Zeroes both counts and both boxes, then lets calcForm hide the OK and Add/Replace buttons.
     * Focus goes to the pack box for re-entry.
     */
    private void deletePack_Click() {
        lnQty = 0;
        lnNbr_Pack = 0;

        qtyEditText.setText("");
        packEditText.setText("");
        packEditText.requestFocus();

        calcForm(is_ExistItem);
    }

    /**
     * Same reset as deletePack_Click, with focus on the quantity box instead.
     */
    private void deleteQty_Click() {
        lnQty = 0;
        lnNbr_Pack = 0;

        qtyEditText.setText("");
        packEditText.setText("");
        qtyEditText.requestFocus();

        calcForm(is_ExistItem);
    }

    /**
     * Relies on lnQty as last set by modifyQty, modifyPack or a reset, without reparsing the
     * field. It rejects 0, rejects values above 99999 (also resetting lnQty to 0), and rejects an
     * empty reference. It then saves remotely when isWeb is set, or locally by lnId otherwise.
     */
    private void okButton_Click() {
        errorTextView.setVisibility(LinearLayout.GONE);

        if (lnQty == 0) {
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            errorTextView.setText(R.string.voidQty);
            Toast.makeText(context, R.string.voidQty, Toast.LENGTH_SHORT).show();
            return;
        }

        //------------------------------------------------------------

        if (lnQty > 99999) {
            // Cleared so that the rejected value cannot be saved by a later press.
            lnQty = 0;
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            errorTextView.setText(R.string.invalidQuantity);
            Toast.makeText(context, R.string.invalidQuantity, Toast.LENGTH_SHORT).show();
            return;
        }

        //------------------------------------------------------------

        if (lcRef.isEmpty()) {
            // A reference is required because both save paths write lcRef.
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            errorTextView.setText(R.string.voidRef);
            Toast.makeText(context, R.string.voidRef, Toast.LENGTH_SHORT).show();
            return;
        }

        //------------------------------------------------------------
        if (isWeb)
            saveRemotePvaOp();
        else
            saveLocalPvaOp(lnId, lnPva_Id);

    }

    /**
     * lnId 0 inserts a new pva_op row under lnPva_Id; any other value updates that row by Id. The
     * statement text is built by concatenation: string values go through Util.C2C and numbers are
     * written inline, so PU_TTC 2.5 appears as 2.5. The screen closes only when SqlCmd reports
     * success; otherwise it stays open with a create or modify message.
     */
    private void saveLocalPvaOp(int lnId, int lnPva_id)  {
        // Zero is the new-line marker, matching the Id extra's default.
        if (lnId == 0) {
            lcSQLCmd = "INSERT INTO pva_op (Pva_Id, Ref, ItemName, Qty, Nbr_Pack, Unit, Pack_Unit, Colisage, PU_TTC, Color_Id, Size_Id) VALUES (" +
                    lnPva_Id + ", " + Util.C2C(lcRef) + ", " + Util.C2C(lcItemName) + ", " + lnQty + ", " + lnNbr_Pack + ", " + Util.C2C(lcUnit) + ", " + Util.C2C(lcPackUnit) + ", " + lnColisage + ", " +
                    lnPU_TTC + ", " + lnColor_Id + ", " + lnSize_Id + ")";
        } else {
            // Every column is rewritten from the current fields, including colour and size from a
            // fresh lookup.
            lcSQLCmd = "UPDATE pva_op SET Ref = " + Util.C2C(lcRef) + ", " +
                    "ItemName = " + Util.C2C(lcItemName) + ", " +
                    "Qty = " + lnQty + ", " +
                    "Nbr_Pack = " + lnNbr_Pack + ", " +
                    "Unit = " + Util.C2C(lcUnit) + ", " +
                    "Pack_Unit = " + Util.C2C(lcPackUnit) + ", " +
                    "Colisage =" + lnColisage + ", " +
                    "PU_TTC = " + lnPU_TTC + ", " +
                    "Color_Id = " + lnColor_Id + ", " +
                    "Size_Id = " + lnSize_Id +
                    " WHERE Id = " + lnId;
        }

        // On failure the form stays as it is, so the user can retry or cancel.
        if (oSQL.SqlCmd(lcSQLCmd)) {
            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (lnId == 0) {
                Toast.makeText(context, "Creation failed !", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Modification failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike okButton_Click, this reparses the quantity box. It rejects an empty box, non-numeric
     * text, 0, and anything above 99999, showing the reason in errorTextView and a toast. It then
     * sets lnNbr_Pack for the Add and Replace paths.
     */
    private boolean validateForm() {
        //----------------------------------

        errorTextView.setVisibility(LinearLayout.GONE);

        if (qtyEditText.getText().toString().trim().isEmpty()) {
            errorTextView.setText(R.string.voidQty);
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            Toast.makeText(context, "Void quantity !", Toast.LENGTH_SHORT).show();
            return false;
        }

        //------------------------------------------------------------

        try {
            // A successful parse overwrites lnQty even when a later check then fails.
            lnQty = Integer.parseInt(qtyEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            errorTextView.setText(R.string.invalidQuantity);
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidQuantity), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (lnQty == 0) {
            errorTextView.setText(R.string.voidQty);
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            Toast.makeText(context, "Void quantity !", Toast.LENGTH_SHORT).show();
            return false;
        }

        //------------------------------------------------------------

        if (lnQty > 99999) {
            errorTextView.setText(R.string.invalidQuantity);
            errorTextView.setVisibility(LinearLayout.VISIBLE);
            Toast.makeText(context, getString(R.string.invalidQuantity), Toast.LENGTH_SHORT).show();
            return false;
        }

        //------------------------------------------------------------

        if (packEditText.getText().toString().trim().isEmpty()) {
            // An empty pack box derives the count by integer division, e.g. 25 / 12 gives 2. A
            // zero lnColisage gives 0, which also avoids dividing by zero.
            if (lnColisage == 0) {
                lnNbr_Pack = 0;
            } else {
                lnNbr_Pack = lnQty / lnColisage;
            }
        } else {
            try {
                // A typed pack count is taken as entered, with no check against the quantity or an
                // upper bound.
                lnNbr_Pack = Integer.parseInt(packEditText.getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(context, "Invalid input !", Toast.LENGTH_SHORT).show();
                packEditText.requestFocus();
                return false;
            }
        }

        //-----------------

        return true;
    }

    /**
     * Runs only after validateForm has refreshed lnQty and lnNbr_Pack.
     */
    private void addButton_Click() {
        if (!validateForm())
            return;

        if (isWeb)
            addQtyRemotePvaOp();
        else
            addQtyLocalPvaOp();
    }

    /**
     * Adds the entered quantity and packs to every pva_op row that matches Ref, Color_Id, Size_Id
     * and Pva_Id. For example, a stored Qty of 10 plus 5 becomes 15.
     */
    private void addQtyLocalPvaOp() {
        lcSQLCmd = "UPDATE pva_op SET Qty = Qty + " + lnQty + ", " +
                "Nbr_Pack = Nbr_Pack + " + lnNbr_Pack +
                " WHERE Ref = " + Util.C2C(lcRef) +
                " AND Color_Id = " + lnColor_Id +
                " AND Size_Id = " + lnSize_Id +
                " AND Pva_Id = " + lnPva_Id;
         // The result of SqlCmd is not checked, and finish runs either way.
         oSQL.SqlCmd(lcSQLCmd);

         finish();
    }

    /**
     * Same validation as Add, then the quantity is overwritten instead of incremented.
     */
    private void replaceButton_Click() {
        if (!validateForm())
            return;

        if (isWeb)
            replaceQtyRemotePvaOp();
        else
            replaceQtyLocalPvaOp();
    }

    /**
     * Sets Qty and Nbr_Pack to the entered values on every matching row. A stored 10 replaced by 5
     * becomes 5.
     */
    private void replaceQtyLocalPvaOp() {
        lcSQLCmd = "UPDATE pva_op SET Qty = " + lnQty + ", " +
                "Nbr_Pack = " + lnNbr_Pack +
                " WHERE Ref = " + Util.C2C(lcRef) +
                " AND Color_Id = " + lnColor_Id +
                " AND Size_Id = " + lnSize_Id +
                " AND Pva_Id = " + lnPva_Id;
        // As with Add, finish follows whatever SqlCmd returns.
        oSQL.SqlCmd(lcSQLCmd);

        finish();
    }

    /**
     * Turns the quantity box into lnQty: empty text counts as 0 and unparsable text becomes 0.
     * Values above 99999 are reset to 0 with a toast, and the method returns before calcForm, so
     * the totals keep their previous values. Example: "120" gives 120, and calcForm redraws.
     */
    private void modifyQty() {
        lcQte = qtyEditText.getText().toString();
        if (lcQte.isEmpty()) {
            lcQte = "0";
        }

        try {
            lnQty = Integer.parseInt(lcQte);
        } catch (Exception e){
            lnQty = 0;
        }

        if (lnQty > 99999) {
            lnQty = 0;
            Toast.makeText(this, "Invalid quantity !", Toast.LENGTH_SHORT).show();
            return;
        }

        calcForm(is_ExistItem);
    }

    /**
     * Turns the pack box into a quantity. With a zero lnColisage the pack count is forced to 0 and
     * the quantity is left alone. Otherwise an empty box counts as 0, unparsable text becomes 0
     * with a toast, and a count above 9999 is rejected.
     */
    private void modifyPack() {
        if (lnColisage == 0){
            lnNbr_Pack = 0;
            return;
        }

        // Reached only with a non-zero lnColisage, so the multiplication below has a real factor.
        lcNbr_Pack = packEditText.getText().toString();
        if (lcNbr_Pack.isEmpty()) {
            lcNbr_Pack = "0";
        }

        try {
            lnNbr_Pack = Integer.parseInt(lcNbr_Pack);
        } catch (Exception e){
            // Processing continues after this reset, so invalid text ends with a quantity of 0.
            lnNbr_Pack = 0;
            Toast.makeText(this, "Invalid input !", Toast.LENGTH_SHORT).show();
            packEditText.requestFocus();
        }

        if (lnNbr_Pack > 9999) {
            lnNbr_Pack = 0;
            packEditText.requestFocus();
            Toast.makeText(this, "Invalid number !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: lnColisage 12 with 3 packs gives a quantity of 36.
        lnQty = lnColisage * lnNbr_Pack;
        lcQte = String.valueOf(lnQty);
        // Setting the text programmatically does not call modifyQty, because that runs only on
        // focus loss or Enter.
        qtyEditText.setText(lcQte);

        calcForm(is_ExistItem);
    }

    /**
     * Redraws the screen from the fields and normalises some of them. The parameter, not the
     * field, decides the alert and buttons. It also recomputes lnNbr_Pack from lnQty, so a typed
     * pack count is replaced by lnQty / lnColisage. Every path that changes the quantity or item
     * ends here.
     */
    private void calcForm(boolean is_ExistItem) {
        String lcColorSizeLabelValue, lcColorSize;

        //----------------------------------
        System.out.println(">>>>>>>>>> calcForm()");

        //----------------------------------

        refTextView.setText(lcRef);

        //----------------------------------

        if (lcBarcode != null && !lcBarcode.isEmpty()) {
            // A null or empty barcode hides the row and is stored as "" so later checks see empty
            // text.
            barcodeLinearLayout.setVisibility(LinearLayout.VISIBLE);
            barcodeTextView.setText(lcBarcode);
        } else {
            barcodeLinearLayout.setVisibility(LinearLayout.GONE);
            lcBarcode = "";
        }

        //----------------------------------

        if (lcSKU != null && !lcSKU.isEmpty()) {
            // Colour and size rows apply only to items with an SKU.
            skuLinearLayout.setVisibility(LinearLayout.VISIBLE);
            skuTextView.setText(lcSKU);

            // Label cases: both names give "Couleur / Taille :", only one gives "Couleur :" or
            // "Taille :", and neither gives an empty label.
            lcColorSizeLabelValue = "";
            if (lcColorName == null || lcColorName.equals("")) {
                lcColorName = "";
            } else {
                lcColorSizeLabelValue = lcColorSizeLabelValue + "Couleur";
            }
            if (lcSizeName == null || lcSizeName.equals("")) {
                lcSizeName = "";
            } else {
                lcColorSizeLabelValue = lcColorSizeLabelValue + (!lcColorSizeLabelValue.equals("") ? " / " : "") + "Taille";
            }
            // The colon is added only when at least one label word is present.
            lcColorSizeLabelValue = lcColorSizeLabelValue + (!lcColorSizeLabelValue.isEmpty() ? " :" : "");

            // With both names empty, the row is hidden and its value cleared. Otherwise the value
            // joins them with a space.
            if (lcColorName.isEmpty() && lcSizeName.isEmpty()) {
                colorSizeLinearLayout.setVisibility(TextView.GONE);
                colorSizeTextView.setText("");
            } else {
                colorSizeLinearLayout.setVisibility(TextView.VISIBLE);
                lcColorSize = lcColorName + " " + lcSizeName;
                colorSizeTextView.setText(lcColorSize);
                colorSizeLabelTextView.setText(lcColorSizeLabelValue);
            }

        } else {
            skuLinearLayout.setVisibility(TextView.GONE);
            colorSizeLinearLayout.setVisibility(TextView.GONE);
            lcSKU = "";
        }

        //----------------------------------

        if (lcUnit == null) {
            // A missing unit shows as "U", giving the label "U :".
            lcUnit = "U";
        }
        qtyTextView.setText(lcUnit.concat(" :"));

        //----------------------------------

        if (lcPackUnit == null) {
            lcPackUnit = "";
        }

        if (lnColisage == null) {
            lnColisage = 0;
        }

        // The pack row needs both a pack unit and a non-zero lnColisage; otherwise it is hidden
        // and lnNbr_Pack is left as it was.
        if (lcPackUnit.isEmpty() || lnColisage == 0) {
            packLinearLayout.setVisibility(TextView.GONE);
            PackTextView.setVisibility(TextView.GONE);
        } else {
            // The zero branch is never taken here, since the outer test already excludes a zero
            // lnColisage.
            if (lnColisage == 0) {
                lnNbr_Pack = 0;
            } else {
                // Integer division drops the remainder: quantity 30 with lnColisage 12 gives 2
                // packs.
                lnNbr_Pack = lnQty / lnColisage;
            }

            // Zero packs leave the box empty instead of showing "0".
            if (lnNbr_Pack == 0) {
                lcNbr_Pack = "";
            } else {
                lcNbr_Pack = String.valueOf(lnNbr_Pack);
            }

            packEditText.setText(lcNbr_Pack);
            packLinearLayout.setVisibility(TextView.VISIBLE);
            // The label reads the pack unit, then " de ", then lnColisage, then " :".
            String ctrLabelValue = (lcPackUnit + " de " + lnColisage);
            PackTextView.setText(ctrLabelValue.concat(" :"));
            PackTextView.setVisibility(TextView.VISIBLE);
        }

        //----------------------------------

        if (lcItemName == null) lcItemName = "Item not found !";
        // A null name is shown as "Item not found !".
        itemNameTextView.setText(lcItemName);

        //----------------------------------

        String lcTTCValue = Util.M2A(lnPU_TTC) + " " + Util.Setup_Currency;
        // Total is quantity times unit price, e.g. 4 × 1.25 = 5.0 before formatting.
        lcTotal_TTC = Util.M2A(lnQty * lnPU_TTC) + " " + Util.Setup_Currency;
        unitPriceTextView.setText(lcTTCValue);
        totalPriceTextView.setText(lcTotal_TTC);

        //----------------------------------

        if (is_ExistItem) {
            // The alert line is visible exactly when the item already has a row.
            alertTextView.setVisibility(TextView.VISIBLE);
        } else {
            alertTextView.setVisibility(TextView.GONE);
        }

        System.out.println(">>>>>>>> calcForm() : lnQte = " + lnQty);

        //----------------------------------

        if (lnQty != 0) {
            // With no quantity neither button shows. An existing row gets Add/Replace, and a new
            // one gets OK, so exactly one save route is offered at a time.
            if (is_ExistItem) {
                addReplaceLayout.setVisibility(LinearLayout.VISIBLE);
                okButton.setVisibility(Button.GONE);
            } else {
                addReplaceLayout.setVisibility(LinearLayout.GONE);
                okButton.setVisibility(Button.VISIBLE);
            }
        } else {
            okButton.setVisibility(Button.GONE);
            addReplaceLayout.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Paired with onResume, which builds a new source. Nulling the field lets
     * initialiseDetectorsAndSources and surfaceDestroyed skip a source that was already released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Called without a null check, so a camera source must exist whenever the activity pauses.
        cameraSource.release();
        cameraSource = null;
    }

    /**
     * Releases the tone generator. The shared queue is stopped only if a request ever created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        toneGen1.release();
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
    }

    /**
     * One queue per activity instance, created on the first request and reused afterwards.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    /**
     * Rebuilds the detector and camera source released in onPause. If Util.cRef holds a reference,
     * it is placed in the input box and looked up through the scan button, then cleared so that it
     * runs once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs whatever the scanner type, so a camera source always exists after a resume.
        initialiseDetectorsAndSources(surfaceView);
        // Clearing after the click keeps a later resume from repeating the lookup.
        if (!Util.cRef.isEmpty()) {
            inputBarcodeEditText.setText(Util.cRef);
            scanButton.performClick();
            Util.cRef = "";
        }      
    }

    /**
     * Exactly one of the two panels is visible after any call: true shows the scan/input panel,
     * false shows the item panel.
     */
    private void show_Input_Barcode(boolean is_InputRequest) {
        if (is_InputRequest) {
            scanInputLinerLayout.setVisibility(LinearLayout.VISIBLE);
            mainLinearLayout.setVisibility(LinearLayout.GONE);
        } else {
            scanInputLinerLayout.setVisibility(LinearLayout.GONE);
            mainLinearLayout.setVisibility(LinearLayout.VISIBLE);
        }
    }

    /**
     * Builds a fresh detector and camera source and ties them to the surface. The camera starts
     * only from surfaceCreated, and only when the camera permission is already granted; otherwise
     * permission is requested and this callback does not start the camera. Detections are handed
     * to the UI thread and, when new, passed to importItem.
     */
    private void initialiseDetectorsAndSources(SurfaceView surfaceView) {
        // The old source is released first so that two sources never hold the camera at once.
        if (cameraSource != null) {
            cameraSource.release();
        }
        // ALL_FORMATS lets any supported barcode type trigger a lookup.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920×1080 is only the requested preview size, and autofocus is asked for at the same
        // time.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // The old callback is removed so that it cannot start a replaced source when the surface
        // is recreated.
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without permission, a prompt is shown and this callback ends without
                    // starting the camera.
                    if (ActivityCompat.checkSelfPermission(Pva_Modi_Activity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(Pva_Modi_Activity.this,
                                new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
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
                // Guards against a source already nulled in onPause.
                if (cameraSource != null) {
                    cameraSource.stop();
                }
            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Called on the detector's thread, so view and state changes are moved to the UI
                // thread through post.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Empty frames do nothing, and only the first barcode in a frame is used.
                if (barcodes.size()!=0) {
                    barcodeTextView.post(() -> {
                        // An email-type barcode shows its address and beeps but does not start a
                        // lookup.
                        if (barcodes.valueAt(0).email != null) {
                            barcodeTextView.removeCallbacks(null);
                            barcodeData = barcodes.valueAt(0).email.address;
                            barcodeTextView.setText(barcodeData);
                            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

                        } else {
                            // A value equal to the last one is ignored, so a lookup starts only
                            // when a different code appears.
                            if (java.util.Objects.equals(barcodes.valueAt(0).displayValue, barcodeData)) return;
                            barcodeData = barcodes.valueAt(0).displayValue;
                            barcodeTextView.setText(barcodeData);
                            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            importItem(barcodeData);
                        }
                    });
                }
            }
        });
    }

    /**
     * Downloads the item picture on a single background thread. The wait panel is shown first on
     * the UI thread; Util.getBitmapFromURL runs off it; then the UI thread shows the image, or
     * hides it on failure or null. The wait panel is hidden and the item panel shown in every
     * case.
     */
    private void importImage(String lcRef)  {
        // A new single-thread executor for each call. shutdown below lets the queued task finish,
        // after which the thread ends.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
           // These shadow the activity fields, so the download's result never touches the llOk
           // read by the Volley handlers.
           Bitmap myBitmap;
           boolean llOk = false;
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(() -> {
                    // ui code goes here
                    waitLinearLayout.setVisibility(TextView.VISIBLE);
                    waitTextView.setText(getString(R.string.downloadPicture));
                });

                try {
                    // Blocking network work, which is why it runs off the UI thread.
                    myBitmap = Util.getBitmapFromURL(lcRef, 0, 0);
                    llOk = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message goes to the shared lcResponse field, and the image view is
                    // simply hidden.
                    lcResponse = e.getMessage();
                }


                ((Activity) context).runOnUiThread(() -> {
                    // ui code goes here
                    if (llOk && myBitmap != null) {
                        // Both the flag and a non-null bitmap are needed before the image is
                        // shown.
                        itemImageView.setImageBitmap(myBitmap);
                        itemImageView.setVisibility((TextView.VISIBLE));
                    } else {
                        itemImageView.setVisibility((TextView.GONE));
                    }

                    //-----------------------
                    waitLinearLayout.setVisibility(TextView.GONE);
                    // Reached on success and failure alike, so the screen never stays on the input
                    // panel after a download.
                    show_Input_Barcode(false);
                });
            }
        });
        // Runs right after execute. Already-submitted work still completes; only new submissions
        // are refused.
        service.shutdown();
    }


    /**
     * Looks up a reference or barcode with a "getItem" POST. On "Done" it copies the returned item
     * into the fields, resets the quantity and packs to 0, draws the item, loads the picture or
     * shows the item panel, and then checks for an existing row. The screen is redrawn only after
     * that check. Any other answer, bad JSON or a network error shows a message on the item panel.
     * Null or empty input returns without a request.
     */
    private void importItem(String lcRefBarcode) {
        System.out.println(">>>>>>>>>> importItem.init()");

        //----------------------------------

        if (lcRefBarcode == null || lcRefBarcode.isEmpty()) return;

        // The wait panel covers the request; both listeners hide it again.
        waitLinearLayout.setVisibility(TextView.VISIBLE);
        errorTextView.setVisibility(TextView.GONE);
        promoImageView.setVisibility(TextView.GONE);

         // Base endpoint stored in the field, which getParams reads for its log line.
         lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getVolleyQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    // Default message, kept only if parsing fails before "Response" is read.
                    lcResponse = context.getString(R.string.unableToSendData);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // The first object of the returned array carries the status in "Response".
                        lcResponse = jsonObject.getString("Response");

                        // Any status other than "Done" is treated as failure, and its text becomes
                        // the shown message.
                        if (lcResponse.equals("Done")) {
                            lcRef = jsonObject.getString("ref");
                            lcBarcode = jsonObject.getString("barcode");
                            lcSKU = jsonObject.getString("sku");
                            lcItemName = jsonObject.getString("itemName");
                            lnDPA = jsonObject.getDouble("dpa");
                            lnPU_TTC = jsonObject.getDouble("ttc");
                            lnColor_Id = jsonObject.getInt("color_Id");
                            lcColorName = jsonObject.getString("colorName");
                            lnSize_Id = jsonObject.getInt("size_Id");
                            lcSizeName = jsonObject.getString("sizeName");
                            lcUnit = jsonObject.getString("unit");
                            lnColisage = jsonObject.getInt("colisage");
                            lcPackUnit = jsonObject.getString("packUnit");

                            lnPromoTTC = jsonObject.getDouble("promoTTC");

                            // A newly looked-up item starts with no quantity, so calcForm will
                            // hide both save routes until one is entered.
                            lnQty = 0;
                            lnNbr_Pack = 0;

                            llOk = true;
                        } else {
                            llOk = false;
                        }

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    //-----------------------------------------------------

                    if (!llOk || !lcResponse.equals("Done")) {
                        // Failure falls back to unableToLoadItem only when the message is empty.
                        // The item panel is still shown, with the error.
                        if (lcResponse.isEmpty()) {
                            lcResponse = getString(R.string.unableToLoadItem);
                        }
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(TextView.VISIBLE);
                        show_Input_Barcode(false);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //---------

                    if (lcBarcode != null && !lcBarcode.isEmpty()) {
                        barcodeLinearLayout.setVisibility(LinearLayout.VISIBLE);
                        barcodeTextView.setText(lcBarcode);
                    } else {
                        barcodeLinearLayout.setVisibility(LinearLayout.GONE);
                    }

                    //---------

                    if (lcRef == null || lcRef.isEmpty()) {
                        // A blank reference from the server falls back to the scanned text, e.g.
                        // "ABC12".
                        lcRef = lcRefBarcode;
                    }
                    refTextView.setText(lcRef);

                    //---------

                    if (lcItemName == null || lcItemName.isEmpty())
                        lcItemName = getString(R.string.itemNotFound);
                    itemNameTextView.setText(lcItemName);


                    if (lcSKU != null && !lcSKU.isEmpty()) {
                        skuLinearLayout.setVisibility(LinearLayout.VISIBLE);
                        skuTextView.setText(lcSKU);

                        if (lcColorName == null) {
                            lcColorName = "";
                        }
                        if (lcSizeName  == null) {
                            lcSizeName  ="";
                        }

                        // For SKU items the colour and size names are appended to the item name
                        // with spaces. Empty names leave trailing spaces, e.g. "Shirt" becomes
                        // "Shirt" plus two spaces.
                        lcItemName = lcItemName + " " + lcColorName + " " + lcSizeName;
                        itemNameTextView.setText(lcItemName);
                    } else {
                        skuLinearLayout.setVisibility(LinearLayout.GONE);
                    }

                    //--------------------------------------------

                    if (lnPromoTTC != 0) {
                        promoImageView.setVisibility(TextView.VISIBLE);
                        // A non-zero promo price replaces the unit price used for the total and
                        // for every later save.
                        lnPU_TTC = lnPromoTTC;
                    } else {
                        promoImageView.setVisibility(TextView.GONE);
                    }

                    //---------

                    lnTotal_TTC = lnPU_TTC * lnQty;
                    // With the quantity just reset, the total shows 0 times the unit price.
                    unitPriceTextView.setText(Util.M2A(lnPU_TTC).concat(" ").concat(Util.Setup_Currency));
                    totalPriceTextView.setText(Util.M2A(lnTotal_TTC).concat(" ").concat(Util.Setup_Currency));

                    //---------

                    if (lcUnit == null) lcUnit = "";
                    if (lcPackUnit == null) lcPackUnit = "";

                    //---------

                    if (Util.appPictureShow){
                        // The picture download also shows the item panel when it ends, so both
                        // branches leave the item panel visible.
                        importImage(lcRef);
                    } else {
                        show_Input_Barcode(false);
                    }

                    //----
                    if (isWeb) {
                        // Remotely, existence is an isExistItem request, and calcForm runs when it
                        // answers the number of matching lines.
                        is_RemoteExistItem();
                    } else {
                        //----------
                        String lcCond = "Pva_Id=" + lnPva_Id + " AND Ref=" + Util.C2C(lcRef) + " AND Color_Id=" + lnColor_Id + " AND Size_Id=" + lnSize_Id;
                        // Locally, any count above 0 for the same Pva_Id, Ref, colour and size
                        // marks the item as existing, and calcForm runs at once.
                        is_ExistItem = oSQL.CountRec("pva_op", lcCond) > 0;
                        calcForm(is_ExistItem);
                    }
                },
                error -> {
                    // Network or HTTP failure: shows unableToReadData and moves to the item panel.
                    waitLinearLayout.setVisibility(TextView.GONE);
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToReadData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(TextView.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    show_Input_Barcode(false);
                }
        ) {
            // Volley sends this map as the form body, so every entry, including the two charset
            // and content entries, becomes a body field rather than a header.
            @Override
            protected java.util.Map<String, String> getParams() {
                String lcUrl;
                final java.util.Map<String, String> params = new HashMap();

                // The local copy builds a query-style string only for the log line; the request
                // itself goes to the bare base address.
                lcUrl = Pva_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "getItem");
                lcUrl += "?request=getItem";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                // The key word is kept out of the logged URL
                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // The lookup key is sent exactly as received, upper-cased when it came from the
                // input box.
                params.put("barcode",lcRefBarcode);
                lcUrl += "&barcode=" + lcRefBarcode;

                // Only the printed line has its spaces replaced by %20, and the sent values are
                // unchanged.
                System.out.println(">>>>>>>>>> Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, so they can touch views directly.
        requestQueue.add(stringRequest);
    }

    /**
     * Sends "addQtyPvaOp" with the line's keys, quantity and pack count, for the server to add to
     * the existing row. "Done" closes the screen; any other answer or bad JSON shows a message and
     * keeps the form.
     */
    private void addQtyRemotePvaOp() {

        // The promo image is hidden here, even though this request does not change the price.
        waitLinearLayout.setVisibility(TextView.VISIBLE);
        errorTextView.setVisibility(TextView.GONE);
        promoImageView.setVisibility(TextView.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getVolleyQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");

                        // Only the exact text "Done" counts as success.
                        llOk = lcResponse.equals("Done");

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        // Closes only on a confirmed "Done", unlike the local add, which closes
                        // unconditionally.
                        finish();
                    } else {
                        // An empty message falls back to unableToLoadItem.
                        if (lcResponse.isEmpty()) {
                            lcResponse = getString(R.string.unableToLoadItem);
                        }
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(TextView.VISIBLE);
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Transport failure shows unableToSendRequest, and the form stays open.
                    waitLinearLayout.setVisibility(TextView.GONE);
                    Log.e("addQtyRemotePvaOp()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(TextView.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {
            // Same body layout as getItem, plus pva_Id, ref, colour, size, qty and nbr_Pack taken
            // from the fields when the request is built.
            @Override
            protected java.util.Map<String, String> getParams() {
                String lcUrl;
                final java.util.Map<String, String> params = new HashMap();

                lcUrl = Pva_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "addQtyPvaOp");
                lcUrl += "?request=addQtyPvaOp";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // These four values name the row; they match the local add's WHERE clause.
                params.put("pva_Id", String.valueOf(lnPva_Id));
                lcUrl += "&pva_Id=" + lnPva_Id;

                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;

                params.put("color_Id", String.valueOf(lnColor_Id));
                lcUrl += "&color_Id=" + lnColor_Id;

                params.put("size_Id", String.valueOf(lnSize_Id));
                lcUrl += "&size_Id=" + lnSize_Id;

                params.put("qty", String.valueOf(lnQty));
                lcUrl += "&qty=" + lnQty;

                params.put("nbr_Pack", String.valueOf(lnNbr_Pack));
                lcUrl += "&nbr_Pack=" + lnNbr_Pack;

                System.out.println("Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        // Queued on the shared queue, and the response handler decides whether the screen closes.
        requestQueue.add(stringRequest);
    }

    /**
     * Sends "replaceQtyPvaOp" with the same fields as the remote add, for the server to overwrite
     * the quantity. "Done" closes the screen; otherwise the message is shown and the form stays.
     */
    private void replaceQtyRemotePvaOp() {

        waitLinearLayout.setVisibility(TextView.VISIBLE);
        errorTextView.setVisibility(TextView.GONE);
        promoImageView.setVisibility(TextView.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getVolleyQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");

                        // Success requires the exact status "Done".
                        llOk = lcResponse.equals("Done");

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    // Closing happens only after the server confirms.
                    if (llOk) {
                        finish();
                    } else {
                        if (lcResponse.isEmpty()) {
                            lcResponse = getString(R.string.unableToLoadItem);
                        }
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(TextView.VISIBLE);
                    }
                },
                error -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(TextView.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                String lcUrl;
                final java.util.Map<String, String> params = new HashMap();

                lcUrl = Pva_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "replaceQtyPvaOp");
                lcUrl += "?request=replaceQtyPvaOp";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                params.put("pva_Id", String.valueOf(lnPva_Id));
                lcUrl += "&pva_Id=" + lnPva_Id;

                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;

                params.put("color_Id", String.valueOf(lnColor_Id));
                lcUrl += "&color_Id=" + lnColor_Id;

                params.put("size_Id", String.valueOf(lnSize_Id));
                lcUrl += "&size_Id=" + lnSize_Id;

                params.put("qty", String.valueOf(lnQty));
                lcUrl += "&qty=" + lnQty;

                params.put("nbr_Pack", String.valueOf(lnNbr_Pack));
                lcUrl += "&nbr_Pack=" + lnNbr_Pack;

                // This log line prints the raw query without replacing spaces.
                System.out.println("Url : " + lcUrl);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

        //------------------------------------------------------------

    private void saveRemotePvaOp() {

        // Saves the line remotely with "savePvaOp", sending lnId plus the item keys and counts.
        // "Done" closes the screen; any other answer keeps the form with the message. Transport
        // failure shows unableToSendData.
        waitLinearLayout.setVisibility(TextView.VISIBLE);
        errorTextView.setVisibility(TextView.GONE);
        promoImageView.setVisibility(TextView.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getVolleyQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");

                        // Only "Done" counts as success; other status text becomes the shown
                        // message.
                        llOk = lcResponse.equals("Done");

                    } catch (JSONException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        finish();
                    } else {
                        if (lcResponse.isEmpty()) {
                            lcResponse = getString(R.string.unableToLoadItem);
                        }
                        Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(TextView.VISIBLE);
                    }
                },
                error -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
                    // Transport failure uses unableToSendData, the same text as the default before
                    // parsing.
                    lcResponse = getString(R.string.unableToSendData);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(TextView.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                String lcUrl;
                final java.util.Map<String, String> params = new HashMap();

                lcUrl = Pva_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "savePvaOp");
                lcUrl += "?request=savePvaOp";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // The id lets the server tell a new line (0, the extras default) from an update of
                // an existing row.
                params.put("id", String.valueOf(lnId));
                lcUrl += "&id=" + lnId;

                params.put("pva_Id", String.valueOf(lnPva_Id));
                lcUrl += "&pva_Id=" + lnPva_Id;

                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;

                params.put("color_Id", String.valueOf(lnColor_Id));
                lcUrl += "&color_Id=" + lnColor_Id;

                params.put("size_Id", String.valueOf(lnSize_Id));
                lcUrl += "&size_Id=" + lnSize_Id;

                params.put("qty", String.valueOf(lnQty));
                lcUrl += "&qty=" + lnQty;

                params.put("nbr_Pack", String.valueOf(lnNbr_Pack));
                lcUrl += "&nbr_Pack=" + lnNbr_Pack;

                System.out.println("lcUrl : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    //------------------------------------------------------------
    private void is_RemoteExistItem() {

        // Asks the server with "isExistItem" how many lines share this Pva_Id, ref, colour and
        // size. calcForm runs only when the answer parses as an integer, so the buttons reflect a
        // real count.
        waitLinearLayout.setVisibility(TextView.VISIBLE);
        errorTextView.setVisibility(TextView.GONE);
        // Both save routes are hidden while waiting, so none can be pressed before the existence
        // answer arrives.
        addReplaceLayout.setVisibility(LinearLayout.GONE);
        okButton.setVisibility(Button.GONE);

        lcUrl = Util.Setup_wsAddress + "/api.php";

        RequestQueue requestQueue = getVolleyQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
                response -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    lcResponse = context.getString(R.string.unableToSendData);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lcResponse = jsonObject.getString("Response");

                        // The status is read as a count: "2" marks the item as existing and "0"
                        // does not. Text that is not a number throws and goes to the catch.
                        is_ExistItem = Integer.parseInt(lcResponse) != 0;
                        llOk = true;

                    } catch (JSONException | NumberFormatException e) {
                        llOk = false;
                        e.printStackTrace();
                        lcResponse = e.getMessage();
                    }

                    if (llOk) {
                        // Only a parsed count redraws the form with the buttons it implies.
                        calcForm(is_ExistItem);
                    } else {
                        // On failure the message is shown and both save routes stay hidden, since
                        // calcForm is not called.
                        Log.e("", "Failed");
                        errorTextView.setText(lcResponse);
                        errorTextView.setVisibility(TextView.VISIBLE);
                        Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    waitLinearLayout.setVisibility(TextView.GONE);
                    Log.e("is_RemoteExistItem()", ">>>>>>>>>> Post Data response failed !");
                    lcResponse = getString(R.string.unableToSendRequest);
                    errorTextView.setText(lcResponse);
                    errorTextView.setVisibility(TextView.VISIBLE);
                    Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected java.util.Map<String, String> getParams() {
                String lcUrl;
                final java.util.Map<String, String> params = new HashMap();

                lcUrl = Pva_Modi_Activity.this.lcUrl;
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put("request", "isExistItem");
                lcUrl += "?request=isExistItem";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;

                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;

                params.put("keyWord", Util.appKeyWord);
                lcUrl += "&keyWord=***";

                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;

                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                params.put("pva_Id", String.valueOf(lnPva_Id));
                lcUrl += "&pva_Id=" + lnPva_Id;

                params.put("ref", lcRef);
                lcUrl += "&ref=" + lcRef;

                params.put("color_Id", String.valueOf(lnColor_Id));
                lcUrl += "&color_Id=" + lnColor_Id;

                params.put("size_Id", String.valueOf(lnSize_Id));
                lcUrl += "&size_Id=" + lnSize_Id;

                System.out.println("lcUrl : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

}

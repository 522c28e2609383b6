/*
 * Edits one stock variant of an item: the item reference, name, unit price and VAT rate arrive as
 * intent extras, and the user enters a code, a color, a size and a pre-tax price. An empty "sku"
 * extra means a new record; only then is the code editable, and, with scanner type 2, it can be
 * filled from a camera barcode scan. An existing record is first fetched from the remote API and
 * its price, color and size are shown in the form. Color and size lists come from the local SQLite
 * tables and are held in parallel id and name arrays, with the placeholder at slot 0. The price,
 * color id and size id fields are written by the text listeners, the spinners and the network
 * callbacks, and the save request reads them when it sends the form.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sku_Modi_Activity extends AppCompatActivity {

  // Variables

  Context context;
  Activity activity;
  /**
   * Local database helper, used here only to count and list the color and size rows.
   */
  SQLite oSQL;
  /**
   * Shared by both spinner init methods, which close it before returning.
   */
  Cursor cursor;
  Bundle bundle;
  JSONObject jsonObject;
  private ToneGenerator toneGen1;
  String lcResponse;
  /**
   * is_New is true when the "sku" extra is empty. is_Camera tracks whether the scanner panel is
   * shown and is first set to false only in the scanner branch of onCreate.
   */
  Boolean llOk, is_New, is_Camera;
  String lcSKU, lcRef, lcItemName;

  TextView itemTextView;
  EditText priceHT_EditText, priceTTC_EditText, skuEditText, itemHT_EditText, itemTTC_EditText;
  LinearLayout cameraLinearLayout, mainLinearLayout, waitLinearLayout;
  TextView errorTextView, skuErrorTextView, priceErrorTextView, waitTextView;
  Button noSizeButton, noColorButton, okButton, cancelButton;
  /**
   * Row count, reused for the color table and then for the size table.
   */
  int lnMax;
  Spinner colorSpinner, sizeSpinner;

  private SurfaceView surfaceView;
  private CameraSource cameraSource;
  private SurfaceHolder.Callback surfaceCallback;
  private RequestQueue requestQueue;
  /**
   * Request code that onRequestPermissionsResult matches to restart the camera.
   */
  private static final int REQUEST_CAMERA_PERMISSION = 201;
  private String barcodeData;
  ImageView cameraImageView, waitImageView;

  String lcPriceHT, lcPriceTTC, lcUrl;
  Double lnPuHT, lnPuTTC, lnTotal, lnPriceHT, lnPriceTTC;
  /**
   * lnTva is a percentage, as in price * (1 + lnTva / 100). An id of 0 means no color or no size
   * was chosen.
   */
  int lnColor_Id, lnTva, lnSize_Id;

  /**
   * Parallel id and name arrays, sized row count + 1 so that slot 0 holds the "select" placeholder
   * with id 0.
   */
  int[] tColor_Id;
  String[] tColor_Name;
  int[] tSize_Id;
  String[] tSize_Name;

  String lcColorName, lcSizeName;
  String lcCurrentColor, lcCurrentSize;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.sku_modi_activity);
    toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    oSQL = new SQLite(this);

    // The extras must include "sku", "ref" and "itemName". A missing "pu_HT" or "tva" reads as 0.
    bundle = getIntent().getExtras();
    lcSKU = bundle.getString("sku");
    lcRef = bundle.getString("ref");
    lcItemName = bundle.getString("itemName");
    lnPuHT = bundle.getDouble("pu_HT");
    lnTva = bundle.getInt("tva");

    is_New = lcSKU.isEmpty();
    context = this;
    activity = this;
    if (is_New) {
      setTitle(R.string.NewRecord);
    } else {
      setTitle(getString(R.string.skuCode).concat(" ").concat(lcSKU));
    }

    //Inflate from layout

    itemTextView = (TextView) findViewById(R.id.itemTextView);
    itemTextView.setText(lcRef.concat(" ").concat(lcItemName));

    cameraLinearLayout = findViewById(R.id.cameraLinearLayout);
    cameraLinearLayout.setVisibility(View.GONE);
    surfaceView = findViewById(R.id.surfaceView);
    cameraImageView = findViewById(R.id.cameraImageView);
    // For an existing record the panel is only ever hidden. For a new one, each tap shows or hides
    // it.
    cameraImageView.setOnClickListener(v -> {
      if (is_Camera || !is_New) {
        is_Camera = false;
        cameraLinearLayout.setVisibility(View.GONE);
      } else {
        is_Camera = true;
        cameraLinearLayout.setVisibility(View.VISIBLE);
      }
    });

    skuEditText = (EditText) findViewById(R.id.skuEditText);
    skuEditText.setText(lcSKU);
    // The code can be typed only for a new record, because an existing code is the key that is
    // loaded and saved.
    skuEditText.setEnabled(is_New);
    skuErrorTextView = (TextView) findViewById(R.id.skuErrorTextView);
    skuErrorTextView.setVisibility(View.GONE);
    noColorButton = (Button) findViewById(R.id.noColorButton);
    noColorButton.setOnClickListener(v -> noColorButton_Click());
    colorSpinner = (Spinner) findViewById(R.id.colorSpinner);
    sizeSpinner = (Spinner) findViewById(R.id.sizeSpinner);
    noSizeButton = (Button) findViewById(R.id.noSizeButton);
    noSizeButton.setOnClickListener(v -> noSizeButton_Click());

    priceHT_EditText = (EditText) findViewById(R.id.priceHT_EditText);
    priceTTC_EditText = (EditText) findViewById(R.id.priceTTC_EditText);
    priceErrorTextView = (TextView) findViewById(R.id.priceErrorTextView);
    priceErrorTextView.setVisibility(View.GONE);

    // The detector and camera source are built only for a new record with scanner type 2.
    // Otherwise the camera icon is hidden, so the panel cannot be opened.
    if ((Util.appScannerType == 2) && (is_New)) {
      is_Camera = false;
      initialiseDetectorsAndSources(surfaceView);
      cameraLinearLayout.setVisibility(View.GONE);
    } else {
      cameraImageView.setVisibility(View.GONE);
    }

    skuEditText.setOnFocusChangeListener((v, hasFocus) -> calculateForm());
    skuEditText.setOnKeyListener((v, keyCode, event) -> {
      if ((event.getAction() == KeyEvent.ACTION_DOWN)
          && (keyCode == KeyEvent.KEYCODE_ENTER))  {
        calculateForm();
      }
      return false;
    });
    priceHT_EditText.setOnFocusChangeListener((v, hasFocus) -> calculateForm());
    priceHT_EditText.setOnKeyListener((v, keyCode, event) -> {
      if ((event.getAction() == KeyEvent.ACTION_DOWN)
          && (keyCode == KeyEvent.KEYCODE_ENTER))  {
        calculateForm();
      }
      return false;
    });
    // Derives the pre-tax price from the tax-included one. For example, with 12 entered and lnTva
    // 20, 12 / 1.2 = 10 goes into the pre-tax field, and calculateForm then rebuilds 12 from that
    // text.
    priceTTC_EditText.setOnFocusChangeListener((v, hasFocus) -> {
      lcPriceTTC = priceTTC_EditText.getText().toString().trim();
      lcPriceTTC = lcPriceTTC.isEmpty() ? "0" : lcPriceTTC;
      lnPriceTTC = Util.String2Double(lcPriceTTC);
      lnPriceHT = lnPriceTTC / (1. + lnTva / 100.);
      priceHT_EditText.setText(Util.M2A(lnPriceHT));
      calculateForm();
      if (!hasFocus) {
        Util.hideSoftKeyboard(activity);
      }
    });
    priceTTC_EditText.setOnKeyListener((v, keyCode, event) -> {
      if ((event.getAction() == KeyEvent.ACTION_DOWN)
          && (keyCode == KeyEvent.KEYCODE_ENTER))  {
        // Enter reuses the focus listener, so the conversion runs without the field losing focus.
        priceTTC_EditText.getOnFocusChangeListener().onFocusChange(v, true);
      }
      return false;
    });

    colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Maps a spinner position to a table id through tColor_Id. Position 0 gives 0, meaning no
        // color.
        lnColor_Id = tColor_Id[pos];
      }
      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
      }
    });

    sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        lnSize_Id = tSize_Id[pos];
      }
      public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
      }
    });

    itemHT_EditText = (EditText) findViewById(R.id.itemHT_EditText);
    itemHT_EditText.setText(Util.M2A(lnPuHT));
    itemTTC_EditText = (EditText) findViewById(R.id.itemTTC_EditText);
    // Shows the item's tax-included unit price. For example, pu_HT 10 with tva 20 gives 12.
    itemTTC_EditText.setText(Util.M2A(lnPuHT * (1. + (lnTva / 100.))));

    okButton = (Button) findViewById(R.id.okButton);
    okButton.setOnClickListener(v -> ok_Click());
    cancelButton = (Button) findViewById(R.id.cancelButton);
    cancelButton.setOnClickListener(v -> finish());

    waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
    waitLinearLayout.setVisibility(View.GONE);
    waitImageView = (ImageView) findViewById(R.id.waitImageView);
    waitTextView = (TextView) findViewById(R.id.waitTextView);
    Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

    errorTextView = (TextView) findViewById(R.id.errorTextView);
    errorTextView.setVisibility(View.GONE);

    // The arrays must be sized before the init methods fill them. lnColor_Id and lnSize_Id are
    // still 0 here, so the placeholders are selected.
    lnMax = oSQL.CountRec("color","1");
    tColor_Id = new int[lnMax + 1];
    tColor_Name = new String[lnMax + 1];
    colorSpinnerInit(colorSpinner, tColor_Id, lnColor_Id);
    lnMax = oSQL.CountRec("size","1");
    tSize_Id = new int[lnMax + 1];
    tSize_Name = new String[lnMax + 1];
    sizeSpinnerInit(sizeSpinner, tSize_Id, lnSize_Id);

     //Load input data according to request type

     if (! is_New) {
       // An existing record is filled in later by the network callback. A new record starts at
       // price 0 with no color and no size.
       loadRemoteRecord(lcSKU);
     } else {
       lnPriceHT = 0.;
       lnSize_Id = 0;
       lnColor_Id = 0;
       calculateForm();
    }

    Util.hideSoftKeyboard(this);

  }

  @Override protected void onPause() {
    super.onPause();
    // Releases the camera and nulls the field so that onResume builds a new source.
    if (is_New) {
      cameraSource.release();
      cameraSource = null;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (is_New && cameraSource == null) {
      initialiseDetectorsAndSources(surfaceView);
    }
    // lcSKU is overwritten by ok_Click from the field, so the last code submitted is put back.
    if (! lcSKU.isEmpty()) {
      skuEditText.setText(lcSKU);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    toneGen1.release();
    if (requestQueue != null) {
      // The queue exists only after a load or save request was made.
      requestQueue.stop();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // After the camera prompt, the source is started here only if the surface already exists.
    // Otherwise surfaceCreated starts it.
    if ((requestCode == REQUEST_CAMERA_PERMISSION) && is_New
        && (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
      if (cameraSource == null) {
        initialiseDetectorsAndSources(surfaceView);
      }
      if (surfaceView.getHolder().getSurface().isValid()) {
        try {
          cameraSource.start(surfaceView.getHolder());
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void noColorButton_Click() {
    lnColor_Id = 0;
    // Returns the spinner to its placeholder at slot 0.
    colorSpinner.setSelection(getSpinnerIndex(colorSpinner, tColor_Name[0]));
  }

  private void noSizeButton_Click() {
    lnSize_Id = 0;
    sizeSpinner.setSelection(getSpinnerIndex(sizeSpinner, tSize_Name[0]));
  }

  private void ok_Click() {

    //Mandatory fields
    int lnError = 0;
    skuErrorTextView.setVisibility(View.GONE);
    priceErrorTextView.setVisibility(View.GONE);
    errorTextView.setVisibility(View.GONE);

    // The trimmed code becomes lcSKU, which getParams sends.
    lcSKU = skuEditText.getText().toString().trim();

    lcPriceHT = priceHT_EditText.getText().toString().trim();
    // A blank price counts as 0, which passes the check below. Only a negative price is refused.
    lcPriceHT = lcPriceHT.isEmpty() ? "0" : lcPriceHT;
    lnPriceHT = Util.String2Double(lcPriceHT);

    if (lcSKU.isEmpty()) {
      skuEditText.requestFocus();
      skuErrorTextView.setText(R.string.missingValue);
      skuErrorTextView.setVisibility(View.VISIBLE);
      Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
      lnError++;
    } else if (lcSKU.length() < 8) {
      skuEditText.requestFocus();
      skuErrorTextView.setText(R.string.invalidValue);
      skuErrorTextView.setVisibility(View.VISIBLE);
      Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
      lnError++;
    }
    if (lnPriceHT < 0.) {
      // Focus moves here only if the code was valid, so the first invalid field keeps focus.
      if (lnError == 0) priceHT_EditText.requestFocus();
      priceErrorTextView.setText(R.string.invalidValue);
      priceErrorTextView.setVisibility(View.VISIBLE);
      Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
      lnError++;
    }
    // At least one of color or size must be chosen. Every failed check is counted, so all messages
    // show at once.
    if ((lnColor_Id == 0) && (lnSize_Id == 0)) {
      errorTextView.setText(R.string.missingColorSize);
      errorTextView.setVisibility(View.VISIBLE);
      Toast.makeText(context, getString(R.string.missingColorSize), Toast.LENGTH_SHORT).show();
      lnError++;
    }

    if (lnError > 0) {
      return;
    }

    //Saving to remote server data

    waitLinearLayout.setVisibility(View.VISIBLE);
    errorTextView.setVisibility(View.GONE);

    // The same endpoint serves both load and save, told apart by the "request" field. The queue is
    // created once and reused.
    lcUrl = Util.Setup_wsAddress + "/api.php";
    if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

    StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
        response -> {
          waitLinearLayout.setVisibility(View.GONE);
          lcResponse = context.getString(R.string.unableToSendData);
          llOk = true;
          try {
            // The server answers with a JSON array whose first object's "Response" is "Done" on
            // success. Any other text, or a parse error message, is shown in the error view.
            JSONArray jsonArray = new JSONArray(response);
            jsonObject = jsonArray.getJSONObject(0);
            lcResponse = jsonObject.getString("Response");
            llOk = lcResponse.equals("Done");
          } catch (JSONException e) {
            llOk = false;
            e.printStackTrace();
            lcResponse = e.getMessage();
          }
          if (llOk) {
            // A successful save closes the screen.
            finish();
          } else {
            Log.e("ok_Click()", lcResponse);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
          }
        },
        error -> {
          // A transport or HTTP failure shows the generic send error.
          Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
          waitLinearLayout.setVisibility(View.GONE);
          lcResponse = getString(R.string.unableToSendData);
          errorTextView.setText(lcResponse);
          errorTextView.setVisibility(View.VISIBLE);
          Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {
      // Builds the posted form fields. The same values are appended to a local URL string used
      // only for console logging, with keyWord masked as ***.
      @Override protected Map<String, String> getParams() {
        // The local copy shadows the field, so building the log string leaves the endpoint field
        // unchanged.
        String lcUrl = Sku_Modi_Activity.this.lcUrl;
        String lcParam;
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
        params.put("Accept-Charset", "UTF-8");

        lcParam = "request";
        params.put(lcParam, "saveOneSKU");
        lcUrl = lcUrl + "?" + lcParam + "=saveOneSKU";

        lcParam = "lang";
        params.put(lcParam, Util.appLang);
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appLang;

        lcParam = "customerId";
        params.put(lcParam, String.valueOf(Util.appCustomerId));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appCustomerId;

        lcParam = "terminal";
        params.put(lcParam, String.valueOf(Util.appTerminal));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appTerminal;

        lcParam = "sn";
        params.put(lcParam, String.valueOf(Util.appSN));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appSN;

        lcParam = "keyWord";
        params.put(lcParam, Util.appKeyWord);
        lcUrl = lcUrl +  "&" + lcParam + "=***";

        lcParam = "sku";
        params.put(lcParam, lcSKU);
        lcUrl = lcUrl +  "&" + lcParam + "=" + lcSKU;

        lcParam = "ref";
        params.put(lcParam, lcRef);
        lcUrl = lcUrl +  "&" + lcParam + "=" + lcRef;

        lcParam = "color_Id";
        params.put(lcParam, String.valueOf(lnColor_Id));
        lcUrl = lcUrl +  "&" + lcParam + "=" + lnColor_Id;

        lcParam = "size_Id";
        params.put(lcParam, String.valueOf(lnSize_Id));
        lcUrl = lcUrl +  "&" + lcParam + "=" + lnSize_Id;

        lcParam = "price";
        // The price is sent as formatted by Util.M2A, while the log shows the raw double.
        params.put(lcParam, Util.M2A(lnPriceHT));
        lcUrl = lcUrl +  "&" + lcParam + "=" + lnPriceHT;

        System.out.println("Url : " + lcUrl.replace(" ", "%20"));
        return params;
      }
    };

    requestQueue.add(stringRequest);

  }

  /**
   * Asks the server for one record by code and, on "Done", copies its price, color and size into
   * the form.
   */
  private void loadRemoteRecord(String lcSKU) {

    waitLinearLayout.setVisibility(View.VISIBLE);
    errorTextView.setVisibility(View.GONE);

    lcUrl = Util.Setup_wsAddress + "/api.php";
    if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

    StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
        response -> {
          waitLinearLayout.setVisibility(View.GONE);
          lcResponse = context.getString(R.string.unableToSendData);
          llOk = true;
          try {
            JSONArray jsonArray = new JSONArray(response);
            jsonObject = jsonArray.getJSONObject(0);
            lcResponse = jsonObject.getString("Response");
            if (lcResponse.equals("Done")) {
              // A missing key throws JSONException, which sets llOk false and shows the exception
              // message.
              lnPriceHT = jsonObject.getDouble("price");
              lnColor_Id = jsonObject.getInt("color_Id");
              lnSize_Id = jsonObject.getInt("size_Id");
              lcColorName = jsonObject.getString("colorName");
              lcSizeName = jsonObject.getString("sizeName");
            } else {
              llOk = false;
            }
          } catch (JSONException e) {
            llOk = false;
            e.printStackTrace();
            lcResponse = e.getMessage();
          }
          if (llOk) {
            priceHT_EditText.setText(Util.M2A(lnPriceHT));
            // Selects the entry whose displayed name matches the server's. An unknown name falls
            // back to the placeholder, and the spinner listener then sets lnColor_Id from
            // tColor_Id at that position.
            colorSpinner.setSelection(getSpinnerIndex(colorSpinner, lcColorName));
            sizeSpinner.setSelection(getSpinnerIndex(sizeSpinner, lcSizeName));
            // Reformats the pre-tax price and fills the tax-included field.
            calculateForm();
          } else {
            Log.e("loadRemoteRecord()", lcResponse);
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
          }
        },
        error -> {
          Log.e("loadRemoteRecord()", ">>>>>>>>>> Post Data response failed !");
          waitLinearLayout.setVisibility(View.GONE);
          // Uses the read error text, unlike the save path.
          lcResponse = getString(R.string.unableToReadData);
          errorTextView.setText(lcResponse);
          errorTextView.setVisibility(View.VISIBLE);
          Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
        }) {
      @Override protected Map<String, String> getParams() {
        String lcUrl = Sku_Modi_Activity.this.lcUrl;
        String lcParam;
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
        params.put("Accept-Charset", "UTF-8");

        lcParam = "request";
        params.put(lcParam, "getOneSKU");
        lcUrl = lcUrl + "?" + lcParam + "=getOneSKU";

        lcParam = "lang";
        params.put(lcParam, Util.appLang);
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appLang;

        lcParam = "customerId";
        params.put(lcParam, String.valueOf(Util.appCustomerId));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appCustomerId;

        lcParam = "terminal";
        params.put(lcParam, String.valueOf(Util.appTerminal));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appTerminal;

        lcParam = "sn";
        params.put(lcParam, String.valueOf(Util.appSN));
        lcUrl = lcUrl +  "&" + lcParam + "=" + Util.appSN;

        lcParam = "keyWord";
        params.put(lcParam, Util.appKeyWord);
        lcUrl = lcUrl +  "&" + lcParam + "=***";

        lcParam = "sku";
        params.put(lcParam, lcSKU);
        lcUrl = lcUrl +  "&" + lcParam + "=" + lcSKU;

        System.out.println("Url : " + lcUrl.replace(" ", "%20"));
        return params;
      }
    };

    requestQueue.add(stringRequest);

  }

  /**
   * Recomputes the tax-included price from the pre-tax text and rewrites both fields in Util.M2A
   * format. For example, "10" with lnTva 5.5 gives 10 * 1.055 = 10.55.
   */
  private void calculateForm() {
    lcPriceHT = priceHT_EditText.getText().toString().trim();
    lcPriceHT = lcPriceHT.isEmpty() ? "0" : lcPriceHT;
    lnPriceHT = Util.String2Double(lcPriceHT);
    lnPriceTTC = lnPriceHT * (1. + (lnTva / 100.));
    priceHT_EditText.setText(Util.M2A(lnPriceHT));
    priceTTC_EditText.setText(Util.M2A(lnPriceTTC));
    Util.hideSoftKeyboard(activity);
  }

  /**
   * Builds a barcode detector for all formats and a 1920x1080 autofocus camera source. It
   * registers a surface callback that starts the camera once the surface exists, asking for camera
   * permission if it is not granted.
   */
  private void initialiseDetectorsAndSources(SurfaceView surfaceView) {

    BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS)
        .build();

    cameraSource = new CameraSource.Builder(this, barcodeDetector)
        .setRequestedPreviewSize(1920, 1080)
        .setAutoFocusEnabled(true)
        .build();

    // Drops the callback from an earlier build, so that only one callback starts the camera when
    // the surface is created.
    if (surfaceCallback != null) {
      surfaceView.getHolder().removeCallback(surfaceCallback);
    }
    surfaceCallback = new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
          if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Reads the field, so after a rebuild the newest source is started.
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
      public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

      }

      @Override
      public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Checked for null because onPause clears the field.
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
        // Detections arrive off the UI thread, so the view changes below are posted to the edit
        // text.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        if (barcodes.size() != 0) {

          skuEditText.post(() -> {
            // An email barcode puts its address in the field and leaves the panel open. Any other
            // barcode uses its display value and hides the panel.
            if (barcodes.valueAt(0).email != null) {
              skuEditText.removeCallbacks(null);
              barcodeData = barcodes.valueAt(0).email.address;
              skuEditText.setText(barcodeData);
            } else {
              barcodeData = barcodes.valueAt(0).displayValue;
              skuEditText.setText(barcodeData);
              is_Camera = false;
              cameraLinearLayout.setVisibility(View.GONE);
            }

            // A short beep marks each detection batch that is handled.
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

          });

        }
      }
    });

  }

  /**
   * Fills the color arrays from the color table, sorted by name, after the slot 0 placeholder. It
   * then loads the adapter and selects the current entry by its name.
   */
  private void colorSpinnerInit (Spinner colorSpinner, int[] tColor_Id, int lnId) {
    ArrayList<String> tColor = new ArrayList<String>();

    lcCurrentColor = getString(R.string.selectColor);
    tColor_Id[0] = 0;
    tColor_Name[0] = lcCurrentColor;
    lnColor_Id = lnId;

    // This count must equal the one used to size the arrays, or the loop writes past their end.
    lnMax = oSQL.CountRec("color", "1");
    if (lnMax > 0) {
      cursor = oSQL.Select("SELECT Id, ColorName FROM color ORDER BY ColorName");
      // The do-while reads the first row unconditionally, which is why it runs only when lnMax >
      // 0.
      cursor.moveToFirst();
      int i = 1;
      do {
        tColor_Id[i] = cursor.getInt(0);
        tColor_Name[i] = cursor.getString(1);
        i++;
      } while (cursor.moveToNext());
      cursor.close();
    }

    for (int i = 0; i <= lnMax; i++) {
      tColor.add(tColor_Name[i]);
      // Compares the position i, not the table id, with lnId. With lnId 0, as passed from
      // onCreate, the placeholder is chosen.
      if (i == lnId) {
        lcCurrentColor = tColor_Name[i];
        lnColor_Id = i;
      }
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, tColor);
    colorSpinner.setAdapter (adapter);
    colorSpinner.setSelection(getSpinnerIndex(colorSpinner, lcCurrentColor));
  }

  /**
   * Same as colorSpinnerInit, for the size table. Here the query is opened before the count check,
   * and the cursor is closed in both cases.
   */
  private void sizeSpinnerInit (Spinner sizeSpinner, int[] tSize_Id, int lnId) {
    ArrayList<String> tColor = new ArrayList<String>();

    lcCurrentSize = getString(R.string.selectSize);
    cursor = oSQL.Select("SELECT Id, SizeName FROM size ORDER BY SizeName");
    tSize_Id[0] = 0;
    tSize_Name[0] = lcCurrentSize;
    lnSize_Id = lnId;

    lnMax = oSQL.CountRec("size", "1");
    if (lnMax > 0) {
      cursor.moveToFirst();
      int i = 1;
      do {
        tSize_Id[i] = cursor.getInt(0);
        tSize_Name[i] = cursor.getString(1);
        i++;
      } while (cursor.moveToNext());
    }
    cursor.close();

    // Matches the position i with lnId and sets lnSize_Id to that position. An lnId of 0 keeps the
    // placeholder.
    for (int i = 0; i <= lnMax; i++) {
      tColor.add(tSize_Name[i]);
      if (i == lnId) {
        lcCurrentSize = tSize_Name[i];
        lnSize_Id = i;
      }
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, tColor);
    sizeSpinner.setAdapter (adapter);
    sizeSpinner.setSelection(getSpinnerIndex(sizeSpinner, lcCurrentSize));
  }

  /**
   * Linear search by displayed text that returns the first match. No match, including a null name,
   * returns 0, the placeholder slot.
   */
  private int getSpinnerIndex(Spinner spinner, String lcName){
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equals(lcName)){
        return i;
      }
    }
    return 0;
  }
}

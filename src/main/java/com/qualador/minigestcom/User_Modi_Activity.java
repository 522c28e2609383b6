/*
 * Lets a user create or edit one login account on a remote server: a login name, a display name, a
 * four-digit PIN and ten on/off permissions. onCreate reads the "login" extra. An empty login
 * starts a new record with every switch on and a random PIN; any other login makes loadRemoteUser
 * post a getOneUser request and fill the form from the reply. ok_Click validates the form, copies
 * the switches into the shared permission fields and posts saveOneUser, and the activity closes
 * only when the server answers "Done". Both requests build their parameters in getParams from
 * those fields, so the values set just before queueing are what gets sent.
 */
package com.qualador.minigestcom;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by onCreate, ok_Click, loadRemoteUser and the Volley
 * callbacks. The permission Booleans, lcLogin, lcUserName and lnPinCode carry values between the
 * form widgets, the server reply and the request parameters.
 */
public class User_Modi_Activity extends AppCompatActivity {
    Bundle bundle;
    TextView errorTextView,
            loginTextView, loginErrorTextView,
            userNameTextView, userNameErrorTextView,
            pinCodeTextView, pinCodeErrorTextView,
            waitTextView;
    EditText userNameEditText, loginEditText, pinCodeEditText;
    SwitchCompat locateItemSwitchCompat, purchaseSwitchCompat, saleSwitchCompat,
            inventorySwitchCompat, transfertSwitchCompat, userSwitchCompat,
            itemSwitchCompat, customerSwitchCompat, supplierSwitchCompat, setupSwitchCompat;
    Button okButton, cancelButton;
    LinearLayout waitLinearLayout, mainLinearLayout;
    ImageView waitImageView;
    /**
     * lnPinCode holds the PIN as a number. It is set from the random draw in create mode, from the
     * getOneUser reply in edit mode, or from the parsed text field in ok_Click, and the
     * saveOneUser parameters read it from here.
     */
    int lnMax, lnPinCode;
    SQLite oSQL;
    Context context;
    Activity activity;
    /**
     * lcLogin is first the login received in the extras, then the upper-cased form value once OK
     * is pressed. lcUrl is the endpoint that getParams copies and extends only for printing.
     * lcResponse holds the message from the last reply.
     */
    String lcLogin, lcResponse, lcUrl, lcUserName;
    /**
     * llOk is true only when the last reply parsed and its Response was "Done". is_New is true
     * when the received login is empty, which selects create mode for the whole screen.
     */
    Boolean llOk, setupPermission, userPermission, itemPermission, customerPermission, supplierPermission,
            locateItemPermission, purchasePermission, salePermission, inventoryPermission,
            transfertPermission, is_New;
    Cursor cursor;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_modi_activity);
        //-----------------------------------------
        bundle          =       this.getIntent().getExtras();
        lcLogin         =       bundle.getString("login");
        is_New          =       lcLogin.isEmpty();
        //------------------------------------------------
        oSQL            =       new SQLite(this);
        context         =       this;
        activity        =       this;
        //----display login on title of activity
        if(is_New)   this.setTitle(R.string.NewRecord);
        else         this.setTitle(this.getString(R.string.login).concat(" ").concat(Util.C2C(lcLogin)));
        //----------------------------------------------
        loginTextView       =       findViewById(R.id.loginTextView);
        // The login label shows only in create mode. In edit mode the login field itself is hidden
        // once loadRemoteUser succeeds, so the login cannot be changed there.
        loginTextView                       .setVisibility(is_New?View.VISIBLE:View.GONE);
        loginEditText                       =       findViewById(R.id.loginEditText);
        loginErrorTextView                  =       findViewById(R.id.loginErrorTextView);
        loginErrorTextView                  .setVisibility(View.GONE);
        // Leaving the login field hides the soft keyboard.
        loginEditText                       .setOnFocusChangeListener(new View.OnFocusChangeListener() {@Override public void onFocusChange(View v, boolean hasFocus) {if (hasFocus==false) {Util.hideSoftKeyboard(activity);}}});
        //----------------------------------------------
        userNameTextView                    =       findViewById(R.id.userNameTextView);
        userNameEditText                    =       findViewById(R.id.userNameEditText);
        userNameErrorTextView               =       findViewById(R.id.userNameErrorTextView);
        userNameErrorTextView               .setVisibility(View.GONE);
        //----------------------------------------------
        pinCodeTextView                     =       findViewById(R.id.pinCodeTextView);
        pinCodeEditText                     =       findViewById(R.id.pinCodeEditText);
        pinCodeErrorTextView                =       findViewById(R.id.pinCodeErrorTextView);
        pinCodeErrorTextView                .setVisibility(View.GONE);
        //----------------------------------------------
        locateItemSwitchCompat              =       findViewById(R.id.locateItemSwitchCompat);
        purchaseSwitchCompat                =       findViewById(R.id.purchaseSwitchCompat);
        saleSwitchCompat                    =       findViewById(R.id.saleSwitchCompat);
        inventorySwitchCompat               =       findViewById(R.id.inventorySwitchCompat);
        transfertSwitchCompat               =       findViewById(R.id.transfertSwitchCompat);
        setupSwitchCompat                   =       findViewById(R.id.setupSwitchCompat);
        userSwitchCompat                    =       findViewById(R.id.userSwitchCompat);
        itemSwitchCompat                    =       findViewById(R.id.itemSwitchCompat);
        customerSwitchCompat                =       findViewById(R.id.customerSwitchCompat);
        supplierSwitchCompat                =       findViewById(R.id.supplierSwitchCompat);
        //----------------------------------------------
        okButton                            =       findViewById(R.id.okButton);
        // OK runs validation and the save request; Cancel closes the screen without sending
        // anything.
        okButton                            .setOnClickListener(v -> {ok_Click();});
        cancelButton                        =       findViewById(R.id.cancelButton);
        cancelButton                        .setOnClickListener(v -> {this.finish();});
        //----------------------------------------------
        waitLinearLayout                    =       findViewById(R.id.waitLinearLayout);
        // The wait panel stays hidden until a request is queued, and each success and error
        // callback hides it again.
        waitLinearLayout                    .setVisibility(View.GONE);
        //----------------------------------------------
        waitImageView                       =       findViewById(R.id.waitImageView);
        waitTextView                        =       findViewById(R.id.waitTextView);
        //----------------------------------------------
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);
        //----------------------------------------------
        errorTextView                       =       findViewById(R.id.errorTextView);
        errorTextView                       .setVisibility(View.GONE);
        //----------------------------------------------------------------
        if(!is_New) loadRemoteUser(lcLogin);
        else{
            //--------------------------------------
            transfertPermission     = true;
            inventoryPermission     = true;
            salePermission          = true;
            purchasePermission      = true;
            locateItemPermission    = true;
            setupPermission         = true;
            supplierPermission      = true;
            customerPermission      = true;
            itemPermission          = true;
            userPermission          = true;
            //--------------------------------------
            lnPinCode   =   Util.getRandom(1000,9999);
            pinCodeEditText.setText(String.valueOf(lnPinCode));
            //--------------------------------------
            locateItemSwitchCompat      .setChecked(locateItemPermission);
            purchaseSwitchCompat        .setChecked(purchasePermission);
            saleSwitchCompat            .setChecked(salePermission);
            inventorySwitchCompat       .setChecked(inventoryPermission);
            transfertSwitchCompat       .setChecked(transfertPermission);
            userSwitchCompat            .setChecked(userPermission);
            itemSwitchCompat            .setChecked(itemPermission);
            customerSwitchCompat        .setChecked(customerPermission);
            supplierSwitchCompat        .setChecked(supplierPermission);
            setupSwitchCompat           .setChecked(setupPermission);
        }
        Util.hideSoftKeyboard(this);
    }
    //-----------------------------------------------------------------------------------
    private void ok_Click() {
        int lnError     =       0;
        //---------------------------------
        loginErrorTextView          .setVisibility(View.GONE);
        userNameErrorTextView       .setVisibility(View.GONE);
        pinCodeErrorTextView        .setVisibility(View.GONE);
        errorTextView               .setVisibility(View.GONE);
        //-------------------------------------
        lcLogin                 =    loginEditText.getText().toString().trim().toUpperCase();
        lcUserName              =       userNameEditText.getText().toString().trim();
        String lcPinCode        =       pinCodeEditText.getText().toString().trim();
        //-------------------------------------
        locateItemPermission    =       locateItemSwitchCompat  .isChecked();
        purchasePermission      =       purchaseSwitchCompat    .isChecked();
        salePermission          =       saleSwitchCompat        .isChecked();
        inventoryPermission     =       inventorySwitchCompat   .isChecked();
        transfertPermission     =       transfertSwitchCompat   .isChecked();
        userPermission          =       userSwitchCompat        .isChecked();
        itemPermission          =       itemSwitchCompat        .isChecked();
        customerPermission      =       customerSwitchCompat    .isChecked();
        supplierPermission      =       supplierSwitchCompat    .isChecked();
        setupPermission         =       setupSwitchCompat       .isChecked();
        //-----------------------------------------------------------------------
        if(lcLogin.isEmpty()){    lnError++;   loginEditText.requestFocus();      loginErrorTextView   .setText(R.string.missingLogin);   loginErrorTextView      .setVisibility(View.VISIBLE);    Toast.makeText(context     , getString(R.string.missingLogin), Toast.LENGTH_SHORT).show();   }
        else if(lcLogin.length()<4 || lcLogin.length()>20){lnError++;   loginEditText.requestFocus();      loginErrorTextView   .setText(R.string.invalidLogin);   loginErrorTextView.setVisibility(View.VISIBLE);         Toast.makeText(context  , getString(R.string.invalidLogin), Toast.LENGTH_SHORT).show();   }
        //------------------------------------------------------------------------------------------------
        if(lcUserName.isEmpty()){ if(lnError==0) userNameEditText.requestFocus();   lnError++;  userNameErrorTextView   .setText(R.string.missingUserName);     userNameErrorTextView   .setVisibility(View.VISIBLE);    Toast.makeText(context   , getString(R.string.missingUserName), Toast.LENGTH_SHORT).show();     }
        //---------------------------------------------------------------------------------------------------------------------
        if(lcPinCode.isEmpty()){ if(lnError==0) pinCodeEditText.performClick(); lnError++;  pinCodeErrorTextView   .setText(R.string.missingPINcode);     pinCodeErrorTextView   .setVisibility(View.VISIBLE);    Toast.makeText(context   , getString(R.string.missingPINcode), Toast.LENGTH_SHORT).show();     }
        else{        lnPinCode=Integer.parseInt(pinCodeEditText.getText().toString().trim());
                    // The PIN text is parsed as an integer, so leading zeros are dropped. "0000"
                    // gives 0 and is reported as a missing PIN, and "0123" gives 123, which is
                    // below 1000 and is reported as invalid. Only 1000 to 9999 pass. When the PIN
                    // is the first error, the field receives a click instead of a focus request.
                    if(lnPinCode==0){ if(lnError==0) pinCodeEditText.performClick(); lnError++; pinCodeErrorTextView.setText(R.string.missingPINcode); pinCodeErrorTextView.setVisibility(View.VISIBLE); Toast.makeText(context, getString(R.string.missingPINcode), Toast.LENGTH_SHORT).show();}
                    else if(lnPinCode<1000 || lnPinCode>9999){ if(lnError==0) pinCodeEditText.performClick(); lnError++; pinCodeErrorTextView.setText(R.string.invalidPinCode); pinCodeErrorTextView.setVisibility(View.VISIBLE); Toast.makeText(context, getString(R.string.invalidPinCode), Toast.LENGTH_SHORT).show();}
        }
        //----------------------------------------------------------------------------------------------------------------------
        if(lnError!=0)  return;
        //-------------------------------
        waitLinearLayout            .setVisibility(View.VISIBLE);
        errorTextView               .setVisibility(View.GONE);
        //-------------------------------
        lcUrl = Util.Setup_wsAddress+"/api.php";
        //------------------------------------------
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        //--------------------------------------------------------
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            //--------------------
            waitLinearLayout.setVisibility(View.GONE);
            // Each click creates its own RequestQueue, so each callback stops that queue after its
            // single reply.
            requestQueue.stop();
            //--------------------
            lcResponse = context.getString(R.string.unableToSendData);
            //--------------------
            llOk = true;
            //---------------------------------------------------
            try{
                // The reply must be a JSON array whose first element is an object with a
                // "Response" string. "Done" means the user was saved; any other text is kept in
                // lcResponse and shown to the user as the error.
                JSONArray jsonArray         =       new JSONArray(response);
                jsonObject                  =       jsonArray.getJSONObject(0);
                //----------------------------------------------------------------
                lcResponse                  =       jsonObject.getString("Response");
                //------------------------------------------------------------------------
                if(lcResponse.equals("Done")) llOk=true;  else llOk=false;
                //-------------------------------------------------------------------
            }
            catch (JSONException e) {
                //----------------------------------------------
                llOk = false;
                // A reply that is not such an array, or that lacks "Response", ends here. The
                // parser's message replaces lcResponse and is shown instead.
                e.printStackTrace();
                //----------------------------------------------
                lcResponse=e.getMessage();
                //----------------------------------------------
            }
            //-----------------------------------------
            if(llOk) { this.finish();}
            else{
                //----------
                Log.e("getUser()", lcResponse);
                //-----------------------------------
                errorTextView.setText(lcResponse);
                // On failure the form stays open, with the message in errorTextView and in a
                // toast, so the user can correct it and press OK again.
                errorTextView.setVisibility(View.VISIBLE);
                //----------------------------------------
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                //-------------------------------------------------------------
            }
            //------------------------------------
        }, error -> {
            //-----------------------------------------------------------
            Log.e("getUser()", ">>>>>>>>>> Post Data response failed !");
            //---------------------------------
            waitLinearLayout.setVisibility(View.GONE);
            // Network and HTTP failures land here. The fixed unableToSendData text is shown,
            // whatever the error object holds.
            requestQueue.stop();
            lcResponse = getString(R.string.unableToSendData);
            //---------------------------------
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            //-----------------------------------------
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
            //---------------------------------------------------------
        })
        //--------------------------------------------------------
        {@Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body. This local lcUrl shadows
                // the field and is extended only to print a readable GET-style URL; the returned
                // map is what is sent. In the printed URL keyWord and pinCode appear as asterisks,
                // while the map carries the real values.
                String lcUrl = User_Modi_Activity.this.lcUrl;
                /* Create a HashMap object to hold the parameters */
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");
                params.put("request"    , "saveOneUser");       lcUrl   +=   "?request="    +   "saveOneUser";
                params.put("lang"       , Util.appLang);        lcUrl   +=   "&lang="       +   Util.appLang;
                params.put("customerId" , String.valueOf(Util.appCustomerId));   lcUrl+=   "&customerId=" + Util.appCustomerId;
                params.put("terminal"   , String.valueOf(Util.appTerminal));     lcUrl+=   "&terminal="   + Util.appTerminal;
                params.put("sn"         , String.valueOf(Util.appSN)); lcUrl+=   "&sn="         + Util.appSN;
                params.put("keyWord"    , Util.appKeyWord);     lcUrl   +=   "&keyWord="    +   "****";
                params.put("login"      , lcLogin);             lcUrl   +=   "&login="      +   lcLogin;
                params.put("userName"   , lcUserName);          lcUrl   +=   "&userName="   +   lcUserName;
                params.put("pinCode"    , String.valueOf(lnPinCode)); lcUrl+=   "&pinCode="    +   "****";
                // Permissions travel as "1" or "0". a1 to a5 carry the user, item, customer,
                // supplier and setup permissions; b1 to b5 carry locate item, purchase, sale,
                // inventory and transfert. loadRemoteUser reads the same keys back with the same
                // mapping.
                params.put("a1"         , userPermission?"1":"0");     lcUrl+=   "&a1="        +   (userPermission?"1":"0");
                params.put("a2"         , itemPermission?"1":"0");     lcUrl+=   "&a2="        +   (itemPermission?"1":"0");
                params.put("a3"         , customerPermission?"1":"0"); lcUrl+=   "&a3="        +   (customerPermission?"1":"0");
                params.put("a4"         , supplierPermission?"1":"0"); lcUrl+=   "&a4="        +   (supplierPermission?"1":"0");
                params.put("a5"         , setupPermission?"1":"0");    lcUrl+=   "&a5="        +   (setupPermission?"1":"0");
                params.put("b1"         , locateItemPermission?"1":"0");    lcUrl+=   "&b1="   +   (locateItemPermission?"1":"0");
                params.put("b2"         , purchasePermission?"1":"0");      lcUrl+=   "&b2="   +   (purchasePermission?"1":"0");
                params.put("b3"         , salePermission?"1":"0");          lcUrl+=   "&b3="   +   (salePermission?"1":"0");
                params.put("b4"         , inventoryPermission?"1":"0");     lcUrl+=   "&b4="   +   (inventoryPermission?"1":"0");
                params.put("b5"         , transfertPermission?"1":"0");     lcUrl+=   "&b5="   +   (transfertPermission?"1":"0");
                //--------------------------------------------------------------------------------------------
                System.out.println("Url : " + lcUrl.replace(" ","%20"));  // you can use this url for testing
                /* return the filled HashMap object */
                return params;
            }
        };
        //---------------------------------
        requestQueue.add(stringRequest);
    }
    //-----------------------------------------------------------------------------------
    private void loadRemoteUser(String lcLogin) {
        waitLinearLayout            .setVisibility(View.VISIBLE);
        errorTextView               .setVisibility(View.GONE);
        //-------------------------------
        lcUrl = Util.Setup_wsAddress+"/api.php";
        //--------------------------------
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        //---------------------------------
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            //---------------------------------------------------------------
            waitLinearLayout.setVisibility(View.GONE);
            // As in ok_Click, the queue built for this single request is stopped once its reply
            // arrives.
            requestQueue.stop();
            //-----------------------------------------------------------------------
            lcResponse = context.getString(R.string.unableToSendData);
            //---------------------------------------------------------------------
            llOk = true;
            //---------------------------------------------------------------
            try{
                // The reply has the same one-object array shape as the save reply. On "Done" that
                // object must also carry pinCode, userName and the integer flags a1 to a5 and b1
                // to b5; any missing or non-numeric key throws into the catch.
                JSONArray jsonArray         =   new JSONArray(response);
                jsonObject                  =   jsonArray.getJSONObject(0);
                //-------------------------------------------------------------
                lcResponse                  = jsonObject.getString("Response");
                //-------------------------------------------------------------------------
                if(lcResponse.equals("Done")){
                    //------------------------------------------
                    lnPinCode               =   jsonObject.getInt("pinCode");
                    lcUserName              =   jsonObject.getString("userName");
                    // A flag counts as granted only when it equals 1. A 0, a 2 or any other number
                    // leaves that switch off.
                    userPermission          =   jsonObject.getInt("a1") == 1;
                    itemPermission          =   jsonObject.getInt("a2") == 1;
                    customerPermission      =   jsonObject.getInt("a3") == 1;
                    supplierPermission      =   jsonObject.getInt("a4") == 1;
                    setupPermission         =   jsonObject.getInt("a5") == 1;
                    //-------------------------------------------------------
                    locateItemPermission    =   jsonObject.getInt("b1") == 1;
                    purchasePermission      =   jsonObject.getInt("b2") == 1;
                    salePermission          =   jsonObject.getInt("b3") == 1;
                    inventoryPermission     =   jsonObject.getInt("b4") == 1;
                    transfertPermission     =   jsonObject.getInt("b5") == 1;
                    //-----------
                    llOk=true;
                    //-------------------------------------------------------------
                }  else llOk=false;
                //------------------------------------------------------------------
            }
            catch (JSONException e) {
                //--------------------------------------------------
                llOk = false;
                e.printStackTrace();
                //-----------------------------------------
                lcResponse=e.getMessage();
                //----------------------------------------------
            }
            //----------------------
            if(llOk){
            //-------
            loginTextView.setVisibility(View.GONE);
            // The login is written into the hidden field so that ok_Click reads it and sends it
            // back unchanged when saving.
            loginEditText.setText(lcLogin);
            loginEditText.setVisibility(View.GONE);
            userNameEditText.setText(lcUserName);
            pinCodeEditText.setText(String.valueOf(lnPinCode));
            //--------------------------------------
            locateItemSwitchCompat      .setChecked(locateItemPermission);
            purchaseSwitchCompat        .setChecked(purchasePermission);
            saleSwitchCompat            .setChecked(salePermission);
            inventorySwitchCompat       .setChecked(inventoryPermission);
            transfertSwitchCompat       .setChecked(transfertPermission);
            userSwitchCompat            .setChecked(userPermission);
            itemSwitchCompat            .setChecked(itemPermission);
            customerSwitchCompat        .setChecked(customerPermission);
            supplierSwitchCompat        .setChecked(supplierPermission);
            setupSwitchCompat           .setChecked(setupPermission);
            //---------------
            }
            //--------------
            else{
                //----------
                Log.e("getUser()", lcResponse);
                //-----------------------------------
                errorTextView.setText(lcResponse);
                errorTextView.setVisibility(View.VISIBLE);
                //----------------------------------------
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
                //-------------------------------------------------------------
            }
            //------------------------------------
        }, error -> {
            //-----------------------------------------------------------
            Log.e("getUser()", ">>>>>>>>>> Post Data response failed !");
            //---------------------------------
            waitLinearLayout.setVisibility(View.GONE);
            requestQueue.stop();
            // A transport failure here shows unableToReadData, unlike the save path, which shows
            // unableToSendData.
            lcResponse = getString(R.string.unableToReadData);
            //---------------------------------
            errorTextView.setText(lcResponse);
            errorTextView.setVisibility(View.VISIBLE);
            //-----------------------------------------
            Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
            //---------------------------------------------------------
        })
        //----------------------------------
        {@Override
             protected Map<String, String> getParams() {
             // Only the request type, the terminal identifiers, the keyWord and the login are
             // sent. The printed URL masks keyWord again.
             String lcUrl = User_Modi_Activity.this.lcUrl;
             /* Create a HashMap object to hold the parameters */
             Map<String, String> params = new HashMap<>();
             params.put("Content-Type","application/json;x-www-form-urlencoded;charset=UTF-8");
             params.put("Accept-Charset", "UTF-8");
             params.put("request"    , "getOneUser");        lcUrl += "?request=" + "getOneUser";
             params.put("lang"       , Util.appLang);        lcUrl += "&lang=" + Util.appLang;
             params.put("customerId" , String.valueOf(Util.appCustomerId));  lcUrl += "&customerId=" + Util.appCustomerId;
             params.put("terminal"   , String.valueOf(Util.appTerminal));  lcUrl += "&terminal=" + Util.appTerminal;
             params.put("sn"         , String.valueOf(Util.appSN)); lcUrl += "&sn=" + Util.appSN;
             params.put("keyWord"    , Util.appKeyWord);     lcUrl += "&keyWord=" + "****";
             params.put("login"      , lcLogin);             lcUrl+=     "&login="     +   lcLogin;
             //--------------------------------------------------------------------------------------------
             System.out.println("Url : " + lcUrl.replace(" ","%20"));  // you can use this url for testing
             /* return the filled HashMap object */
             return params;
                }
             };
        //--------------------------
        requestQueue.add(stringRequest);
        //-------------------------------
    }
}

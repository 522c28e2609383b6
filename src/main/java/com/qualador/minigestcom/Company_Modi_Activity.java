/*
 * Shows a form to create or edit one customer or supplier record held by a remote web service.
 * onCreate reads an id and an operation kind from the launching intent. An id of zero means a new
 * record; any other id makes loadRemoteRecord post a getOneCompany request and fill the fields
 * from the first object of the returned JSON array. ok_Click checks the fields locally, then posts
 * saveOneCompany with the same identifying parameters plus the edited values, and closes the
 * screen when the service answers "Done". Both requests share the instance fields for the URL, the
 * response text and the result flag, and each shows a wait panel until Volley calls back.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one company record; all network work goes through Volley string requests to the
 * api.php endpoint built from Util.Setup_wsAddress.
 */
public class Company_Modi_Activity extends AppCompatActivity {
    
    TextView nameTextView, nameErrorTextView, adrTextView, telTextView, telErrorTextView,
             emailTextView, emailErrorTextView, tinTextView, tinErrorTextView;
    
    EditText nameEditText, adrEditText, telEditText, emailEditText, tinEditText;
    
    Button okButton, cancelButton;
    
    LinearLayout mainLinearLayout, waitLinearLayout;
    
    TextView waitTextView, errorTextView;
    
    ImageView waitImageView;
    
    SQLite oSQL;
    
    Cursor cursor;
    
    Activity activity;
    
    // Fields
    JSONObject jsonObject;
    
    // Variables
    int lnId, lnMax;
    
    /**
     * The five lc field values are trimmed form values; ok_Click sets them before queueing, and
     * getParams reads them when Volley builds the body, so they must not change between the two.
     */
    String lcUrl, lcOp, lcResponse,
           lcName, lcAdr, lcTel, lcEmail, lcTin;
    
	Context context;
	
    /**
     * is_New is fixed in onCreate, while llOk is rewritten by every response handler before it is
     * tested.
     */
    Boolean is_New, llOk;

    // Bundle
    Bundle bundle;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_modi_activity);
        
        // The launching intent must carry extras, since getExtras returns null when there are none
        // and the next line would then throw; "Id" falls back to 0 when only it is absent.
        bundle = getIntent().getExtras();
        lnId = bundle.getInt("Id");
        lcOp = bundle.getString("Op");
        
        // debug
        System.out.println(">>>>>>>>>> lnId = " + lnId);
        
        // An id of 0 marks a new record, and this value is also the id sent to the service when
        // saving.
        is_New = (lnId == 0);
        
        oSQL = new SQLite(this);
        context = this;
        activity =  this;
        
        if (is_New) {
        	// Only the exact value "Customer" picks the customer strings; any other non-null Op,
        	// such as "Supplier", gets the supplier ones.
        	setTitle(lcOp.equals("Customer") ? R.string.newCustomer : R.string.newSupplier);
        } else {
        	// For example, Op "Customer" and Id 42 give the customer string followed by " id n°
        	// 42".
        	setTitle(getString(lcOp.equals("Customer") ? R.string.customer : R.string.supplier).concat(" id n\u00b0 ").concat(String.valueOf(lnId)));
        }
        
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        nameErrorTextView = (TextView) findViewById(R.id.nameErrorTextView);
        // Each error label stays hidden until ok_Click finds a problem in its field.
        nameErrorTextView.setVisibility(View.GONE);
        
        adrTextView = (TextView) findViewById(R.id.adrTextView);
        adrEditText = (EditText) findViewById(R.id.adrEditText);
        
        telTextView = (TextView) findViewById(R.id.telTextView);
        telEditText = (EditText) findViewById(R.id.telEditText);
        telErrorTextView = (TextView) findViewById(R.id.telErrorTextView);
        telErrorTextView.setVisibility(View.GONE);
        
        emailTextView = (TextView) findViewById(R.id.emailTextView);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        emailErrorTextView = (TextView) findViewById(R.id.emailErrorTextView);
        emailErrorTextView.setVisibility(View.GONE);
        
        tinTextView = (TextView) findViewById(R.id.tinTextView);
        tinEditText = (EditText) findViewById(R.id.tinEditText);
        tinErrorTextView = (TextView) findViewById(R.id.tinErrorTextView);
        tinErrorTextView.setVisibility(View.GONE);
        
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(v -> ok_Click());
        
        cancelButton = (Button) findViewById(R.id.cancelButton);
        // Cancel closes the screen without sending anything.
        cancelButton.setOnClickListener(v -> finish());

        // Wait
		waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
		waitLinearLayout.setVisibility(View.GONE);
		waitImageView = (ImageView) findViewById(R.id.waitImageView);
		waitTextView = (TextView) findViewById(R.id.waitTextView);
        // Glide loads the wait drawable once here; the panel holding it is only shown while a
        // request is pending.
        Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
        
        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);
        
        if (! is_New) {
        	// Only existing records are fetched; a new record starts with empty fields.
        	loadRemoteRecord(lnId);
        }
        
        Util.hideSoftKeyboard(this);
        
    } // onCreate
    
    
    // Events
    
    private void ok_Click() {
    	// lnError counts failed checks, and a zero count also tells a later check that it may take
    	// the focus.
    	int lnError = 0;
    	
    	// Previous messages are cleared first, so only the results of this click stay visible.
    	nameErrorTextView.setVisibility(View.GONE);
    	telErrorTextView.setVisibility(View.GONE);
    	emailErrorTextView.setVisibility(View.GONE);
    	tinErrorTextView.setVisibility(View.GONE);
    	errorTextView.setVisibility(View.GONE);
    	
    	lcName = nameEditText.getText().toString().trim();
    	lcAdr = adrEditText.getText().toString().trim();
    	lcTel = telEditText.getText().toString().trim();
    	lcEmail = emailEditText.getText().toString().trim();
    	lcTin = tinEditText.getText().toString().trim();
    	
    	// Name is the only required field; the other fields may be left empty.
    	if (lcName.isEmpty()) {
    		lnError+=1;
    		nameEditText.requestFocus();
    		nameEditText.requestFocus();
    		nameErrorTextView.setText(R.string.missingValue);
    		nameErrorTextView.setVisibility(View.VISIBLE);
    		Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
    	}
    	
    	// focus stays on the first invalid field
    	if ((! lcTel.isEmpty()) && (lcTel.length() < 6)) {
    		// Focus moves here only if no earlier field failed, so it stays on the first invalid
    		// one.
    		if (lnError == 0) {
    			telEditText.requestFocus();
    		}
    		// The phone check rejects 1 to 5 characters after trimming: "12345" fails, "123456"
    		// passes, and an empty value skips the check.
    		lnError+=1;
    		telErrorTextView.setText(R.string.invalidValue);
    		telErrorTextView.setVisibility(View.VISIBLE);
    		Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
    	}
    	
    	// Email is checked with Util.isEmailValid only when something was typed.
    	if ((! lcEmail.isEmpty()) && (! Util.isEmailValid(lcEmail))) {
    		if (lnError == 0) {
    			emailEditText.requestFocus();
    		}
    		lnError+=1;
    		emailErrorTextView.setText(R.string.invalidValue);
    		emailErrorTextView.setVisibility(View.VISIBLE);
    		Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
    	}
    	
    	// The tax id uses the same rule as the phone, at least six characters when present.
    	if ((! lcTin.isEmpty()) && (lcTin.length() < 6)) {
    		if (lnError == 0) {
    			tinEditText.requestFocus();
    		}
    		lnError+=1;
    		tinErrorTextView.setText(R.string.invalidValue);
    		tinErrorTextView.setVisibility(View.VISIBLE);
    		Toast.makeText(context, getString(R.string.invalidValue), Toast.LENGTH_SHORT).show();
    	}
    	
    	// Any failure stops here, before the wait panel appears or a request is queued.
    	if (lnError > 0) {
    		return;
    	}

		waitLinearLayout.setVisibility(View.VISIBLE);
    	// Loading and saving use the same endpoint; the "request" parameter selects the operation.
    	lcUrl = Util.Setup_wsAddress + "/api.php";
		RequestQueue requestQueue = Util.getRequestQueue(context);

		// Volley runs these callbacks on the main thread, so they can touch the views directly.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
			response -> {            	
				waitLinearLayout.setVisibility(View.GONE);
				
				// init var
				lcResponse = context.getString(R.string.unableToSendData);
				// llOk starts true and is cleared by a parse failure or by any Response other than
				// "Done".
				llOk = true;

				try {
					// The reply must be a JSON array whose first object has a "Response" key;
					// [{"Response":"Done"}] closes the form, while an empty array or a missing key
					// throws and is reported below.
					JSONArray jsonArray = new JSONArray(response);
					jsonObject = jsonArray.getJSONObject(0);

					lcResponse = jsonObject.getString("Response");
					llOk = lcResponse.equals("Done");
				} catch (JSONException e) {
					llOk = false;
					e.printStackTrace();
					// The exception message replaces the default text and is what the user sees.
					lcResponse = e.getMessage();
				}
				if (llOk) {
					// On success the activity just closes and returns no result to its caller.
					finish();
				} else {
					// show error
					Log.e("ok_Click()", lcResponse);
					
					errorTextView.setText(lcResponse);
					errorTextView.setVisibility(View.VISIBLE);
					Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
				}

			}, error -> {
				// error
				waitLinearLayout.setVisibility(View.GONE);
				Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
				// A transport failure always shows the send error, whatever the cause.
				lcResponse = getString(R.string.unableToSendData);

				errorTextView.setText(lcResponse);
				errorTextView.setVisibility(View.VISIBLE);
				Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
			})
		{
			// Volley calls this when it encodes the POST body, so the map holds the field values
			// as they are at send time.
			@Override
			protected Map<String, String> getParams() {
				// init url
				String lcUrl = Company_Modi_Activity.this.lcUrl;
				Map<String, String> stringMap = new HashMap<>();

				// These two entries go into the form body as ordinary parameters, because only
				// getParams is overridden here.
				stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				stringMap.put("Accept-Charset", "UTF-8");

				// Request
				stringMap.put("request", "saveOneCompany");
				// The local lcUrl shadows the field and is only a readable copy for the debug
				// print; the request itself goes to the field URL with this map as its body.
				lcUrl = lcUrl.concat("?request=saveOneCompany");

				// Lang
				stringMap.put("lang", Util.appLang);
				lcUrl = lcUrl.concat("&lang=" + Util.appLang);

				// Customer ID
				stringMap.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrl = lcUrl.concat("&customerId=" + Util.appCustomerId);

				// Terminal
				stringMap.put("terminal", String.valueOf(Util.appTerminal));
				lcUrl = lcUrl.concat("&terminal=" + Util.appTerminal);

				// SN
				stringMap.put("sn", String.valueOf(Util.appSN));
				lcUrl = lcUrl.concat("&sn=" + Util.appSN);

				// Key (masked in the logged url)
				stringMap.put("keyWord", Util.appKeyWord);
				lcUrl = lcUrl.concat("&keyWord=***");

				// Id
				stringMap.put("id", String.valueOf(lnId));
				// The id is sent as 0 for a new record and as the loaded record's id otherwise.
				lcUrl = lcUrl.concat("&id=" + lnId);

				// Name
				stringMap.put("name", lcName);
				lcUrl = lcUrl.concat("&name=" + lcName);

				// Address
				stringMap.put("adr", lcAdr);
				lcUrl = lcUrl.concat("&adr=" + lcAdr);

				// Phone
				stringMap.put("tel", lcTel);
				lcUrl = lcUrl.concat("&tel=" + lcTel);

				// email
				stringMap.put("email", lcEmail);
				lcUrl = lcUrl.concat("&email=" + lcEmail);

				// tin
				stringMap.put("tin", lcTin);
				lcUrl = lcUrl.concat("&tin=" + lcTin);

				// OP
				stringMap.put("typeOp", lcOp);
				lcUrl = lcUrl.concat("&typeOp=" + lcOp);

				// debug
				System.out.println("Url : " + lcUrl.replace(" ","%20"));

				// A new map is built on each call, so a retry re-reads the current values.
				return stringMap;
			}
		};
		// add only queues the request and returns at once; the result arrives in the callbacks
		// above.
		requestQueue.add(stringRequest);
    } // ok
    
    
    /**
     * The parameter has the same value as the lnId field, and getParams reads the field.
     */
    private void loadRemoteRecord(int lnId) {
		waitLinearLayout.setVisibility(View.VISIBLE);
    	errorTextView.setVisibility(View.GONE);
		lcUrl = Util.Setup_wsAddress + "/api.php";
		
		// get requestQueue and create stringRequest
		RequestQueue requestQueue = Util.getRequestQueue(context);

		StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl,
				response -> {            	
					// hide wait panel
					waitLinearLayout.setVisibility(View.GONE);
					
					// init var
					lcResponse = context.getString(R.string.unableToSendData);
					// As in ok_Click, the flag begins true and any failure below clears it.
					llOk = true;

					try {
						JSONArray jsonArray = new JSONArray(response);

						jsonObject = jsonArray.getJSONObject(0);

						lcResponse = jsonObject.getString("Response");
						// The five fields are read only when the service answers "Done"; a missing
						// key throws and takes the error path.
						if (lcResponse.equals("Done")) {
							
							lcName = jsonObject.getString("name").trim();
							lcAdr = jsonObject.getString("adr").trim();
							lcTel = jsonObject.getString("tel").trim();
							lcEmail = jsonObject.getString("email").trim();
							lcTin = jsonObject.getString("tin").trim();
							
						} else {
							// any error
							llOk = false;
						}
					} catch (JSONException e) {
						// set var
						llOk = false;
						e.printStackTrace();
						lcResponse = e.getMessage();
					}
					if (llOk) {
						// The caption labels of empty values are hidden, and nothing in this code
						// shows them again.
						nameTextView.setVisibility((lcName.isEmpty()) ? View.GONE : View.VISIBLE);
						nameEditText.setText(lcName);
						
						adrTextView.setVisibility((lcAdr.isEmpty()) ? View.GONE : View.VISIBLE);
						adrEditText.setText(lcAdr);
						
						telTextView.setVisibility((lcTel.isEmpty()) ? View.GONE : View.VISIBLE);
						telEditText.setText(lcTel);
						
						emailTextView.setVisibility((lcEmail.isEmpty()) ? View.GONE : View.VISIBLE);
						emailEditText.setText(lcEmail);
						
						tinTextView.setVisibility((lcTin.isEmpty()) ? View.GONE : View.VISIBLE);
						tinEditText.setText(lcTin);
					} else {
						// error
						Log.e("loadRemoteRecord()", lcResponse);
    					
    					// A non-"Done" Response is shown as sent by the service.
    					errorTextView.setText(lcResponse);
    					errorTextView.setVisibility(View.VISIBLE);
    					Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
					}

				}, error -> {
					// error
					waitLinearLayout.setVisibility(View.GONE);
					Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
					// A transport failure while loading uses the read error, while a parse failure
					// keeps the exception message.
					lcResponse = getString(R.string.unableToReadData);

					errorTextView.setText(lcResponse);
					errorTextView.setVisibility(View.VISIBLE);
					Toast.makeText(this, lcResponse, Toast.LENGTH_SHORT).show();
				})
		{
			@Override
			protected Map<String, String> getParams() {
				// init url
				String lcUrl = Company_Modi_Activity.this.lcUrl;

				Map<String, String> stringMap = new HashMap<>();

				// Same body layout as the save request, without the edited values.
				stringMap.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				stringMap.put("Accept-Charset", "UTF-8");

				// Request
				stringMap.put("request", "getOneCompany");
				// getOneCompany takes only the identifying parameters, the id and the operation
				// kind.
				lcUrl = lcUrl.concat("?request=getOneCompany");

				// Lang
				stringMap.put("lang", Util.appLang);
				lcUrl = lcUrl.concat("&lang=" + Util.appLang);

				// Customer ID
				stringMap.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrl = lcUrl.concat("&customerId=" + Util.appCustomerId);

				// Terminal
				stringMap.put("terminal", String.valueOf(Util.appTerminal));
				lcUrl = lcUrl.concat("&terminal=" + Util.appTerminal);

				// SN
				stringMap.put("sn", String.valueOf(Util.appSN));
				lcUrl = lcUrl.concat("&sn=" + Util.appSN);

				// Key (masked in the logged url)
				stringMap.put("keyWord", Util.appKeyWord);
				lcUrl = lcUrl.concat("&keyWord=***");

				// Id
				stringMap.put("id", String.valueOf(lnId));
				lcUrl = lcUrl.concat("&id=" + lnId);

				// OP
				stringMap.put("typeOp", lcOp);
				lcUrl = lcUrl.concat("&typeOp=" + lcOp);

				// debug
				System.out.println("Url : " + lcUrl.replace(" ","%20"));

				return stringMap;
			}
		};
		// The form stays editable while this runs, so values typed before the reply are
		// overwritten by the loaded record.
		requestQueue.add(stringRequest);		
    } // loadRemoteRecord

} // Activity

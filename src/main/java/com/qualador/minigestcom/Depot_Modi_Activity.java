/*
 * Creates or edits one depot record through a remote web service. onCreate reads an integer "Id"
 * from the intent extras, where zero means a new record; otherwise loadRemoteRecord posts a
 * "getOneDepot" request and fills the title and name fields from the first object of the JSON
 * array reply. ok_Click requires both fields to be non-empty, then posts "saveOneDepot" with the
 * same id and closes the screen when the reply's "Response" is "Done". Both requests share one
 * lazily created Volley queue, stopped in onDestroy, and the lcUrl, lcResponse, llOk and
 * jsonObject fields, which each callback overwrites.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Depot_Modi_Activity extends AppCompatActivity {
	Cursor cursor;
	Activity activity;
	SQLite oSQL;
	Context context;
	Bundle bundle;
	LinearLayout mainLinearLayout;
	TextView titleTextView, titleErrorTextView, nameTextView, nameErrorTextView, waitTextView, errorTextView;
	EditText titleEditText, nameEditText;
	Button okButton, cancelButton;
	LinearLayout waitLinearLayout;
	ImageView waitImageView;
	/**
	 * lnId is the record id taken from the intent and sent with both requests; 0 marks a new
	 * record.
	 */
	int lnId, lnMax;
	/**
	 * lcName and lcTitle are set from the fields in ok_Click and read again by getParams when the
	 * save is sent; loadRemoteRecord's callback also writes them.
	 */
	String lcName, lcTitle, lcResponse, lcUrl;
	JSONObject jsonObject;
	Boolean is_New, llOk;
	RequestQueue requestQueue;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.depot_modi_activity);

		bundle = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so an intent without "Id" opens an empty new
		// record.
		lnId = bundle.getInt("Id");
		System.out.println(">>>>>>>>>> lnId = " + lnId);
		is_New = (lnId == 0);

		oSQL = new SQLite(this);
		context = this;
		activity = this;

		if (is_New) {
			setTitle(R.string.NewRecord);
		} else {
			setTitle(getString(R.string.depot).concat(" id n° ").concat(String.valueOf(lnId)));
		}

		titleTextView = (TextView) findViewById(R.id.titleTextView);
		// The field labels are shown only when editing an existing record.
		titleTextView.setVisibility(is_New ? View.GONE : View.VISIBLE);
		titleEditText = (EditText) findViewById(R.id.titleEditText);
		titleErrorTextView = (TextView) findViewById(R.id.titleErrorTextView);
		titleErrorTextView.setVisibility(View.GONE);

		nameTextView = (TextView) findViewById(R.id.nameTextView);
		nameTextView.setVisibility(is_New ? View.GONE : View.VISIBLE);
		nameEditText = (EditText) findViewById(R.id.nameEditText);
		nameErrorTextView = (TextView) findViewById(R.id.nameErrorTextView);
		nameErrorTextView.setVisibility(View.GONE);

		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(v -> ok_Click());
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(v -> finish());

		waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
		waitLinearLayout.setVisibility(View.GONE);
		waitImageView = (ImageView) findViewById(R.id.waitImageView);
		waitTextView = (TextView) findViewById(R.id.waitTextView);
		// The wait overlay starts hidden and is shown only while a request is in flight.
		Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);

		errorTextView = (TextView) findViewById(R.id.errorTextView);
		errorTextView.setVisibility(View.GONE);

		// Only an existing record is fetched; for id 0 both fields start empty.
		if (!is_New) {
			loadRemoteRecord(lnId);
		}

		Util.hideSoftKeyboard(this);
	} // Fin OnCreate

	@Override
	protected void onDestroy() {
		// The queue is created on the first request, so it can still be null if no request was
		// ever sent.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	private void ok_Click() {
		// Both checks run even if the first fails, so every empty field shows its error; with both
		// empty, focus ends on the name field because it is requested last.
		int lnError = 0;

		titleErrorTextView.setVisibility(View.GONE);
		nameErrorTextView.setVisibility(View.GONE);
		errorTextView.setVisibility(View.GONE);

		lcTitle = titleEditText.getText().toString().trim();
		lcName = nameEditText.getText().toString().trim();

		if (lcTitle.isEmpty()) {
			lnError++;
			titleEditText.requestFocus();
			titleErrorTextView.setText(R.string.missingValue);
			titleErrorTextView.setVisibility(View.VISIBLE);
			Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
		}
		if (lcName.isEmpty()) {
			lnError++;
			nameEditText.requestFocus();
			nameErrorTextView.setText(R.string.missingValue);
			nameErrorTextView.setVisibility(View.VISIBLE);
			Toast.makeText(context, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
		}
		if (lnError != 0) {
			return;
		}

		// Hidden again by whichever listener, success or error, runs for this request.
		waitLinearLayout.setVisibility(View.VISIBLE);

		lcUrl = Util.Setup_wsAddress + "/api.php";
		// One queue is reused for the load and any later saves.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}

		StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				waitLinearLayout.setVisibility(View.GONE);

				lcResponse = context.getString(R.string.unableToSendData);
				llOk = true;
				// Only a reply that parses as a JSON array whose first object has "Response" equal
				// to "Done" counts as success, for example [{"Response":"Done"}]; any other value,
				// such as [{"Response":"Duplicate"}], becomes the error text, and a reply like []
				// throws from getJSONObject(0), so the exception message is shown.
				try {
					JSONArray jsonArray = new JSONArray(response);
					jsonObject = jsonArray.getJSONObject(0);
					lcResponse = jsonObject.getString("Response");
					if (lcResponse.equals("Done")) {
						llOk = true;
					} else {
						llOk = false;
					}
				} catch (JSONException e) {
					llOk = false;
					e.printStackTrace();
					lcResponse = e.getMessage();
				}
				// On success the screen closes without passing any result back to the caller.
				if (llOk) {
					finish();
				} else {
					Log.e("ok_Click()", lcResponse);
					errorTextView.setText(lcResponse);
					errorTextView.setVisibility(View.VISIBLE);
					Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
				}
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("ok_Click()", ">>>>>>>>>> Post Data response failed !");
						waitLinearLayout.setVisibility(View.GONE);
						lcResponse = getString(R.string.unableToSendData);
						errorTextView.setText(lcResponse);
						errorTextView.setVisibility(View.VISIBLE);
						Toast.makeText(activity, lcResponse, Toast.LENGTH_SHORT).show();
					}
				})
		{
			@Override
			protected Map<String, String> getParams() {
				String lcRequest, lcUrlAll = lcUrl;
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				params.put("Accept-Charset", "UTF-8");
				lcRequest = "saveOneDepot";
				params.put("request", lcRequest);
				// lcUrlAll only mirrors the parameters for the console log; the request itself
				// still posts to lcUrl.
				lcUrlAll += "?request=" + lcRequest;
				params.put("lang", Util.appLang);
				lcUrlAll += "&lang=" + Util.appLang;
				params.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrlAll += "&customerId=" + Util.appCustomerId;
				params.put("terminal", String.valueOf(Util.appTerminal));
				lcUrlAll += "&terminal=" + Util.appTerminal;
				params.put("sn", String.valueOf(Util.appSN));
				lcUrlAll += "&sn=" + Util.appSN;
				params.put("keyWord", Util.appKeyWord);
				// The key word is masked in the printed URL
				lcUrlAll += "&keyWord=***";
				// Sends 0 when creating and the loaded record's id when editing, which the same
				// request name uses for both cases.
				params.put("id", String.valueOf(lnId));
				lcUrlAll += "&id=" + lnId;
				params.put("name", lcName);
				lcUrlAll += "&name=" + lcName;
				params.put("title", lcTitle);
				lcUrlAll += "&title=" + lcTitle;
				// Only spaces are escaped in the logged URL; other characters in the name or title
				// are printed as typed.
				System.out.println("Url : " + lcUrlAll.replace(" ", "%20"));
				return params;
			}
		};
		requestQueue.add(stringRequest);
	}	// End ok_Click()


	/**
	 * Called once from onCreate for an existing record; it shows the wait overlay until one of the
	 * listeners hides it.
	 */
	private void loadRemoteRecord(int id) {
		errorTextView.setVisibility(View.GONE);
		waitLinearLayout.setVisibility(View.VISIBLE);

		lcUrl	= Util.Setup_wsAddress + "/api.php";
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}

		StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				waitLinearLayout.setVisibility(View.GONE);

				lcResponse = context.getString(R.string.unableToSendData);
				llOk = true;
				try {
					JSONArray jsonArray = new JSONArray(response);
					jsonObject = jsonArray.getJSONObject(0);
					lcResponse = jsonObject.getString("Response");
					// On "Done" the reply must also carry "name" and "title"; a missing key throws
					// and is handled like a parse failure.
					if (lcResponse.equals("Done")) {
						lcName	= jsonObject.getString("name");
						lcTitle	= jsonObject.getString("title");
					} else {
						llOk = false;
					}
				} catch (JSONException e) {
					llOk = false;
					e.printStackTrace();
					lcResponse = e.getMessage();
				}
				// The fields are filled only on success; after a failure they stay empty while OK
				// still saves under this id.
				if (llOk) {
					nameEditText.setText(lcName);
					titleEditText.setText(lcTitle);
				} else {
					Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
					Log.e("loadRemoteRecord()", lcResponse);
					errorTextView.setText(lcResponse);
					errorTextView.setVisibility(View.VISIBLE);
				}
			}
		},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("loadRemoteRecord", ">>>>>>>>>> Post Data response failed !");
						waitLinearLayout.setVisibility(View.GONE);
						// A distinct read-failure message separates this case from the save
						// failure shown by ok_Click.
						lcResponse = getString(R.string.unableToReadData);
						errorTextView.setText(lcResponse);
						errorTextView.setVisibility(View.VISIBLE);
						Toast.makeText(activity, lcResponse, Toast.LENGTH_SHORT).show();
					}
				})
		{
			@Override
			protected Map<String, String> getParams() {
				String lcRequest, lcUrlAll = lcUrl;
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				params.put("Accept-Charset", "UTF-8");
				lcRequest = "getOneDepot";
				params.put("request", lcRequest);
				lcUrlAll += "?request=" + lcRequest;
				params.put("lang", Util.appLang);
				lcUrlAll += "&lang=" + Util.appLang;
				params.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrlAll += "&customerId=" + Util.appCustomerId;
				params.put("terminal", String.valueOf(Util.appTerminal));
				lcUrlAll += "&terminal=" + Util.appTerminal;
				params.put("sn", String.valueOf(Util.appSN));
				lcUrlAll += "&sn=" + Util.appSN;
				params.put("keyWord", Util.appKeyWord);
				// The key word is masked in the printed URL
				lcUrlAll += "&keyWord=***";
				// Uses the id argument rather than lnId, though onCreate passes lnId, so both
				// match here.
				params.put("id", String.valueOf(id));
				lcUrlAll += "&id=" + id;
				System.out.println("Url : " + lcUrlAll.replace(" ", "%20"));
				return params;
			}
		};
		requestQueue.add(stringRequest);
	}	// End loadRemoteRecord()

} // Fin Depot_Modi_Activity

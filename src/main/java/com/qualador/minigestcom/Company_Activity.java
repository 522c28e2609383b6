/*
 * Shows a list of customers or suppliers fetched from a web service, chosen by the "Op" extra,
 * with a search filter, row deletion after a confirmation dialog, and a path to the edit screen
 * for new or existing rows. onResume rebuilds the whole screen each time the activity comes to the
 * front, creates a fresh list and adapter, and loads with an empty filter. updateListView and
 * deleteOneRecord both POST to api.php through one shared requestQueue and reuse the scratch
 * fields lcUrl, lcResponse, llOk and jsonObject. Both refresh the ListView by setting the adapter
 * again over the same list object that their callbacks fill or trim.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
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

public class Company_Activity extends AppCompatActivity {

	/**
	 * Assigned to this in onResume just before the first request; the request callbacks, add_Click
	 * and the row clicks all build intents, toasts or the queue from it.
	 */
	Context context;
	Bundle bundle;
	// Curseurs //
	SQLite oSQL;
	Cursor cursor;
    // Objets //
    JSONObject jsonObject;
	Intent intent;
	myCustomAdapter myAdapter;
	// Elements locaux //
	int i, lnId, lnMax;
	/**
	 * Success flag of the current response handler, set to true at the start of each handler and
	 * cleared on any error path.
	 */
	Boolean llOk;
	/**
	 * lcOp holds the "Op" extra; every branch compares it to "Customer", so any other value gets
	 * the supplier title, texts and colours.
	 */
	String lcOp, lcName, lcTel, lcEmail, lcUrl, lcResponse;
	// Objets //
	LinearLayout cmdLinearLayout, filterLinearLayout, waitLinearLayout;
	Button addButton, locateButton, closeButton, noFilterButton, goButton;
	EditText locateEditText;
	ImageView waitImageView;
	TextView waitTextView, errorTextView;
	// ListView //
	ListView myListView;
	// Volley //
	RequestQueue requestQueue;
	// =============================================================================================
	// Class //
	// =============================================================================================
	public static class myClass {
		/**
		 * Server record id, sent as "id" by deleteOneRecord and as the "Id" extra on a row click;
		 * add_Click sends 0 instead.
		 */
		int Id;
		String Name;
		String Tel;
		String Email;

		public myClass(int _Id, String _Name, String _Tel, String _Email) {
			super();
			this.Id = _Id;
			this.Name = _Name;
			this.Tel = _Tel;
			this.Email = _Email;
		}
	}

	// =============================================================================================
	// Activity //
	// =============================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout is set here; views and listeners are wired in onResume, which the
		// lifecycle runs after onCreate and again on every return from the edit screen, so the
		// list reloads each time.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_activity);

	}

	@Override
	protected void onDestroy() {
		// After this the field is null, so any later call to updateListView or deleteOneRecord
		// would create a new queue through its null check.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the layout again replaces the whole view tree, so every view reference and
		// listener below has to be looked up and attached again on each resume.
		setContentView(R.layout.company_activity);
		// SQLite database //
		oSQL = new SQLite(this);
		// Récupération des arguments //
		bundle = getIntent().getExtras();
		// The launching intent must carry an "Op" string extra; it is read before any view is
		// touched.
		lcOp = bundle.getString("Op");
		if(lcOp.equals("Customer")) {
			setTitle(R.string.customer);
		}
		else {
			setTitle(R.string.supplier);
		}
		// Les objets //
		cmdLinearLayout = (LinearLayout) findViewById(R.id.cmdLinearLayout);
		addButton = (Button) findViewById(R.id.addButton);
		addButton.setOnClickListener(v -> add_Click());

		locateButton = (Button) findViewById(R.id.locateButton);
		// Stays hidden until a reply with rows makes it visible in updateListView.
		locateButton.setVisibility(View.GONE);
		locateEditText = (EditText) findViewById(R.id.locateEditText);
		locateEditText.setText(getString(lcOp.equals("Customer") ? R.string.customer : R.string.supplier));
		// Opening the filter panel hides this button; goButton reverses both changes.
		locateButton.setOnClickListener(v -> {
			locateButton.setVisibility(View.GONE);
			locateEditText.requestFocus();
			filterLinearLayout.setVisibility(View.VISIBLE);
        });

		closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(v -> finish());

		waitLinearLayout = (LinearLayout) findViewById(R.id.waitLinearLayout);
		waitLinearLayout.setVisibility(View.GONE);
		waitImageView = (ImageView) findViewById(R.id.waitImageView);
		waitTextView = (TextView) findViewById(R.id.waitTextView);
		Glide.with(this).load(R.drawable.wait_icon).into(waitImageView);
		filterLinearLayout = (LinearLayout) findViewById(R.id.filterLinearLayout);
		filterLinearLayout.setVisibility(View.GONE);
		noFilterButton = (Button) findViewById(R.id.noFilterButton);

		locateEditText = (EditText) findViewById(R.id.locateEditText);
		goButton = (Button) findViewById(R.id.goButton);
		errorTextView = (TextView) findViewById(R.id.errorTextView);
		errorTextView.setVisibility(View.GONE);
		// ListView //
		myListView = (ListView) findViewById(R.id.myListView);
		// Création de myArrayList et init de myCustomAdapter //
		ArrayList<myClass> myArrayList = new ArrayList<>();
		myAdapter = new myCustomAdapter(myArrayList);
		myListView.setAdapter(myAdapter);

		Util.hideSoftKeyboard(this);

		// Load //
		context = this;
		// First load with an empty filter, the same request noFilterButton triggers later.
		updateListView(myAdapter, myArrayList, "");
		goButton.setOnClickListener(v -> {
			filterLinearLayout.setVisibility(View.GONE);
			locateButton.setVisibility(View.VISIBLE);
			// The filter text is trimmed before sending, so "  Smith " is sent as "Smith".
			updateListView(myAdapter, myArrayList, locateEditText.getText().toString().trim());
			Util.hideSoftKeyboard(this);
		});
		// Enter on key-down acts as a press on goButton; returning false lets the key event go on
		// to normal handling.
		locateEditText.setOnKeyListener((v, keyCode, event) -> {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					goButton.performClick();
					Util.hideSoftKeyboard(this);
				}
			}
			return false;
		});
		// Clearing the text and pressing go reloads the unfiltered list.
		noFilterButton.setOnClickListener(v -> {
			locateEditText.setText("");
			goButton.performClick();
			Util.hideSoftKeyboard(this);
		});
	}

	// =============================================================================================
	// addButton_Click //
	// =============================================================================================
	private void add_Click() {
		// Opens the edit screen with Id 0 and the current Op, with no "position" extra, unlike the
		// row click.
		intent = new Intent(context, Company_Modi_Activity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.putExtra("Id", 0);
		intent.putExtra("Op", lcOp);
		startActivity(intent);
	}
	// =============================================================================================
	// updateListView //
	// =============================================================================================
	private void updateListView(myCustomAdapter myAdapter, ArrayList<myClass> myArrayList, String lcFindString) {	// Recheche avec remise à 0 de myArrayList //
		// Replaces the list contents with the server's answer for lcFindString. On an error reply
		// the rows already shown stay in place.
		errorTextView.setVisibility(View.GONE);
		myListView.setVisibility(View.VISIBLE);
		locateEditText.getText().toString().trim();
		// The field is emptied at the start of every request, so after a search the box no longer
		// shows the filter that was used.
		locateEditText.setText("");
		waitLinearLayout.setVisibility(View.VISIBLE);
		lcUrl = Util.Setup_wsAddress+"/api.php";
		// The queue is created once and shared with deleteOneRecord.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		StringRequest request = new StringRequest(Request.Method.POST, lcUrl, response -> {
			waitLinearLayout.setVisibility(View.GONE);
			lcResponse = context.getString(R.string.unableToSendData);
			llOk = true;
			try {
				// An empty answer such as "[]" makes getJSONObject(0) throw. An empty table
				// therefore ends in the catch below, which shows emptyTable and empties the
				// list.
				JSONArray jsonArray = new JSONArray(response);
				jsonObject = jsonArray.getJSONObject(0);
				lcResponse = jsonObject.toString();
				// The check runs on the "Response" value of the first object. "Error" in it
				// selects the error path and shows that value.
				if (jsonObject.optString("Response").contains("Error")) {
					lcResponse = jsonObject.getString("Response");
					llOk = false;
				}
				else {
					lnMax = jsonArray.length();
					// The list is cleared only after a good answer, so an error reply keeps the
					// previous rows.
					myArrayList.clear();
					if (lnMax > 0) {
						// Remplissage de myArrayList //
						for (i = 0; i < lnMax; i++) {
							// Each object must carry Id as an int and Name, Tel and Email; a
							// missing key throws and lands in the catch. With three objects where
							// the third lacks Email, two rows are added, then the catch clears the
							// list and shows emptyTable.
							jsonObject = jsonArray.getJSONObject(i);
							lnId = jsonObject.getInt("Id");
							lcName = jsonObject.getString("Name");
							lcTel = jsonObject.getString("Tel");
							lcEmail = jsonObject.getString("Email");
							myArrayList.add(new myClass(lnId, lcName, lcTel, lcEmail));
						}
					}
					// The locate button appears only when rows came back.
					locateButton.setVisibility(lnMax > 0 ? View.VISIBLE : View.GONE);
					Util.hideSoftKeyboard(this);
				}
			} catch (JSONException e) {
				// Any parse failure, not only an empty answer, is reported as emptyTable; setting
				// the adapter again redraws the now empty list.
				llOk = false;
				e.printStackTrace();
				lcResponse = getString(R.string.emptyTable);
				myArrayList.clear();
				myListView.setAdapter(myAdapter);
			}
			// Setting the adapter again makes the ListView redraw from the refilled list.
			if (llOk) {
				// On met à jour la ListView – Updating listView //
				myListView.setAdapter(myAdapter);
				Util.hideSoftKeyboard(this);
			}
			else {
				// The message is logged, written to errorTextView and shown as a toast.
				Log.e("updateListView()", lcResponse);
				errorTextView.setText(lcResponse);
				errorTextView.setVisibility(View.VISIBLE);
				Toast.makeText(context, lcResponse, Toast.LENGTH_LONG).show();
			}
		}, error -> {
			// Transport failures leave the list as it was and only hide the wait panel and show
			// unableToReadData.
			Log.e("updateListView()", ">>>>>>>>>> Post Data response failed !");
			waitLinearLayout.setVisibility(View.GONE);
			// Display the error message //
			lcResponse = getString(R.string.unableToReadData);
			errorTextView.setText(lcResponse);
			errorTextView.setVisibility(View.VISIBLE);
			Toast.makeText(Company_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
		}) {
			@NonNull
			@Override
			protected Map<String, String> getParams() {
				String lcUrl2 = lcUrl;
				Map<String, String> params = new HashMap<>();
				params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				params.put("Accept-Charset", "UTF-8");
				params.put("request", "getCompany");
				lcUrl2 += "?request=" + "getCompany";
				params.put("lang", Util.appLang);
				lcUrl2 += "&lang=" + Util.appLang;
				params.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrl2 += "&customerId=" + Util.appCustomerId;
				params.put("terminal", String.valueOf(Util.appTerminal));
				lcUrl2 += "&terminal=" + Util.appTerminal;
				params.put("sn", String.valueOf(Util.appSN));
				lcUrl2 += "&sn=" + Util.appSN;
				params.put("keyWord", Util.appKeyWord);
				// The key word is masked in the logged URL //
				lcUrl2 += "&keyWord=" + "***";
				params.put("findString", lcFindString);
				lcUrl2 += "&findString=" + lcFindString;
				params.put("typeOp", lcOp);
				lcUrl2 += "&typeOp=" + lcOp;
				// lcUrl2 is only printed to the console; Volley posts to lcUrl with the map above.
				// Only spaces are escaped in the printed line.
				System.out.println("Url2 : " + lcUrl2.replace(" ", "%20"));
				return params;
			}
		};
		requestQueue.add(request);
	}
    // =============================================================================================
	// delete_Click //
	// =============================================================================================
	private void delete_Click(final int lnPosition, final ArrayList<myClass> myArrayList) {
        // A previous error text is hidden when a new deletion starts.
        errorTextView.setVisibility(View.GONE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The name passes through Util.C2C before it is shown in the question.
        String lcMessage = getString(lcOp.equals("Customer") ? R.string.AskDeleteCustomer : R.string.AskDeleteSupplier)+" "
                +Util.C2C(myArrayList.get(lnPosition).Name)+" ?";
		//noinspection DataFlowIssue
		builder.setMessage(lcMessage).setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> deleteOneRecord(lnPosition, myArrayList))
                .setNegativeButton("No", (dialog, id) -> System.out.println("Annuler la suppression..."));

		AlertDialog alert = builder.create();
		alert.setTitle(R.string.warning);
		alert.show();				
	}

	private void deleteOneRecord(final int lnPosition, final ArrayList<myClass> myArrayList) {
		waitLinearLayout.setVisibility(View.VISIBLE);
		// The id is read before the request is queued, so getParams sends the id of the row that
		// was confirmed.
		int lnRecordId = myArrayList.get(lnPosition).Id;
		lcUrl = Util.Setup_wsAddress+"/api.php";
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		StringRequest request = new StringRequest(Request.Method.POST, lcUrl, response -> {
			waitLinearLayout.setVisibility(View.GONE);
			lcResponse = context.getString(R.string.unableToSendData);
			llOk = true;
			try {
				JSONArray jsonArray = new JSONArray(response);
				jsonObject = jsonArray.getJSONObject(0);
				// The reply's first object must have a "Response" value equal to "Done" exactly;
				// any other text is shown as the error, and a missing key or bad JSON shows the
				// exception message instead.
				lcResponse = jsonObject.getString("Response");
				System.out.println(">>>>>>>>>> lcResponse = " + lcResponse);
				llOk = lcResponse.equals("Done");
			} catch (JSONException e) {
				llOk = false;
				e.printStackTrace();
				lcResponse = e.getMessage();
				System.out.println(">>>>>>>>>> deleteOnRecord() : JSONException e.getMessage() " + e.getMessage());
			}
			if (llOk) {
				// Mise à jour de myArrayList //
				String lcDeletedName = myArrayList.get(lnPosition).Name;
				myArrayList.remove(lnPosition);
				// Display the deletion message //
				Toast.makeText(context, Util.C2C(lcDeletedName)+" deleted", Toast.LENGTH_SHORT).show();
				// On met à jour la ListView – Updating listView //
				myListView.setAdapter(myAdapter);
				Util.hideSoftKeyboard(this);
			}
			else {
				Log.e("deleteOnRecord()", lcResponse);
				errorTextView.setText(lcResponse);
				errorTextView.setVisibility(View.VISIBLE);
				Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
			}
		}, error -> {
			// A transport failure leaves the list untouched and shows unableToSendRequest.
			Log.e("PostRequest()", ">>>>>>>>>> Post Data response failed !");
			waitLinearLayout.setVisibility(View.GONE);
			// Display the error message //
			lcResponse = getString(R.string.unableToSendRequest);
			errorTextView.setText(lcResponse);
			errorTextView.setVisibility(View.VISIBLE);
			Toast.makeText(Company_Activity.this, lcResponse, Toast.LENGTH_SHORT).show();
		}) {
			@NonNull
			@Override
			protected Map<String, String> getParams() {
				String lcUrl2 = lcUrl;
				Map<String, String> params = new HashMap<>();
				params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
				params.put("Accept-Charset", "UTF-8");
				params.put("request", "deleteOneCompany");
				lcUrl2 += "?request=" + "deleteOneCompany";
				params.put("lang", Util.appLang);
				lcUrl2 += "&lang=" + Util.appLang;
				params.put("customerId", String.valueOf(Util.appCustomerId));
				lcUrl2 += "&customerId=" + Util.appCustomerId;
				params.put("terminal", String.valueOf(Util.appTerminal));
				lcUrl2 += "&terminal=" + Util.appTerminal;
				params.put("sn", String.valueOf(Util.appSN));
				lcUrl2 += "&sn=" + Util.appSN;
				params.put("keyWord", Util.appKeyWord);
				// The key word is masked in the logged URL //
				lcUrl2 += "&keyWord=" + "***";
				// The record id is the only field that differs from the getCompany parameters,
				// apart from the request name and the missing findString.
				params.put("id", String.valueOf(lnRecordId));
				lcUrl2 += "&id=" + lnRecordId;
				params.put("typeOp", lcOp);
				lcUrl2 += "&typeOp=" + lcOp;
				System.out.println("Url : " + lcUrl2.replace(" ", "%20"));
				return params;
			}
		};
		requestQueue.add(request);
	}

	// =============================================================================================
	// myCustomAdapter //
	// =============================================================================================
	class myCustomAdapter extends BaseAdapter {
		ArrayList<myClass> myArrayList;
	 
		public myCustomAdapter(ArrayList<myClass> my_ArrayList) {
			myArrayList = my_ArrayList;
		}
	 
		@Override
		public int getCount() {
			return myArrayList.size();
		}
	 
		@Override
		public Object getItem(int position) {
			// Returns the record Id boxed as an object, while getItemId returns the position.
			return myArrayList.get(position).Id;
		}
	 
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			// A recycled row view is reused when given; every colour, text and listener is set
			// again below, so a recycled row never keeps another row's data.
			LayoutInflater layoutInflater = getLayoutInflater();
			if (view == null) {
				view = layoutInflater.inflate(R.layout.company_row, viewGroup, false);
			}
			CardView myCardView = (CardView) view.findViewById(R.id.myCardView);
			// Customer rows get light blue cards with blue text; any other Op gets light orange
			// cards with red and brown text.
			myCardView.setCardBackgroundColor(lcOp.equals("Customer") ? Color.rgb(220, 240, 255) : Color.rgb(255, 240, 220));
			TextView NameTextView = (TextView) view.findViewById(R.id.nameTextView);
			NameTextView.setTextColor(lcOp.equals("Customer") ? Color.rgb(0, 0, 192) : Color.rgb(192, 0, 0));
			TextView telTextView = (TextView) view.findViewById(R.id.telTextView);
			telTextView.setTextColor(lcOp.equals("Customer") ? Color.rgb(0, 64, 128) : Color.rgb(128, 64, 0));
			TextView emailTextView = (TextView) view.findViewById(R.id.emailTextView);
			emailTextView.setTextColor(lcOp.equals("Customer") ? Color.rgb(0, 64, 128) : Color.rgb(128, 64, 0));
			ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);
			// The delete listener captures this row's position and the shared list for
			// delete_Click.
			deleteImageView.setOnClickListener(v -> delete_Click(position, myArrayList));
			lcName = myArrayList.get(position).Name;
			lcTel = myArrayList.get(position).Tel;
			lcEmail = myArrayList.get(position).Email;

			NameTextView.setText(lcName);
			telTextView.setText(lcTel);
			emailTextView.setText(lcEmail);

			// Action OnClick //
			myCardView.setOnClickListener(v -> {
				// Opens the edit screen with the record Id, the row position and the Op; add_Click
				// sends Id 0 and no position.
				intent = new Intent(context, Company_Modi_Activity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.putExtra("Id", myArrayList.get(position).Id);
				intent.putExtra("position", position);
				intent.putExtra("Op", lcOp);
				startActivity(intent);
			});

			return view;
		}
	}
}

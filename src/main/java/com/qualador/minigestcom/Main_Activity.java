/*
 * Main_Activity is the app's start screen, and it shares session state with the other screens only
 * through static fields of Util. onCreate resets the session flags, picks the web-service base
 * address from the build's version name, and opens the animation screen on top of itself. Each
 * onResume rebuilds the layout and reloads the local setup. It then picks the visible buttons from
 * the customer id, the login and the number of user rows, and may send the user to the login
 * screen or grant full admin rights. Finally it asks the server for the latest app version.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_Activity extends AppCompatActivity {
    Handler handler;
    Button startButton, setupButton, aboutButton, demoButton, createNewAccountButton, logoutButton, connectToExistingAccountButton, closeButton, newVersionButton;
    LinearLayout cmdLinearLayout, waitLinearLayout;
    Intent intent;
    ImageView waitImageView;
    TextView noConnexionTextView, loginTextView, versionTextView, waitTextView;
    SQLite oSQL;
    /**
     * lnReccountUser holds the number of rows in the user table, as counted in onResume; it stays
     * 0 when there is no customer id.
     */
    int i, lnError, lnReccountUser;
    String lcUrl, lcError, lcResponse, lcSQLCmd;
    Boolean llOk;
    JSONObject jsonObject;
    Cursor cursor;
    Bundle bundle;
    Menu myMenu;
    Context context;
    /**
     * The Volley queue is created lazily on the first version check and reused by later checks of
     * the same activity instance.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Lifts every StrictMode check for the main thread, so disk or network work done on it is
        // not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Only this exact version name selects the first address; any other version name goes to
        // the else branch, which logs the name and sets the other address.
        if(BuildConfig.VERSION_NAME.toString().equals("2024.0704")) {
            Util.Setup_wsAddress = "https://webapp.example/minigestcom/2024.0101";
            Util.Setup_wsAddress = "https://webapp.example/minigestcom/2024.0101";
        } else {
            String betaVersion = BuildConfig.VERSION_NAME;
            String appVersion = BuildConfig.VERSION_NAME;
            Log.i("main_activity", ">>>>>>>>>> betaVersion = " + Util.C2C(betaVersion));
            Log.i("main_activity", ">>>>>>>>>> appVersion = " + Util.C2C(appVersion));

            Util.Setup_wsAddress = "https://192.168.100.100/minigestcom/2024.0101"; // Connexion au WebApp de DEV
            Util.Setup_wsAddress = "https://192.168.100.100/minigestcom/2024.0101"; // Connexion au WebApp de DEV
               }

        // These static flags are reset each time the activity is created, so later screens start
        // from a fresh session.
        Util.is_FirstPage = true;
        Util.is_FirstConnect = true;
        Util.appLang = getString(R.string.lang);
        Util.Setup_Login = "";
        context = Main_Activity.this;
        oSQL = new SQLite(Main_Activity.this);

        Log.i("Main_Activity", ">>>>>>>>>> Set is_DbConnected = false");
        Util.is_DbConnected = false;
        Util.forceExit = false;
        Util.is_Demo = false;
        // The animation screen opens over this one, and this activity's onResume runs again once
        // it returns.
        intent = new Intent(Main_Activity.this, First_Animation_Activity.class);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The layout is inflated again on every resume, so every view below is looked up anew and
        // its listener attached again.
        setContentView(R.layout.main_activity);

        setTitle(Util.Setup_Societe);
        Log.i("Main_Activity", ">>>>>>>>>> onResume : is_DbConnected = " + Util.is_DbConnected);
        // When another screen has set forceExit, the flag is cleared and the exit path runs
        // instead of showing the menu.
        if(Util.forceExit) {
            Log.i("Main_Activity", ">>>>>>>>>> onResume.init(2)");
            Util.is_FirstPage = true;
            Util.forceExit = false;
            cancelButton_Click();
            return;
        }

        Log.i("Main_Activity", ">>>>>>>>>> onResume.init(3)");
        Util.loadLocalSetup(Main_Activity.this);

        // With no customer id, the user table is not queried; otherwise the condition "1" counts
        // every row of it.
        if(Util.appCustomerId == 0) {
            lnReccountUser = 0;
        } else {
            lnReccountUser = oSQL.CountRec("user", "1");
        }

        Log.i("Main_Activity", ">>>>>>>>>> onResume.init(4)");
        loginTextView = findViewById(R.id.loginTextView);
        loginTextView.setText(Util.Setup_UserName);

        noConnexionTextView = findViewById(R.id.noConnexionTextView);
        // The no-connection notice shows only while is_DbConnected is false.
        noConnexionTextView.setVisibility((Util.is_DbConnected) ? View.GONE : View.VISIBLE);

        versionTextView = findViewById(R.id.versionTextView);
        versionTextView.setText("v".concat(BuildConfig.VERSION_NAME));

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);

        createNewAccountButton = findViewById(R.id.createNewAccountButton);
        createNewAccountButton.setVisibility(View.GONE);
        createNewAccountButton.setOnClickListener(view -> createAccount_Click());
        // The account and demo buttons start hidden and work only while connected; the branch for
        // customer id 0 below makes the account buttons visible.
        createNewAccountButton.setEnabled(Util.is_DbConnected);

        connectToExistingAccountButton = findViewById(R.id.connectToExistingAccountButton);
        connectToExistingAccountButton.setVisibility(View.GONE);
        connectToExistingAccountButton.setOnClickListener(view -> connectAccount_Click());
        connectToExistingAccountButton.setEnabled(Util.is_DbConnected);

        demoButton = findViewById(R.id.demoButton);
        demoButton.setVisibility((Util.appCustomerId == 0) ? View.VISIBLE : View.GONE);
        demoButton.setOnClickListener(view -> demo_Click());
        demoButton.setEnabled(Util.is_DbConnected);

        newVersionButton = findViewById(R.id.newVersionButton);
        newVersionButton.setVisibility(View.GONE);
        newVersionButton.setOnClickListener(view -> runUpdate(this));

        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(view -> start_Click());

        setupButton = findViewById(R.id.setupButton);
        setupButton.setOnClickListener(view -> setup_Click());

        logoutButton = findViewById(R.id.logoutButton);
        // The logout button appears only when a login name is set.
        logoutButton.setVisibility((Util.Setup_Login.isEmpty()) ? View.GONE : View.VISIBLE);
        logoutButton.setOnClickListener(view -> logout_Click());

        aboutButton = findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(view -> {
            intent = new Intent(Main_Activity.this, Setup_About_Activity.class);
            startActivity(intent);
        });

        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(view -> cancelButton_Click());

        if(Util.forceExit) {
            Log.i("Main_Activity", ">>>>>>>>>> onResume.init(6)");
            cmdLinearLayout.setVisibility(View.GONE);
            cancelButton_Click();
            return;
        }

        // Without a customer account, only the create and connect choices are offered, and the
        // method returns before the login check and the version check.
        if(Util.appCustomerId == 0) {
            Log.i("Main_Activity", ">>>>>>>>>> appCustomerId == 0");
            createNewAccountButton.setVisibility(View.VISIBLE);
            connectToExistingAccountButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
            setupButton.setVisibility(View.GONE);
            return;
        }

        // Reached when no login is set, or when a non-admin login is not found in the user table.
        // For example, a fresh account with 0 user rows grants the Admin identity with every a and
        // b right; with 3 user rows, the login screen opens instead.
        if((Util.Setup_Login.isEmpty()) || (!Util.is_Admin && oSQL.CountRec("user", "Login = " + Util.C2C(Util.Setup_Login)) == 0)) {
            if (lnReccountUser > 0) {
                Log.i("Main_Activity", ">>>>>>>>>> Reccount('user') > 0");
                intent = new Intent(Main_Activity.this, Login_Activity.class);
                startActivity(intent);
            } else {
                Log.i("Main_Activity", ">>>>>>>>>> Reccount('user') = 0");
                Util.is_Admin = true;
                Util.Setup_Login = "[Admin]";
                Util.Setup_UserName = "Admin";
                Util.is_a1 = true;
                Util.is_a2 = true;
                Util.is_a3 = true;
                Util.is_a4 = true;
                Util.is_a5 = true;
                Util.is_b1 = true;
                Util.is_b2 = true;
                Util.is_b3 = true;
                Util.is_b4 = true;
                Util.is_b5 = true;
            }
        }
        // The version check runs on every resume that gets this far, including one that has just
        // opened the login screen.
        checkNewVersion();
    }


    /**
     * Logging out only opens the login screen; it clears none of the current session values here.
     */
    private void logout_Click() {
        intent = new Intent(Main_Activity.this, Login_Activity.class);
        startActivity(intent);
    }


    /**
     * Fills Util with a fixed demo identity and a random terminal number from getRandom(2, 9999),
     * then opens the main menu directly. loadLocalSetup runs after these values are set.
     */
    private void demo_Click() {
        Util.appCustomerId = 1;
        Util.appTin = "Demo1234";
        Util.appEmail = "demo@demo.demo";
        Util.appKeyWord = "Demo1234";
        Util.is_Demo = true;
        Util.forceExit = false;
        Util.appTerminal = Util.getRandom(2, 9999);
        Util.appScannerType = 2;
        Util.appPictureShow = true;
        Util.appColorShow = false;
        Util.appSizeShow = false;
        Util.appImportItems = false;
        Util.appImportCustomers = false;
        Util.appImportSuppliers = false;

        // The demo session is a non-admin user with every b right and none of the a rights set
        // here.
        Util.Setup_Currency = "€";
        Util.Setup_Societe = "Demo";
        Util.Setup_Decimal = 2;
        Util.Setup_Login = "Demo";
        Util.Setup_UserName = "Demo user";
        Util.is_Admin = false;

        Util.is_b1 = true;
        Util.is_b2 = true;
        Util.is_b3 = true;
        Util.is_b4 = true;
        Util.is_b5 = true;


        // Reuses the context saved in onCreate, which is this activity.
        Util.loadLocalSetup(context);
        start_Click();
    }


    private void setup_Click() {
        Intent intent = new Intent(Main_Activity.this, Setup_Menu_Activity.class);
        startActivity(intent);
    }


    private void start_Click() {
        Intent intent = new Intent(this, Main_Menu_Activity.class);
        startActivity(intent);
    }


    private void createAccount_Click() {
        Intent intent = new Intent(Main_Activity.this, Account_Create_Activity.class);
        startActivity(intent);
    }


    private void connectAccount_Click() {
        Intent intent = new Intent(Main_Activity.this, Account_Connect_Activity.class);
        startActivity(intent);
    }


    /**
     * The commands are hidden and the goodbye toast is shown, and System.exit(0) is delayed by
     * 2000 ms so the toast can be seen before the process ends.
     */
    private void cancelButton_Click() {
        cmdLinearLayout.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.GoodBye), Toast.LENGTH_SHORT).show();
        handler = new Handler();
        handler.postDelayed(() -> System.exit(0), 2000);
    }


    /**
     * Posts to api.php and expects a JSON array whose first object has a "Response" string. If
     * that string equals the build's version name the update button stays hidden, otherwise it is
     * shown. For example, [{"Response":"2024.0704"}] on build 2024.0704 hides it.
     */
    private void checkNewVersion() {
        lcUrl = Util.Setup_wsAddress + "/api.php";
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }

        StringRequest request = new StringRequest(Request.Method.POST, lcUrl, response -> {
            lcResponse = context.getString(R.string.unableToSendData);
            llOk = true;
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                lcResponse = jsonObject.getString("Response");
                if(jsonObject.getString("Response").equals(BuildConfig.VERSION_NAME.toString())) {
                    newVersionButton.setVisibility(View.GONE);
                    Log.i("Main", ">>>>>>>>>> No new version !");
                } else {
                    newVersionButton.setVisibility(View.VISIBLE);
                    Log.i("Main", ">>>>>>>>>> New version");
                }

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }
            if (llOk) {
                lcResponse.contains("Done");
            }
        }, error -> {
            Log.e("First_Animation", ">>>>>>>>>> checkNewVersion() : Post Data response failed !");
            Util.is_DbConnected = false;
        }) {
            // Builds the form fields sent in the POST body. The local lcUrl copy is used only to
            // log a readable query string and never changes the request.
            @Override
            protected Map<String, String> getParams() {
                String lcUrl = Main_Activity.this.lcUrl;
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                params.put("Accept-Charset", "UTF-8");

                params.put( "request", "getLastAppVersion");
                lcUrl += "?request=getLastAppVersion";

                params.put("lang", Util.appLang);
                lcUrl += "&lang=" + Util.appLang;
                params.put("customerId", String.valueOf(Util.appCustomerId));
                lcUrl += "&customerId=" + Util.appCustomerId;
                params.put("keyWord", Util.appKeyWord);
                // The key word is masked in the logged url
                lcUrl += "&keyWord=***";
                params.put("terminal", String.valueOf(Util.appTerminal));
                lcUrl += "&terminal=" + Util.appTerminal;
                params.put("sn", String.valueOf(Util.appSN));
                lcUrl += "&sn=" + Util.appSN;

                // Spaces become %20 only in the logged text; the parameters are sent as they are.
                Log.i("Main_Menu", ">>>>>>>>>> Url : " + lcUrl.replace(" ", "%20"));
                return params;
            }
        };
        queue.add(request);
    }


    /**
     * Opens the app's store page through the market: scheme. If no installed app handles that
     * scheme, ActivityNotFoundException is caught and the Google Play web page for the same
     * package opens instead.
     */
    public static void runUpdate(Context context) {
        final String appPackageName = context.getApplicationContext().getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}

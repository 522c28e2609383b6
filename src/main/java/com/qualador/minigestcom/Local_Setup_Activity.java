/*
 * Lets the user edit settings kept on the device: terminal number, scanner type, and the picture,
 * colour, size and import toggles. onCreate reads appTerminal and appScannerType through the
 * SQLite setup store and fills the widgets from the matching static fields in Util. saveSetup
 * checks the terminal number, writes each setting back as a string ("1"/"2" or "Yes"/"No") and
 * calls Util.loadLocalSetup so the Util fields match the store before the screen closes.
 * resetSetup asks for confirmation first, then drops and recreates a fixed set of tables and
 * reloads the settings the same way.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class Local_Setup_Activity extends AppCompatActivity {

    Context context;
    /**
     * Created in onCreate and used later by both saveSetup and resetSetup.
     */
    SQLite oSQL;
    boolean llOk;
    JSONObject jsonObject;

    // Widgets
    LinearLayout mainLinearLayout;
    EditText terminalEditText;
    RadioButton scannerRadioButton, cameraRadioButton;
    SwitchCompat pictureSwitchCompat, colorSwitchCompat, sizeSwitchCompat;
    SwitchCompat importItemsSwitchCompat, importSuppliersSwitchCompat, importCustomersSwitchCompat;
    TextView errorTextView, terminalErrorTextView;
    Button saveButton, cancelButton, resetButton;
    /**
     * lnTerminal holds the terminal number parsed during the latest save attempt.
     */
    int lnTerminal, lnScannerType;

    LinearLayout waitLinearLayout, cmdLinearLayout, resetLinearLayout;
    TextView waitTextView;
    String lcUrl, lcResponse;
    ImageView waitImageView;

    //-------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.local_setup_activity);

        setTitle(getString(R.string.local_setup));

        // finish() only schedules the close, so the rest of onCreate still runs and binds the
        // widgets.
        if (Util.is_Demo) {
            Util.Alert(this, getString(R.string.demoMessage), getString(R.string.warning));
            Toast.makeText(this, R.string.demoMessage, Toast.LENGTH_LONG).show();
            finish();
        }

        oSQL = new SQLite(this);
        context = this;
        Util.appTerminal = oSQL.intGetSetup("appTerminal");
        Util.appScannerType = oSQL.intGetSetup("appScannerType");
        // Only 1 (scanner) and 2 (camera) are valid. Any other value, such as 0, becomes 1 and is
        // written back so the stored value and the Util value agree.
        if (Util.appScannerType != 1 && Util.appScannerType != 2) {
            Util.appScannerType = 1;
            oSQL.PutSetup("appScannerType", String.valueOf(Util.appScannerType));
        }

        mainLinearLayout = findViewById(R.id.mainLinearLayout);

        terminalEditText = findViewById(R.id.terminalEditText);
        // A terminal of 0 is shown as an empty field, which saveSetup rejects as missing.
        terminalEditText.setText((Util.appTerminal == 0 ? "" : String.valueOf(Util.appTerminal)));
        terminalErrorTextView = findViewById(R.id.terminalErrorTextView);
        terminalErrorTextView.setVisibility(View.GONE);

        scannerRadioButton = findViewById(R.id.scannerRadioButton);
        scannerRadioButton.setChecked(Util.appScannerType == 1);

        cameraRadioButton = findViewById(R.id.cameraRadioButton);
        cameraRadioButton.setChecked(Util.appScannerType == 2);

        pictureSwitchCompat = findViewById(R.id.pictureSwitchCompat);
        if (Util.appPictureShow) {
            pictureSwitchCompat.setChecked(true);
        }
        colorSwitchCompat = findViewById(R.id.colorSwitchCompat);
        colorSwitchCompat.setChecked(Util.appColorShow);
        sizeSwitchCompat = findViewById(R.id.sizeSwitchCompat);
        sizeSwitchCompat.setChecked(Util.appSizeShow);
        importItemsSwitchCompat = findViewById(R.id.importItemsSwitchCompat);
        importItemsSwitchCompat.setChecked(Util.appImportItems);
        importCustomersSwitchCompat = findViewById(R.id.importCustomersSwitchCompat);
        importCustomersSwitchCompat.setChecked(Util.appImportCustomers);
        importSuppliersSwitchCompat = findViewById(R.id.importSuppliersSwitchCompat);
        importSuppliersSwitchCompat.setChecked(Util.appImportSuppliers);

        errorTextView = findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        waitLinearLayout = findViewById(R.id.waitLinearLayout);
        waitLinearLayout.setVisibility(View.GONE);
        waitImageView = findViewById(R.id.waitImageView);
        waitTextView = findViewById(R.id.waitTextView);
        Glide.with(this)
                .load(R.drawable.wait_icon)
                .into(waitImageView);

        cmdLinearLayout = findViewById(R.id.cmdLinearLayout);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(v -> saveSetup());
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view -> finish());

        resetLinearLayout = findViewById(R.id.resetLinearLayout);
        resetButton = findViewById(R.id.resetButton);
        resetButton.setOnClickListener(v -> resetSetup(this));
        // Reset is available only while Util.is_DbConnected is true. Otherwise the button is
        // disabled and greyed.
        resetButton.setEnabled(Util.is_DbConnected);
        if (!Util.is_DbConnected) {
            resetButton.setTextColor(Color.rgb(128, 128, 128));
        };

        mainLinearLayout.setVisibility(View.VISIBLE);
        cmdLinearLayout.setVisibility(View.VISIBLE);
    }

    //-------------------------------------------------------------------------
    private void saveSetup() {

        // Hides any earlier error so only the result of this check is shown.
        terminalErrorTextView.setVisibility(View.GONE);

        // Three checks run in order: blank text, text that Util.isNumeric rejects, then a value of
        // zero. Each one shows the inline error, toasts and returns before anything is written.
        if (terminalEditText.getText().toString().trim().equals("")) {
            terminalErrorTextView.setText(R.string.missingTerminalNumber);
            terminalErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.missingValue), Toast.LENGTH_SHORT).show();
            return;
        } else if (!Util.isNumeric(terminalEditText.getText().toString().trim())) {
            terminalErrorTextView.setText(R.string.terminalNotNumeric);
            terminalErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.missingTerminalNumber), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // For example, "0" parses to 0 and is rejected below, while "007" parses to 7 and
            // passes.
            lnTerminal = Integer.parseInt(terminalEditText.getText().toString().trim());
            if (lnTerminal == 0) {
                terminalErrorTextView.setText(R.string.missingTerminalNumber);
                terminalErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(this, getString(R.string.missingTerminalNumber), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Stores the trimmed text rather than lnTerminal, so an input of "007" is saved as "007".
        oSQL.PutSetup("appTerminal", terminalEditText.getText().toString().trim());
        // Only the scanner button is read: when it is unchecked, "2" (camera) is stored.
        oSQL.PutSetup("appScannerType", scannerRadioButton.isChecked() ? "1" : "2");
        oSQL.PutSetup("appPictureShow", pictureSwitchCompat.isChecked() ? "Yes" : "No");
        oSQL.PutSetup("appColorShow", colorSwitchCompat.isChecked() ? "Yes" : "No");
        oSQL.PutSetup("appSizeShow", sizeSwitchCompat.isChecked() ? "Yes" : "No");
        oSQL.PutSetup("appImportItems", importItemsSwitchCompat.isChecked() ? "Yes" : "No");
        oSQL.PutSetup("appImportCustomers", importCustomersSwitchCompat.isChecked() ? "Yes" : "No");
        oSQL.PutSetup("appImportSuppliers", importSuppliersSwitchCompat.isChecked() ? "Yes" : "No");
        // Reloads Util's fields from the store so other screens read the values just saved.
        Util.loadLocalSetup(this);
        Toast.makeText(this, getString(R.string.Done), Toast.LENGTH_SHORT).show();
        this.finish();

    }

    //-------------------------------------------------------------------------
    private void resetSetup(Context context) {
        // The dialog cannot be cancelled, so the user has to choose Yes or No.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.resetAlertMessage)
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {

                    // Seven tables are dropped and recreated, including setup. Every stored
                    // setting is therefore lost until loadLocalSetup reads the recreated table.
                    oSQL.DropCreateTable("setup");
                    oSQL.DropCreateTable("user");
                    oSQL.DropCreateTable("color");
                    oSQL.DropCreateTable("size");
                    oSQL.DropCreateTable("depots");
                    oSQL.DropCreateTable("pva");
                    oSQL.DropCreateTable("pva_op");

                    Util.loadLocalSetup(context);

                   Toast.makeText(context, "Default factory reset done", Toast.LENGTH_LONG).show();
                    Util.forceExit = true;
                    this.finish();
                })
                .setNegativeButton("No", (dialog, id) -> System.out.println("Initialisation annuler"));
        AlertDialog alert = builder.create();
        alert.setTitle("Warning question ?");
        alert.show();
    }

} // End of main program

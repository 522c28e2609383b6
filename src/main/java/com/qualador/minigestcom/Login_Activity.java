/*
 * Asks for a PIN and sets the static permission flags in Util (is_a1 to is_a5, is_b1 to is_b5 and
 * is_Admin), plus the login and user name. onCreate clears every flag; when the user table has no
 * rows, it grants all flags as administrator and closes at once. Otherwise okButton_Click checks
 * the entered PIN against the two administrator PINs first, then against the user table, and
 * copies the matched user's flags. Cancel sets Util.forceExit instead, and the activity closes
 * only on a successful login or a cancel.
 */
package com.qualador.minigestcom;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Login_Activity extends AppCompatActivity {
    Cursor cursor;
    SQLite oSQL;

    TextView versionTextView, dateTimeTextView, errorTextView;
    LinearLayout pinCodeLinearLayout;
    Button okButton, cancelButton;
    EditText pinCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setTitle(Util.Setup_Societe);

        oSQL = new SQLite(this);

        versionTextView = (TextView) findViewById(R.id.versionTextView);
        versionTextView.setText("2024.0704");

        pinCodeLinearLayout= (LinearLayout) findViewById(R.id.pinCodeLinearLayout);
        pinCodeEditText = (EditText) findViewById(R.id.pinCodeEditText);
        pinCodeEditText.setFocusable(true);

        dateTimeTextView = (TextView) findViewById(R.id.dateTimeTextView);
        // Shows today's date from Util.DTOC, followed by characters 11 to 15 of Util.DATETIME().
        dateTimeTextView.setText(Util.DTOC(Util.Date()).concat(" ").concat(Util.DATETIME().substring(11, 16)));

        errorTextView = (TextView) findViewById(R.id.errorTextView);
        errorTextView.setVisibility(View.GONE);

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { okButton_Click(); }
        });

        cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { cancelButton_Click(); }
        });

        // Init permission variables
        Util.is_a1 = false;
        // Because the flags are static, resetting them all to false keeps a cancelled login from
        // carrying over rights set earlier.
        Util.is_a2 = false;
        Util.is_a3 = false;
        Util.is_a4 = false;
        Util.is_a5 = false;

        Util.is_b1 = false;
        Util.is_b2 = false;
        Util.is_b3 = false;
        Util.is_b4 = false;
        Util.is_b5 = false;

        // No user defined: log in as Admin
        // ====================================
        if (oSQL.CountRec("user", "1") == 0) {
            Util.is_Admin = true;

            Util.Setup_Login = "[Admin]";
            Util.Setup_UserName = "Admin";
            // The localized administrator name replaces the literal assigned just before it.
            Util.Setup_UserName = getString(R.string.administrator);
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

            // Calling finish() inside onCreate closes the screen before the user can enter a PIN.
            finish();
        }
    }

    private void cancelButton_Click() {
        // Sets Util.forceExit so the caller can tell a cancel from a login; all permission flags
        // stay false.
        Util.forceExit = true;
        finish();
    }

    private void okButton_Click() {
        pinCodeLinearLayout.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);

        // Expects digits only. Empty or non-numeric input is taken as -1, a PIN that no one has, so
        // it is reported as an incorrect PIN code below.
        int lnPinCode;
        try {
            lnPinCode = Integer.parseInt(pinCodeEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            lnPinCode = -1;
        }
        Util.is_Admin = false;

        // Either administrator PIN grants every flag without consulting the user table.
        if (lnPinCode == Util.getAdmPinCode() || lnPinCode == oSQL.intGetSetup("appPinCode")) {
            Util.is_Admin = true;

            Util.Setup_Login = "[Admin]";
            Util.Setup_UserName = "Admin";
            Util.Setup_UserName = getString(R.string.administrator);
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
        } else {
            // When no user holds this PIN, the panel reappears empty and focused and the activity
            // stays open for another try.
            if (oSQL.CountRec("user", "PinCode = "+lnPinCode) == 0) {
                errorTextView.setText(R.string.incorrectPinCode);
                errorTextView.setVisibility(View.VISIBLE);
                pinCodeLinearLayout.setVisibility(View.VISIBLE);
                pinCodeEditText.setText("");
                pinCodeEditText.requestFocus();

                return;

            } else {
                // Columns 2 to 11 map in order to a1 through b5; only a stored value of 1 grants
                // the flag, and any other value leaves it false.
                Cursor cursor = oSQL.Select("SELECT Login, UserName, a1, a2, a3, a4, a5, b1, b2, b3, b4, b5 FROM user WHERE PinCode = "+lnPinCode);
                Util.Setup_Login = cursor.getString(0);
                Util.Setup_UserName = cursor.getString(1);
                Util.is_a1 = (cursor.getInt(2) == 1);
                Util.is_a2 = (cursor.getInt(3) == 1);
                Util.is_a3 = (cursor.getInt(4) == 1);
                Util.is_a4 = (cursor.getInt(5) == 1);
                Util.is_a5 = (cursor.getInt(6) == 1);

                Util.is_b1 = (cursor.getInt(7) == 1);
                Util.is_b2 = (cursor.getInt(8) == 1);
                Util.is_b3 = (cursor.getInt(9) == 1);
                Util.is_b4 = (cursor.getInt(10) == 1);
                Util.is_b5 = (cursor.getInt(11) == 1);

                cursor.close();
            }
        }
        // This point is reached only after a successful match, so closing here means the flags and
        // names are set.
        finish();
    }
}

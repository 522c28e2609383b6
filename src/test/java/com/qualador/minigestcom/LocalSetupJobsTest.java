/*
 * Checks the local setup screen: it refuses a missing or non-numeric terminal number, saves the
 * terminal, scanner type and switches, and shows them again when reopened. It also checks that
 * reset, once confirmed, empties the local tables and quits. Both tests reach the screen through
 * openLocalSetup, which launches the app, creates an account and taps setupButton twice.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

/** Jobs 11 and 12: the local setup saved and reloaded, and the reset of local data. */
public class LocalSetupJobsTest extends AppRun {
    @Test
    public void localSetupIsSavedAndReloaded() {
        openLocalSetup();
        // An empty terminal and "T7" are each refused before anything is stored.
        host.type(R.id.terminalEditText, "").click(R.id.saveButton);
        assertEquals("The terminal number is missing", host.text(R.id.terminalErrorTextView));
        host.type(R.id.terminalEditText, "T7").click(R.id.saveButton);
        assertEquals("The terminal number must be numeric", host.text(R.id.terminalErrorTextView));

        // Choosing the camera is stored as scanner type "2", and turning colours on shows the
        // colour button in the setup menu.
        host.type(R.id.terminalEditText, "7").check(R.id.cameraRadioButton, true)
                .check(R.id.pictureSwitchCompat, true).check(R.id.colorSwitchCompat, true).click(R.id.saveButton);
        host.top(Setup_Menu_Activity.class);
        assertTrue(host.shown(R.id.colorButton));
        // Reads the saved values straight from the local database.
        SQLite sql = new SQLite(host.top());
        assertEquals("7", sql.GetSetup("appTerminal"));
        assertEquals("2", sql.GetSetup("appScannerType"));

        // Reopening the screen loads the stored terminal and switches back into the form.
        host.click(R.id.setupButton);
        assertEquals("7", host.text(R.id.terminalEditText));
        assertTrue(host.<CompoundButton>view(R.id.cameraRadioButton).isChecked());
        assertTrue(host.<CompoundButton>view(R.id.pictureSwitchCompat).isChecked());
    }

    @Test
    public void resetDropsTheLocalDataAndQuits() {
        openLocalSetup();
        // Reset runs only after yes, and then the app quits.
        host.click(R.id.resetButton).yes();
        assertTrue(host.exited());
        SQLite sql = new SQLite(host.top());
        // The customer id is gone from setup, and the condition "1" counts every row of depots,
        // which must be none.
        assertEquals(0, sql.CountRec("setup", "FieldName = 'appCustomerId'"));
        assertEquals(0, sql.CountRec("depots", "1"));
    }

    private void openLocalSetup() {
        host.launch();
        createAccount("TN400001", "local@example.com", "Secret1", "Admin1pw", "Local Shop");
        host.click(R.id.setupButton).click(R.id.setupButton);
        host.top(Local_Setup_Activity.class);
    }
}

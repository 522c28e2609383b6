/*
 * Each test launches the app through the host inherited from AppRun and usually creates an
 * account. It then either seeds server tables with ask calls and restarts, or clicks start-screen
 * buttons. Afterwards it checks the local SQLite copy, the screen, the latest toast, the outgoing
 * intents or the server log. Start-up runs again only on host.restart(), so data written to the
 * server after launch reaches SQLite or the screen only after a restart.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3, 9 and 10: the start-up sync, the settings and login decided on resume, update, quit, About. */
public class StartupJobsTest extends AppRun {
    @Test
    public void startUpSyncCopiesTheAccountsTablesIntoSQLite() {
        host.launch();
        createAccount("TN100001", "sync@example.com", "Secret1", "Admin1pw", "Sync Shop");
        // The first click opens Setup_Menu and the second its local setup, where the colour and
        // size switches are turned on and saved before any colour or size is added.
        host.click(R.id.setupButton).click(R.id.setupButton);
        host.check(R.id.colorSwitchCompat, true).check(R.id.sizeSwitchCompat, true).click(R.id.saveButton);
        // Of the ten rights sent, only a1 and b1 and b3 are 1; the user-table check below tests
        // a1, a2 and b3 together with the login and PIN.
        ask("saveOneUser", "login", "ANNA", "userName", "Anna", "pinCode", "4321", "a1", "1", "a2", "0", "a3", "0",
                "a4", "0", "a5", "0", "b1", "1", "b2", "0", "b3", "1", "b4", "0", "b5", "0");
        // Both colours are saved with id 0 and must come out as two rows, as the count of 2 below
        // expects.
        ask("saveOneColor", "id", "0", "name", "Red");
        ask("saveOneColor", "id", "0", "name", "Blue");
        ask("saveOneSize", "id", "0", "name", "XL");
        ask("saveOneDepot", "id", "0", "title", "Main", "name", "Shop depot");
        ask("saveOneFamily", "id", "0", "name", "Shoes");

        // The rows saved above reach SQLite only through the start-up run that this restart
        // triggers.
        host.restart();

        SQLite sql = new SQLite(host.top());
        assertEquals("Sync Shop", sql.GetSetup("Setup_Societe"));
        assertEquals("TN100001", sql.GetSetup("appTin"));
        assertEquals(1, sql.CountRec("user", "Login = 'ANNA' AND PinCode = 4321 AND a1 = 1 AND a2 = 0 AND b3 = 1"));
        assertEquals(2, sql.CountRec("color", "ColorName IN ('Red', 'Blue')"));
        assertEquals(1, sql.CountRec("size", "SizeName = 'XL'"));
        assertEquals(1, sql.CountRec("depots", "DepotName = 'Shop depot'"));
        assertEquals(1, sql.CountRec("family", "Name = 'Shoes'"));
        // The server must have logged at least one line starting with firstConnect during these
        // calls.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("firstConnect")));
    }

    @Test
    public void resumeLoadsTheSettingsAndAsksForAPinOnlyWhenUsersExist() {
        host.launch();
        createAccount("TN100002", "resume@example.com", "Secret1", "Admin1pw", "Resume Shop");
        // With no users on the account yet, the restart stays on Main_Activity, titled with the
        // company and logged in as Admin.
        host.restart();
        host.top(Main_Activity.class);
        assertEquals("Resume Shop", host.top().getTitle().toString());
        assertEquals("Admin", host.text(R.id.loginTextView));
        assertTrue(host.shown(R.id.startButton));

        ask("saveOneUser", "login", "BERT", "userName", "Bert", "pinCode", "2468", "a1", "0", "a2", "0", "a3", "0",
                "a4", "0", "a5", "0", "b1", "1", "b2", "0", "b3", "0", "b4", "0", "b5", "0");
        // Once one user exists, the same restart opens Login_Activity instead of the main screen.
        host.restart();
        host.top(Login_Activity.class);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateButton() {
        host.launch();
        createAccount("TN100003", "update@example.com", "Secret1", "Admin1pw", "Update Shop");
        assertFalse(host.shown(R.id.newVersionButton));
        // The property is set only around the restart and cleared in finally, so the tests that
        // follow see the default version even if the click fails.
        System.setProperty("standin.appVersion", "2025.0101");
        try {
            host.restart();
            host.click(R.id.newVersionButton);
        } finally {
            System.clearProperty("standin.appVersion");
        }
        // The update button fires an outside VIEW intent to the store page of the app's package,
        // recorded by the host rather than opened.
        Intent store = host.externalIntents().get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.qualador.minigestcom", store.getDataString());
    }

    @Test
    public void closeSaysGoodbyeAndQuits() {
        host.launch();
        host.click(R.id.closeButton);
        assertEquals("Goodbye", ShadowToast.getTextOfLatestToast());
        // exited() reports that the close button ended the app after showing the Goodbye toast.
        assertTrue(host.exited());
    }

    @Test
    public void aboutShowsVersionAndSerial() {
        host.launch();
        host.click(R.id.aboutButton);
        host.top(Setup_About_Activity.class);
        assertEquals("2024.0704", host.text(R.id.versionTextView));
        assertEquals("Serial number: " + Util.appSN, host.text(R.id.snTextView));
        // The serial shown must be exactly 18 digits.
        assertTrue(Util.appSN.matches("\\d{18}"));
        // Closing About must return to Main_Activity.
        host.click(R.id.closeButton).top(Main_Activity.class);
    }
}

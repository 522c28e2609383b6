/*
 * Checks the PIN login screen that a new start shows once users exist: wrong or empty PINs are
 * refused, a user's PIN applies that user's rights to the menu buttons, and the administrator PIN
 * reaches every menu. Logging out returns to the PIN screen so another user can log in, and cancel
 * there quits the app. A changed account password makes the start-up user sync fail, yet the PIN
 * screen still comes up. Each test starts from startWithUsers, which saves users ANNA and BERT and
 * restarts.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;

/** Jobs 7-9: logging in with a user's PIN or as admin, logging out to switch users, quitting at the PIN. */
public class LoginJobsTest extends AppRun {
    @Test
    public void logInWithAUsersPinAppliesItsRights() {
        startWithUsers();
        ask("saveOneFamily", "id", "0", "name", "Shoes");
        // Both an empty PIN and a PIN no user has give the same error and keep the login screen.
        host.type(R.id.pinCodeEditText, "").click(R.id.okButton);
        assertEquals("Incorrect PIN code", host.text(R.id.errorTextView));
        host.type(R.id.pinCodeEditText, "9999").click(R.id.okButton);
        assertEquals("Incorrect PIN code", host.text(R.id.errorTextView));
        host.top(Login_Activity.class);

        // ANNA's PIN opens the main screen under her name.
        host.type(R.id.pinCodeEditText, "4321").click(R.id.okButton);
        host.top(Main_Activity.class);
        assertEquals("Anna", host.text(R.id.loginTextView));
        host.click(R.id.startButton);
        // ANNA's rights switch these buttons on or off; only fpButton is on here.
        assertTrue(host.<Button>view(R.id.fpButton).isEnabled());
        assertFalse(host.<Button>view(R.id.bcfButton).isEnabled());
        host.click(R.id.closeButton).click(R.id.setupButton);
        // In the setup menu only the users button is enabled for ANNA.
        assertTrue(host.<Button>view(R.id.usersButton).isEnabled());
        assertFalse(host.<Button>view(R.id.familyButton).isEnabled());
        assertFalse(host.<Button>view(R.id.itemButton).isEnabled());
        assertFalse(host.<Button>view(R.id.myAccountButton).isEnabled());
    }

    @Test
    public void logInAsAdminReachesTheMenus() {
        startWithUsers();
        // The administrator logs in with the PIN Util.getAdmPinCode gives, not a user's PIN.
        host.type(R.id.pinCodeEditText, String.valueOf(Util.getAdmPinCode())).click(R.id.okButton);
        host.top(Main_Activity.class);
        assertEquals("Administrator", host.text(R.id.loginTextView));
        host.click(R.id.setupButton);
        assertTrue(host.<Button>view(R.id.myAccountButton).isEnabled());
    }

    @Test
    public void aFailedUserSyncStillAsksForThePin() {
        startWithUsers();
        // Changing the account password makes the sync after the restart fail, yet the PIN screen
        // still opens and Util.is_a5 stays false.
        ask("updateAccount", "tin", "TN300001", "email", "login@example.com", "keyWord", "Changed1",
                "adminPw", "Admin1pw", "companyName", "Login Shop", "currency", "€", "decimal", "2");
        host.restart();
        host.top(Login_Activity.class);
        assertFalse(Util.is_a5);
    }

    @Test
    public void logOutAndSwitchUser() {
        startWithUsers();
        host.type(R.id.pinCodeEditText, "4321").click(R.id.okButton);
        // Logging out goes back to the PIN screen without quitting.
        host.click(R.id.logoutButton);
        host.top(Login_Activity.class);
        host.type(R.id.pinCodeEditText, "2468").click(R.id.okButton);
        host.top(Main_Activity.class);
        assertEquals("Bert", host.text(R.id.loginTextView));
        // Util.Setup_Login holds the login of whoever is logged in.
        assertEquals("BERT", Util.Setup_Login);
    }

    @Test
    public void cancelAtThePinQuits() {
        startWithUsers();
        // Cancelling at the PIN screen quits the app.
        host.click(R.id.cancelButton);
        assertTrue(host.exited());
    }

    /** An account with users ANNA (PIN 4321: users, item lookup, sales) and BERT (2468), then a new start. */
    private void startWithUsers() {
        host.launch();
        createAccount("TN300001", "login@example.com", "Secret1", "Admin1pw", "Login Shop");
        // ANNA gets a1, b1 and b3, BERT gets a2 to a4, b1 and b2; these rights decide which
        // buttons are enabled.
        ask("saveOneUser", "login", "ANNA", "userName", "Anna", "pinCode", "4321", "a1", "1", "a2", "0", "a3", "0",
                "a4", "0", "a5", "0", "b1", "1", "b2", "0", "b3", "1", "b4", "0", "b5", "0");
        ask("saveOneUser", "login", "BERT", "userName", "Bert", "pinCode", "2468", "a1", "0", "a2", "1", "a3", "1",
                "a4", "1", "a5", "0", "b1", "1", "b2", "1", "b3", "0", "b4", "0", "b5", "0");
        // With users saved, the app's restart stops at the PIN screen.
        host.restart();
        host.top(Login_Activity.class);
    }
}

/*
 * Drives the account screens end to end, through the host and the web service that AppRun
 * supplies: create, connect, demo, My account, edit, mails and deletion. Every test starts the app
 * through host.launch, either directly or through openMyAccount. It then works on views by id and
 * checks up to three places: the screen, the local SQLite setup table, and the server, read either
 * through ask or through the server's request log. openMyAccount builds the shared start of the My
 * account tests; with a null password it stops on the password prompt. The shared TIN and e-mail
 * link each created account to the later lookups and mail checks.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;

/** Jobs 4-6 and 13-17: creating, connecting to, trying, viewing, editing and deleting an account. */
public class AccountJobsTest extends AppRun {
    /**
     * Reused by every test and by openMyAccount, so the TIN lookups, the My account field check
     * and the verifyTin check after deletion all refer to the same account.
     */
    private static final String TIN = "TN200001";
    /**
     * The mail checks match log lines that start with "MAIL to=" followed by this address, so the
     * account must be created with it.
     */
    private static final String EMAIL = "owner@example.com";

    @Test
    public void createAnAccountThroughTheFiveSteps() throws JSONException {
        host.launch();
        host.click(R.id.createNewAccountButton);
        host.click(R.id.tinNextButton);
        // Pressing Next with the TIN field still empty must show this error before any of the five
        // steps is filled in.
        assertEquals("The tax identification number is required", host.text(R.id.tinErrorTextView));
        createAccountFromItsScreen();

        host.top(Main_Activity.class);
        assertTrue(host.shown(R.id.startButton));
        SQLite sql = new SQLite(host.top());
        // After the create flow the app's current customer id, held in Util, must also be stored
        // in the local setup table under appCustomerId.
        assertEquals(String.valueOf(Util.appCustomerId), sql.GetSetup("appCustomerId"));
        assertEquals("Secret1", sql.GetSetup("appKeyWord"));
        // ask posts with Util's current customer id and keyword, so this reads the setup of the
        // account that was just created.
        assertEquals("My Shop", ask("getAllSetup").getJSONObject(0).getString("Setup_Societe"));
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("MAIL to=" + EMAIL)));
    }

    @Test
    public void connectToAnExistingAccountRefusingAWrongTin() {
        host.launch();
        // The account is made directly on the server, so the connect flow has something to find;
        // the app's local setup is left untouched.
        ask("createNewAccount", "tin", TIN, "email", EMAIL, "keyWord", "Secret1", "adminPw", "Admin1pw",
                "companyName", "Other Shop", "currency", "€", "decimal", "2");
        host.click(R.id.connectToExistingAccountButton);
        host.type(R.id.tinEditText, "TN999999").click(R.id.tinNextButton);
        // A TIN that the server does not know gives an error, and the flow stays on the TIN step
        // with the e-mail step hidden.
        assertTrue(host.text(R.id.tinErrorTextView).startsWith("Error"));
        assertFalse(host.shown(R.id.emailLinearLayout));

        host.type(R.id.tinEditText, TIN).click(R.id.tinNextButton);
        // Once the TIN is found, the e-mail step opens with the account's address already filled
        // in.
        assertEquals(EMAIL, host.text(R.id.emailEditText));
        host.click(R.id.emailNextButton);
        host.type(R.id.keyWordEditText, "Secret1").click(R.id.connectButton);
        host.top(Local_Setup_Activity.class);
        host.click(R.id.saveButton);

        host.top(Main_Activity.class);
        assertTrue(host.shown(R.id.startButton));
        // The account made through ask is expected to be customer 2, and connecting must store
        // that id locally.
        assertEquals(2, new SQLite(host.top()).intGetSetup("appCustomerId"));
    }

    @Test
    public void demoModeWorksAsCustomerOneWithoutStoringAnything() {
        host.launch();
        host.click(R.id.demoButton);
        host.top(Main_Menu_Activity.class);
        assertTrue(host.texts().contains("Demo user"));
        // The demo session must reach the server as customer 1 and get a Done answer to
        // getRecCount.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("getRecCount customerId=1 -> [{\"Response\":\"Done\"")));
        host.click(R.id.closeButton);

        host.top(Main_Activity.class);
        assertTrue(host.shown(R.id.demoButton));
        // After the demo is closed, no customer id is left in the local setup, so the first screen
        // still offers the demo.
        assertEquals("", new SQLite(host.top()).GetSetup("appCustomerId"));
    }

    @Test
    public void myAccountOpensOnlyWithTheAdminPassword() {
        openMyAccount("Wrong1pw");
        assertEquals("Invalid password", host.text(R.id.pwErrorTextView));
        assertFalse(host.shown(R.id.mainLinearLayout));
        // A wrong password leaves the account fields empty, so the admin password is not put on
        // screen.
        assertEquals("", host.text(R.id.adminPwEditText));

        host.type(R.id.pwEditText, "Admin1pw").click(R.id.okButton);
        assertTrue(host.shown(R.id.mainLinearLayout));
        assertTrue(host.shown(R.id.dropButton));
        assertEquals("My Shop", host.text(R.id.companyNameEditText));
        assertEquals("Admin1pw", host.text(R.id.adminPwEditText));
        assertEquals(TIN, host.text(R.id.tinEditText));

        host.click(R.id.closeButton).click(R.id.myAccountButton);
        // Besides the admin password, the code from Util.getAdmPinCode also opens My account.
        host.type(R.id.pwEditText, String.valueOf(Util.getAdmPinCode())).click(R.id.okButton);
        assertEquals("My Shop", host.text(R.id.companyNameEditText));
    }

    @Test
    public void editTheAccount() throws JSONException {
        openMyAccount("Admin1pw");
        host.type(R.id.companyNameEditText, "Corner Shop").type(R.id.currencyEditText, "$")
                .type(R.id.decimalEditText, "3").type(R.id.keyWordEditText, "Secret2").click(R.id.saveButton);

        host.top(Setup_Menu_Activity.class);
        SQLite sql = new SQLite(host.top());
        assertEquals("Corner Shop", sql.GetSetup("Setup_Societe"));
        assertEquals("$", sql.GetSetup("Setup_Currency"));
        assertEquals(3, sql.intGetSetup("Setup_Decimal"));
        assertEquals("Secret2", sql.GetSetup("appKeyWord"));
        assertEquals("Corner Shop", ask("getAllSetup").getJSONObject(0).getString("Setup_Societe"));
    }

    @Test
    public void editingChecksTheKeywordsOwnLengthAndTheDecimals() {
        openMyAccount("Admin1pw");
        // A keyword that fails the length check and an emptied decimals field are submitted
        // together, so both errors must appear at once.
        host.type(R.id.keyWordEditText, "Key1").type(R.id.decimalEditText, "").click(R.id.saveButton);
        assertEquals("Invalid value", host.text(R.id.keyWordErrorTextView));
        // The error for the decimals field is shown in the company error view.
        assertEquals("Invalid value", host.text(R.id.companyErrorTextView));
        host.top(Account_Setup_Activity.class);
        // Because validation fails, the screen stays open and no updateAccount request reaches the
        // server.
        assertFalse(server.log().stream().anyMatch(line -> line.startsWith("updateAccount")));
    }

    @Test
    public void resendTheConfirmationMail() {
        openMyAccount(null);
        host.click(R.id.sendMailButton);
        // Two mails are expected: one sent when the account was created and one sent by this
        // button.
        assertEquals(2, server.log().stream().filter(line -> line.startsWith("MAIL to=" + EMAIL)).count());
        assertTrue(Host.texts(host.dialog().getWindow().getDecorView()).contains(
                "A confirmation e-mail has been sent. Please open it to confirm your address."));
        host.answer(android.content.DialogInterface.BUTTON_NEUTRAL).top(Setup_Menu_Activity.class);
    }

    @Test
    public void mailMeTheAdminPassword() {
        openMyAccount(null);
        host.click(R.id.lostButton);
        assertTrue(Host.texts(host.dialog().getWindow().getDecorView()).contains(
                "The administrator password has been sent by e-mail to:\n" + EMAIL));
        // The lost-password mail must carry the admin password itself, Admin1pw, in its log line.
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("MAIL to=" + EMAIL)
                && line.contains("Admin1pw")));
    }

    @Test
    public void deleteTheAccount() throws JSONException {
        openMyAccount("Admin1pw");
        host.click(R.id.dropButton).yes();

        // Deleting the account closes the app, clears the local customer id and removes the TIN
        // from the server.
        assertTrue(host.exited());
        assertEquals("", new SQLite(host.top()).GetSetup("appCustomerId"));
        assertTrue(ask("verifyTin", "tin", TIN).getJSONObject(0).getString("Response").startsWith("Error"));
    }

    /** Fills the five steps of the create screen; ends back on Main_Activity. */
    private void createAccountFromItsScreen() {
        host.type(R.id.tinEditText, TIN).click(R.id.tinNextButton);
        host.type(R.id.emailEditText, EMAIL).click(R.id.emailNextButton);
        host.type(R.id.keyWordEditText, "Secret1").click(R.id.keyWordNextButton);
        host.type(R.id.adminPwEditText, "Admin1pw").click(R.id.adminPwNextButton);
        host.type(R.id.companyNameEditText, "My Shop").click(R.id.createButton);
        // Creating the account opens the confirmation-mail dialog; its neutral button must be
        // pressed before the local setup screen can be saved.
        host.answer(android.content.DialogInterface.BUTTON_NEUTRAL);
        host.click(R.id.saveButton);
    }

    /** A new account, then Setup, My account, and (unless null) the password typed and OK. */
    private void openMyAccount(String password) {
        host.launch();
        createAccount(TIN, EMAIL, "Secret1", "Admin1pw", "My Shop");
        // My account is reached from the setup menu and opens on its password prompt.
        host.click(R.id.setupButton).click(R.id.myAccountButton);
        host.top(Account_Setup_Activity.class);
        if (password != null) {
            host.type(R.id.pwEditText, password).click(R.id.okButton);
        }
    }
}

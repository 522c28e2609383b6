/*
 * Tests the users list and form under Setup_Menu. Each test creates an account, opens
 * User_Activity and adds users through User_Modi_Activity, then checks both the rows on screen and
 * what the server returns from getOneUser and getUsers. addUser only fills the form, so each call
 * is followed by a click on OK. It clicks Add only when the list is on top, so after a refused
 * submit it refills the form that is still open.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

/** Jobs 19-22: the users of the account, from Setup_Menu (logged in as admin). */
public class UsersJobsTest extends AppRun {

    @Test
    public void listAddEditDeleteUsers() throws JSONException {
        openUsers();
        assertTrue(host.texts().contains("No record found"));
        addUser("anna", "Anna Smith", "1234");
        // Anna's setup switch is turned off here; the edit form opened later must still show it
        // off.
        host.check(R.id.setupSwitchCompat, false);
        host.click(R.id.okButton);
        addUser("bob1", "Bob Brown", "5678");
        host.click(R.id.okButton);
        host.top(User_Activity.class);
        assertEquals("[[Anna Smith], [Bob Brown]]", host.rowTexts(R.id.myListView).toString());

        filter("bob", "[[Bob Brown]]");

        host.tap(R.id.myListView, "Anna Smith", R.id.myCardView);
        // The login typed as anna comes back upper case in the edit form's title.
        assertEquals("Login 'ANNA'", host.top(User_Modi_Activity.class).getTitle().toString());
        assertEquals("1234", host.text(R.id.pinCodeEditText));
        assertFalse(host.<android.widget.CompoundButton>view(R.id.setupSwitchCompat).isChecked());
        host.type(R.id.userNameEditText, "Anna Jones").type(R.id.pinCodeEditText, "4321");
        host.click(R.id.okButton);
        assertEquals("[[Anna Jones], [Bob Brown]]", host.rowTexts(R.id.myListView).toString());
        JSONArray anna = ask("getOneUser", "login", "ANNA");
        assertEquals("Anna Jones", anna.getJSONObject(0).getString("userName"));
        assertEquals(4321, anna.getJSONObject(0).getInt("pinCode"));
        // The server's stored rights are read back too: a5 is 0 and b3 is 1 after the edit.
        assertEquals(0, anna.getJSONObject(0).getInt("a5"));
        assertEquals(1, anna.getJSONObject(0).getInt("b3"));

        host.tap(R.id.myListView, "Bob Brown", R.id.deleteImageButton);
        // The question names the login in upper case, not the user name.
        assertTrue(host.screen().contains("Delete the user 'BOB1' ?"));
        host.yes();
        assertEquals("[[Anna Jones]]", host.rowTexts(R.id.myListView).toString());
        JSONArray users = ask("getUsers", "findString", "");
        assertEquals(1, users.length());
        assertEquals("ANNA", users.getJSONObject(0).getString("Login"));
        // a name that holds the word "Error" is still a user
        addUser("aaron", "Aaron Error", "2468");
        host.click(R.id.okButton);
        assertEquals("[[Aaron Error], [Anna Jones]]", host.rowTexts(R.id.myListView).toString());
    }

    @Test
    public void userFormRefusesMissingOrInvalidFieldsAndShowsTheServerRefusal() throws JSONException {
        openUsers();
        addUser("", "", "");
        host.click(R.id.okButton);
        // Each empty field gets its own message.
        assertEquals("The login is missing", host.text(R.id.loginErrorTextView));
        assertEquals("The user name is missing", host.text(R.id.userNameErrorTextView));
        assertEquals("The PIN code is missing", host.text(R.id.pinCodeErrorTextView));
        addUser("abc", "Carl", "12");
        host.click(R.id.okButton);
        // A three-letter login and a two-digit PIN fail the length rules, while the name Carl
        // passes, so its error view stays hidden.
        assertEquals("The login must have 4 to 20 characters", host.text(R.id.loginErrorTextView));
        assertFalse(host.shown(R.id.userNameErrorTextView));
        assertEquals("The PIN code must have 4 digits", host.text(R.id.pinCodeErrorTextView));
        // The list request still answers Done after the refused forms.
        assertEquals("Done", ask("getUsers", "findString", "").getJSONObject(0).getString("Response"));

        addUser("anna", "Anna Smith", "1234");
        host.click(R.id.okButton);
        // Carl reuses Anna's PIN 1234: the server refuses it, the form stays on top with the
        // refusal shown, and only Anna is stored.
        addUser("carl", "Carl", "1234");
        host.click(R.id.okButton);
        host.top(User_Modi_Activity.class);
        assertEquals("Error: this PIN code is already used by ANNA", host.text(R.id.errorTextView));
        assertEquals(1, ask("getUsers", "findString", "").length());
    }

    @Test
    public void deleteSendsTheConfirmedUserWhenTheListRedrawsBeforeTheRequest() throws JSONException {
        openUsers();
        addUser("anna", "Anna Smith", "1234");
        host.click(R.id.okButton);
        addUser("bob1", "Bob Brown", "5678");
        host.click(R.id.okButton);
        // In name order Bob is the second row, so after the delete only Anna Smith must be left on
        // screen and ANNA on the server.
        assertEquals(List.of("Anna Smith"), deleteSecondRowWhileTheListRedraws(R.id.deleteImageButton));
        JSONArray users = ask("getUsers", "findString", "");
        assertEquals(1, users.length());
        assertEquals("ANNA", users.getJSONObject(0).getString("Login"));
    }

    private void openUsers() {
        host.launch();
        createAccount("TIN12345", "shop@example.com", "Secret123", "Admin123", "My Shop");
        host.click(R.id.setupButton).click(R.id.usersButton);
        host.top(User_Activity.class);
    }

    /** From the list (or the form still open), a new user's form filled in. */
    private void addUser(String login, String name, String pin) {
        // After a refused submit the form is still on top, so Add is clicked only from the list.
        if (host.top() instanceof User_Activity) {
            host.click(R.id.addButton);
        }
        host.type(R.id.loginEditText, login).type(R.id.userNameEditText, name).type(R.id.pinCodeEditText, pin);
    }
}

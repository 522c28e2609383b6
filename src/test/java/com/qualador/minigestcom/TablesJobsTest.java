/*
 * Covers Setup_Menu's table counts and the add, filter, edit and delete flow of the families,
 * depots, colours and sizes lists. Each test starts a fresh account, seeds or edits rows, and
 * compares the list rows on screen with what the server's list request returns. Closing the
 * families list is also checked against the SQLite copy. The colour and size buttons stay hidden
 * until showColoursAndSizes turns the local switches on, so every test that uses them calls it
 * first.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

/**
 * Job 18 (the counts on Setup_Menu) and the small tables: families (23-26), depots (27-29),
 * colours (30-32) and sizes (33-35), each listed with a filter, added, edited and deleted.
 */
public class TablesJobsTest extends AppRun {

    @Test
    public void setupMenuShowsTheCountsOfTheMasterTables() {
        host.launch();
        createAccount("TIN12345", "shop@example.com", "Secret123", "Admin123", "My Shop");
        // A user saved with only login, name and PIN is enough to count as one user.
        ask("saveOneUser", "login", "ANNA", "userName", "Anna", "pinCode", "1234");
        ask("saveOneFamily", "id", "0", "name", "Shoes");
        ask("saveOneFamily", "id", "0", "name", "Shirts");
        ask("saveOneDepot", "id", "0", "title", "Shop", "name", "Main shop");
        ask("saveOneColor", "id", "0", "name", "Red");
        // typeOp Customer makes Acme count under Customer, leaving Supplier at 0.
        ask("saveOneCompany", "id", "0", "typeOp", "Customer", "name", "Acme");
        host.click(R.id.setupButton);
        assertEquals("Users (1)", host.text(R.id.usersButton));
        assertEquals("Family (2)", host.text(R.id.familyButton));
        assertEquals("Items (0)", host.text(R.id.itemButton));
        // The items button stays enabled even with a count of 0.
        assertTrue(host.view(R.id.itemButton).isEnabled());
        assertEquals("Depot (1)", host.text(R.id.depotButton));
        assertEquals("Customer (1)", host.text(R.id.customerButton));
        assertEquals("Supplier (0)", host.text(R.id.supplierButton));
        // Colour and size buttons are hidden until the local setup switches are on.
        assertFalse(host.shown(R.id.colorButton));
        assertFalse(host.shown(R.id.sizeButton));

        showColoursAndSizes();
        assertEquals("Color (1)", host.text(R.id.colorButton));
        assertEquals("Size (0)", host.text(R.id.sizeButton));
    }

    @Test
    public void familiesListAddEditDeleteAndCopyOnClose() throws JSONException {
        openSetup();
        host.click(R.id.familyButton);
        // Shoes is the first family saved in a fresh account, so its edit form is titled with id
        // 1.
        listAddEditDelete("Family id n° 1", "getFamily");
        host.click(R.id.closeButton);
        host.top(Setup_Menu_Activity.class);
        assertEquals("Family (1)", host.text(R.id.familyButton));
        SQLite local = new SQLite(host.top());
        // The condition "1" makes CountRec count every row: after Shoes (id 1) was deleted,
        // closing the list leaves only Shirts, id 2, in SQLite.
        assertEquals(1, local.CountRec("family", "1"));
        assertEquals("Shirts", local.GetValue("family", "Name", "Id = 2"));
        // a family whose name holds the word "Done" is copied too
        ask("saveOneFamily", "id", "0", "name", "Done deals");
        host.click(R.id.familyButton).click(R.id.closeButton);
        // Opening and closing the list again copies the new family, so SQLite now holds two rows.
        assertEquals(2, new SQLite(host.top()).CountRec("family", "1"));
    }

    @Test
    public void depotsListAddEditDelete() throws JSONException {
        openSetup();
        host.click(R.id.depotButton);
        host.click(R.id.addButton).type(R.id.titleEditText, "Shop").type(R.id.nameEditText, "Main shop");
        host.click(R.id.okButton);
        host.click(R.id.addButton).type(R.id.titleEditText, "Store").type(R.id.nameEditText, "Back store");
        host.click(R.id.okButton);
        // Back store comes before Main shop, the reverse of the order they were added, so the list
        // is in name order.
        assertEquals("[[Back store], [Main shop]]", host.rowTexts(R.id.myListView).toString());
        // The lower-case filter "main" still keeps Main shop.
        filter("main", "[[Main shop]]");
        // Tapping the row's card opens its edit form; Main shop was added first, hence id 1.
        host.tap(R.id.myListView, "Main shop", R.id.myCardView);
        assertEquals("Depot id n° 1", host.top().getTitle().toString());
        assertEquals("Shop", host.text(R.id.titleEditText));
        host.type(R.id.nameEditText, "Town shop").click(R.id.okButton);
        assertEquals("[[Back store], [Town shop]]", host.rowTexts(R.id.myListView).toString());
        // The server must hold the edited name, read back by id 1.
        assertEquals("Town shop", ask("getOneDepot", "id", "1").getJSONObject(0).getString("name"));
        // Only the depot delete checks its confirmation text; the other lists pass null.
        deleteSecondRow("Town shop", "Delete the depot 'Town shop' ?");
        JSONArray rows = ask("getDepots", "findString", "");
        assertEquals(1, rows.length());
        assertEquals("Back store", rows.getJSONObject(0).getString("Name"));
    }

    @Test
    public void coloursListAddEditDelete() throws JSONException {
        openSetup();
        showColoursAndSizes();
        host.click(R.id.colorButton);
        listAddEditDelete("Color id n° 1", "getColor");
    }

    @Test
    public void sizesListAddEditDelete() throws JSONException {
        openSetup();
        showColoursAndSizes();
        host.click(R.id.sizeButton);
        listAddEditDelete("Size id n° 1", "getSize");
    }

    @Test
    public void formsRefuseAnEmptyName() {
        openSetup();
        showColoursAndSizes();
        // Each pass submits one table's empty form from Setup_Menu, then cancels and closes back
        // to Setup_Menu so the next button can be clicked.
        for (int button : new int[] {R.id.familyButton, R.id.colorButton, R.id.sizeButton, R.id.depotButton}) {
            host.click(button).click(R.id.addButton);
            host.click(R.id.okButton);
            assertEquals("Value required", host.text(R.id.nameErrorTextView));
            if (button == R.id.depotButton) {
                // Depots also require a title, so their form shows a second error.
                assertEquals("Value required", host.text(R.id.titleErrorTextView));
            }
            host.click(R.id.cancelButton).click(R.id.closeButton);
            host.top(Setup_Menu_Activity.class);
        }
        // Every count stays 0, so no empty form reached the server.
        assertEquals("Family (0)", host.text(R.id.familyButton));
        assertEquals("Color (0)", host.text(R.id.colorButton));
        assertEquals("Size (0)", host.text(R.id.sizeButton));
        assertEquals("Depot (0)", host.text(R.id.depotButton));
    }

    @Test
    public void deletesSendTheConfirmedRowWhenTheListRedrawsBeforeTheRequest() throws JSONException {
        openSetup();
        showColoursAndSizes();
        // Each pair gives the saveOne suffix and the list request used to read that table back.
        String[][] tables = {{"Family", "getFamily"}, {"Color", "getColor"}, {"Size", "getSize"}};
        for (String[] table : tables) {
            ask("saveOne" + table[0], "id", "0", "name", "Shoes");
            ask("saveOne" + table[0], "id", "0", "name", "Shirts");
        }
        ask("saveOneDepot", "id", "0", "title", "Shop", "name", "Main shop");
        ask("saveOneDepot", "id", "0", "title", "Store", "name", "Back store");
        int[] buttons = {R.id.familyButton, R.id.colorButton, R.id.sizeButton};
        // buttons and tables share one order, family then colour then size, so index i pairs them.
        for (int i = 0; i < buttons.length; i++) {
            host.click(buttons[i]);
            // In name order Shoes is the second row, so Shirts must be the only text left on
            // screen and the only row on the server.
            assertEquals(List.of("Shirts"), deleteSecondRowWhileTheListRedraws(R.id.deleteImageButton));
            JSONArray rows = ask(tables[i][1], "findString", "");
            assertEquals(1, rows.length());
            assertEquals("Shirts", rows.getJSONObject(0).getString("Name"));
            host.click(R.id.closeButton);
        }
        host.click(R.id.depotButton);
        // Back store sorts before Main shop, so Main shop is deleted and Back store must remain.
        assertEquals(List.of("Back store"), deleteSecondRowWhileTheListRedraws(R.id.deleteImageButton));
        JSONArray depots = ask("getDepots", "findString", "");
        assertEquals(1, depots.length());
        assertEquals("Back store", depots.getJSONObject(0).getString("Name"));
    }

    /** Families, colours and sizes: two added, filtered, the first edited, the second deleted. */
    private void listAddEditDelete(String title, String list) throws JSONException {
        // Each of these lists starts empty in a fresh account.
        assertTrue(host.texts().contains("No record found"));
        host.click(R.id.addButton).type(R.id.nameEditText, "Shoes").click(R.id.okButton);
        host.click(R.id.addButton).type(R.id.nameEditText, "Shirts").click(R.id.okButton);
        assertEquals("[[Shirts], [Shoes]]", host.rowTexts(R.id.myListView).toString());
        // "sho" keeps Shoes and drops Shirts.
        filter("sho", "[[Shoes]]");
        host.tap(R.id.myListView, "Shoes", R.id.myCardView);
        assertEquals(title, host.top().getTitle().toString());
        assertEquals("Shoes", host.text(R.id.nameEditText));
        host.type(R.id.nameEditText, "Shoes and boots").click(R.id.okButton);
        assertEquals("[[Shirts], [Shoes and boots]]", host.rowTexts(R.id.myListView).toString());
        // Renamed to Shoes and boots, the edited row is still second in name order and is deleted
        // without a question check.
        deleteSecondRow("Shoes and boots", null);
        JSONArray rows = ask(list, "findString", "");
        assertEquals(1, rows.length());
        assertEquals("Shirts", rows.getJSONObject(0).getString("Name"));
    }

    /**
     * Taps the delete button of the row holding text and checks the question only when one is
     * given. It confirms with yes and then expects exactly one row left, so callers must have
     * exactly two rows.
     */
    private void deleteSecondRow(String text, String question) {
        host.tap(R.id.myListView, text, R.id.deleteImageButton);
        if (question != null) {
            assertTrue(host.screen().contains(question));
        }
        host.yes();
        assertEquals(1, host.rows(R.id.myListView).size());
    }

    /**
     * Creates the test account and leaves Setup_Menu on top with every table empty.
     */
    private void openSetup() {
        host.launch();
        createAccount("TIN12345", "shop@example.com", "Secret123", "Admin123", "My Shop");
        host.click(R.id.setupButton);
    }

    /** Local setup: the colour and size switches on, saved; back on Setup_Menu. */
    private void showColoursAndSizes() {
        host.click(R.id.setupButton);
        host.check(R.id.colorSwitchCompat, true).check(R.id.sizeSwitchCompat, true).click(R.id.saveButton);
        // Saving must return to Setup_Menu, where each caller clicks a list button next.
        host.top(Setup_Menu_Activity.class);
    }
}

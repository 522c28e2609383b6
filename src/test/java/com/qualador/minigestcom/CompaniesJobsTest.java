/*
 * Checks the customer and supplier screen, which is one activity whose title and data depend on
 * the setup-menu button that opens it. Each test creates an account through AppRun.createAccount
 * and stops on the setup menu. It then adds, edits, filters or deletes companies in the list and
 * compares the list rows with the server records read back through ask. add only opens the form
 * and fills its five fields, leaving OK or validation to the caller. The last test posts two
 * customers straight to the server and uses the shared redraw helper to show that a delete hits
 * the row that was confirmed.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 36-38: customers and suppliers (one screen, chosen by the Setup_Menu button). */
public class CompaniesJobsTest extends AppRun {

    @Test
    public void customersAndSuppliersListAddEditDelete() throws JSONException {
        // Every test starts from the setup menu of a newly created account, so the customer and
        // supplier lists start empty.
        openSetup();
        host.click(R.id.customerButton);
        // The customer button opens Company_Activity with the title Customer; the supplier button
        // opens the same activity with the title Supplier.
        assertEquals("Customer", host.top(Company_Activity.class).getTitle().toString());
        assertTrue(host.texts().contains("No record found"));
        // add leaves the form open and unsaved, so the "New customer" title can be checked before
        // OK.
        add("Acme", "12 High Street", "555123", "buy@acme.example", "FR123456");
        assertEquals("New customer", host.top().getTitle().toString());
        host.click(R.id.okButton);
        add("Zenith", "", "", "", "");
        host.click(R.id.okButton);
        // A row shows only name, phone and e-mail, and skips the empty ones, so Zenith shows its
        // name alone; address and TIN never appear in a row.
        assertEquals("[[Acme, 555123, buy@acme.example], [Zenith]]", host.rowTexts(R.id.myListView).toString());

        // The lower-case "zen" still finds Zenith. filter also checks that clearing the filter
        // brings both rows back.
        filter("zen", "[[Zenith]]");

        host.tap(R.id.myListView, "Acme", R.id.myCardView);
        // Opening an existing company puts its id in the title; Acme, added first, is id 1.
        assertEquals("Customer id n° 1", host.top().getTitle().toString());
        assertEquals("12 High Street", host.text(R.id.adrEditText));
        host.type(R.id.telEditText, "555999").click(R.id.okButton);
        assertEquals("[[Acme, 555999, buy@acme.example], [Zenith]]", host.rowTexts(R.id.myListView).toString());
        JSONObject acme = ask("getOneCompany", "id", "1", "typeOp", "Customer").getJSONObject(0);
        assertEquals("555999", acme.getString("tel"));
        // Editing the phone must not clear fields that were not touched, such as the TIN saved
        // when the company was created.
        assertEquals("FR123456", acme.getString("tin"));

        host.tap(R.id.myListView, "Zenith", R.id.deleteImageView);
        // The delete prompt names both the company type and the company before anything is sent.
        assertTrue(host.screen().contains("Delete the customer 'Zenith' ?"));
        host.yes();
        assertEquals("[[Acme, 555999, buy@acme.example]]", host.rowTexts(R.id.myListView).toString());
        // An empty findString returns every customer, so a count of 1 shows that the delete
        // reached the server.
        JSONArray customers = ask("getCompany", "typeOp", "Customer", "findString", "");
        assertEquals(1, customers.length());
        assertEquals("Acme", customers.getJSONObject(0).getString("Name"));

        host.click(R.id.closeButton).click(R.id.supplierButton);
        assertEquals("Supplier", host.top(Company_Activity.class).getTitle().toString());
        // Suppliers are kept apart from customers: the supplier list starts empty even though Acme
        // exists.
        assertTrue(host.texts().contains("No record found"));
        add("Global Supply", "", "", "", "");
        assertEquals("New supplier", host.top().getTitle().toString());
        host.click(R.id.okButton);
        assertEquals("[[Global Supply]]", host.rowTexts(R.id.myListView).toString());
        host.click(R.id.closeButton);
        // Back on the setup menu, each button shows its count in brackets: one customer left after
        // the delete, and one supplier.
        assertEquals("Customer (1)", host.text(R.id.customerButton));
        assertEquals("Supplier (1)", host.text(R.id.supplierButton));
    }

    @Test
    public void companyFormRefusesAMissingNameAndInvalidContacts() {
        openSetup();
        host.click(R.id.customerButton);
        add("", "", "555", "not-an-email", "FR1");
        host.click(R.id.okButton);
        // An empty name and short or badly formed phone, e-mail and TIN fail together, and each
        // field shows its own error.
        assertEquals("Value required", host.text(R.id.nameErrorTextView));
        assertEquals("Invalid value", host.text(R.id.telErrorTextView));
        assertEquals("Invalid value", host.text(R.id.emailErrorTextView));
        assertEquals("Invalid value", host.text(R.id.tinErrorTextView));
        // Clearing the optional fields is enough for the form to be accepted, because only the
        // name is required.
        host.type(R.id.nameEditText, "Acme").type(R.id.telEditText, "").type(R.id.emailEditText, "")
                .type(R.id.tinEditText, "");
        host.click(R.id.okButton);
        assertFalse(host.top() instanceof Company_Modi_Activity);
        assertEquals(1, ask("getCompany", "typeOp", "Customer", "findString", "").length());
    }

    @Test
    public void deleteSendsTheConfirmedCompanyWhenTheListRedrawsBeforeTheRequest() throws JSONException {
        openSetup();
        // The customers are added on the server, not through the form; id 0 asks for a new record
        // each time, so Acme and Zenith are both kept.
        ask("saveOneCompany", "id", "0", "typeOp", "Customer", "name", "Acme");
        ask("saveOneCompany", "id", "0", "typeOp", "Customer", "name", "Zenith");
        host.click(R.id.customerButton);
        // The helper deletes the second row, Zenith, while the first row is bound again, and
        // expects Acme to be the row left.
        assertEquals(List.of("Acme"), deleteSecondRowWhileTheListRedraws(R.id.deleteImageView));
        JSONArray customers = ask("getCompany", "typeOp", "Customer", "findString", "");
        assertEquals(1, customers.length());
        assertEquals("Acme", customers.getJSONObject(0).getString("Name"));
    }

    private void openSetup() {
        host.launch();
        createAccount("TIN12345", "shop@example.com", "Secret123", "Admin123", "My Shop");
        host.click(R.id.setupButton);
    }

    private void add(String name, String adr, String tel, String email, String tin) {
        host.click(R.id.addButton);
        host.type(R.id.nameEditText, name).type(R.id.adrEditText, adr).type(R.id.telEditText, tel)
                .type(R.id.emailEditText, email).type(R.id.tinEditText, tin);
    }
}

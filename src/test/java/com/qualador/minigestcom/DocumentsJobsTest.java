/*
 * Checks the document screens: the list of each document type, its headers and its lines, both for
 * documents kept in the local SQLite tables and for documents held on the server. startOnMenu puts
 * fixed reference data on the server through ask, then restarts the app so a start-up sync can
 * load it locally. That data is three items priced 10 with 20 tax, 5 and 15, a barcode, a coloured
 * and sized SKU, two depots and three companies. webDoc makes server-side documents, and webLines
 * and localLines read back the lines of the two kinds. Tests drive the screens through newHeader,
 * addLine and menu, then compare rows on screen with those readers and the sums worked out from
 * these prices.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Jobs 49-62: the document lists, their headers (local and web), their lines (local and web) and
 * the upload of a local document. The camera path of Pva_Modi (play-services-vision, which needs
 * Google Play services) is not run: its detections end in importItem(displayValue), the call that
 * the Scan button makes with the typed code.
 */
public class DocumentsJobsTest extends AppRun {
    /**
     * Dates are shown in day/month/year, while the local table and the server store the ISO form
     * from LocalDate.toString.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** Account, two depots, items (one with an SKU), two customers and a supplier: on Main_Menu. */
    private void startOnMenu() {
        host.launch();
        createAccount("TIN49001", "docs@example.com", "Docs4word", "Admin4pw", "Docs Shop");
        // Family, depots, colour and size are each the first of their kind, so later calls can
        // refer to them by id 1; Shop becomes depot 2.
        ask("saveOneFamily", "id", "0", "name", "Goods");
        ask("saveOneDepot", "id", "0", "name", "Main", "title", "Main depot");
        ask("saveOneDepot", "id", "0", "name", "Shop", "title", "Shop depot");
        ask("saveOneColor", "id", "0", "name", "Red");
        ask("saveOneSize", "id", "0", "name", "L");
        // COLA is priced 10 with tax 20, which shows as 12 € per unit, and it comes in a Box of
        // 12, which the pack fields use.
        item("COLA", "Cola can", "10", "20", "Box", "12");
        item("WATER", "Still water", "5", "0", "", "0");
        item("SHIRT", "Shirt", "15", "0", "", "0");
        // This barcode resolves to COLA, so scanning it finds the line that COLA already has.
        ask("saveOneBarcode", "barcode", "5449000000996", "ref", "COLA", "price", "0");
        // Scanning SHIRTREDL gives item SHIRT with colour 1 (Red) and size 1 (L); the line stores
        // both ids and shows the name as "Shirt Red L".
        ask("saveOneSKU", "sku", "SHIRTREDL", "ref", "SHIRT", "color_Id", "1", "size_Id", "1", "price", "0");
        // The companies get ids 1, 2 and 3 in this order, which the company_Id checks and the
        // locate lists rely on; only Beta is a supplier.
        ask("saveOneCompany", "id", "0", "name", "Alpha Market", "typeOp", "Customer");
        ask("saveOneCompany", "id", "0", "name", "Acme Stores", "typeOp", "Customer");
        ask("saveOneCompany", "id", "0", "name", "Beta Supplies", "typeOp", "Supplier");
        host.restart(); // the depots reach the local table through the start-up sync
        host.click(R.id.startButton);
    }

    private void item(String ref, String name, String puHT, String tva, String packUnit, String colisage) {
        // Every item goes into family 1 with the same cost and unit, and only price, tax and
        // packing differ between them.
        ask("saveOneItem", "ref", ref, "itemName", name, "fam_Id", "1", "pu_HT", puHT, "tva", tva, "dpa", "1.0",
                "unit", "Pcs", "pack_Unit", packUnit, "colisage", colisage, "type", "1");
    }

    /** A delivery note on the server for Acme Stores (company 2) from depot Main, with lines ref, qty, ... */
    private int webDoc(String libelle, String... refsAndQties) {
        // The header is always a BLC for company 2 (Acme Stores) from depot 1 (Main) with no
        // second depot; optInt gives 0 if the answer has no Pva_Id.
        int id = ask("sendPvaHeader", "date", LocalDate.now().toString(), "company_Id", "2", "libelle", libelle,
                "depot1", "1", "depot2", "0", "login", "[Admin]", "typePiece", "BLC", "nbr", "0")
                .optJSONObject(0).optInt("Pva_Id");
        // nbr is the number of ref/qty pairs; for example ("COLA", "2", "WATER", "4") sends nbr 2.
        List<String> detail = new ArrayList<>(List.of("date", LocalDate.now().toString(), "company_Id", "2",
                "pva_Id", String.valueOf(id), "nbr", String.valueOf(refsAndQties.length / 2)));
        for (int i = 0; i < refsAndQties.length; i += 2) {
            // Line fields are numbered from 1, so the pair at index 2 becomes ref2 and qty2.
            int n = i / 2 + 1;
            detail.addAll(List.of("ref" + n, refsAndQties[i], "qty" + n, refsAndQties[i + 1], "nbr_Pack" + n, "0",
                    "color_Id" + n, "0", "size_Id" + n, "0"));
        }
        // Each line goes with zero packs and no colour or size, so web lines never carry a colour
        // or size from here.
        ask("sendPvaDetail", detail.toArray(new String[0]));
        return id;
    }

    /** The lines the stand-in holds for a web document, as "REF qty". */
    private List<String> webLines(int pvaId) {
        // The server's lines come back in the order it stores them, and each one is reduced to its
        // reference and integer quantity.
        JSONArray rows = ask("getPvaOp", "pvaId", String.valueOf(pvaId));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            lines.add(rows.optJSONObject(i).optString("Ref") + " " + rows.optJSONObject(i).optInt("Qty"));
        }
        return lines;
    }

    /** The local lines of a document, as "REF qty colour size". */
    private List<String> localLines(int pvaId) {
        List<String> lines = new ArrayList<>();
        // The WHERE clause holds only the integer id, and ORDER BY Id keeps the lines in the order
        // they were inserted, whatever order the screen shows.
        android.database.Cursor c = new SQLite(host.top()).Select(
                "SELECT Ref, Qty, Color_Id, Size_Id FROM pva_op WHERE Pva_Id = " + pvaId + " ORDER BY Id");
        for (boolean more = c.moveToFirst(); more; more = c.moveToNext()) {
            lines.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
        }
        c.close();
        return lines;
    }

    /** On a document list: Add, a typed label, depot 1, OK. */
    private void newHeader(String label, String depot) {
        // The depot is chosen by the text shown in the spinner, so "Main" and "Shop" match the
        // depots saved in startOnMenu.
        host.click(R.id.addButton).type(R.id.libelleEditText, label).choose(R.id.depot1Spinner, depot)
                .click(R.id.okButton);
    }

    /** On a lines screen: Add, the code typed and scanned, a quantity, OK. */
    private void addLine(String code, String qty) {
        // Scan looks up the typed text as a reference, barcode or SKU. OK stays hidden until a
        // quantity is entered, so enter must come before the click.
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, code).click(R.id.scanButton);
        host.type(R.id.qtyEditText, qty).enter(R.id.qtyEditText).click(R.id.okButton);
    }

    private void menu(int itemId) {
        // The options menu item is clicked on the top activity through its Robolectric shadow,
        // then the host runs the work that is waiting.
        shadowOf(host.top()).clickMenuItem(itemId);
        host.settle();
    }

    @Test
    public void job49_openDocumentListOfEachTypeWithLocalAndWebDocuments() {
        startOnMenu();
        // All nine document types share Pva_Activity, and each list must take the caption of the
        // button that opened it as its title.
        int[] buttons = {R.id.fpButton, R.id.bcButton, R.id.blcButton, R.id.bsiButton, R.id.bcfButton,
                R.id.beButton, R.id.beiButton, R.id.btButton, R.id.biButton};
        for (int button : buttons) {
            String caption = host.text(button);
            host.click(button);
            assertEquals(caption, host.top(Pva_Activity.class).getTitle().toString());
            host.click(R.id.closeButton);
        }
        // The web document is made before the list opens, so it appears next to the local one.
        int web = webDoc("Web order", "COLA", "2");
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        // A row reads: number, date, depot, line count, total, label, login. The web order's 24 €
        // is 2 × 12 for its two COLA.
        assertEquals(List.of(List.of("N° 1", TODAY, "Main", "0", "0 €", "Counter sale", "[Admin]"),
                List.of("N° " + web, TODAY, "Main", "1", "24 €", "Web order", "[ADMIN]")), host.rowTexts(R.id.listView));
        // Only a local document can be deleted from the list; a web document shows the web mark in
        // its place.
        assertTrue(host.row(R.id.listView, "Counter sale").findViewById(R.id.deleteImageButton).isShown());
        assertFalse(host.row(R.id.listView, "Web order").findViewById(R.id.deleteImageButton).isShown());
        assertTrue(host.row(R.id.listView, "Web order").findViewById(R.id.isWebImageView).isShown());
    }

    @Test
    public void job50_createDocumentHeader() {
        startOnMenu();
        host.click(R.id.blcButton).click(R.id.addButton);
        // The new-header title names the document type, and the date field starts at today.
        assertEquals("New BLC header", host.top(Pva_Header_Activity.class).getTitle().toString());
        assertEquals(TODAY, host.text(R.id.dateEditText));
        host.type(R.id.libelleEditText, "Counter sale").choose(R.id.depot1Spinner, "Shop").click(R.id.okButton);
        host.top(Pva_Activity.class);
        assertEquals(List.of(List.of("N° 1", TODAY, "Shop", "0", "0 €", "Counter sale", "[Admin]")),
                host.rowTexts(R.id.listView));
        SQLite db = new SQLite(host.top());
        assertEquals("Counter sale", db.GetValue("pva", "Libelle", "Id = 1"));
        // Shop was saved second, so the header stores depot id 2.
        assertEquals(Integer.valueOf(2), db.GetValue("pva", "Depot1", "Id = 1"));
        // The local table stores the ISO date, while the list shows the same day as TODAY.
        assertEquals(LocalDate.now().toString(), db.GetValue("pva", "Date", "Id = 1"));
        assertEquals("[Admin]", db.GetValue("pva", "Login", "Id = 1"));
        assertEquals("BLC", db.GetValue("pva", "TypePiece", "Id = 1"));
    }

    @Test
    public void job51_locateCustomerOrSupplierForHeader() {
        startOnMenu();
        webDoc("Web order", "COLA", "2"); // a delivery note of 24 € for Acme Stores
        host.click(R.id.blcButton).click(R.id.addButton);
        // Typing "a" and pressing locate lists the customers that match. The BLC type looks among
        // customers only, so Beta Supplies is not listed.
        host.type(R.id.libelleEditText, "a").click(R.id.locateLibelleButton);
        host.top(Locate_Company_Activity.class);
        // Each line gives id, name and balance; Acme Stores owes 24 € from the web delivery note,
        // and Alpha Market owes nothing.
        assertEquals(List.of(List.of("2", "Acme Stores", "Solde : 24 €"), List.of("1", "Alpha Market", "Solde : 0 €")),
                host.rowTexts(R.id.companyListView));
        host.tap(R.id.companyListView, "Alpha Market", R.id.myCardView);
        assertEquals("Alpha Market", host.text(R.id.libelleEditText));
        host.choose(R.id.depot1Spinner, "Main").click(R.id.okButton);
        // Choosing a company fills the label with its name and stores its id on the header; Alpha
        // Market is company 1.
        assertEquals(Integer.valueOf(1), new SQLite(host.top()).GetValue("pva", "company_Id", "Id = 1"));
        assertEquals("Alpha Market", new SQLite(host.top()).GetValue("pva", "Libelle", "Id = 1"));
        // an entry voucher looks among the suppliers
        host.click(R.id.closeButton).click(R.id.beButton).click(R.id.addButton).click(R.id.locateLibelleButton);
        // With no text typed, find on an entry voucher lists suppliers only, so Beta Supplies,
        // company 3, is the only row.
        host.click(R.id.findButton);
        assertEquals(List.of(List.of("3", "Beta Supplies", "Solde : 0 €")), host.rowTexts(R.id.companyListView));
        host.tap(R.id.companyListView, "Beta Supplies", R.id.myCardView);
        host.choose(R.id.depot1Spinner, "Main").click(R.id.okButton);
        // This is the second local header, so it gets Id 2 even though it is on another document
        // type.
        assertEquals(Integer.valueOf(3), new SQLite(host.top()).GetValue("pva", "company_Id", "Id = 2"));
        assertEquals("Beta Supplies", new SQLite(host.top()).GetValue("pva", "Libelle", "Id = 2"));
    }

    @Test
    public void job52_editLocalHeader() {
        startOnMenu();
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.ModiImageButton);
        // The title tells a local header from a web one: local reads "header (Local)", web reads
        // "(web)".
        assertEquals("BLC n° 1 header (Local)", host.top(Pva_Header_Activity.class).getTitle().toString());
        assertEquals("Counter sale", host.text(R.id.libelleEditText));
        host.type(R.id.libelleEditText, "Counter sale 2").choose(R.id.depot1Spinner, "Shop").click(R.id.okButton);
        assertEquals(List.of(List.of("N° 1", TODAY, "Shop", "0", "0 €", "Counter sale 2", "[Admin]")),
                host.rowTexts(R.id.listView));
        SQLite db = new SQLite(host.top());
        assertEquals("Counter sale 2", db.GetValue("pva", "Libelle", "Id = 1"));
        assertEquals(Integer.valueOf(2), db.GetValue("pva", "Depot1", "Id = 1"));
        // The condition 1 matches every row, so a count of 1 shows the header was changed in place
        // and not copied.
        assertEquals(1, db.CountRec("pva", "1"));
    }

    @Test
    public void job53_editWebHeader() {
        startOnMenu();
        int web = webDoc("Web order", "COLA", "2");
        host.click(R.id.blcButton);
        host.tap(R.id.listView, "Web order", R.id.ModiImageButton);
        assertEquals("BLC n° " + web + " (web)", host.top(Pva_Header_Activity.class).getTitle().toString());
        assertEquals("Web order", host.text(R.id.libelleEditText));
        // A web header is edited on the server, so its row keeps the web login, line count and
        // total.
        host.type(R.id.libelleEditText, "Web order, paid").choose(R.id.depot1Spinner, "Shop").click(R.id.okButton);
        host.top(Pva_Activity.class);
        assertEquals(List.of(List.of("N° " + web, TODAY, "Shop", "1", "24 €", "Web order, paid", "[ADMIN]")),
                host.rowTexts(R.id.listView));
        JSONObject header = ask("getPvaHeader", "id", String.valueOf(web)).optJSONObject(0);
        assertEquals("Web order, paid", header.optString("libelle"));
        assertEquals(2, header.optInt("depot1"));
        // The company is not part of what the edit changes, and it stays 2.
        assertEquals(2, header.optInt("company_Id"));
        // Editing a web header writes nothing to the local pva table.
        assertEquals(0, new SQLite(host.top()).CountRec("pva", "1"));
    }

    @Test
    public void job54_deleteLocalDocument() {
        startOnMenu();
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        newHeader("Second sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        addLine("COLA", "3");
        host.click(R.id.closeButton);
        // The first document has a line, so deleting it also has to remove its pva_op rows, while
        // the second, empty document stays.
        host.tap(R.id.listView, "Counter sale", R.id.deleteImageButton);
        host.yes();
        assertEquals(List.of(List.of("N° 2", TODAY, "Main", "0", "0 €", "Second sale", "[Admin]")),
                host.rowTexts(R.id.listView));
        SQLite db = new SQLite(host.top());
        assertEquals(0, db.CountRec("pva", "Id = 1"));
        assertEquals(0, db.CountRec("pva_op", "Pva_Id = 1"));
        assertEquals(1, db.CountRec("pva", "Id = 2"));
    }

    @Test
    public void job55_viewLinesOfLocalAndWebDocuments() {
        startOnMenu();
        int web = webDoc("Web order", "COLA", "2", "WATER", "4");
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        // The SKU code stores the SHIRT reference, and the row shows the item name with colour and
        // size added.
        addLine("SHIRTREDL", "2");
        addLine("WATER", "1");
        host.click(R.id.closeButton);
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        assertEquals("BLC n° 1 items detail (local)", host.top(Pva_Op_Activity.class).getTitle().toString());
        // On the local screen the line added later, WATER, is listed first. Totals are quantity ×
        // unit price: 2 × 15 = 30 €.
        assertEquals(List.of(List.of("WATER", "Still water", "1 Pcs", "1 x 5", "5 €"),
                List.of("SHIRT", "Shirt Red L", "2 Pcs", "2 x 15", "30 €")), host.rowTexts(R.id.pva_op_ListView));
        // The send button appears only for a local document with lines; the web document's lines
        // screen hides it.
        assertTrue(host.shown(R.id.sendButton));
        host.click(R.id.closeButton);
        host.tap(R.id.listView, "Web order", R.id.principalLayout);
        assertEquals("BLC n° " + web + " items detail (web)", host.top().getTitle().toString());
        assertEquals(List.of(List.of("COLA", "Cola can", "2 Pcs", "2 x 12", "24 €"),
                List.of("WATER", "Still water", "4 Pcs", "4 x 5", "20 €")), host.rowTexts(R.id.pva_op_ListView));
        assertFalse(host.shown(R.id.sendButton));
    }

    @Test
    public void job56_addLinesToLocalDocument() {
        startOnMenu();
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        // A lower-case code is still found.
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "cola").click(R.id.scanButton);
        assertEquals("Cola can", host.text(R.id.itemNameTextView));
        assertEquals("Box de 12 :", host.text(R.id.PackTextView));
        assertEquals("12 €", host.text(R.id.unitPriceTextView));
        // OK stays hidden until a quantity is entered, so a line cannot be saved with no quantity.
        assertFalse(host.shown(R.id.okButton));
        host.type(R.id.qtyEditText, "3").enter(R.id.qtyEditText);
        // The total is the quantity times the unit price after tax: 3 × 12 = 36 €.
        assertEquals("36 €", host.text(R.id.totalPriceTextView));
        host.click(R.id.okButton);
        addLine("WATER", "4");
        // the same item again, by its barcode: add to its line, then replace the other one
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "5449000000996").click(R.id.scanButton);
        assertTrue(host.shown(R.id.alertTextView));
        assertFalse(host.shown(R.id.okButton));
        // Add raises the existing COLA line from 3 to 5, so the document keeps one line per item.
        host.type(R.id.qtyEditText, "2").enter(R.id.qtyEditText).click(R.id.addButton);
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "water").click(R.id.scanButton);
        // Replace sets WATER to 7 in place of its earlier 4.
        host.type(R.id.qtyEditText, "7").enter(R.id.qtyEditText).click(R.id.replaceButton);
        host.top(Pva_Op_Activity.class);
        assertEquals(List.of(List.of("WATER", "Still water", "7 Pcs", "7 x 5", "35 €"),
                List.of("COLA", "Cola can", "5 Pcs", "5 x 12", "60 €")), host.rowTexts(R.id.pva_op_ListView));
        // Read by Id, COLA still comes first in the table, while the screen lists WATER first;
        // neither line has a colour or size.
        assertEquals(List.of("COLA 5 0 0", "WATER 7 0 0"), localLines(1));
    }

    @Test
    public void job57_addLinesToWebDocument() {
        startOnMenu();
        int web = webDoc("Web order", "WATER", "1");
        host.click(R.id.blcButton);
        host.tap(R.id.listView, "Web order", R.id.principalLayout);
        // a new line for an item chosen on the search screen
        host.click(R.id.addButton).click(R.id.searchButton).type(R.id.findEditText, "cola").click(R.id.findButton);
        host.tap(R.id.itemListView, "COLA", R.id.myCardView);
        host.top(Pva_Modi_Activity.class);
        assertEquals("Cola can", host.text(R.id.itemNameTextView));
        host.type(R.id.qtyEditText, "3").enter(R.id.qtyEditText).click(R.id.okButton);
        // A line added to a web document is sent to the server straight away and placed after the
        // existing WATER line.
        assertEquals(List.of("WATER 1", "COLA 3"), webLines(web));
        // the same items again: add to one line, replace the other
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "5449000000996").click(R.id.scanButton);
        assertTrue(host.shown(R.id.alertTextView));
        // On a web document, add takes COLA from 3 to 5 and replace sets WATER from 1 to 6, both
        // on the server.
        host.type(R.id.qtyEditText, "2").enter(R.id.qtyEditText).click(R.id.addButton);
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "water").click(R.id.scanButton);
        host.type(R.id.qtyEditText, "6").enter(R.id.qtyEditText).click(R.id.replaceButton);
        host.top(Pva_Op_Activity.class);
        assertEquals(List.of("WATER 6", "COLA 5"), webLines(web));
        assertEquals(List.of(List.of("WATER", "Still water", "6 Pcs", "6 x 5", "30 €"),
                List.of("COLA", "Cola can", "5 Pcs", "5 x 12", "60 €")), host.rowTexts(R.id.pva_op_ListView));
        // Work on a web document leaves no local lines.
        assertEquals(0, new SQLite(host.top()).CountRec("pva_op", "1"));
    }

    @Test
    public void job58_editLineKeepsColourAndSize() {
        startOnMenu();
        int web = webDoc("Web order", "WATER", "1");
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        addLine("SHIRTREDL", "2");
        // The SKU line stores colour 1 and size 1 next to the SHIRT reference.
        assertEquals(List.of("SHIRT 2 1 1"), localLines(1));
        host.tap(R.id.pva_op_ListView, "SHIRT", R.id.pvaOpLinearLayout);
        assertEquals("2", host.text(R.id.qtyEditText));
        // The editor opens with the saved quantity, and saving 6 keeps the colour and size ids of
        // the line.
        host.type(R.id.qtyEditText, "6").enter(R.id.qtyEditText).click(R.id.okButton);
        assertEquals(List.of(List.of("SHIRT", "Shirt Red L", "6 Pcs", "6 x 15", "90 €")), host.rowTexts(R.id.pva_op_ListView));
        assertEquals(List.of("SHIRT 6 1 1"), localLines(1));
        // a line of a web document
        host.click(R.id.closeButton);
        host.tap(R.id.listView, "Web order", R.id.principalLayout);
        host.tap(R.id.pva_op_ListView, "WATER", R.id.pvaOpLinearLayout);
        // Editing a line of a web document changes the quantity on the server and refreshes the
        // row, 9 × 5 = 45 €.
        host.type(R.id.qtyEditText, "9").enter(R.id.qtyEditText).click(R.id.okButton);
        assertEquals(List.of("WATER 9"), webLines(web));
        assertEquals(List.of(List.of("WATER", "Still water", "9 Pcs", "9 x 5", "45 €")), host.rowTexts(R.id.pva_op_ListView));
    }

    @Test
    public void job59_deleteLineOfLocalAndWebDocument() {
        startOnMenu();
        int web = webDoc("Web order", "COLA", "2", "WATER", "4");
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        addLine("COLA", "3");
        addLine("WATER", "1");
        host.tap(R.id.pva_op_ListView, "COLA", R.id.deleteImageButton);
        // The delete prompt names the line by its reference.
        assertTrue(String.join(" ", Host.texts(host.dialog().getWindow().getDecorView())).contains("Delete the line 'COLA'"));
        host.yes();
        assertEquals(List.of(List.of("WATER", "Still water", "1 Pcs", "1 x 5", "5 €")), host.rowTexts(R.id.pva_op_ListView));
        // Only the chosen line is deleted; WATER stays with its quantity.
        assertEquals(List.of("WATER 1 0 0"), localLines(1));
        host.click(R.id.closeButton);
        host.tap(R.id.listView, "Web order", R.id.principalLayout);
        // Deleting a line of a web document removes it on the server, which leaves COLA 2.
        host.tap(R.id.pva_op_ListView, "WATER", R.id.deleteImageButton);
        host.yes();
        assertEquals(List.of(List.of("COLA", "Cola can", "2 Pcs", "2 x 12", "24 €")), host.rowTexts(R.id.pva_op_ListView));
        assertEquals(List.of("COLA 2"), webLines(web));
    }

    @Test
    public void job60_sendLocalDocumentToServer() {
        startOnMenu();
        // The label is filled from the chosen company, so the list row is found by the name Alpha
        // Market.
        host.click(R.id.blcButton).click(R.id.addButton).type(R.id.libelleEditText, "Alpha").click(R.id.locateLibelleButton);
        host.tap(R.id.companyListView, "Alpha Market", R.id.myCardView);
        host.choose(R.id.depot1Spinner, "Shop").click(R.id.okButton);
        host.tap(R.id.listView, "Alpha Market", R.id.principalLayout);
        addLine("COLA", "3");
        addLine("SHIRTREDL", "2");
        // Sending needs a confirmation and then returns to the list, where the document is now a
        // web document.
        host.click(R.id.sendButton);
        host.yes();
        host.top(Pva_Activity.class);
        // The total is 3 × 12 + 2 × 15 = 66 €. Once on the server, the row shows the web login,
        // [ADMIN].
        assertEquals(List.of(List.of("N° 1", TODAY, "Shop", "2", "66 €", "Alpha Market", "[ADMIN]")),
                host.rowTexts(R.id.listView));
        JSONObject header = ask("getPvaHeader", "id", "1").optJSONObject(0);
        // The server header keeps the local date, company 1, label, depot 2 and the login as saved
        // locally, [Admin].
        assertEquals(List.of(LocalDate.now().toString(), 1, "Alpha Market", 2, "[Admin]"), List.of(header.optString("date"),
                header.optInt("company_Id"), header.optString("libelle"), header.optInt("depot1"), header.optString("login")));
        JSONArray lines = ask("getPvaOp", "pvaId", "1");
        assertEquals(List.of("COLA 3", "SHIRT 2"), webLines(1));
        // The SHIRT line, second in the server's answer, keeps colour 1 and size 1 through the
        // upload.
        assertEquals(List.of(1, 1), List.of(lines.optJSONObject(1).optInt("Color_Id"), lines.optJSONObject(1).optInt("Size_Id")));
        SQLite db = new SQLite(host.top());
        // After a successful upload the local header and lines are removed, so the document exists
        // only on the server.
        assertEquals(0, db.CountRec("pva", "1"));
        assertEquals(0, db.CountRec("pva_op", "1"));
    }

    @Test
    public void job61_generateRandomTestLines() {
        startOnMenu();
        host.click(R.id.bcButton);
        newHeader("Test order", "Main");
        host.tap(R.id.listView, "Test order", R.id.principalLayout);
        // The random-items menu asks before it adds anything.
        menu(R.id.randomItem);
        assertTrue(Host.texts(host.dialog().getWindow().getDecorView()).contains("Add random test items to this document?"));
        host.yes();
        host.top(Pva_Activity.class);
        // The random fill returns to the list with 600 lines; the expected total is formatted with
        // Util.M2A, as the list formats amounts.
        assertEquals(List.of(List.of("N° 1", TODAY, "Main", "600", Util.M2A(361802000.0) + " €", "Test order", "[Admin]")),
                host.rowTexts(R.id.listView));
        SQLite db = new SQLite(host.top());
        assertEquals(600, db.CountRec("pva_op", "Pva_Id = 1"));
        // Random lines use references of the form RefN and names of the form "Item n° N", numbered
        // up to 600.
        assertEquals("Item n° 600", db.GetValue("pva_op", "ItemName", "Ref = 'Ref600'"));
    }

    @Test
    public void job62_closeLinesScreen() {
        startOnMenu();
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        // The close button and the closeItem menu entry both return to the list and keep the
        // document.
        host.click(R.id.closeButton);
        host.top(Pva_Activity.class);
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        menu(R.id.closeItem);
        host.top(Pva_Activity.class);
        assertEquals(1, host.rowTexts(R.id.listView).size());
    }

    @Test
    public void headerRefusesMissingFieldsAndSameTransferDepots() {
        startOnMenu();
        host.click(R.id.blcButton).click(R.id.addButton).click(R.id.okButton);
        // An empty BLC header lists every missing field, numbered, in one error text.
        assertEquals("1. The customer is missing\n2. The depot is missing", host.text(R.id.errorTextView));
        // A date typed as year-month-day is refused even when the other fields are valid.
        host.type(R.id.dateEditText, "2026-12-17").type(R.id.libelleEditText, "Counter sale")
                .choose(R.id.depot1Spinner, "Main").click(R.id.okButton);
        assertEquals("1. Invalid date", host.text(R.id.errorTextView));
        host.click(R.id.cancelButton).click(R.id.closeButton);
        // a transfer needs two different depots
        host.click(R.id.btButton).click(R.id.addButton);
        // A transfer has no company, so the locate button is hidden, and it needs a source and a
        // destination depot.
        assertFalse(host.shown(R.id.locateLibelleButton));
        host.type(R.id.libelleEditText, "Refill").choose(R.id.depot1Spinner, "Main").click(R.id.okButton);
        assertEquals("1. The destination depot is missing", host.text(R.id.errorTextView));
        host.choose(R.id.depot2Spinner, "Main").click(R.id.okButton);
        // The same depot on both sides is refused, and no local header is saved while any error
        // remains.
        assertEquals("1. The destination depot must differ from the source depot", host.text(R.id.errorTextView));
        assertEquals(0, new SQLite(host.top()).CountRec("pva", "1"));
        // each Clear button puts its depot back on the placeholder
        host.click(R.id.noDepot1Button).click(R.id.noDepot2Button).click(R.id.okButton);
        assertEquals("1. The source depot is missing\n2. The destination depot is missing", host.text(R.id.errorTextView));
        // Position 0 of each spinner is the placeholder that the clear buttons go back to.
        assertEquals(0, host.<Spinner>view(R.id.depot1Spinner).getSelectedItemPosition());
        assertEquals(0, host.<Spinner>view(R.id.depot2Spinner).getSelectedItemPosition());
        host.choose(R.id.depot1Spinner, "Main").choose(R.id.depot2Spinner, "Shop").click(R.id.okButton);
        // A transfer row shows its two depots as source->destination.
        assertEquals(List.of(List.of("N° 1", TODAY, "Main->Shop", "0", "0 €", "Refill", "[Admin]")),
                host.rowTexts(R.id.listView));
    }

    @Test
    public void lineEntryChecksCodeAndQuantityAndCountsPacks() {
        startOnMenu();
        host.click(R.id.blcButton);
        newHeader("Counter sale", "Main");
        host.tap(R.id.listView, "Counter sale", R.id.principalLayout);
        // Scan with an empty code only opens the code field and sends no getItem request.
        host.click(R.id.addButton).click(R.id.scanButton);
        assertTrue(host.shown(R.id.inputBarcodeEditText));
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("getItem ")));
        host.type(R.id.inputBarcodeEditText, "nope").click(R.id.scanButton);
        // The unknown code is shown in upper case in the error.
        assertEquals("Error: item not found: NOPE", host.text(R.id.errorTextView));
        host.click(R.id.cancelButton);
        // 100000 units are too many; 2 boxes of 12 make 24 units
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "COLA").click(R.id.scanButton);
        // A quantity above 99999 keeps OK hidden.
        host.type(R.id.qtyEditText, "100000").enter(R.id.qtyEditText);
        assertFalse(host.shown(R.id.okButton));
        // Packs times the packing of COLA give the quantity: 2 × 12 = 24 units.
        host.type(R.id.packEditText, "2").enter(R.id.packEditText);
        assertEquals("24", host.text(R.id.qtyEditText));
        host.click(R.id.okButton);
        // A line with packs shows the pack count as its own column; 24 × 12 = 288 €.
        assertEquals(List.of(List.of("COLA", "Cola can", "24 Pcs", "2 Box", "24 x 12", "288 €")),
                host.rowTexts(R.id.pva_op_ListView));
        // adding to the line with the quantity field emptied
        host.click(R.id.addButton).type(R.id.inputBarcodeEditText, "COLA").click(R.id.scanButton);
        // Emptying the quantity after it was entered makes add report an empty quantity rather
        // than fall back to the earlier 5.
        host.type(R.id.qtyEditText, "5").enter(R.id.qtyEditText).type(R.id.qtyEditText, "").click(R.id.addButton);
        assertEquals("The quantity is empty", host.text(R.id.errorTextView));
        host.type(R.id.qtyEditText, "12345678901").click(R.id.addButton);
        // Eleven digits are out of the accepted range of 1 to 99999.
        assertEquals("Invalid quantity (1 to 99999)", host.text(R.id.errorTextView));
        host.click(R.id.cancelButton);
        assertEquals(List.of("COLA 24 0 0"), localLines(1));
        // Cancelling leaves the COLA line at 24 units, with the 2 packs recorded in Nbr_Pack.
        assertEquals(Integer.valueOf(2), new SQLite(host.top()).GetValue("pva_op", "Nbr_Pack", "Pva_Id = 1"));
    }

    @Test
    public void sendUploadsLinesInBatchesOfFifty() {
        startOnMenu();
        host.click(R.id.bcButton);
        newHeader("Big order", "Main");
        host.tap(R.id.listView, "Big order", R.id.principalLayout);
        // An empty document offers no send button.
        assertFalse(host.shown(R.id.sendButton));
        menu(R.id.randomItem);
        host.yes();
        // The random fill returns to the list, so the document has to be opened again before it
        // can be sent.
        host.tap(R.id.listView, "Big order", R.id.principalLayout);
        host.click(R.id.sendButton);
        host.yes();
        host.top(Pva_Activity.class);
        // The whole upload of 600 lines must appear as exactly 13 sendPvaDetail posts in the
        // server log.
        assertEquals(13, server.log().stream().filter(l -> l.startsWith("sendPvaDetail ")).count());
        assertEquals(600, ask("getPvaOp", "pvaId", "1").length());
        assertEquals(0, new SQLite(host.top()).CountRec("pva_op", "1"));
        host.tap(R.id.listView, "Big order", R.id.principalLayout);
        // After the upload the document is a web document, so its lines screen shows no send
        // button.
        assertFalse(host.shown(R.id.sendButton));
    }
}

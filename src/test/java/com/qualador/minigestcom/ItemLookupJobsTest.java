package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Jobs 46-48: the document counts of the main menu, the item look-up by code (price, promotion,
 * picture, stock per depot) and the item search by name and family. The camera path of Item_Scan
 * (play-services-vision, which needs Google Play services) is not run: its detections end in
 * DisplayCAB(displayValue), the call that the Scan button makes with the typed code.
 */
public class ItemLookupJobsTest extends AppRun {

    /** Account, two depots, families, three items, a barcode, a promotion, stock: on Main_Activity. */
    private void startWithData() {
        host.launch();
        createAccount("TIN46001", "lookup@example.com", "Look4word", "Admin4pw", "Corner Shop");
        ask("saveOneFamily", "id", "0", "name", "Drinks");
        ask("saveOneFamily", "id", "0", "name", "Snacks");
        ask("saveOneDepot", "id", "0", "name", "Main", "title", "Main depot");
        ask("saveOneDepot", "id", "0", "name", "Shop", "title", "Shop depot");
        // Arguments run ref, name, family id, price before tax, tax rate, unit, pack unit and
        // pieces per pack. COLA is 10 at 20% tax, which the look-up shows as 12 €. WATER and CHIPS
        // are at 0% tax and have no pack unit.
        item("COLA", "Cola can", "1", "10", "20", "Pcs", "Box", "12");
        item("WATER", "Still water", "1", "5", "0", "Btl", "", "0");
        item("CHIPS", "Salted chips", "2", "20", "0", "Bag", "", "0");
        // Only COLA gets a barcode, so only COLA's look-up shows the barcode card.
        ask("saveOneBarcode", "barcode", "5449000000996", "ref", "COLA", "price", "0");
        // The promotion runs from yesterday to tomorrow, so it is current on whatever day the test
        // runs.
        ask("saveOnePromo", "id", "0", "ref", "WATER", "price", "4.0",
                "date1", LocalDate.now().minusDays(1).toString(), "date2", LocalDate.now().plusDays(1).toString());
        // Depot ids 1 and 2 follow the order of the two saveOneDepot calls. COLA ends with 30
        // units in Main and 6 in Shop, 36 in all.
        entry("1", "COLA", "30");
        entry("2", "COLA", "6");
        host.restart(); // the depots and families reach the local tables through the start-up sync
    }

    private void startOnMenu() {
        startWithData();
        host.click(R.id.startButton);
    }

    private void item(String ref, String name, String famId, String puHT, String tva, String unit,
                      String packUnit, String colisage) {
        ask("saveOneItem", "ref", ref, "itemName", name, "fam_Id", famId, "pu_HT", puHT, "tva", tva,
                "dpa", "1.0", "unit", unit, "pack_Unit", packUnit, "colisage", colisage, "type", "1");
    }

    /** An entry voucher on the server: qty units of ref into a depot. */
    private void entry(String depot, String ref, String qty) {
        // The header is sent first, because the detail line needs the Pva_Id taken from the first
        // object of its reply.
        int id = ask("sendPvaHeader", "date", LocalDate.now().toString(), "company_Id", "0", "libelle", "Delivery",
                "depot1", depot, "depot2", "0", "login", "[Admin]", "typePiece", "BE", "nbr", "1")
                .optJSONObject(0).optInt("Pva_Id");
        ask("sendPvaDetail", "date", LocalDate.now().toString(), "company_Id", "0", "pva_Id", String.valueOf(id),
                "nbr", "1", "ref1", ref, "qty1", qty, "nbr_Pack1", "0", "color_Id1", "0", "size_Id1", "0");
    }

    private String caption(int buttonId) {
        // Button captions may hold line breaks. Removing them lets the assertions compare one-line
        // strings.
        return host.text(buttonId).replace("\n", "");
    }

    @Test
    public void job46_mainMenuCountsLocalAndWebDocuments() {
        startOnMenu();
        // Three items and two server-side entry vouchers were seeded, with no local ones. The
        // delivery-note button shows "empty" while no local BLC exists.
        assertEquals("Find items (3)", caption(R.id.itemButton));
        assertEquals("Entry voucher (0/2)", caption(R.id.beButton));
        assertEquals("Delivery note (empty)", caption(R.id.blcButton));
        // a local delivery note, made on its screen, is counted when the menu comes back
        host.click(R.id.blcButton).click(R.id.addButton);
        host.type(R.id.libelleEditText, "Counter sale").choose(R.id.depot1Spinner, "Main").click(R.id.okButton);
        // The count only changes once the menu is on top again, as the next caption assertion
        // shows.
        host.click(R.id.closeButton);
        host.top(Main_Menu_Activity.class);
        assertEquals("Delivery note (1)", caption(R.id.blcButton));
        assertEquals("Entry voucher (0/2)", caption(R.id.beButton));
        assertEquals(1, new SQLite(host.top()).CountRec("pva", "TypePiece = 'BLC'"));
    }

    @Test
    public void job47_lookUpItemByTypedAndScannerCode() throws IOException {
        startWithData();
        // pictures on (Setup, Local setup), and one for COLA on the server
        host.click(R.id.setupButton).click(R.id.setupButton).check(R.id.pictureSwitchCompat, true).click(R.id.saveButton);
        host.click(R.id.closeButton);
        Path photo = Host.photoDir().resolve(Util.LeftZero(Util.appCustomerId, 4)).resolve("COLA.jpg");
        Files.createDirectories(photo.getParent());
        // The picture is 8 pixels wide. The width assertion below proves that this very file was
        // served and decoded.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", photo.toFile());
        host.click(R.id.startButton).click(R.id.itemButton);
        // a barcode typed and confirmed with Enter
        host.type(R.id.inputBarcodeEditText, "5449000000996").enter(R.id.inputBarcodeEditText);
        assertEquals("COLA", host.text(R.id.refTextView));
        assertEquals("5449000000996", host.text(R.id.barcodeTextView));
        assertEquals("Cola can", host.text(R.id.itemNameTextView));
        assertEquals("12 €", host.text(R.id.ttcTextView));
        assertFalse(host.shown(R.id.promoLinearLayout));
        assertTrue(host.shown(R.id.itemImageView));
        assertEquals(8, ((BitmapDrawable) host.<ImageView>view(R.id.itemImageView).getDrawable()).getBitmap().getWidth());
        // The box column counts whole boxes of 12. Main's 30 gives 2, Shop's 6 gives none, and the
        // total of 36 gives 3.
        assertEquals(List.of(List.of("Stock", "Pcs", "Box"), List.of("MAIN", "30", "2"), List.of("SHOP", "6"),
                List.of("TOTAL", "36", "3")), host.rowTexts(R.id.stock_ListView));
        assertEquals("Stock : (Box de 12 Pcs)", host.text(R.id.stockTextView));
        // Next gives a new screen; a hardware scanner types the code and a line end
        host.click(R.id.nextButton);
        // type does not settle the app, so settle() runs the work that the trailing line end
        // starts. The lowercase code comes back as ref WATER.
        host.type(R.id.inputBarcodeEditText, "water\n").settle();
        assertEquals("WATER", host.text(R.id.refTextView));
        // WATER has no barcode, so its card is hidden. Its price shows 5 € from 5 at 0% tax, next
        // to the 4 € promotion.
        assertFalse(host.shown(R.id.barcodeCardView));
        assertEquals("5 €", host.text(R.id.ttcTextView));
        assertTrue(host.shown(R.id.promoLinearLayout));
        assertEquals("4 €", host.text(R.id.promoTtcTextView));
        assertFalse(host.shown(R.id.itemImageView));
        assertEquals(LocalDate.now().minusDays(1).toString(), host.text(R.id.promoFirstDateTextView));
        // WATER got no stock entries, so the depot and total rows show only their names.
        assertEquals(List.of(List.of("Stock", "Btl"), List.of("MAIN"), List.of("SHOP"), List.of("TOTAL")),
                host.rowTexts(R.id.stock_ListView));
    }

    @Test
    public void job48_locateItemByNameAndFamilyReturnsTheChoice() {
        startOnMenu();
        host.click(R.id.itemButton).click(R.id.searchButton);
        host.top(Locate_Item_Activity.class);
        // Family Drinks holds COLA and WATER, and both names contain "a". CHIPS, in Snacks, is
        // left out.
        host.choose(R.id.famSpinner, "Drinks").type(R.id.findEditText, "a").click(R.id.findButton);
        assertEquals(List.of(List.of("COLA", "36 Pcs", "12 €", "Cola can"), List.of("WATER", "0 Btl", "5 €", "Still water")),
                host.rowTexts(R.id.itemListView));
        // The stock column shows the 36 COLA units from both depots.
        tapRow(R.id.itemListView, "WATER", R.id.myCardView);
        host.top(Item_Scan_Activity.class);
        assertEquals("WATER", host.text(R.id.refTextView));
        assertEquals("Still water", host.text(R.id.itemNameTextView));
    }

    @Test
    public void lookUpShowsMistakesAndUnknownCodes() {
        startOnMenu();
        host.click(R.id.itemButton).click(R.id.scanButton);
        assertEquals("Please scan or type a barcode", host.text(R.id.errorTextView));
        // An empty code is refused on the device: no getItem request reaches the server log.
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("getItem ")));
        host.type(R.id.inputBarcodeEditText, "nope").click(R.id.scanButton);
        // The error echoes the code in capitals, as the look-up uppercases typed codes.
        assertEquals("Error: item not found: NOPE", host.text(R.id.errorTextView));
        assertTrue(host.shown(R.id.inputBarcodeEditText));
        host.click(R.id.searchButton).type(R.id.findEditText, "zzz").click(R.id.findButton);
        assertEquals("Error: no item found", host.text(R.id.errorTextView));
        host.click(R.id.cancelButton);
        host.top(Item_Scan_Activity.class);
        assertTrue(host.shown(R.id.inputBarcodeEditText));
    }

    /** Taps a view of the shown row of a list that shows text. */
    private void tapRow(int listId, String text, int viewId) {
        // Only the rows the ListView has laid out as children are searched. rowTexts, used in the
        // failure message, builds every adapter row instead.
        ListView list = host.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.texts(row).contains(text)) {
                host.click(row.findViewById(viewId));
                return;
            }
        }
        throw new AssertionError("no row showing '" + text + "': " + host.rowTexts(listId));
    }
}

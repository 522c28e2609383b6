/*
 * Drives the item screens end to end through the host UI driver and checks each change with ask,
 * which takes a call name and key/value pairs and returns rows as a JSONArray. Every test starts
 * from openItems, which creates an account, turns on pictures, colours and sizes, seeds families,
 * colours and sizes, and restarts the app so its start-up sync fills the local tables. From the
 * item list a test taps an icon on the BOOT1 row to open a sub-list, then adds, edits and deletes
 * rows through the forms. It reads the stored rows back to confirm each change.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Items (jobs 39-41, with their pictures) and, from an item's row, its promotions (42), barcodes
 * (43), packs (44) and SKUs (45). Families, colours and sizes reach the local tables through the
 * start-up sync, as the item and SKU forms read them there.
 */
public class ItemsJobsTest extends AppRun {

    @Test
    public void itemsListAddEditDeleteWithPictures() throws IOException, JSONException {
        // No item yet, so the list starts empty and only the picture written below exists.
        openItems(false);
        // The picture sits in a folder named by Util.LeftZero of the customer id and 4, under the
        // host's photo folder, and is named after the upper-case reference.
        Path photo = Host.photoDir().resolve(Util.LeftZero(Util.appCustomerId, 4)).resolve("BOOT1.jpg");
        Files.createDirectories(photo.getParent());
        // An 8 by 6 image makes its width a mark: the width of 8 asserted below shows the row
        // shows this very file.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", photo.toFile());
        assertTrue(host.texts().contains("No record found"));
        host.click(R.id.addButton);
        assertEquals("New record", host.top(Item_Modi_Activity.class).getTitle().toString());
        // The lower-case reference "boot1" is listed as BOOT1, so references are stored in upper
        // case.
        fillItem("boot1", "Walking boot", "Shoes", "1500", "20");
        host.click(R.id.okButton);
        host.click(R.id.addButton);
        fillItem("shirt1", "Linen shirt", "Shirts", "25", "10");
        host.click(R.id.okButton);
        // Incl. tax is excl. tax plus VAT: 1500 at 20 % gives 1 800 €, and 25 at 10 % gives 27.5,
        // which the row shows as 28 €. Rows come back sorted by reference.
        assertEquals("[[BOOT1, Walking boot, 1 800 €], [SHIRT1, Linen shirt, 28 €]]",
                host.rowTexts(R.id.myListView).toString());
        assertEquals(8, ((BitmapDrawable) host.row(R.id.myListView, "BOOT1").<ImageView>findViewById(R.id.pictureImageView).getDrawable())
                .getBitmap().getWidth());
        // SHIRT1 has no picture file, so its image view stays without a drawable.
        assertNull(host.row(R.id.myListView, "SHIRT1").<ImageView>findViewById(R.id.pictureImageView).getDrawable());
        // Photo requests are counted before a forced redraw; the equal count after it shows
        // redrawn rows reuse pictures already loaded instead of asking again.
        long fetched = server.log().stream().filter(line -> line.startsWith("photo ")).count();
        ((BaseAdapter) host.<ListView>view(R.id.myListView).getAdapter()).notifyDataSetChanged();
        host.settle();
        assertEquals(fetched, server.log().stream().filter(line -> line.startsWith("photo ")).count());

        // The lower-case search "linen" still finds "Linen shirt".
        filter("linen", "[[SHIRT1, Linen shirt, 28 €]]");

        host.tap(R.id.myListView, "BOOT1", R.id.myCardView);
        assertEquals("Reference 'BOOT1'", host.top().getTitle().toString());
        // The form shows the stored price and works out the incl. tax one from it: 1 500 at 20 %
        // gives 1 800.
        assertEquals("1 500", host.text(R.id.puHTEditText));
        assertEquals("1 800", host.text(R.id.puTTCEditText));
        host.type(R.id.itemNameEditText, "Hiking boot").click(R.id.okButton);
        // Only the name changed, so the stored price stays 1500 and the family stays Shoes, which
        // openItems saved first, as id 1.
        JSONObject boot = ask("getOneItem", "ref", "BOOT1").getJSONObject(0);
        assertEquals("Hiking boot", boot.getString("itemName"));
        assertEquals(1500, boot.getDouble("pu_HT"), 0);
        assertEquals(1, boot.getInt("fam_Id"));

        // Tapping the delete icon asks for confirmation first; nothing is removed until yes.
        host.tap(R.id.myListView, "SHIRT1", R.id.deleteImageView);
        assertTrue(host.screen().contains("Delete the item 'SHIRT1' ?"));
        host.yes();
        assertEquals("[[BOOT1, Hiking boot, 1 800 €]]", host.rowTexts(R.id.myListView).toString());
        // With famId 0 and an empty search the query returns the items left, which must be BOOT1
        // alone.
        JSONArray items = ask("getItems", "famId", "0", "findString", "");
        assertEquals(1, items.length());
        assertEquals("BOOT1", items.getJSONObject(0).getString("Ref"));
    }

    @Test
    public void promotionsOfAnItem() throws JSONException {
        openItems(true);
        host.tap(R.id.myListView, "BOOT1", R.id.promoImageView);
        // The promotion list's header shows the item's reference and name.
        assertEquals("BOOT1 Walking boot", host.text(R.id.itemTextView));
        host.click(R.id.addButton);
        // A new promotion starts from the item's excl. tax price.
        assertEquals("1 500", host.text(R.id.itemHT_EditText));
        pickDate(R.id.date1EditText, 2026, 6, 1).pickDate(R.id.date2EditText, 2026, 6, 15);
        host.type(R.id.promoHT_EditText, "1200").click(R.id.okButton);
        host.click(R.id.addButton);
        pickDate(R.id.date1EditText, 2026, 12, 1).pickDate(R.id.date2EditText, 2026, 12, 24);
        host.type(R.id.promoHT_EditText, "1300").click(R.id.okButton);
        // Each row shows both prices: 1200 plus 20 % VAT is 1 440, 1300 gives 1 560.
        assertEquals("[[From, 01/06/2026, to, 15/06/2026, Excl. tax : 1 200 €, Incl. tax : 1 440 €], "
                + "[From, 01/12/2026, to, 24/12/2026, Excl. tax : 1 300 €, Incl. tax : 1 560 €]]",
                host.rowTexts(R.id.myListView).toString());
        host.tap(R.id.myListView, "01/06/2026", R.id.myCardView);
        // The first promotion saved gets id 1, which the title shows.
        assertEquals("Promotion id n° 1", host.top().getTitle().toString());
        assertEquals("1 200", host.text(R.id.promoHT_EditText));
        // Only the end date changes; the stored date comes back as year-month-day.
        pickDate(R.id.date2EditText, 2026, 6, 20);
        host.click(R.id.okButton);
        JSONObject first = ask("getOnePromo", "id", "1").getJSONObject(0);
        assertEquals("2026-06-20", first.getString("date2"));
        assertEquals(1200, first.getDouble("price"), 0);

        // The December promotion is deleted, so id 1 is the one left.
        host.tap(R.id.myListView, "01/12/2026", R.id.deleteImageView);
        host.yes();
        assertEquals(1, host.rows(R.id.myListView).size());
        JSONArray promos = ask("getPromo", "ref", "BOOT1");
        assertEquals(1, promos.length());
        assertEquals(1, promos.getJSONObject(0).getInt("Id"));
    }

    @Test
    public void barcodesOfAnItem() throws JSONException {
        openItems(true);
        host.tap(R.id.myListView, "BOOT1", R.id.barcodeImageView);
        // type returns the driver, so the add, barcode and price steps chain on one line.
        host.click(R.id.addButton).type(R.id.barcodeEditText, "3700000000001").type(R.id.priceHT_EditText, "1400");
        host.click(R.id.okButton);
        host.click(R.id.addButton).type(R.id.barcodeEditText, "3700000000002").type(R.id.priceHT_EditText, "1450");
        host.click(R.id.okButton);
        // 1400 at 20 % gives 1 680 and 1450 gives 1 740.
        assertEquals("[[3700000000001, Excl. tax : 1 400 €, Incl. tax : 1 680 €], "
                + "[3700000000002, Excl. tax : 1 450 €, Incl. tax : 1 740 €]]", host.rowTexts(R.id.myListView).toString());
        host.tap(R.id.myListView, "3700000000001", R.id.myCardView);
        assertEquals("Barcode 3700000000001", host.top().getTitle().toString());
        assertEquals("1 400", host.text(R.id.priceHT_EditText));
        // Saving without changes keeps the price at 1400 and must return to the barcode list, as
        // the next line checks.
        host.click(R.id.okButton);
        host.top(Barcode_Activity.class);
        assertEquals(1400, ask("getOneBarcode", "barcode", "3700000000001").getJSONObject(0).getDouble("price"), 0);

        host.tap(R.id.myListView, "3700000000002", R.id.deleteImageView);
        host.yes();
        assertEquals(1, host.rows(R.id.myListView).size());
        JSONArray barcodes = ask("getBarcode", "ref", "BOOT1");
        assertEquals(1, barcodes.length());
        assertEquals("3700000000001", barcodes.getJSONObject(0).getString("Barcode"));
    }

    @Test
    public void packsOfAnItem() throws JSONException {
        openItems(true);
        host.tap(R.id.myListView, "BOOT1", R.id.packImageView);
        host.click(R.id.addButton).type(R.id.barcodeEditText, "3700000000099").type(R.id.priceHT_EditText, "8000")
                .type(R.id.qtyEditText, "6");
        host.click(R.id.okButton);
        host.click(R.id.addButton).type(R.id.barcodeEditText, "3700000000098").type(R.id.priceHT_EditText, "16000")
                .type(R.id.qtyEditText, "12");
        host.click(R.id.okButton);
        // Rows are sorted by barcode, so ...098, added second, comes first; 16000 at 20 % gives 19
        // 200, 8000 gives 9 600.
        assertEquals("[[3700000000098, Qty:, 12, Excl. tax : 16 000 €, Incl. tax : 19 200 €], "
                + "[3700000000099, Qty:, 6, Excl. tax : 8 000 €, Incl. tax : 9 600 €]]",
                host.rowTexts(R.id.myListView).toString());
        host.tap(R.id.myListView, "3700000000098", R.id.myCardView);
        assertEquals("16 000", host.text(R.id.priceHT_EditText));
        // The total is the incl. tax price times the quantity: 19 200 × 12 = 230 400.
        assertEquals("230 400", host.text(R.id.totalEditText));
        // The quantity is stored as 10 while the price stays 16000.
        host.type(R.id.qtyEditText, "10").click(R.id.okButton);
        host.top(Pack_Activity.class);
        JSONObject pack = ask("getOnePack", "barcode", "3700000000098").getJSONObject(0);
        assertEquals(10, pack.getInt("qty"));
        assertEquals(16000, pack.getDouble("price"), 0);

        host.tap(R.id.myListView, "3700000000099", R.id.deleteImageView);
        host.yes();
        assertEquals(1, host.rows(R.id.myListView).size());
        JSONArray packs = ask("getPack", "ref", "BOOT1");
        assertEquals(1, packs.length());
        assertEquals("3700000000098", packs.getJSONObject(0).getString("Barcode"));
    }

    @Test
    public void skusOfAnItemWithLocalColoursAndSizes() throws JSONException {
        openItems(true);
        host.tap(R.id.myListView, "BOOT1", R.id.skuImageView);
        // choose picks a spinner entry by its shown text.
        host.click(R.id.addButton).type(R.id.skuEditText, "BOOT1-RED-42").choose(R.id.colorSpinner, "Red")
                .choose(R.id.sizeSpinner, "42").type(R.id.priceHT_EditText, "1600");
        host.click(R.id.okButton);
        host.click(R.id.addButton).type(R.id.skuEditText, "BOOT1-BLUE").choose(R.id.colorSpinner, "Blue");
        host.click(R.id.okButton);
        // BOOT1-BLUE has no price and no size, so both prices are 0 and only the colour shows; the
        // RED row shows size before colour, as "42 Red".
        assertEquals("[[BOOT1-BLUE, Blue, Excl. tax : 0 €, Incl. tax : 0 €], "
                + "[BOOT1-RED-42, 42 Red, Excl. tax : 1 600 €, Incl. tax : 1 920 €]]",
                host.rowTexts(R.id.myListView).toString());
        JSONObject red = ask("getOneSKU", "sku", "BOOT1-RED-42").getJSONObject(0);
        // Red and 42 were each the first saved in openItems, so both ids are 1.
        assertEquals(1, red.getInt("color_Id"));
        assertEquals(1, red.getInt("size_Id"));

        host.tap(R.id.myListView, "BOOT1-RED-42", R.id.myCardView);
        assertEquals("SKU code BOOT1-RED-42", host.top().getTitle().toString());
        assertEquals("1 600", host.text(R.id.priceHT_EditText));
        // Only the size changes to 43; the price stays 1600.
        host.choose(R.id.sizeSpinner, "43").click(R.id.okButton);
        red = ask("getOneSKU", "sku", "BOOT1-RED-42").getJSONObject(0);
        assertEquals("43", red.getString("sizeName"));
        assertEquals(1600, red.getDouble("price"), 0);

        host.tap(R.id.myListView, "BOOT1-RED-42", R.id.deleteImageView);
        host.yes();
        assertEquals(1, host.rows(R.id.myListView).size());
        JSONArray skus = ask("getSKU", "ref", "BOOT1");
        assertEquals(1, skus.length());
        // Deleting the RED SKU leaves BOOT1-BLUE alone.
        assertEquals("BOOT1-BLUE", skus.getJSONObject(0).getString("Sku"));
    }

    @Test
    public void itemFormsRefuseMistakesAndSendNothing() throws JSONException {
        openItems(true);
        host.click(R.id.addButton);
        // A one-letter reference, an empty name and the family placeholder are each refused, each
        // with its own error line.
        fillItem("b", "", "Select a family", "12", "20");
        // The packing field refuses a value as large as 99999999999.
        host.type(R.id.packUnityEditText, "Box").type(R.id.colisageEditText, "99999999999").click(R.id.okButton);
        assertEquals("Invalid value", host.text(R.id.colisageErrorTextView));
        assertEquals("The reference must have 2 to 20 characters", host.text(R.id.refErrorTextView));
        assertEquals("The item name is missing", host.text(R.id.itemNameErrorTextView));
        assertEquals("Value required", host.text(R.id.famErrorTextView));
        host.click(R.id.cancelButton);

        // A promotion of one day, 1 June, saved outside the forms; it gets id 1 and is deleted
        // again below.
        ask("saveOnePromo", "id", "0", "ref", "BOOT1", "price", "1200", "date1", "2026-06-01", "date2", "2026-06-01");
        host.tap(R.id.myListView, "BOOT1", R.id.promoImageView);
        host.click(R.id.addButton);
        // The start date after the end date gives the error on the end date.
        pickDate(R.id.date1EditText, 2026, 6, 10).pickDate(R.id.date2EditText, 2026, 6, 1);
        // The price error appears for 1600, above BOOT1's 1 500 excl. tax, while 1200 and 1300
        // were taken in promotionsOfAnItem.
        host.type(R.id.promoHT_EditText, "1600").click(R.id.okButton);
        assertEquals("Invalid value", host.text(R.id.date2ErrorTextView));
        assertEquals("Invalid value", host.text(R.id.priceErrorTextView));
        host.click(R.id.cancelButton);
        // a promotion deleted elsewhere: its form opens without dates
        ask("deleteOnePromo", "id", "1");
        // The row is still listed, but its form finds no stored dates, so OK reports the start
        // date as required.
        host.tap(R.id.myListView, "01/06/2026", R.id.myCardView).click(R.id.okButton);
        assertEquals("Value required", host.text(R.id.date1ErrorTextView));
        // The date picker opens on an empty start date and is closed with yes before cancelling
        // the form.
        host.click(R.id.date1EditText).yes();
        // cancelButton leaves the form and closeButton leaves the promotion list for the item
        // list.
        host.click(R.id.cancelButton).click(R.id.closeButton);

        host.tap(R.id.myListView, "BOOT1", R.id.barcodeImageView);
        host.click(R.id.addButton).click(R.id.okButton);
        assertEquals("Value required", host.text(R.id.barcodeErrorTextView));
        host.click(R.id.cancelButton).click(R.id.closeButton);

        host.tap(R.id.myListView, "BOOT1", R.id.packImageView);
        // A three-digit barcode is refused, and so is the quantity left empty.
        host.click(R.id.addButton).type(R.id.barcodeEditText, "370").click(R.id.okButton);
        assertEquals("Invalid value", host.text(R.id.barcodeErrorTextView));
        assertEquals("Invalid value", host.text(R.id.qtyErrorTextView));
        host.click(R.id.cancelButton).click(R.id.closeButton);

        host.tap(R.id.myListView, "BOOT1", R.id.skuImageView);
        // "B1" is refused as a SKU code, and a SKU needs a colour or a size.
        host.click(R.id.addButton).type(R.id.skuEditText, "B1").click(R.id.okButton);
        assertEquals("Invalid value", host.text(R.id.skuErrorTextView));
        assertEquals("Choose a color or a size", host.text(R.id.errorTextView));
        host.click(R.id.cancelButton).click(R.id.closeButton);

        // No form above reached the server: BOOT1 is still the only item and every sub-list is
        // empty, the one promotion having been deleted at 220.
        assertEquals(1, ask("getItems", "famId", "0", "findString", "").length());
        assertEquals(0, ask("getPromo", "ref", "BOOT1").length());
        assertEquals(0, ask("getBarcode", "ref", "BOOT1").length());
        assertEquals(0, ask("getPack", "ref", "BOOT1").length());
        assertEquals(0, ask("getSKU", "ref", "BOOT1").length());
    }

    @Test
    public void deletesSendTheConfirmedRowWhenTheListRedrawsBeforeTheRequest() throws JSONException {
        openItems(true);
        // A second item, SHIRT1, is saved directly, so the item list has two rows.
        ask("saveOneItem", "ref", "SHIRT1", "itemName", "Linen shirt", "fam_Id", "2", "pu_HT", "25", "tva", "10",
                "dpa", "0", "unit", "Pcs", "pack_Unit", "", "colisage", "0", "type", "1");
        // Two promotions, with ids 1 and 2, one a day each on 1 June and 1 July.
        for (String date : new String[] {"2026-06-01", "2026-07-01"}) {
            ask("saveOnePromo", "id", "0", "ref", "BOOT1", "price", "1200", "date1", date, "date2", date);
        }
        for (String code : new String[] {"3700000000001", "3700000000002"}) {
            ask("saveOneBarcode", "barcode", code, "ref", "BOOT1", "price", "1400");
            // Pack barcodes are the barcode plus "9", as 37000000000019, and SKU codes are "SKU"
            // plus the barcode.
            ask("saveOnePack", "barcode", code + "9", "ref", "BOOT1", "price", "8000", "qty", "6");
            ask("saveOneSKU", "sku", "SKU" + code, "ref", "BOOT1", "price", "1600", "color_Id", "1", "size_Id", "1");
        }
        // Leaving and reopening the item list loads the rows saved just above.
        host.click(R.id.closeButton).click(R.id.itemButton);
        // The second item row, SHIRT1, is the one removed: only BOOT1 remains on the server.
        assertEquals("BOOT1", deleteSecondRowWhileTheListRedraws(R.id.deleteImageView).get(0));
        assertEquals("BOOT1", ask("getItems", "famId", "0", "findString", "").getJSONObject(0).getString("Ref"));
        assertEquals(1, ask("getItems", "famId", "0", "findString", "").length());
        host.tap(R.id.myListView, "BOOT1", R.id.promoImageView);
        // Promotion rows begin with "From", so the date is at index 1; the 1 June promotion, id 1,
        // must be the one left.
        assertEquals("01/06/2026", deleteSecondRowWhileTheListRedraws(R.id.deleteImageView).get(1));
        assertEquals(List.of(1), ids(ask("getPromo", "ref", "BOOT1"), "Id"));
        host.click(R.id.closeButton);
        host.tap(R.id.myListView, "BOOT1", R.id.barcodeImageView);
        deleteSecondRowWhileTheListRedraws(R.id.deleteImageView);
        assertEquals(List.of("3700000000001"), ids(ask("getBarcode", "ref", "BOOT1"), "Barcode"));
        host.click(R.id.closeButton);
        host.tap(R.id.myListView, "BOOT1", R.id.packImageView);
        deleteSecondRowWhileTheListRedraws(R.id.deleteImageView);
        // The pack of the first barcode, 3700000000001 plus "9", must be the one left.
        assertEquals(List.of("37000000000019"), ids(ask("getPack", "ref", "BOOT1"), "Barcode"));
        host.click(R.id.closeButton);
        host.tap(R.id.myListView, "BOOT1", R.id.skuImageView);
        deleteSecondRowWhileTheListRedraws(R.id.deleteImageView);
        assertEquals(List.of("SKU3700000000001"), ids(ask("getSKU", "ref", "BOOT1"), "Sku"));
    }

    /**
     * Setup_Menu with pictures, colours and sizes on; families Shoes (1) and Shirts, colours Red (1)
     * and Blue, sizes 42 (1) and 43 on the server and, after a restart's sync, locally; with item
     * BOOT1 (1 500 excl. tax, VAT 20 %) when asked; then the item list.
     */
    private void openItems(boolean withItem) {
        // Each test starts from a fresh launch and a new account.
        host.launch();
        createAccount("TIN12345", "shop@example.com", "Secret123", "Admin123", "My Shop");
        // The first setupButton opens the setup menu and the second the local setup, where the
        // switches are.
        host.click(R.id.setupButton).click(R.id.setupButton);
        host.check(R.id.pictureSwitchCompat, true).check(R.id.colorSwitchCompat, true)
                .check(R.id.sizeSwitchCompat, true).click(R.id.saveButton);
        // Saved in this order, Shoes, Red and 42 each get id 1, as the item and SKU checks expect.
        ask("saveOneFamily", "id", "0", "name", "Shoes");
        ask("saveOneFamily", "id", "0", "name", "Shirts");
        ask("saveOneColor", "id", "0", "name", "Red");
        ask("saveOneColor", "id", "0", "name", "Blue");
        ask("saveOneSize", "id", "0", "name", "42");
        ask("saveOneSize", "id", "0", "name", "43");
        if (withItem) {
            // BOOT1 costs 1500 excl. tax with 20 % VAT, so 1 800 incl. tax in every list above.
            ask("saveOneItem", "ref", "BOOT1", "itemName", "Walking boot", "fam_Id", "1", "pu_HT", "1500",
                    "tva", "20", "dpa", "900", "unit", "Pcs", "pack_Unit", "", "colisage", "0", "type", "1");
        }
        host.restart(); // the app started again: its start-up sync fills the local tables
        // From the main screen, setupButton opens the setup menu and itemButton the item list.
        host.click(R.id.setupButton).click(R.id.itemButton);
        host.top(Item_Activity.class);
    }

    /** Taps a date field and sets the date in the picker it opens (month 1-12). */
    private ItemsJobsTest pickDate(int field, int year, int month, int day) {
        // DatePickerDialog.updateDate counts months from 0, so month 6 is passed as 5 below; yes
        // confirms the picker and fills the field.
        host.click(field);
        ((DatePickerDialog) host.dialog()).updateDate(year, month - 1, day);
        host.yes();
        return this;
    }

    /**
     * Fills the item form; the unit is always Pcs, and the family is picked by its shown name.
     */
    private void fillItem(String ref, String name, String family, String price, String vat) {
        host.type(R.id.refEditText, ref).type(R.id.itemNameEditText, name).choose(R.id.famSpinner, family)
                .type(R.id.puHTEditText, price).type(R.id.vatEditText, vat).type(R.id.unityEditText, "Pcs");
    }

    /**
     * Collects one key from each row in order; values keep the type org.json gave them, so an Id
     * compares with List.of(1) and a barcode with a String.
     */
    private static List<Object> ids(JSONArray rows, String key) throws JSONException {
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).get(key));
        }
        return ids;
    }
}

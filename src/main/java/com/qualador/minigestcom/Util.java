/*
 * Holds the app's shared state and its general helpers. The shared state is public static fields
 * for flags, setup values and the current selection. loadLocalSetup fills these from the local
 * SQLite store, and dropDevice resets them. The helpers convert dates in the dd/MM/yyyy form and
 * format or parse numbers in the French style, then apply two reversible character codes and a
 * checksum. They also fetch item photos, copy the database to Downloads and post a
 * confirmation-mail request through a single shared Volley queue. Other helpers read this state
 * directly. M2A(Double) uses Setup_Decimal, and the URL builders read Setup_wsAddress,
 * appCustomerId and appSN, so setup must be loaded before these are used.
 */
package com.qualador.minigestcom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class Util {

    /**
     * Prefix put in front of every Log.e message in this class, so its lines are easy to spot in
     * logcat.
     */
    public static final String logP = ">>>>>>>>>> ";
    public static final String betaVersion = "2024.0704";
    public static final String appVersion = betaVersion;
    public static final String appName = "MiniGestcom";
    /**
     * Appended to Setup_wsAddress below and removed from it again in getBitmapFromURL to reach the
     * photo folder one level up.
     */
    public static final String wsVersion = "2024.0101";
    public static boolean is_DbConnected = false;
    public static boolean is_Webservice_Connected = false;
    public static boolean is_FirstConnect = false;
    public static boolean is_FirstPage = false;
    /**
     * When true, loadLocalSetup returns at once and leaves the in-memory values as they are;
     * dropDevice sets it back to false.
     */
    public static boolean is_Demo = false;
    public static boolean is_Admin = false;
    public static boolean is_vMail = false;
    public static int PvaCardViewBackgroundColor = Color.WHITE;
    public static String Setup_Login;
    public static String Setup_wsAddress = "https://webapp.example/minigestcom/" + wsVersion;
    public static String PvaTitle;
    public static String Setup_Societe;
    public static String Setup_UserName;
    public static String Setup_Currency;
    public static String TypePiece;
    public static String appTin;
    public static String appLang;
    public static String appEmail;
    public static String appKeyWord;
    public static String appSN;
    /**
     * Boxed, so it can be passed to LeftZero. It appears zero-padded to four digits in photo URLs
     * and is sent as customerId in the mail request.
     */
    public static Integer appCustomerId = 0;
    public static int appTerminal;
    public static int appUpdate = 0;
    /**
     * Number of decimals used by the one-argument M2A; loaded by loadLocalSetup and reset to 0 by
     * dropDevice.
     */
    public static int Setup_Decimal;
    public static boolean forceExit = false;
    public static Boolean appPictureShow = false;
    public static Boolean appColorShow = false;
    public static Boolean appSizeShow = false;
    public static Boolean appImportItems = false;
    public static Boolean appImportCustomers = false;
    public static Boolean appImportSuppliers = false;
    public static int appScannerType;
    public static int nFam_Id = 0;
    public static String cRef = "";
    public static int nCompany_Id = 0;
    public static String cCompanyName = "";
    public static double nSolde = 0d;
    public static String cTypePiece = "";
    public static boolean is_a1 = false;
    public static boolean is_a2 = false;
    public static boolean is_a3 = false;
    public static boolean is_a4 = false;
    public static boolean is_a5 = false;
    public static boolean is_b1 = false;
    public static boolean is_b2 = false;
    public static boolean is_b3 = false;
    public static boolean is_b4 = false;
    public static boolean is_b5 = false;
    /**
     * Created lazily by getRequestQueue and kept statically, so every request from this class
     * shares one queue.
     */
    public static RequestQueue sRequestQueue;

    /**
     * Expects an ISO-style "yyyy-MM-dd..." string and reorders it by fixed positions into
     * "dd/MM/yyyy" for CTOD. Year is taken from indexes 0 to 3, month from 5 to 6 and day from 8
     * to 9. Any time part after index 10 is ignored. Input shorter than 10 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static Date C2D(String lcDate) {
        String lcDate2 = lcDate.substring(8, 10) + "/" + lcDate.substring(5, 7) + "/" + lcDate.substring(0, 4);
        return CTOD(lcDate2);
    }

    /**
     * Copies the stored settings into the static fields, then fills in defaults for a first run
     * and saves them so later loads reuse them. dropDevice undoes the serial and terminal values.
     */
    public static void loadLocalSetup(Context context) {
        if (is_Demo) {
            return;
        }
        SQLite oSQL = new SQLite(context);
        appTerminal = oSQL.intGetSetup("appTerminal");
        appCustomerId = oSQL.intGetSetup("appCustomerId");
        appTin = oSQL.GetSetup("appTin");
        appEmail = oSQL.GetSetup("appEmail");
        appKeyWord = oSQL.GetSetup("appKeyWord");
        appSN = oSQL.GetSetup("appSN");
        appScannerType = oSQL.intGetSetup("appScannerType");
        // Each show/import flag is true only when the stored text is exactly "Yes"; any other
        // value, including an empty one, gives false.
        appPictureShow = oSQL.GetSetup("appPictureShow").equals("Yes");
        appColorShow = oSQL.GetSetup("appColorShow").equals("Yes");
        appSizeShow = oSQL.GetSetup("appSizeShow").equals("Yes");
        appImportItems = oSQL.GetSetup("appImportItems").equals("Yes");
        appImportCustomers = oSQL.GetSetup("appImportCustomers").equals("Yes");
        appImportSuppliers = oSQL.GetSetup("appImportSuppliers").equals("Yes");
        Setup_Currency = oSQL.GetSetup("Setup_Currency");
        Setup_Societe = oSQL.GetSetup("Setup_Societe");
        Setup_Decimal = oSQL.intGetSetup("Setup_Decimal");

        // An empty stored currency falls back to "DT" in memory only; nothing is written back, so
        // the default is applied again on every load.
        if (Setup_Currency.isEmpty()) {
            Setup_Currency = "DT";
        }

        if ((appSN == null) || (appSN.isEmpty())) {
            // Builds a device serial from the current time without separators, giving 14 digits,
            // plus a random number from 1000 to 9999, so the serial is 18 digits. It is saved so
            // the next load finds it and keeps it.
            appSN = DATETIME().replace("-", "").replace(":", "").replace(" ", "") + getRandom(1000, 9999);
            oSQL.PutSetup("appSN", appSN);
        }

        // A stored terminal of 0 means none is assigned yet; terminal 1 becomes the default and is
        // saved.
        if (appTerminal == 0) {
            appTerminal = 1;
            oSQL.PutSetup("appTerminal", "1");
        }
    }

    /**
     * Quotes text for an SQL literal by doubling each single quote, trimming, then wrapping in
     * quotes, so "it's " becomes 'it''s'. The trim runs after the doubling, so only outer
     * whitespace is removed.
     */
    public static String C2C(String lcValue) {
        return "'" + lcValue.replace("'", "''").trim() + "'";

    }

    /**
     * Concatenates lcValue lnRepeat times. A count of zero or less gives an empty string.
     * Replicate("0", 3) gives "000", which M2A uses to build its decimal pattern.
     */
    public static String Replicate(String lcValue, Integer lnRepeat) {
        StringBuilder lcResult = new StringBuilder();
        for (int i = 1; i <= lnRepeat; i++) {
            lcResult.append(lcValue);
        }

        return lcResult.toString();
    }

    /**
     * Returns the current local time as "yyyy-MM-dd HH:mm:ss", always 19 characters. Callers rely
     * on these fixed positions: getAdmPinCode reads indexes 11 to 16 as HH:mm, and loadLocalSetup
     * strips the separators.
     */
    public static String DATETIME() {
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") Format formatter;
        Date ldDate = calendar.getTime();
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        String lcDate = formatter.format(ldDate);
        @SuppressLint("SimpleDateFormat") Format formatter2 = new SimpleDateFormat("HH:mm:ss");
        String lcTime = formatter2.format(ldDate);
        return lcDate + " " + lcTime;
    }

    /**
     * Formats as dd/MM/yyyy; a null date, or a formatting failure after the log, gives the
     * fallback "01/01/1980" instead of null.
     */
    public static String DTOC(Date ldDate) {
        @SuppressLint("SimpleDateFormat") Format formatter = new SimpleDateFormat("dd/MM/yyyy");
        if (ldDate == null) {
            return "01/01/1980";
        }

        String lcDateResult = "01/01/1980";
        try {
            lcDateResult = formatter.format(ldDate);
        } catch (Exception ex) {
            Log.e("DTOC()", logP + ex.getMessage());
        }
        return lcDateResult;
    }

    public static Date Date() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Returns true when the trimmed text parses as a double. "12", "-2" and "1.5" pass, while
     * "12a" and an empty string fail. Because Double.parseDouble is used, forms such as "1e3" or
     * "NaN" are accepted too.
     */
    public static boolean isNumeric(String strNum) {
        boolean llOk = true;
        String s = strNum.trim();
        if (Objects.isNull(s) || s.isEmpty()) {
            Log.e("isNumeric()", logP + "strNum est null !");
            llOk = false;
        }

        if (llOk) {
            try {
                Double.valueOf(Double.parseDouble(s));
                llOk = true;
            } catch (NumberFormatException nfe) {
                Log.e("isNumeric()", logP + "Exception " + nfe.getMessage());
                llOk = false;
            }
        }
        return llOk;
    }

    /**
     * Validates a dd/MM/yyyy string step by step and returns null, with a log line, at the first
     * failed check instead of throwing. C2D and other callers must handle a null result.
     */
    public static Date CTOD(String lcDate) {
        if (lcDate.isEmpty()) {
            Log.e("CTOD() !", logP + "lcDate est vide !");
            return null;
        }

        // The length guard comes first so that charAt(5) cannot go out of range; slashes must sit
        // exactly at indexes 2 and 5.
        if (lcDate.length() < 6 || lcDate.charAt(2) != '/' || lcDate.charAt(5) != '/') {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", format incorrecte !");
            return null;
        }

        // Requires exactly ten characters after trimming, so a single-digit day or month such as
        // "1/2/..." is rejected earlier by the slash check.
        if (lcDate.trim().length() != 10) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", taille incorrecte !");
            return null;
        }

        String lcDay = lcDate.substring(0, 2);
        String lcMonth = lcDate.substring(3, 5);
        String lcYear = lcDate.substring(6, 10);

        String strNum = lcDay;
        if (!isNumeric(strNum)) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", Jour/Mois/Année non numérique !");
            return null;
        }

        strNum = lcMonth;
        if (!isNumeric(strNum)) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", Jour/Mois/Année non numérique !");
            return null;
        }

        strNum = lcYear;
        if (!isNumeric(strNum)) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", Jour/Mois/Année non numérique !");
            return null;
        }

        // The day is only range-checked against 1 to 31, not against the month. Because
        // SimpleDateFormat is lenient by default, 31/04 is accepted and rolls over to 01/05.
        if (Integer.parseInt(lcDay) < 1 || Integer.parseInt(lcDay) > 31) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", Jour incorrecte !");
            return null;
        }

        if (Integer.parseInt(lcMonth) < 1 || Integer.parseInt(lcMonth) > 12) {
            Log.e("CTOD()", logP + "lcDate " + C2C(lcDate) + ", Mois incorrecte !");
            return null;
        }

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
        Date ldDate = null;
        try {
            ldDate = dateFormat.parse(lcDate);
        } catch (ParseException e) {
            Log.e("CTOD()", logP + "lcDate = " + lcDate);
            e.printStackTrace();
        }
        return ldDate;
    }

    /**
     * Formats a number with grouping by thousands and lnDec decimals using French symbols. It then
     * turns the no-break spaces French output uses (U+202F and U+00A0) into plain spaces and the
     * decimal comma into a dot. For example, 1234567.891 with 2 decimals gives "1 234 567.89", and
     * 1234.6 with 0 decimals gives "1 235". A null value or a null decimal count is treated as 0.
     */
    public static String M2A(Double lnValue, Integer lnDec) {
        if (lnValue == null) {
            lnValue = 0.0;
        }

        if (lnDec == null) {
            lnDec = 0;
        }

        String lcDec = "";
        if (lnDec != 0) {
            lcDec = "." + Replicate("0", lnDec);
        }

        DecimalFormat formatter = new DecimalFormat("###,###,##0" + lcDec, DecimalFormatSymbols.getInstance(Locale.FRANCE));
        return formatter.format(lnValue).replace(CHR(8239), " ").replace(CHR(160), " ").replace(",", ".");
    }

    /**
     * Same formatting, with the decimal count taken from Setup_Decimal, so it depends on
     * loadLocalSetup having run.
     */
    public static String M2A(Double lnValue) {
        if (lnValue == null) {
            lnValue = 0.0;
        }

        return M2A(lnValue, Setup_Decimal);
    }

    /**
     * Reverses M2A: it removes plain and no-break spaces and turns a comma into a dot, so "1
     * 234.50" gives 1234.5. Empty text gives 0.0. Text holding both a dot and a comma, such as
     * "1.234,50", becomes "1.234.50" and throws NumberFormatException.
     */
    public static Double String2Double(String lcValue) {
        if (lcValue.isEmpty()) {
            lcValue = "0.0";
        }

        return Double.parseDouble(lcValue.trim().replace(" ", "").replace(CHR(8239), "").replace(CHR(160), "").replace(",", "."));
    }

    /**
     * Uses the same clean-up as String2Double but parses an int, so only whole numbers work. "1
     * 200" gives 1200, while "1,5" becomes "1.5" and throws NumberFormatException.
     */
    public static int String2Integer(String lcValue) {
        if (lcValue.isEmpty()) {
            lcValue = "0";
        }

        return Integer.parseInt(lcValue.trim().replace(" ", "").replace(CHR(8239), "").replace(CHR(160), "").replace(",", "."));
    }

    /**
     * Returns the UTF-16 code of the first character, so "A" gives 65; empty text gives 0.
     */
    public static int ASC(String lcValue) {
        if (lcValue.isEmpty()) {
            return 0;
        }

        return lcValue.charAt(0);
    }

    /**
     * Casts the code to a char, so only the low 16 bits count; CHR(65) gives "A".
     */
    public static String CHR(int lnASCII) {
        return String.valueOf((char) lnASCII);
    }

    /**
     * Keeps only ASCII digits and letters (codes 48 to 57, 65 to 90 and 97 to 122) in their
     * original order, so "A-b 1!" becomes "Ab1".
     */
    public static String prepareFlagString(String lcValue) {
        StringBuilder lcResult = new StringBuilder();
        for (Integer i = 1; i <= lcValue.length(); i++) {
            String lcChar = lcValue.substring(i - 1, i);
            int lnAscii = ASC(lcChar);
            if ((lnAscii >= 48 && lnAscii <= 57) || (lnAscii >= 65 && lnAscii <= 90) || (lnAscii >= 97 && lnAscii <= 122)) {
                lcResult.append(lcChar);
            }
        }
        return lcResult.toString();
    }

    /**
     * Checksum over the filtered keyword followed by the flag text. Each character code is
     * multiplied by its 1-based position and the products are summed. "Ab" gives 1×65 + 2×98 =
     * 261, returned as "261". Swapping characters changes the result, and punctuation or spaces
     * never affect it.
     */
    public static String GenerateFlag(String lcKeyWord, String lcFlagString) {
        Integer lnFlag = 0;
        String lcValue = prepareFlagString(lcKeyWord + lcFlagString);
        for (Integer i = 1; i <= lcValue.length(); i++) {
            String lcChar = lcValue.substring(i - 1, i);
            int lnAscii = ASC(lcChar);
            lnFlag = lnFlag + i * lnAscii;
        }

        return lnFlag.toString();
    }

    /**
     * Encodes each character as seven binary digits, most significant first, and puts the header
     * "11111111" in front. Decrypt checks for that header. For example, "A" (65) becomes
     * "1000001", so the result is "111111111000001". Null or empty input gives an empty string.
     */
    public static String Crypt(String s) {
        if (s == null || s.isEmpty() || s.equals("")) {
            return "";
        }

        String ini = "11111111";

        int[] arr = new int[11111111];
        int cu = 0; //length
        for (int i = 0; i < s.length(); i++) {
            arr[i] = s.charAt(i);
            cu++;
        }

        String res = "";
        int[] bin = new int[111];
        for (int i = 0; i < cu; i++) {
            int temp = arr[i];

            //convert to binary
            for (int j = 0; j < cu; j++) {
                bin[j] = 0;
            }

            int idx = 0;
            while (temp > 0) {           //convert to binary numeral system and save into an array
                bin[idx++] = (temp % 2);
                temp /= 2;
            }

            //convert to string

            String dig = "";
            for (int j = 0; j < 7; j++) {
                String temps = Integer.toString(bin[j]);
                dig = dig.concat(temps);
            }

            //reverse the string
            String revs = "";
            for (int j = dig.length() - 1; j >= 0; j--) {
                char ca = dig.charAt(j);
                revs = revs.concat(String.valueOf(ca));
            }

            res = res.concat(revs);
        }

        res = ini.concat(res);
        return res;
    }

    /**
     * Reverses Crypt. It drops the 8-character header, splits the rest into 7-digit groups and
     * reads each group as a binary character code. "111111111000001" gives "A". It returns
     * "Invalid Code" when the header is not all ones or the payload length is not a multiple of 7.
     */
    public static String Decrypt(String s) {
        if (s == null || s.isEmpty() || s.equals("")) {
            return "";
        }

        String invalid = "Invalid Code";
        String ini = "11111111";
        Boolean flag = true;

        for (int i = 0; i < 8; i++) {
            if (ini.charAt(i) != s.charAt(i)) {
                flag = false;
                break;
            }
        }

        String val = "";
        for (int i = 8; i < s.length(); i++) {
            char ch = s.charAt(i);
            val = val.concat(String.valueOf(ch));
        }

        int[][] arr = new int[11101][8];
        int ind1 = -1, ind2 = 0;
        for (int i = 0; i < val.length(); i++) {
            // Every seventh digit starts a new row, so each row of arr holds one character's bits
            // in reading order.
            if (i % 7 == 0) {
                ind1++;
                ind2 = 0;
                char ch = val.charAt(i);
                arr[ind1][ind2] = ch - '0';
                ind2++;
            } else {
                char ch = val.charAt(i);
                arr[ind1][ind2] = ch - '0';
                ind2++;
            }
        }

        int nInd = 0;
        int[] num = new int[11111];
        for (int i = 0; i <= ind1; i++) {
            int cu = 0, tem = 0;
            for (int j = 6; j >= 0; j--) {
                int tem1 = (int) Math.pow(2, cu);
                tem += (arr[i][j]) * tem1;
                cu++;
            }
            num[nInd++] = tem;
        }

        String ret = "";
        for (int i = 0; i < nInd; i++) {
            char ch = (char) num[i];
            ret = ret.concat(String.valueOf(ch));
        }

        // This check runs after decoding, so a trailing partial group is decoded and then
        // discarded along with the rest of the result.
        if (val.length() % 7 != 0) {
            return invalid;
        }

        if (flag) {
            return ret;
        }

        return invalid;
    }

    /**
     * Shows a modal dialog whose single neutral "Ok" button only dismisses it. As with any
     * AlertDialog, the context has to be able to host a window, such as an Activity.
     */
    public static void Alert(Context context, String lcMessage, String lcTitle) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(lcTitle);
        alertDialog.setMessage(lcMessage);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Copies the app's database file from the data directory into the public Downloads folder
     * under the same file name. It then limits the copy to owner read and write. Every failure,
     * including I/O errors, is logged and not thrown to the caller.
     */
    public static void exportDatabase(Context context) {
        try {
            @SuppressLint("SdCardPath")
            File download_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            @SuppressLint("SdCardPath")
            File data = Environment.getDataDirectory();
            // Nothing is copied when Downloads is not writable; only a log line is left.
            if (download_folder.canWrite()) {
                String currentDBPath = "//data//com.qualador.smartcab/databases//smartcab.db";
                String backupDBPath = "smartcab.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(download_folder, backupDBPath);

                if (currentDB.exists()) {
                    try (FileInputStream srcStream = new FileInputStream(currentDB);
                         FileOutputStream dstStream = new FileOutputStream(backupDB)) {
                        FileChannel src = srcStream.getChannel();
                        FileChannel dst = dstStream.getChannel();
                        // Copies the whole source, src.size() bytes starting at offset 0, in one
                        // transfer; both channels close before the permissions are changed.
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();
                    }

                    String lcBackupFile = backupDB.getAbsoluteFile() + "";
                    File file = new File(lcBackupFile);
                    // Owner-only read and write with execute removed for everyone; the chmod 600
                    // below applies the same mode through a shell process.
                    file.setReadable(true, true);
                    file.setExecutable(false, false);
                    file.setWritable(true, true);

                    Runtime.getRuntime().exec(new String[] {"chmod", "600", lcBackupFile});
                    Path path = Paths.get(lcBackupFile);
                    Files.readAttributes(path, PosixFileAttributes.class).permissions();
                } else {
                    Log.e("util.ExportDatabase()", logP + C2C(currentDB.getAbsolutePath()) + " not found !");
                }
            } else {
                Log.e("util.ExportDatabase()", logP + "Can not write on " + download_folder);
            }
        } catch (Exception e) {
            Log.e("util.exportDatabase()", logP + e.getMessage());
        }
    }

    /**
     * Loads the photo at its original size; zero width and height skip the resize step.
     */
    public static Bitmap getBitmapFromURL(String lcRef) {
        return getBitmapFromURL(lcRef, 0, 0);
    }

    /**
     * Returns the last lnLen characters, or the whole string when it is shorter. Right("abcdef",
     * 3) gives "def", and Math.max stops a negative start index.
     */
    public static String Right(String lcValue, int lnLen) {
        return lcValue.substring(Math.max(0, lcValue.length() - lnLen));
    }

    /**
     * Zero-pads to a fixed width by adding lnLength zeros in front and keeping the right part.
     * LeftZero(7, 4) gives "0007". Wider values lose leading digits, so LeftZero(12345, 4) gives
     * "2345".
     */
    public static String LeftZero(Integer lnValue, int lnLength) {
        return Right("0".repeat(lnLength).concat(String.valueOf(lnValue).trim()), lnLength);
    }


    /**
     * Downloads "<service root>/photo/<4-digit customer id>/<ref>.jpg". The blocking network I/O
     * must run off the main thread: on the main thread Android throws, and this catch turns that
     * into a null result. Any download or decode failure returns null.
     */
    public static Bitmap getBitmapFromURL(String lcRef, int lnWidth, int lnHeight) {
        Bitmap myBitmap = null;
        String imageURL = Setup_wsAddress.replace(wsVersion, "") + "photo/" + LeftZero(appCustomerId, 4) + "/" + lcRef.trim() + ".jpg";
        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    // decodeStream returns null when the response body is not a decodable image,
                    // which also skips the resize below.
                    myBitmap = BitmapFactory.decodeStream(input);
                }
            } finally {
                // The disconnect sits in finally so the connection is released even when
                // connecting or decoding throws.
                connection.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("util.getBitmapFromURL()", logP + ex.getMessage());
        }

        if (lnWidth != 0 && lnHeight != 0 && myBitmap != null) {
            myBitmap = getResizedBitmap(myBitmap, lnWidth, lnHeight);
        }

        return myBitmap;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. A 200×100 bitmap resized to
     * 50×50 uses factors 0.25 and 0.5. Filtering is off, so pixels are sampled without smoothing.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Inverse of VfpCrypt: it subtracts 127 from each character code and adds 255 when the result
     * is negative. 192 gives 65 ("A"). The input is trimmed first.
     */
    public static String VfpDecrypt(String CryptedPw) {
        String s = CryptedPw.trim();
        StringBuilder lcResult = new StringBuilder();
        for (int i = 1, j; i <= s.length(); i++) {
            char x = s.substring(i - 1, i).charAt(0);
            j = x - 127;
            if (j < 0) {
                j = j + 255;
            }
            x = (char) j;
            lcResult.append(x);
        }

        return lcResult.toString();
    }

    /**
     * Adds 127 to each character code and subtracts 255 when the sum passes 255, so "A" (65)
     * becomes 192. Codes 0 to 254 round-trip through VfpDecrypt, but 0 and 255 both encode to 127.
     */
    public static String VfpCrypt(String lcValue) {
        String s = lcValue.trim();
        StringBuilder lcResult = new StringBuilder();
        for (int i = 1, j; i <= s.length(); i++) {
            char x = s.substring(i - 1, i).charAt(0);
            j = x + 127;
            if (j > 255) {
                j = j - 255;
            }
            x = (char) j;
            lcResult.append(x);
        }

        return lcResult.toString();
    }

    public static boolean isEmailValid(String email) {
        String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern p = Pattern.compile(ePattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Substring with a 1-based start: SubStr("abcdef", 2, 3) gives "bcd". It returns an empty
     * string instead of throwing when the text is shorter than the requested range.
     */
    public static String SubStr(String lcValue, int lnStart, int lnLength) {
        if (lcValue.length() < (lnStart + lnLength - 1)) {
            return "";
        }

        return lcValue.substring(lnStart - 1, lnStart + lnLength - 1);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the window
     * holds focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int getAdmPinCode() {
        // Builds "dd/MM/yyyy HH:mm", 16 characters, from the current date and time.
        String lcValue = DTOC(Date()).concat(" ").concat(Util.DATETIME().substring(11, 16));

        // Picks characters at 1-based positions 2, 1, 5, 4, 10, 9, 12 and 13. This gives the day
        // digits swapped, the month digits swapped, the last two year digits swapped, then the
        // hour as is, so minutes never matter. For example, day 25, month 12, year ending 34 and
        // hour 09 give "52214309", which parses to 52214309; a leading zero would be dropped.
        String lcResult = SubStr(lcValue, 2, 1) +
                SubStr(lcValue, 1, 1) +
                SubStr(lcValue, 5, 1) +
                SubStr(lcValue, 4, 1) +
                SubStr(lcValue, 10, 1) +
                SubStr(lcValue, 9, 1) +
                SubStr(lcValue, 12, 1) +
                SubStr(lcValue, 13, 1);

        return Integer.parseInt(lcResult);
    }

    /**
     * Both bounds are inclusive, because the range size is max - min + 1; getRandom(1000, 9999)
     * always returns four digits.
     */
    public static int getRandom(int lnMin, int lnMax) {
        return new Random().nextInt((lnMax - lnMin) + 1) + lnMin;
    }

    /**
     * Clears the in-memory device identity and settings. In the store it blanks only the serial
     * and sets the terminal to 0, so the next loadLocalSetup creates a new serial and assigns
     * terminal 1. Other stored settings come back on that load.
     */
    public static void dropDevice(Context context) {
        is_Demo = false;
        forceExit = false;
        appTerminal = 0;
        appScannerType = 0;
        appSN = "";
        appCustomerId = 0;
        appTin = "";
        appEmail = "";
        appKeyWord = "";
        appPictureShow = false;
        appColorShow = false;
        appSizeShow = false;
        Setup_Currency = "";
        Setup_Societe = "";
        Setup_Decimal = 0;
        Setup_Login = "";
        Setup_UserName = "";
        is_Admin = false;

        SQLite oSQL = new SQLite(context);
        oSQL.PutSetup("appSN", "");
        oSQL.PutSetup("appTerminal", "0");
    }

    public static String is_Valid_Password(Context context, String lcPW) {
        boolean llOk1 = false;
        boolean llOk2 = false;
        boolean llOk3 = false;

        // Length is checked first, so a short password reports only the length error, whatever
        // characters it contains.
        if (lcPW.length() < 6) {
            return context.getString(R.string.passwordWidthError);
        }

        // Only ASCII digits and letters count toward the three requirements; accented or other
        // characters neither help nor fail the check.
        for (int i = 0; i < lcPW.length(); i++) {
            int ascii = lcPW.charAt(i);
            if (ascii >= 48 && ascii <= 57) {
                llOk1 = true;
            }
            if (ascii >= 65 && ascii <= 90) {
                llOk2 = true;
            }
            if (ascii >= 97 && ascii <= 122) {
                llOk3 = true;
            }
        }

        // Missing classes are reported one at a time, digit first, then uppercase, then lowercase.
        // "abcdef1" returns the uppercase message. A valid password returns the literal "Done".
        if (!llOk1) {
            return context.getString(R.string.passwordNumericError);
        }

        if (!llOk2) {
            return context.getString(R.string.passwordUppercaseError);
        }

        if (!llOk3) {
            return context.getString(R.string.passwordLowercaseError);
        }

        return "Done";
    }

    /** The app's request queue, built on the application context once and never stopped. */
    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Built on the application context so the static queue keeps no Activity alive.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Shows the waiting panel and hides any previous error, then posts the confirmation-mail
     * request. On success the reply must be a JSON array whose first object has "Response" equal
     * to "Done". That case shows a toast and an information dialog whose Ok button clicks
     * cancelButton. Any other reply text, a JSON parse error message or a network failure is shown
     * in the error view and as a toast. Volley runs both callbacks on the main thread.
     */
    public static void sendConfirmationMail(Context context, LinearLayout waitLinearLayout, TextView emailErrorTextView, Button cancelButton, String lcTin, String lcEmail, String lcKeyword) {
        waitLinearLayout.setVisibility(View.VISIBLE);
        emailErrorTextView.setVisibility(View.GONE);

        String lcUrl = Setup_wsAddress + "/api.php";
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, lcUrl, response -> {
            waitLinearLayout.setVisibility(View.GONE);

            String lcResponse;
            boolean llOk;

            try {
                JSONArray jsonArray = new JSONArray(response);
                lcResponse = jsonArray.getJSONObject(0).getString("Response");
                llOk = lcResponse.equals("Done");

            } catch (JSONException e) {
                llOk = false;
                e.printStackTrace();
                lcResponse = e.getMessage();
            }

            if (llOk) {
                Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();

                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle("Information");
                alertDialog.setMessage(context.getString(R.string.eMail_Message2));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", (dialog, which) -> {
                    cancelButton.performClick();
                });
                alertDialog.show();

            } else {
                emailErrorTextView.setText(lcResponse);
                emailErrorTextView.setVisibility(View.VISIBLE);
                Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            waitLinearLayout.setVisibility(View.GONE);
            Log.e("sendConfirmationMail()", logP + "Post Data response failed !");
            String lcResponse = context.getString(R.string.unableToSendConformationEmail);
            emailErrorTextView.setText(lcResponse);
            emailErrorTextView.setVisibility(View.VISIBLE);
            Toast.makeText(context, lcResponse, Toast.LENGTH_SHORT).show();
        }
        ) {
            @Override
            protected Map<String, String> getParams() {

                String lcLogUrl = lcUrl;
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json;x-www-form-urlencoded;charset=UTF-8");
                map.put("Accept-Charset", "UTF-8");
                map.put("request", "sendConfirmationMail");
                lcLogUrl += "?request=sendConfirmationMail";
                map.put("lang", appLang);
                lcLogUrl += "&lang=" + appLang;
                // String.valueOf sends a null value as the text "null" rather than leaving the
                // field out.
                map.put("sn", String.valueOf(appSN));
                lcLogUrl += "&sn=" + appSN;
                map.put("tin", String.valueOf(lcTin));
                lcLogUrl += "&tin=" + lcTin;
                map.put("email", String.valueOf(lcEmail));
                lcLogUrl += "&email=" + lcEmail;
                map.put("keyWord", String.valueOf(lcKeyword));
                // the keyword is masked in the printed URL
                lcLogUrl += "&keyWord=***";
                map.put("customerId", String.valueOf(appCustomerId));
                lcLogUrl += "&customerId=" + appCustomerId;

                // Spaces are escaped only in the printed line; the values sent in the form are not
                // changed.
                System.out.println("Url : " + lcLogUrl.replace(" ", "%20"));
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
}

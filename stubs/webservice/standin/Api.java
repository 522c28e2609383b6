/*
 * Stand-in for the app's web service: a small working replacement, written from the app's callers
 * (the getParams() of each request and the keys its response handler reads).
 * This file answers the 75 `request` values of api.php from the accounts held in memory: account
 * and licence requests, counters, the master tables, item look-up and stock, and the documents.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import standin.Account.Code;
import standin.Account.Company;
import standin.Account.Depot;
import standin.Account.Doc;
import standin.Account.Item;
import standin.Account.Line;
import standin.Account.Named;
import standin.Account.Promo;
import standin.Account.User;

final class Api {
    static final int DEMO_ID = 1;
    private static final Set<String> TYPES = Set.of("FP", "BC", "BLC", "BSI", "BCF", "BE", "BEI", "BT", "BI");
    private static final Set<String> SALE_TYPES = Set.of("FP", "BC", "BLC", "BSI");
    private static final String[] RIGHTS = {"a1", "a2", "a3", "a4", "a5", "b1", "b2", "b3", "b4", "b5"};

    private final Map<Integer, Account> accounts = new TreeMap<>();
    private int nextCustomerId = DEMO_ID + 1;
    private final Consumer<String> log;
    private final String confirmBase;

    Api(Consumer<String> log, String confirmBase) {
        this.log = log;
        this.confirmBase = confirmBase;
        Account demo = new Account(DEMO_ID);
        demo.tin = "Demo1234";
        demo.email = "demo@demo.demo";
        demo.keyWord = "Demo1234";
        demo.adminPw = "Demo1234";
        demo.company = "Demo";
        demo.currency = "€";
        demo.decimals = 2;
        accounts.put(DEMO_ID, demo);
    }

    /** Marks an account's e-mail as confirmed (the link of the confirmation mail). */
    boolean confirmMail(int customerId) {
        Account a = accounts.get(customerId);
        if (a == null) {
            return false;
        }
        a.vMail = true;
        log.accept("e-mail confirmed for account " + customerId);
        return true;
    }

    // ================================================================ request parameters

    private static final class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        String t(String name) {
            return s(name).trim();
        }

        int i(String name) {
            String v = t(name);
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(v);
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }

        /** A number sent as String.valueOf(double) ("9.5", "1.0E7"); NaN when unreadable. */
        double d(String name, int decimals) {
            try {
                return Double.parseDouble(t(name));
            } catch (NumberFormatException e) {
                return money(name, decimals);
            }
        }

        /**
         * A price sent as Util.M2A text: grouped with spaces (or '.' in some locales), fixed decimals.
         * The last '.' is the decimal point only when the account has decimals. NaN when unreadable.
         */
        double money(String name, int decimals) {
            String v = s(name).replaceAll("[\\s\\u00A0\\u202F]", "").replace(",", "");
            if (decimals > 0) {
                int k = v.lastIndexOf('.');
                if (k >= 0) {
                    v = v.substring(0, k).replace(".", "") + "." + v.substring(k + 1);
                }
            } else {
                v = v.replace(".", "");
            }
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    // ================================================================ answers

    private static List<Map<String, Object>> done(Object... kv) {
        Map<String, Object> o = Json.obj("Response", "Done");
        o.putAll(Json.obj(kv));
        return List.of(o);
    }

    private static List<Map<String, Object>> response(String text) {
        return List.of(Json.obj("Response", text));
    }

    private static List<Map<String, Object>> error(String text) {
        return response("Error: " + text);
    }

    /** Lists that the app also imports: rows, or "Done" when there is nothing to import. */
    private static List<Map<String, Object>> importRows(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? done() : rows;
    }

    private static List<Map<String, Object>> notFound(Req r) {
        return error("record not found");
    }

    private static boolean contains(String filter, String... fields) {
        String f = filter.trim().toLowerCase(Locale.ROOT);
        if (f.isEmpty()) {
            return true;
        }
        for (String v : fields) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(f)) {
                return true;
            }
        }
        return false;
    }

    private static String normTin(String tin) {
        return tin == null ? "" : tin.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    private Account byTin(String tin) {
        for (Account a : accounts.values()) {
            if (!normTin(tin).isEmpty() && normTin(a.tin).equals(normTin(tin))) {
                return a;
            }
        }
        return null;
    }

    private boolean tinUsed(String tin, Account except) {
        Account a = byTin(tin);
        return a != null && a != except;
    }

    private boolean emailUsed(String email, Account except) {
        for (Account a : accounts.values()) {
            if (a != except && a.email.equalsIgnoreCase(email.trim())) {
                return true;
            }
        }
        return false;
    }

    private void mail(String to, String subject, String body) {
        log.accept("MAIL to=" + to + " | subject=" + subject + " | body=" + body.replace("\n", " / "));
    }

    // ================================================================ dispatch

    List<Map<String, Object>> handle(Map<String, String> params) {
        Req r = new Req(params);
        String request = r.t("request");
        switch (request) {
            case "checkDb":
                return done();
            case "getLastAppVersion":
                return response(System.getProperty("standin.appVersion", "2024.0704"));
            case "createNewAccount":
                return createNewAccount(r);
            case "verifyTin":
                return verifyTin(r);
            case "verifyEmail":
                return verifyEmail(r);
            case "connectAccount":
                return connectAccount(r);
            case "sendConfirmationMail":
                return sendConfirmationMail(r);
            case "updateAccount":
                return updateAccount(r);
            case "":
                return error("no request");
            default:
                break;
        }
        Account a = accounts.get(r.i("customerId"));
        if (a == null || a.keyWord == null || !a.keyWord.equals(r.t("keyWord"))) {
            if (request.equals("isExistItem")) {
                return List.of(); // any text here would make the caller's Integer.parseInt throw
            }
            return error("unknown account or wrong keyword");
        }
        switch (request) {
            case "firstConnect":
                a.touchDevice(r.t("sn"), r.i("terminal"), "");
                return done();
            case "getAllSetup":
                a.touchDevice(r.t("sn"), r.i("terminal"), r.t("appVersion"));
                return done("Setup_Societe", a.company, "appTin", a.tin, "appEmail", a.email,
                        "Setup_Currency", a.currency, "Setup_Decimal", a.decimals, "adminPw", a.adminPw);
            case "verifyAdminPw":
                return a.adminPw.equals(r.t("adminPw")) ? done()
                        : error("wrong administrator password");
            case "sendAdminPw":
                mail(a.email, "Administrator password",
                        "The administrator password of the account of " + a.company + " is: " + a.adminPw);
                return done();
            case "dropAccount":
                return dropAccount(r, a);
            case "get_Is_vMail":
                return done("is_vMail", a.vMail);
            case "getSetupRecCount":
                return getSetupRecCount(a);
            case "getRecCount":
                return getRecCount(r, a);

            case "getUsers":
                return getUsers(r, a);
            case "getOneUser":
                return getOneUser(r, a);
            case "saveOneUser":
                return saveOneUser(r, a);
            case "deleteOneUser":
                return a.users.remove(Account.key(r.s("login"))) != null ? done() : notFound(r);

            case "getColor":
                return namedList(r, a.colors);
            case "getSize":
                return namedList(r, a.sizes);
            case "getFamily":
                return namedList(r, a.families);
            case "getOneColor":
                return namedOne(r, a.colors);
            case "getOneSize":
                return namedOne(r, a.sizes);
            case "getOneFamily":
                return namedOne(r, a.families);
            case "saveOneColor":
                return namedSave(r, a, a.colors, "color");
            case "saveOneSize":
                return namedSave(r, a, a.sizes, "size");
            case "saveOneFamily":
                return namedSave(r, a, a.families, "family");
            case "deleteOneColor":
                return a.colors.remove(r.i("id")) != null ? done() : notFound(r);
            case "deleteOneSize":
                return a.sizes.remove(r.i("id")) != null ? done() : notFound(r);
            case "deleteOneFamily":
                return a.families.remove(r.i("id")) != null ? done() : notFound(r);

            case "getDepots":
                return getDepots(r, a);
            case "getOneDepot": {
                Depot d = a.depots.get(r.i("id"));
                return d == null ? notFound(r) : done("name", d.name, "title", d.title);
            }
            case "saveOneDepot":
                return saveOneDepot(r, a);
            case "deleteOneDepot":
                return a.depots.remove(r.i("id")) != null ? done() : notFound(r);

            case "getCompany":
                return getCompany(r, a);
            case "getOneCompany": {
                Company c = company(r, a);
                return c == null ? notFound(r)
                        : done("name", c.name, "adr", c.adr, "tel", c.tel, "email", c.email, "tin", c.tin);
            }
            case "saveOneCompany":
                return saveOneCompany(r, a);
            case "deleteOneCompany": {
                Company c = company(r, a);
                if (c == null) {
                    return notFound(r);
                }
                a.companies.remove(c.id);
                return done();
            }
            case "findCompany":
                return findCompany(r, a);

            case "getItems":
                return getItems(r, a);
            case "getOneItem":
                return getOneItem(r, a);
            case "saveOneItem":
                return saveOneItem(r, a);
            case "deleteOneItem":
                return deleteOneItem(r, a);
            case "findItems":
                return findItems(r, a);
            case "getItem":
                return getItem(r, a);
            case "getStock":
                return getStock(r, a);

            case "getBarcode":
                return codeList(r, a, a.barcodes, false);
            case "getOneBarcode": {
                Code c = a.barcodes.get(Account.key(r.s("barcode")));
                return c == null ? notFound(r) : done("price", c.price);
            }
            case "saveOneBarcode":
                return codeSave(r, a, a.barcodes, "barcode");
            case "deleteOneBarcode":
                return a.barcodes.remove(Account.key(r.s("barcode"))) != null ? done() : notFound(r);

            case "getPack":
                return codeList(r, a, a.packs, true);
            case "getOnePack": {
                Code c = a.packs.get(Account.key(r.s("barcode")));
                return c == null ? notFound(r) : done("price", c.price, "qty", c.qty);
            }
            case "saveOnePack":
                return codeSave(r, a, a.packs, "barcode");
            case "deleteOnePack":
                return a.packs.remove(Account.key(r.s("barcode"))) != null ? done() : notFound(r);

            case "getPromo":
                return getPromo(r, a);
            case "getOnePromo": {
                Promo p = a.promos.get(r.i("id"));
                return p == null ? notFound(r) : done("date1", p.date1, "date2", p.date2, "price", p.price);
            }
            case "saveOnePromo":
                return saveOnePromo(r, a);
            case "deleteOnePromo":
                return a.promos.remove(r.i("id")) != null ? done() : notFound(r);

            case "getSKU":
                return getSku(r, a);
            case "getOneSKU": {
                Code c = a.skus.get(Account.key(r.s("sku")));
                return c == null ? notFound(r)
                        : done("price", c.price, "color_Id", c.colorId, "size_Id", c.sizeId,
                                "colorName", name(a.colors, c.colorId), "sizeName", name(a.sizes, c.sizeId));
            }
            case "saveOneSKU":
                return codeSave(r, a, a.skus, "sku");
            case "deleteOneSKU":
                return a.skus.remove(Account.key(r.s("sku"))) != null ? done() : notFound(r);

            case "getPva":
                return getPva(r, a);
            case "getPvaHeader": {
                Doc d = a.docs.get(r.i("id"));
                return d == null ? docNotFound(r)
                        : done("date", d.date, "company_Id", d.companyId, "libelle", d.libelle,
                                "login", d.login, "depot1", d.depot1, "depot2", d.depot2);
            }
            case "updatePvaHeader":
                return updatePvaHeader(r, a);
            case "getPvaOp":
                return getPvaOp(r, a);
            case "deletePvaOp":
                return deletePvaOp(r, a);
            case "sendPvaHeader":
                return sendPvaHeader(r, a);
            case "sendPvaDetail":
                return sendPvaDetail(r, a);
            case "savePvaOp":
                return savePvaOp(r, a);
            case "addQtyPvaOp":
                return changeQty(r, a, true);
            case "replaceQtyPvaOp":
                return changeQty(r, a, false);
            case "isExistItem": {
                Doc d = a.docs.get(r.i("pva_Id"));
                return response(String.valueOf(d == null ? 0 : matching(r, d).size()));
            }
            default:
                return error("unknown request " + request);
        }
    }

    // ================================================================ accounts

    private List<Map<String, Object>> createNewAccount(Req r) {
        String tin = r.t("tin"), email = r.t("email").toLowerCase(Locale.ROOT), keyWord = r.t("keyWord"),
                adminPw = r.t("adminPw"), company = r.t("companyName"), currency = r.t("currency");
        if (tin.isEmpty() || email.isEmpty() || keyWord.isEmpty() || adminPw.isEmpty() || company.isEmpty()) {
            return error("required fields are missing");
        }
        if (tinUsed(tin, null)) {
            return error("an account already exists for this TIN");
        }
        if (emailUsed(email, null)) {
            return error("this e-mail address is already used by an account");
        }
        Account a = new Account(nextCustomerId++);
        a.tin = tin;
        a.email = email;
        a.keyWord = keyWord;
        a.adminPw = adminPw;
        a.company = company;
        a.currency = currency.isEmpty() ? "€" : currency;
        a.decimals = Math.max(0, Math.min(3, r.i("decimal")));
        a.touchDevice(r.t("sn"), 0, "");
        accounts.put(a.id, a);
        log.accept("account " + a.id + " created for " + a.company + " (" + a.email + ")");
        return done("customerId", a.id, "is_vMail", a.vMail ? 1 : 0);
    }

    private List<Map<String, Object>> verifyTin(Req r) {
        Account a = byTin(r.t("tin"));
        return a == null ? error("no account has this TIN") : done("email", a.email);
    }

    private List<Map<String, Object>> verifyEmail(Req r) {
        Account a = byTin(r.t("tin"));
        if (a == null) {
            return error("no account has this TIN");
        }
        return a.email.equalsIgnoreCase(r.t("email")) ? done()
                : error("this e-mail address is not the one of this account");
    }

    private List<Map<String, Object>> connectAccount(Req r) {
        Account a = byTin(r.t("tin"));
        if (a == null) {
            return error("no account has this TIN");
        }
        if (!a.email.equalsIgnoreCase(r.t("email"))) {
            return error("this e-mail address is not the one of this account");
        }
        if (!a.keyWord.equals(r.t("keyWord"))) {
            return error("wrong keyword");
        }
        a.touchDevice(r.t("sn"), 0, "");
        return done("customerId", a.id);
    }

    private List<Map<String, Object>> sendConfirmationMail(Req r) {
        Account a = r.p.containsKey("customerId") ? accounts.get(r.i("customerId")) : byTin(r.t("tin"));
        if (a == null || !a.keyWord.equals(r.t("keyWord"))) {
            return error("unknown account or wrong keyword");
        }
        mail(a.email, "Confirm your e-mail address",
                "Please confirm the e-mail address of the account of " + a.company + ": "
                        + confirmBase + "?customerId=" + a.id);
        return done();
    }

    private List<Map<String, Object>> updateAccount(Req r) {
        Account a = accounts.get(r.i("customerId"));
        // keyWord carries the new keyword here: the caller is known by its registered device,
        // or by the keyword when it is unchanged.
        if (a == null || !(a.keyWord.equals(r.t("keyWord")) || a.devices.containsKey(r.t("sn")))) {
            return error("unknown account or device");
        }
        if (a.id == DEMO_ID) {
            return error("the demo account can't be changed");
        }
        String tin = r.t("tin"), email = r.t("email").toLowerCase(Locale.ROOT);
        if (tin.isEmpty() || email.isEmpty() || r.t("keyWord").isEmpty() || r.t("adminPw").isEmpty()
                || r.t("companyName").isEmpty()) {
            return error("required fields are missing");
        }
        if (tinUsed(tin, a)) {
            return error("another account already has this TIN");
        }
        if (emailUsed(email, a)) {
            return error("this e-mail address is already used by another account");
        }
        if (!a.email.equalsIgnoreCase(email)) {
            a.vMail = false;
        }
        a.tin = tin;
        a.email = email;
        a.keyWord = r.t("keyWord");
        a.adminPw = r.t("adminPw");
        a.company = r.t("companyName");
        a.currency = r.t("currency").isEmpty() ? a.currency : r.t("currency");
        a.decimals = Math.max(0, Math.min(3, r.i("decimal")));
        return done();
    }

    private List<Map<String, Object>> dropAccount(Req r, Account a) {
        if (a.id == DEMO_ID) {
            return error("the demo account can't be deleted");
        }
        if (!a.adminPw.equals(r.t("adminPw"))) {
            return error("wrong administrator password");
        }
        accounts.remove(a.id);
        log.accept("account " + a.id + " deleted");
        return done();
    }

    // ================================================================ counters

    private List<Map<String, Object>> getSetupRecCount(Account a) {
        int customers = 0;
        for (Company c : a.companies.values()) {
            customers += c.customer ? 1 : 0;
        }
        return done("userRecCount", a.users.size(), "familyRecCount", a.families.size(),
                "itemRecCount", a.items.size(), "depotRecCount", a.depots.size(),
                "colorRecCount", a.colors.size(), "sizeRecCount", a.sizes.size(),
                "customerRecCount", customers, "supplierRecCount", a.companies.size() - customers);
    }

    private List<Map<String, Object>> getRecCount(Req r, Account a) {
        String login = r.t("login");
        Map<String, Integer> n = new TreeMap<>();
        for (Doc d : a.docs.values()) {
            if (login.equals("[Admin]") || Account.key(d.login).equals(Account.key(login))) {
                n.merge(d.typePiece, 1, Integer::sum);
            }
        }
        return done("itemRecCount", a.items.size(), "fpRecCount", n.getOrDefault("FP", 0),
                "bcRecCount", n.getOrDefault("BC", 0), "blcRecCount", n.getOrDefault("BLC", 0),
                "bsiRecCount", n.getOrDefault("BSI", 0), "bcfRecCount", n.getOrDefault("BCF", 0),
                "beRecCount", n.getOrDefault("BE", 0), "beiRecCount", n.getOrDefault("BEI", 0),
                "btRecCount", n.getOrDefault("BT", 0), "biRecCount", n.getOrDefault("BI", 0));
    }

    // ================================================================ users

    private List<Map<String, Object>> getUsers(Req r, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : a.users.values()) {
            if (contains(r.s("findString"), u.login, u.userName)) {
                Map<String, Object> row = Json.obj("Login", u.login, "PinCode", u.pinCode, "UserName", u.userName);
                for (int k = 0; k < RIGHTS.length; k++) {
                    row.put(RIGHTS[k], u.rights[k]);
                }
                rows.add(row);
            }
        }
        return importRows(rows);
    }

    private List<Map<String, Object>> getOneUser(Req r, Account a) {
        User u = a.users.get(Account.key(r.s("login")));
        if (u == null) {
            return notFound(r);
        }
        Map<String, Object> o = Json.obj("Response", "Done", "pinCode", u.pinCode, "userName", u.userName);
        for (int k = 0; k < RIGHTS.length; k++) {
            o.put(RIGHTS[k], u.rights[k]);
        }
        return List.of(o);
    }

    private List<Map<String, Object>> saveOneUser(Req r, Account a) {
        String login = Account.key(r.s("login"));
        if (login.isEmpty()) {
            return error("the login is required");
        }
        int pin = r.i("pinCode");
        for (User other : a.users.values()) {
            if (pin != 0 && other.pinCode == pin && !other.login.equals(login)) {
                return error("this PIN code is already used by " + other.login);
            }
        }
        User u = a.users.computeIfAbsent(login, k -> new User());
        u.login = login;
        u.userName = r.t("userName");
        u.pinCode = pin;
        for (int k = 0; k < RIGHTS.length; k++) {
            u.rights[k] = r.i(RIGHTS[k]) == 1 ? 1 : 0;
        }
        return done();
    }

    // ================================================================ colours, sizes, families, depots

    private static List<Map<String, Object>> namedList(Req r, Map<Integer, Named> table) {
        List<Named> found = new ArrayList<>();
        for (Named n : table.values()) {
            if (contains(r.s("findString"), n.name)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing((Named n) -> n.name.toLowerCase(Locale.ROOT)).thenComparing(n -> n.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Named n : found) {
            rows.add(Json.obj("Id", n.id, "Name", n.name));
        }
        return importRows(rows);
    }

    private static List<Map<String, Object>> namedOne(Req r, Map<Integer, Named> table) {
        Named n = table.get(r.i("id"));
        return n == null ? notFound(r) : done("name", n.name);
    }

    private static List<Map<String, Object>> namedSave(Req r, Account a, Map<Integer, Named> table, String name) {
        if (r.t("name").isEmpty()) {
            return error("the name is required");
        }
        Named n = table.get(r.i("id"));
        if (n == null) {
            n = new Named();
            n.id = a.nextId(name);
            table.put(n.id, n);
        }
        n.name = r.t("name");
        return done();
    }

    private static String name(Map<Integer, Named> table, int id) {
        Named n = table.get(id);
        return n == null ? "" : n.name;
    }

    private static String depotName(Account a, int id) {
        Depot d = a.depots.get(id);
        return d == null ? "" : d.name;
    }

    private static List<Map<String, Object>> getDepots(Req r, Account a) {
        List<Depot> found = new ArrayList<>();
        for (Depot d : a.depots.values()) {
            if (contains(r.s("findString"), d.name, d.title)) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparing((Depot d) -> d.name.toLowerCase(Locale.ROOT)).thenComparing(d -> d.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Depot d : found) {
            rows.add(Json.obj("Id", d.id, "Title", d.title, "Name", d.name));
        }
        return importRows(rows);
    }

    private static List<Map<String, Object>> saveOneDepot(Req r, Account a) {
        if (r.t("name").isEmpty() || r.t("title").isEmpty()) {
            return error("the name and the title are required");
        }
        Depot d = a.depots.get(r.i("id"));
        if (d == null) {
            d = new Depot();
            d.id = a.nextId("depot");
            a.depots.put(d.id, d);
        }
        d.name = r.t("name");
        d.title = r.t("title");
        return done();
    }

    // ================================================================ customers and suppliers

    private static Company company(Req r, Account a) {
        Company c = a.companies.get(r.i("id"));
        return c != null && c.customer == "Customer".equals(r.t("typeOp")) ? c : null;
    }

    private static List<Company> companies(Account a, boolean customer, String filter) {
        List<Company> found = new ArrayList<>();
        for (Company c : a.companies.values()) {
            if (c.customer == customer && contains(filter, c.name)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((Company c) -> c.name.toLowerCase(Locale.ROOT)).thenComparing(c -> c.id));
        return found;
    }

    private static List<Map<String, Object>> getCompany(Req r, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Company c : companies(a, "Customer".equals(r.t("typeOp")), r.s("findString"))) {
            rows.add(Json.obj("Id", c.id, "Name", c.name, "Tel", c.tel, "Email", c.email));
        }
        return rows;
    }

    private static List<Map<String, Object>> saveOneCompany(Req r, Account a) {
        if (r.t("name").isEmpty()) {
            return error("the name is required");
        }
        Company c = company(r, a);
        if (c == null) {
            c = new Company();
            c.id = a.nextId("company");
            c.customer = "Customer".equals(r.t("typeOp"));
            a.companies.put(c.id, c);
        }
        c.name = r.t("name");
        c.adr = r.t("adr");
        c.tel = r.t("tel");
        c.email = r.t("email");
        c.tin = r.t("tin");
        return done();
    }

    /** Balance: total incl. VAT of the delivery notes (customer) or entry vouchers (supplier). */
    private static double solde(Account a, Company c) {
        double t = 0;
        for (Doc d : a.docs.values()) {
            if (d.companyId == c.id && d.typePiece.equals(c.customer ? "BLC" : "BE")) {
                t += a.total(d);
            }
        }
        return a.round(t);
    }

    private static List<Map<String, Object>> findCompany(Req r, Account a) {
        boolean customer = SALE_TYPES.contains(Account.key(r.s("typePiece")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Company c : companies(a, customer, r.s("name"))) {
            rows.add(Json.obj("Id", c.id, "Name", c.name, "Solde", solde(a, c)));
        }
        if (rows.isEmpty()) {
            return customer ? error("no customer found")
                    : error("no supplier found");
        }
        return rows;
    }

    // ================================================================ items

    private static List<Map<String, Object>> getItems(Req r, Account a) {
        int famId = r.i("famId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item it : a.items.values()) {
            if ((famId == 0 || it.famId == famId) && contains(r.s("findString"), it.ref, it.name)) {
                rows.add(Json.obj("Ref", it.ref, "ItemName", it.name, "FamilyName", name(a.families, it.famId),
                        "PU_HT", it.puHT, "PU_TTC", a.ttc(it.puHT, it.tva), "TVA", it.tva));
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> getOneItem(Req r, Account a) {
        Item it = a.items.get(Account.key(r.s("ref")));
        return it == null ? notFound(r)
                : done("itemName", it.name, "fam_Id", it.famId, "pu_HT", it.puHT, "tva", it.tva, "dpa", it.dpa,
                        "unit", it.unit, "pack_Unit", it.packUnit, "colisage", it.colisage, "type", it.type);
    }

    private static List<Map<String, Object>> saveOneItem(Req r, Account a) {
        String ref = Account.key(r.s("ref"));
        if (ref.isEmpty() || r.t("itemName").isEmpty()) {
            return error("the reference and the name are required");
        }
        double puHT = r.d("pu_HT", a.decimals), dpa = r.d("dpa", a.decimals);
        if (Double.isNaN(puHT) || Double.isNaN(dpa)) {
            return error("invalid price");
        }
        Item it = a.items.computeIfAbsent(ref, k -> new Item());
        it.ref = ref;
        it.name = r.t("itemName");
        it.famId = r.i("fam_Id");
        it.puHT = puHT;
        it.tva = r.i("tva");
        it.dpa = dpa;
        it.unit = r.t("unit");
        it.packUnit = r.t("pack_Unit");
        it.colisage = r.i("colisage");
        it.type = r.i("type");
        return done();
    }

    private static List<Map<String, Object>> deleteOneItem(Req r, Account a) {
        String ref = Account.key(r.s("ref"));
        if (a.items.remove(ref) == null) {
            return notFound(r);
        }
        a.barcodes.values().removeIf(c -> Account.key(c.ref).equals(ref));
        a.packs.values().removeIf(c -> Account.key(c.ref).equals(ref));
        a.skus.values().removeIf(c -> Account.key(c.ref).equals(ref));
        a.promos.values().removeIf(p -> Account.key(p.ref).equals(ref));
        return done();
    }

    private static List<Map<String, Object>> findItems(Req r, Account a) {
        int famId = r.i("famId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item it : a.items.values()) {
            if ((famId == 0 || it.famId == famId) && contains(r.s("itemName"), it.ref, it.name)) {
                rows.add(Json.obj("Ref", it.ref, "ItemName", it.name, "Unit", it.unit,
                        "Stock", a.totalStock(it.ref), "TTC", a.ttc(it.puHT, it.tva)));
            }
        }
        return rows.isEmpty() ? error("no item found") : rows;
    }

    /** Looks a code up as item ref, barcode, pack barcode, then SKU. */
    private static List<Map<String, Object>> getItem(Req r, Account a) {
        String code = Account.key(r.s("barcode"));
        Item it = a.items.get(code);
        String barcode = "", sku = "";
        double priceHT = 0; // 0 = the item's price
        int colorId = 0, sizeId = 0, packQty = 0;
        Code c = null;
        if (it == null) {
            if ((c = a.barcodes.get(code)) != null) {
                barcode = c.code;
                priceHT = c.price;
            } else if ((c = a.packs.get(code)) != null) {
                barcode = c.code;
                packQty = c.qty;
                priceHT = c.qty > 0 ? c.price / c.qty : 0; // the pack's price per unit
            } else if ((c = a.skus.get(code)) != null) {
                sku = c.code;
                priceHT = c.price;
                colorId = c.colorId;
                sizeId = c.sizeId;
            }
            it = c == null ? null : a.items.get(Account.key(c.ref));
        }
        if (it == null) {
            return error("item not found: " + code);
        }
        Promo p = a.runningPromo(it.ref);
        return done("ref", it.ref, "barcode", barcode, "sku", sku, "itemName", it.name, "dpa", it.dpa,
                "ttc", a.ttc(priceHT > 0 ? priceHT : it.puHT, it.tva),
                "color_Id", colorId, "colorName", name(a.colors, colorId),
                "size_Id", sizeId, "sizeName", name(a.sizes, sizeId),
                "unit", it.unit, "colisage", packQty > 0 ? packQty : it.colisage, "packUnit", it.packUnit,
                "promoTTC", p == null ? 0.0 : a.ttc(p.price, it.tva),
                "date1Promo", p == null ? "" : p.date1, "date2Promo", p == null ? "" : p.date2);
    }

    private static List<Map<String, Object>> getStock(Req r, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!a.items.containsKey(Account.key(r.s("ref")))) {
            return rows;
        }
        for (Map.Entry<Integer, Integer> e : a.stock(r.s("ref"), r.i("color_Id"), r.i("size_Id")).entrySet()) {
            rows.add(Json.obj("name", depotName(a, e.getKey()), "Stock", e.getValue()));
        }
        return rows;
    }

    // ================================================================ barcodes, packs, SKUs, promotions

    private static List<Map<String, Object>> codeList(Req r, Account a, Map<String, Code> table, boolean pack) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Code c : table.values()) {
            if (Account.key(c.ref).equals(Account.key(r.s("ref")))) {
                Map<String, Object> row = Json.obj("Barcode", c.code, "Price", c.price);
                if (pack) {
                    row.put("Qty", c.qty);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> getSku(Req r, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Code c : a.skus.values()) {
            if (Account.key(c.ref).equals(Account.key(r.s("ref")))) {
                rows.add(Json.obj("Sku", c.code, "Price", c.price,
                        "ColorName", name(a.colors, c.colorId), "SizeName", name(a.sizes, c.sizeId)));
            }
        }
        return rows;
    }

    /** Upsert of a barcode, a pack or an SKU by its code; the price comes as Util.M2A text. */
    private static List<Map<String, Object>> codeSave(Req r, Account a, Map<String, Code> table, String keyParam) {
        String code = Account.key(r.s(keyParam));
        String ref = Account.key(r.s("ref"));
        if (code.isEmpty()) {
            return error("the code is required");
        }
        if (!a.items.containsKey(ref)) {
            return error("unknown item " + ref);
        }
        double price = r.money("price", a.decimals);
        if (Double.isNaN(price) || price < 0) {
            return error("invalid price");
        }
        Code c = table.computeIfAbsent(code, k -> new Code());
        c.code = code;
        c.ref = ref;
        c.price = price;
        if (table == a.packs) {
            c.qty = r.i("qty");
        } else if (table == a.skus) {
            c.colorId = r.i("color_Id");
            c.sizeId = r.i("size_Id");
        }
        return done();
    }

    private static List<Map<String, Object>> getPromo(Req r, Account a) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Promo p : a.promos.values()) {
            if (Account.key(p.ref).equals(Account.key(r.s("ref")))) {
                rows.add(Json.obj("Id", p.id, "Price", p.price, "Date1", p.date1, "Date2", p.date2));
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> saveOnePromo(Req r, Account a) {
        String ref = Account.key(r.s("ref"));
        if (!a.items.containsKey(ref)) {
            return error("unknown item " + ref);
        }
        double price = r.d("price", a.decimals);
        String date1 = r.t("date1"), date2 = r.t("date2");
        if (Double.isNaN(price) || !date1.matches("\\d{4}-\\d{2}-\\d{2}.*") || !date2.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return error("invalid price or dates");
        }
        Promo p = a.promos.get(r.i("id"));
        if (p == null) {
            p = new Promo();
            p.id = a.nextId("promo");
            a.promos.put(p.id, p);
        }
        p.ref = ref;
        p.price = price;
        p.date1 = date1.substring(0, 10);
        p.date2 = date2.substring(0, 10);
        return done();
    }

    // ================================================================ documents

    private static List<Map<String, Object>> docNotFound(Req r) {
        return error("document not found");
    }

    private static List<Map<String, Object>> getPva(Req r, Account a) {
        String type = Account.key(r.s("typePiece")), login = r.t("login");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Doc d : a.docs.descendingMap().values()) {
            if (d.typePiece.equals(type)
                    && (login.equals("[Admin]") || Account.key(d.login).equals(Account.key(login)))) {
                rows.add(Json.obj("Id", d.id, "Date", d.date, "Company_Id", d.companyId, "Libelle", d.libelle,
                        "Login", d.login, "Total_TTC", a.total(d), "Depot1", depotName(a, d.depot1),
                        "Depot2", depotName(a, d.depot2), "Nbr", d.lines.size()));
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> updatePvaHeader(Req r, Account a) {
        Doc d = a.docs.get(r.i("id"));
        if (d == null) {
            return docNotFound(r);
        }
        d.date = r.t("date");
        d.libelle = r.t("libelle");
        d.companyId = r.i("company_Id");
        d.depot1 = r.i("depot1");
        d.depot2 = r.i("depot2");
        return done();
    }

    private static List<Map<String, Object>> getPvaOp(Req r, Account a) {
        Doc d = a.docs.get(r.i("pvaId"));
        if (d == null) {
            return docNotFound(r);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Line l : d.lines) {
            rows.add(Json.obj("Id", l.id, "Ref", l.ref, "ItemName", l.itemName, "Qty", l.qty, "Nbr_Pack", l.nbrPack,
                    "Colisage", l.colisage, "Unit", l.unit, "Pack_Unit", l.packUnit, "PU_TTC", l.puTTC,
                    "Color_Id", l.colorId, "Size_Id", l.sizeId));
        }
        return rows;
    }

    private static List<Map<String, Object>> deletePvaOp(Req r, Account a) {
        int id = r.i("id");
        for (Doc d : a.docs.values()) {
            if (d.lines.removeIf(l -> l.id == id)) {
                return done();
            }
        }
        return error("line not found");
    }

    private List<Map<String, Object>> sendPvaHeader(Req r, Account a) {
        String type = Account.key(r.s("typePiece"));
        if (!TYPES.contains(type)) {
            return error("unknown document type " + type);
        }
        Doc d = new Doc();
        d.id = a.nextId("doc");
        d.typePiece = type;
        d.date = r.t("date");
        d.companyId = r.i("company_Id");
        d.libelle = r.t("libelle");
        d.depot1 = r.i("depot1");
        d.depot2 = r.i("depot2");
        d.login = r.t("login");
        a.docs.put(d.id, d);
        return done("Pva_Id", d.id);
    }

    private List<Map<String, Object>> sendPvaDetail(Req r, Account a) {
        Doc d = a.docs.get(r.i("pva_Id"));
        if (d == null) {
            return docNotFound(r);
        }
        int n = r.i("nbr");
        for (int k = 1; k <= n; k++) {
            if (!r.t("ref" + k).isEmpty()) {
                d.lines.add(a.newLine(r.t("ref" + k), r.i("color_Id" + k), r.i("size_Id" + k),
                        r.i("qty" + k), r.i("nbr_Pack" + k)));
            }
        }
        if (n == 0) {
            log.accept("document " + d.id + " (" + d.typePiece + ") received with " + d.lines.size() + " lines");
        }
        return done();
    }

    private static List<Map<String, Object>> savePvaOp(Req r, Account a) {
        int id = r.i("id");
        if (id != 0) {
            // only the quantities of an existing line change
            for (Doc d : a.docs.values()) {
                for (Line l : d.lines) {
                    if (l.id == id) {
                        l.qty = r.i("qty");
                        l.nbrPack = r.i("nbr_Pack");
                        return done();
                    }
                }
            }
            return error("line not found");
        }
        Doc d = a.docs.get(r.i("pva_Id"));
        if (d == null) {
            return docNotFound(r);
        }
        d.lines.add(a.newLine(r.t("ref"), r.i("color_Id"), r.i("size_Id"), r.i("qty"), r.i("nbr_Pack")));
        return done();
    }

    private static List<Line> matching(Req r, Doc d) {
        List<Line> found = new ArrayList<>();
        for (Line l : d.lines) {
            if (Account.key(l.ref).equals(Account.key(r.s("ref"))) && l.colorId == r.i("color_Id")
                    && l.sizeId == r.i("size_Id")) {
                found.add(l);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> changeQty(Req r, Account a, boolean add) {
        Doc d = a.docs.get(r.i("pva_Id"));
        if (d == null) {
            return docNotFound(r);
        }
        List<Line> lines = matching(r, d);
        if (lines.isEmpty()) {
            return error("no line for this item in the document");
        }
        for (Line l : lines) {
            l.qty = (add ? l.qty : 0) + r.i("qty");
            l.nbrPack = (add ? l.nbrPack : 0) + r.i("nbr_Pack");
        }
        return done();
    }
}

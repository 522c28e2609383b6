/*
 * Stand-in for the app's web service: a small working replacement, written from the app's callers.
 * This file holds one customer account in memory: its setup and credentials, its registered devices,
 * and its tables (users, colours, sizes, families, depots, customers/suppliers, items, barcodes,
 * packs, SKUs, promotions, documents with their lines). It also prices items and computes stock
 * from the stored documents.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Account {
    final int id;
    String tin, email, keyWord, adminPw, company, currency;
    int decimals;
    boolean vMail;

    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, User> users = new TreeMap<>();
    final Map<Integer, Named> colors = new TreeMap<>();
    final Map<Integer, Named> sizes = new TreeMap<>();
    final Map<Integer, Named> families = new TreeMap<>();
    final Map<Integer, Depot> depots = new TreeMap<>();
    final Map<Integer, Company> companies = new TreeMap<>();
    final Map<String, Item> items = new TreeMap<>();
    final Map<String, Code> barcodes = new TreeMap<>();
    final Map<String, Code> packs = new TreeMap<>();
    final Map<String, Code> skus = new TreeMap<>();
    final Map<Integer, Promo> promos = new TreeMap<>();
    final TreeMap<Integer, Doc> docs = new TreeMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();

    Account(int id) {
        this.id = id;
    }

    /** Next id of a table of this account (1, 2, 3 ...). */
    int nextId(String table) {
        return sequences.merge(table, 1, Integer::sum);
    }

    /** Key of refs, barcodes, SKUs and logins: trimmed, upper case. */
    static String key(String s) {
        return s == null ? "" : s.trim().toUpperCase(Locale.ROOT);
    }

    static final class Device {
        String sn;
        int terminal;
        String appVersion = "";
        String firstConnect, lastConnect;
    }

    static final class User {
        String login, userName;
        int pinCode;
        final int[] rights = new int[10]; // a1..a5, b1..b5
    }

    static final class Named {
        int id;
        String name;
    }

    static final class Depot {
        int id;
        String name, title;
    }

    static final class Company {
        int id;
        boolean customer;
        String name, adr, tel, email, tin;
    }

    static final class Item {
        String ref, name, unit, packUnit;
        int famId, tva, colisage, type;
        double puHT, dpa;
    }

    /** A barcode, a pack barcode or an SKU code of an item with its own price before VAT. */
    static final class Code {
        String code, ref;
        double price;
        int qty, colorId, sizeId;
    }

    static final class Promo {
        int id;
        String ref, date1, date2;
        double price;
    }

    static final class Doc {
        int id, companyId, depot1, depot2;
        String typePiece, date, libelle, login;
        final List<Line> lines = new java.util.ArrayList<>();
    }

    static final class Line {
        int id, qty, nbrPack, colisage, colorId, sizeId;
        String ref, itemName, unit, packUnit;
        double puTTC;
    }

    // ---------------------------------------------------------------- money

    /** Rounds an amount to the account's number of decimals. */
    double round(double v) {
        return BigDecimal.valueOf(v).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).doubleValue();
    }

    double ttc(double ht, int tva) {
        return round(ht * (1 + tva / 100.0));
    }

    /** The promotion of a ref whose date range holds today (the latest starting one), or null. */
    Promo runningPromo(String ref) {
        String today = LocalDate.now().toString();
        Promo best = null;
        for (Promo p : promos.values()) {
            if (key(p.ref).equals(key(ref)) && day(p.date1).compareTo(today) <= 0
                    && day(p.date2).compareTo(today) >= 0
                    && (best == null || day(p.date1).compareTo(day(best.date1)) >= 0)) {
                best = p;
            }
        }
        return best;
    }

    private static String day(String d) {
        return d == null || d.length() < 10 ? "" : d.substring(0, 10);
    }

    /** The SKU of an item for a colour and size, or null. */
    Code skuOf(String ref, int colorId, int sizeId) {
        for (Code s : skus.values()) {
            if (key(s.ref).equals(key(ref)) && s.colorId == colorId && s.sizeId == sizeId) {
                return s;
            }
        }
        return null;
    }

    /** A document line for a ref, filled from the item master (name, units, price incl. VAT, promo). */
    Line newLine(String ref, int colorId, int sizeId, int qty, int nbrPack) {
        Line l = new Line();
        l.id = nextId("line");
        l.ref = key(ref);
        l.colorId = colorId;
        l.sizeId = sizeId;
        l.qty = qty;
        l.nbrPack = nbrPack;
        Item it = items.get(l.ref);
        if (it == null) {
            l.itemName = "";
            l.unit = "";
            l.packUnit = "";
            return l;
        }
        l.itemName = it.name;
        l.unit = it.unit;
        l.packUnit = it.packUnit;
        l.colisage = it.colisage;
        Code sku = skuOf(l.ref, colorId, sizeId);
        l.puTTC = ttc(sku != null && sku.price > 0 ? sku.price : it.puHT, it.tva);
        Promo p = runningPromo(l.ref);
        if (p != null) {
            l.puTTC = ttc(p.price, it.tva);
        }
        return l;
    }

    double total(Doc d) {
        double t = 0;
        for (Line l : d.lines) {
            t += l.qty * l.puTTC;
        }
        return round(t);
    }

    // ---------------------------------------------------------------- stock

    /**
     * Stock of a ref per existing depot, from the stored documents applied in id order: BE and BEI
     * add to depot1, BLC and BSI subtract from depot1, BT moves from depot1 to depot2, BI sets the
     * counted quantity in depot1. colorId / sizeId 0 mean "any".
     */
    Map<Integer, Integer> stock(String ref, int colorId, int sizeId) {
        Map<String, Integer> qty = new HashMap<>(); // "depot/color/size" -> quantity
        String ref0 = key(ref);
        for (Doc d : docs.values()) {
            Map<String, Integer> counted = new HashMap<>();
            for (Line l : d.lines) {
                if (!key(l.ref).equals(ref0)) {
                    continue;
                }
                String variant = "/" + l.colorId + "/" + l.sizeId;
                switch (d.typePiece) {
                    case "BE", "BEI" -> qty.merge(d.depot1 + variant, l.qty, Integer::sum);
                    case "BLC", "BSI" -> qty.merge(d.depot1 + variant, -l.qty, Integer::sum);
                    case "BT" -> {
                        qty.merge(d.depot1 + variant, -l.qty, Integer::sum);
                        qty.merge(d.depot2 + variant, l.qty, Integer::sum);
                    }
                    case "BI" -> counted.merge(d.depot1 + variant, l.qty, Integer::sum);
                    default -> { }
                }
            }
            qty.putAll(counted);
        }
        Map<Integer, Integer> perDepot = new LinkedHashMap<>();
        for (Depot dp : depots.values()) {
            perDepot.put(dp.id, 0);
        }
        for (Map.Entry<String, Integer> e : qty.entrySet()) {
            String[] k = e.getKey().split("/");
            int depot = Integer.parseInt(k[0]);
            if (perDepot.containsKey(depot)
                    && (colorId == 0 || Integer.parseInt(k[1]) == colorId)
                    && (sizeId == 0 || Integer.parseInt(k[2]) == sizeId)) {
                perDepot.merge(depot, e.getValue(), Integer::sum);
            }
        }
        return perDepot;
    }

    int totalStock(String ref) {
        int t = 0;
        for (int q : stock(ref, 0, 0).values()) {
            t += q;
        }
        return t;
    }

    // ---------------------------------------------------------------- devices

    void touchDevice(String sn, int terminal, String appVersion) {
        if (sn == null || sn.isBlank()) {
            return;
        }
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        Device d = devices.computeIfAbsent(sn.trim(), s -> {
            Device n = new Device();
            n.sn = s;
            n.firstConnect = now;
            return n;
        });
        d.lastConnect = now;
        if (terminal != 0) {
            d.terminal = terminal;
        }
        if (appVersion != null && !appVersion.isBlank()) {
            d.appVersion = appVersion;
        }
    }
}

/*
 * Stand-in for the app's web service: a small working replacement, written from the app's callers.
 * This file is the HTTP side (JDK com.sun.net.httpserver only): it takes the form-encoded POSTs to
 * .../api.php (reached through the JVM proxy properties, so the request URI is the full URL), hands
 * them one at a time to Api and answers a JSON array; it also serves the item photos
 * (GET /minigestcom/photo/<4 digits>/<ref>.jpg) and the e-mail confirmation link
 * (GET /minigestcom/confirm?customerId=N), and keeps a log of what it did.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebService {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path photoDir;
    private final List<String> log = new ArrayList<>();
    private Api api;

    private WebService(HttpServer server, Path photoDir) {
        this.server = server;
        this.photoDir = photoDir;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-webservice");
            t.setDaemon(true);
            return t;
        });
        this.api = newApi();
    }

    /** Binds 127.0.0.1:port and serves; photos come from photoDir/<4 digits>/<ref>.jpg. */
    public static WebService start(int port, Path photoDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        WebService ws = new WebService(server, photoDir);
        server.createContext("/", ws::handle);
        server.setExecutor(ws.executor);
        server.start();
        ws.log("web service stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
        return ws;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the initial state: only the demo account, with empty tables; the log is emptied. */
    public synchronized void reset() {
        log.clear();
        api = newApi();
    }

    /** The lines logged so far (requests, "sent" mails, accounts created ...). */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path photos = Path.of(args.length > 1 ? args[1] : "photo");
        start(port, photos);
        // the HTTP dispatcher thread keeps the JVM running
    }

    private Api newApi() {
        return new Api(this::log, "http://webapp.example/minigestcom/confirm");
    }

    private synchronized void log(String line) {
        log.add(line);
        System.err.println("[standin] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) {
                path = "";
            }
            if (path.endsWith("/api.php")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer = answer(parseForm(body));
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.contains("/photo/")) {
                photo(ex, path.substring(path.indexOf("/photo/") + 7));
            } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/confirm")) {
                confirm(ex);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("internal error: " + e);
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String answer(Map<String, String> form) {
        String request = form.getOrDefault("request", "");
        String answer;
        try {
            answer = Json.array(api.handle(form));
        } catch (RuntimeException e) {
            log("internal error on " + request + ": " + e);
            answer = Json.array(List.of(Json.obj("Response", "Error: internal error of the web service stand-in")));
        }
        log(request + " customerId=" + form.getOrDefault("customerId", "-") + " -> "
                + (answer.length() > 300 ? answer.substring(0, 300) + "..." : answer));
        return answer;
    }

    private void photo(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length == 2 && parts[0].matches("\\d{4}") && parts[1].endsWith(".jpg")
                && !parts[1].contains("..") && !parts[1].contains("\\")) {
            Path file = photoDir.resolve(parts[0]).resolve(parts[1]);
            if (Files.isRegularFile(file)) {
                send(ex, 200, "image/jpeg", Files.readAllBytes(file));
                return;
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private void confirm(HttpExchange ex) throws IOException {
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        boolean ok;
        synchronized (this) {
            int id;
            try {
                id = Integer.parseInt(q.getOrDefault("customerId", "").trim());
            } catch (NumberFormatException e) {
                id = -1;
            }
            ok = api.confirmMail(id);
        }
        send(ex, ok ? 200 : 404, "text/plain; charset=utf-8",
                (ok ? "E-mail address confirmed." : "Unknown account.").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** application/x-www-form-urlencoded, UTF-8, spaces as '+'. */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                form.put(name, value);
            }
        }
        return form;
    }
}

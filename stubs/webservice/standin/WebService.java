/*
 * Stand-in for the app's web service: a small working replacement, written from the app's callers.
 * This file is the HTTPS side (JDK only): the app's https:// address reaches it through the JVM's
 * https.proxyHost/https.proxyPort, so the port it is started on takes the proxy's CONNECT and
 * tunnels it to a com.sun.net.httpserver HttpsServer. That server shows a certificate for the app's
 * host, made with the JDK's keytool at start; clientSocketFactory() gives the clients that trust it.
 * It takes the form-encoded POSTs to .../api.php, hands
 * them one at a time to Api and answers a JSON array; it also serves the item photos
 * (GET /minigestcom/photo/<4 digits>/<ref>.jpg) and the e-mail confirmation link
 * (GET /minigestcom/confirm?customerId=N), and keeps a log of what it did.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class WebService {
    /** The host of the app's address, named in the certificate. */
    private static final String HOST = "webapp.example";
    private static final char[] PASSWORD = "standin".toCharArray();

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final KeyStore keyStore;
    private final ExecutorService executor;
    private final Path photoDir;
    private final List<String> log = new ArrayList<>();
    private Api api;

    private WebService(HttpsServer server, ServerSocket proxy, KeyStore keyStore, Path photoDir) {
        this.server = server;
        this.proxy = proxy;
        this.keyStore = keyStore;
        this.photoDir = photoDir;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-webservice");
            t.setDaemon(true);
            return t;
        });
        this.api = newApi();
    }

    /**
     * Takes the HTTPS proxy's CONNECT on 127.0.0.1:port and serves; photos come from
     * photoDir/<4 digits>/<ref>.jpg.
     */
    public static WebService start(int port, Path photoDir) throws IOException {
        KeyStore keyStore = newKeyStore();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        WebService ws = new WebService(server, proxy, keyStore, photoDir);
        server.createContext("/", ws::handle);
        server.setExecutor(ws.executor);
        server.start();
        Thread accept = new Thread(ws::acceptTunnels, "standin-proxy");
        accept.setDaemon(true);
        accept.start();
        ws.log("web service stand-in listening on 127.0.0.1:" + port + " (HTTPS proxy for " + HOST + ")");
        return ws;
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            log("proxy close: " + e);
        }
        executor.shutdownNow();
    }

    /** Sockets whose TLS trusts this stand-in's certificate: what the clients that reach it use. */
    public SSLSocketFactory clientSocketFactory() {
        try {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            return tls.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
        return new Api(this::log, "https://" + HOST + "/minigestcom/confirm");
    }

    /** A key pair and a self-signed certificate for HOST, made by the JDK's keytool. */
    private static KeyStore newKeyStore() throws IOException {
        Path file = Files.createTempDirectory("standin").resolve("webservice.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "webservice", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-storetype", "PKCS12",
                "-keystore", file.toString(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                keyStore.load(in, PASSWORD);
            }
            return keyStore;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- HTTPS proxy

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "standin-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                if (!proxy.isClosed()) {
                    log("proxy accept: " + e);
                }
            }
        }
    }

    /** One proxied connection: answers the CONNECT, then copies the bytes both ways to the HttpsServer. */
    private void tunnel(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getByName("127.0.0.1"), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0) {
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> copy(in, target), "standin-tunnel");
            up.setDaemon(true);
            up.start();
            copy(target.getInputStream(), client);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the app or the server closed the connection
        }
    }

    private static void copy(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed first
        }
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
                log("photo " + rest + " -> sent");
                send(ex, 200, "image/jpeg", Files.readAllBytes(file));
                return;
            }
        }
        log("photo " + rest + " -> not found");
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

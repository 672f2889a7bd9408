// Stands in for the app's PHP backend: one JDK HTTPS server on 127.0.0.1:443 answering every host the app names.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes on the path only: /android/<name>.php (form field f_name, or image_tag/image_data for uploads),
 * salesPrint.php (GET page), /images/.., /images-slide/.., /docs/sop/.., the document viewer and the WhatsApp link.
 * The key comes from the keystore at system property backend.keystore (default target/backend.jks), password
 * backend.keystore.password (default changeit), key alias "backend", whose certificate names every host of
 * stubs/server/hosts. Seed data: system property backend.seed (default stubs/server/seed.txt), loaded fresh by start().
 */
public final class BackendServer {

    private static volatile BackendServer current;

    private final HttpsServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Api api;

    private BackendServer(Store store) throws Exception {
        this.store = store;
        this.api = new Api(store);
        char[] password = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance(new File(System.getProperty("backend.keystore", "target/backend.jks")), password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.address", "127.0.0.1"), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer(Store.load(Path.of(System.getProperty("backend.seed", "stubs/server/seed.txt"))));
            s.server.start();
            current = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** The data of the running server, for checks of state. */
    public static Store data() {
        return current.store;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String type = "text/plain; charset=UTF-8";
        byte[] body = null;
        int status = 404;
        try {
            synchronized (store) {
                String file = path.substring(path.lastIndexOf('/') + 1);
                if (path.equals("/android/salesPrint.php")) {
                    String page = api.receipt(form.getOrDefault("nC", ""), form.getOrDefault("nTrx", ""));
                    body = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=UTF-8";
                } else if (path.startsWith("/android/") && path.endsWith(".php")) {
                    String answer = api.call(file.substring(0, file.length() - 4), form);
                    if (answer != null) body = answer.strip().getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/images/") || path.startsWith("/images-slide/") || path.startsWith("/docs/sop/")) {
                    // Only the last path segment picks the file, so /images/, /images-slide/ and
                    // /docs/sop/ share one set of names, and the type comes from the file ending
                    // alone, with anything not .pdf or .png sent as JPEG; a web server behind the
                    // real hosts serves each folder from its own directory.
                    body = store.files.get(file);
                    type = file.endsWith(".pdf") ? "application/pdf" : file.endsWith(".png") ? "image/png" : "image/jpeg";
                } else if (path.equals("/gview") || path.equals("/send")) {
                    // Both the document viewer and the WhatsApp path answer with a bare page
                    // holding one link built from the url and phone fields, whereas the real
                    // viewer shows the document and the real WhatsApp link opens a chat.
                    body = ("<html><body><a href=\"" + form.getOrDefault("url", "") + "\">" + form.getOrDefault("url", "")
                            + form.getOrDefault("phone", "") + "</a></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=UTF-8";
                }
            }
            if (body != null) status = 200;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (status != 200) body = new byte[0];
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

/*
 * Stand-in for the two vendors' servers (the GM store's and the player SDK's), which can't be had here.
 * It answers a request from <route>.json in the data folder that the tester writes, where <route> is the
 * last segment of the request's path; from <route>.<page>.json instead when the request carries that page
 * (a "page" field in its body or a page= parameter) and that file exists; 404 where there is no file.
 * Every request is appended to requests.log in the same folder as one line: path, a space, the body
 * (a DES body decoded with the GM store's key).
 *
 * Alone: java stubs/server/StubServer.java DATA_DIR [PORT]  (port 18080 by default, on 127.0.0.1)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    private static final String DES_KEY = "YOUR_DES_KEY";
    private static final String DES_IV = "20220409";
    private static final Pattern PAGE = Pattern.compile("(?:\"page\"\\s*:\\s*\"?|(?:^|[?&])page=)(\\d+)");

    private final HttpServer http;
    private final File data;

    private StubServer(File data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(File data, int port) throws IOException {
        return new StubServer(data, port);
    }

    public void stop() {
        http.stop(0);
    }

    public File log() {
        return new File(data, "requests.log");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = decode(read(exchange.getRequestBody()));
        synchronized (this) {
            try (OutputStream out = new FileOutputStream(log(), true)) {
                out.write((path + (query == null ? "" : "?" + query) + " " + body + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        String route = path.substring(path.lastIndexOf('/') + 1);
        File answer = new File(data, route + ".json");
        Matcher page = PAGE.matcher(body + (query == null ? "" : "?" + query));
        if (page.find() && new File(data, route + "." + page.group(1) + ".json").exists()) {
            answer = new File(data, route + "." + page.group(1) + ".json");
        }
        byte[] out = answer.exists() ? Files.readAllBytes(answer.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.exists() ? 200 : 404, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** A body that is Base64 of DES/CBC under the GM store's key comes back as its plain text; any other as it is. */
    static String decode(String body) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
        } catch (Exception notDes) {
            return body;
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stub-data");
        data.mkdirs();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(data, port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/ answering from " + data.getAbsolutePath());
    }
}

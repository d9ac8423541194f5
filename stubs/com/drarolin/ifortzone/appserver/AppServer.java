/*
 * Binds an HttpServer to the loopback address and sends two service paths to one ServiceHandler,
 * with the loan form and the pictures on their own handlers. All handlers run on a cached thread
 * pool until stop closes both. Each handler first merges the URL query and the form body into one
 * map, where body values replace any query value of the same name. It then passes the fields to
 * the shared ServerState and writes the answer. Service ops answer JSON, except OAuthGetLoginPage,
 * which answers HTML, and any exception becomes a 500 carrying the exception's text. solidPng
 * builds pictures in memory: each row is filter byte 0 followed by RGB triples, deflated into IDAT
 * between IHDR and IEND, with every chunk closed by its CRC32. The colour ORs the path's hash,
 * masked to 0x7f7f7f, with 0x808080, so each channel stays between 128 and 255.
 */
package com.drarolin.ifortzone.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's own server, which cannot be had: a small working replacement on this
 * machine (loopback only). It answers the ops UserAccountService posts to /appserver/service.jsp
 * (form fields op, p1, p2; JSON replies), the partner loan form at /post/post.php and coupon
 * pictures under /appserver/img/. State is kept in memory while it runs; what a real server would
 * already hold (users, coupons, messages, merchants, mail bills, categories) comes from its data
 * folder, stubs/server-data by default.
 *
 * Run: java -cp target/classes:GSON_JAR com.drarolin.ifortzone.appserver.AppServer [port] [dataDir]
 * and start the app with -Difortzone.server=http://127.0.0.1:PORT.
 */
public final class AppServer {
    public static final String DEFAULT_DATA_DIR = "stubs/server-data";

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state;

    private AppServer(HttpServer http, ExecutorService executor, ServerState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1:port (0 takes a free port) with the data of dataDir. */
    public static AppServer start(int port, File dataDir) throws IOException {
        ServerState state = new ServerState(dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        AppServer server = new AppServer(http, executor, state);
        http.createContext("/appserver/service.jsp", server.new ServiceHandler());
        http.createContext("/app/service.jsp", server.new ServiceHandler());
        http.createContext("/post/post.php", server.new LoanFormHandler());
        http.createContext("/appserver/img/", server.new ImageHandler());
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** What the server holds, for looking at it from tests. */
    public ServerState getState() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        AppServer server = start(port, dataDir);
        System.out.println("App server replacement at " + server.getBaseUrl() + " (data: " + dataDir.getPath()
                + "); start the app with -Difortzone.server=" + server.getBaseUrl());
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            body.write(buf, 0, n);
        }
        if (body.size() > 0) {
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    private static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private final class ServiceHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Map<String, String> params = readParams(exchange);
                String host = exchange.getRequestHeaders().getFirst("Host");
                String baseUrl = host != null ? "http://" + host : getBaseUrl();
                String op = params.get("op");
                if ("OAuthGetLoginPage".equals(op)) {
                    reply(exchange, 200, "text/html; charset=utf-8",
                            state.oauthLoginPage(params.get("p1"), params.get("p2")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String answer = state.handle(op, params.get("p1"), params.get("p2"), baseUrl);
                reply(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private final class LoanFormHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = readParams(exchange);
            String answer = state.submitLoanForm(params.get("name"), params.get("mobile_phone"), params.get("cid"));
            reply(exchange, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Any picture name gives a plain solid-colour PNG; the colour follows the name. The pictures do
     * not change while the server runs: If-Modified-Since at or after its start answers 304.
     */
    private final class ImageHandler implements HttpHandler {
        private final long started = System.currentTimeMillis();

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            if (since != null && java.time.ZonedDateTime.parse(since, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME)
                    .toEpochSecond() >= started / 1000) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            String name = exchange.getRequestURI().getPath();
            int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
            reply(exchange, 200, "image/png", solidPng(120, 80, rgb));
        }
    }

    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        writeChunk(png, "IHDR", ihdr.toByteArray());
        writeChunk(png, "IDAT", idat.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}

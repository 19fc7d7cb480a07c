/*
 * Stands in for the app's server (which cannot be had here): a small HTTP server on 127.0.0.1 that
 * answers the app's form POSTs on TravelApi's paths with JSON computed from its own state and
 * catalogue, and serves the images, pages and download its answers point at.
 */
package travelserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (0 picks a free port); the app's requests for TravelApi.NET's
 * host go to {@link #baseUrl()} with the same paths. Every JSON answer is
 * {"code":"1000","message":"...","data":{...}}; an unknown path is a 404.
 */
public class TravelServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    /** What /download/app.apk serves: not an installable package, so the app's own check refuses it. */
    private static final byte[] APK = "PK\u0003\u0004 travelserver placeholder apk".getBytes(StandardCharsets.ISO_8859_1);

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state;
    private final Api[] apis;
    private final byte[] png;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private TravelServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Catalogue catalogue = Catalogue.load(baseUrl);
        state = new State(catalogue);
        // HomeApi last: its page for any other /h5/ path is the fallback of the GET pages.
        apis = new Api[]{
                new AccountApi(state, catalogue, baseUrl),
                new CreditApi(state, catalogue, baseUrl),
                new OrderApi(state, catalogue, baseUrl),
                new HomeApi(state, catalogue, baseUrl)};
        png = png();
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "travelserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0: a free port) with the catalogue loaded. */
    public static TravelServer start(int port) throws IOException {
        return new TravelServer(port);
    }

    /** e.g. http://127.0.0.1:8089 */
    public String baseUrl() {
        return baseUrl;
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parseForm(readBody(exchange.getRequestBody())));
        }
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", png);
            return;
        }
        if ("/download/app.apk".equals(path)) {
            send(exchange, 200, "application/vnd.android.package-archive", APK);
            return;
        }
        // One request at a time works on the state, so each answer sees it whole.
        synchronized (state) {
            for (Api api : apis) {
                Map<String, Object> reply = api.handle(path, params);
                if (reply != null) {
                    send(exchange, 200, JSON, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String page = "GET".equals(exchange.getRequestMethod()) ? api.page(path, params) : null;
                if (page != null) {
                    send(exchange, 200, HTML, page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** name=value&... with UTF-8 percent-encoding, as okhttp's FormBody writes it. */
    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (form == null || form.length() == 0) {
            return map;
        }
        for (String pair : form.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                map.put(name, value);
            }
        }
        return map;
    }

    /** The picture behind every /img/ URL: a small plain PNG. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0x3d9be9);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Port from args[0] (default 8089); runs until the process is ended. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        TravelServer server = start(port);
        System.out.println("TravelServer listening at " + server.baseUrl());
    }
}

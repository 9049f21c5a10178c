// Stand-in for the app's servers (the clip CDN, the video API and the account library's user, goods
// and app-switch APIs): one local HTTP server on 127.0.0.1 that the app reaches through the
// dubbing.server setting. Each API is a Route beside this file; nothing is canned.
package com.calnobex.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One API: answers the requests whose path starts with its prefix, or returns false. */
    public interface Route {
        boolean handle(Request request) throws IOException;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** The folder of the files the server keeps (clips, accounts). */
    public final File dataDir;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Request request = new Request(exchange);
            try {
                for (Route route : routes) {
                    if (route.handle(request)) return;
                }
                request.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                request.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public StubServer add(Route route) {
        routes.add(route);
        return this;
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL for the dubbing.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server with every route, on dataDir. */
    public static StubServer startAll(File dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        stub.add(new ClipRoute(stub));
        stub.add(new AccountRoute(stub));
        return stub.start();
    }

    public static final class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = in.readAllBytes();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public void send(int status, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }

        public void json(Object value) throws IOException {
            send(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }
}

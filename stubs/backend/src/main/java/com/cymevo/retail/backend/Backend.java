/*
 * Stand-in for the servers the app talks to, which can't be had here: the retail backend behind
 * RestAPI, BeautyRestAPI and RestaurantRestAPI, the geocoding and place-details endpoints, the IP
 * lookups, the Realtime Database tree and the places search. A plain HTTP server on 127.0.0.1 that
 * answers from its own data (seed.json) and the state its calls change.
 */
package com.cymevo.retail.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** One request: its path parameters, query, body and the signed-in client, if any. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonElement body;
        public final String token;
        /** The caller's address as this server sees it. */
        public String remote;
        /** The device id the app sends with every call (header deviceid). */
        public String device;

        Request(String method, String path, String rawQuery, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.token = token;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            return Integer.parseInt(params.get(name));
        }

        public String query(String name, String fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public double doubleQuery(String name, double fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Double.parseDouble(v);
        }

        public int intQuery(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** An answer with a status other than 200, or an error message. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            o.addProperty("statusCode", status);
            // The app's error reads the message nested as well.
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            error.addProperty("code", status);
            o.add("error", error);
            return new Reply(status, o);
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final List<Route> suffixRoutes = new ArrayList<>();
    private final HttpServer server;
    public final Data data;

    private Backend(int port) throws IOException {
        data = Data.load();
        Account.register(this);
        Places.register(this);
        Grocery.register(this);
        Orders.register(this);
        Restaurants.register(this);
        Beauty.register(this);
        More.register(this);
        Tree.register(this);
        on("GET", "images/{name}", r -> Images.png(r.param("name")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's settings take, with its closing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route for every path that ends with the suffix (checked after the other routes). */
    public void onSuffix(String method, String suffix, Handler handler) {
        suffixRoutes.add(new Route(method, Pattern.compile(".*" + Pattern.quote(suffix)), new ArrayList<>(), handler));
    }

    /** Adds a route; {name} in the template matches one path segment. */
    public void on(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template.replaceAll("^/", ""));
        StringBuilder regex = new StringBuilder();
        int last = 0;
        String t = template.replaceAll("^/", "");
        while (m.find()) {
            regex.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(t.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            String method = exchange.getRequestMethod();
            JsonElement body = readBody(exchange.getRequestBody());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "");
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), body, token);
            request.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            request.device = exchange.getRequestHeaders().getFirst("deviceid");
            answer = Reply.error(404, "no route for " + method + " /" + path);
            List<Route> all = new ArrayList<>(routes);
            all.addAll(suffixRoutes);
            for (Route route : all) {
                if (!route.method.equals(method)) continue;
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++) {
                    request.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                synchronized (data) {
                    answer = route.handler.handle(request);
                }
                break;
            }
        } catch (RuntimeException e) {
            answer = Reply.error(400, String.valueOf(e.getMessage()));
        }
        if (answer instanceof Reply) {
            status = ((Reply) answer).status;
            answer = ((Reply) answer).body;
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            // Image addresses in seed.json are written as {base}images/...: this server's own.
            bytes = (answer == null ? "null" : answer instanceof JsonElement ? GSON.toJson((JsonElement) answer)
                    : GSON.toJson(answer)).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (exchange.getRequestMethod().equals("HEAD")) {
            // A HEAD's answer, where there is one, is the time its resource last changed.
            if (answer instanceof String) exchange.getResponseHeaders().set("Last-Modified", (String) answer);
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        if (bytes.length == 0) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** java -jar ... [port]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }
}

// Stand-in for the app's cloud API and the outdoor-air API: both on one HTTP server on loopback, state in memory.
package com.dalrivan.aldes.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the routes of net/apis/* (OAuthApi, CreateAccountApi, UserProfileApi, ProductApi, SettingsApi, StatsApi,
 * LinkApi) and net/apis/breezometer/BreezometerApi. Start alone with {@link #main} (argument: the port, 0 or none
 * for a free one), or in-process with {@link #start(int)} / {@link #stop()}.
 */
public final class StubServer {

    private final Cloud cloud = new Cloud();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server listening on " + stub.baseUrl());
    }

    /** Starts listening on 127.0.0.1 (port 0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL for both APIs, e.g. the value of the app's -Daldes.server.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The port it listens on (or listened on, once stopped). */
    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** Plays the device for a test: whether the CO2 probe of the product with this MAC address answers. */
    public void probe(String mac, boolean answers) {
        synchronized (cloud) {
            cloud.probe(mac, answers);
        }
    }

    /** Set-up for a run or a test: the filter of an account's product was last changed that many hours ago. */
    public void filterChanged(String email, String mac, long hoursAgo) {
        synchronized (cloud) {
            cloud.filterChanged(email, mac, hoursAgo);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request request = new Request(ex);
            synchronized (cloud) {
                reply = route(request);
            }
        } catch (HttpError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            reply = Reply.json(e.status, error);
        }
        ex.getResponseHeaders().putAll(reply.headers);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(Request r) {
        if (r.is("POST", "oauth2/token")) return cloud.token(r);
        if (r.is("GET", "baqi")) return OutdoorAir.baqi(r);
        if (r.is("GET", "forecast")) return OutdoorAir.forecast(r);
        // the two account routes a user without a token reaches
        if (r.is("POST", "aldesoc/v3/users")) return cloud.createAccount(r);
        if (r.is("POST", "aldesoc/v3/users/password-reset")) return cloud.resetPassword(r);
        if (!r.path.startsWith("aldesoc/") && !r.path.equals("oauth2/authorize")) throw new HttpError(404, "no route " + r.path);
        Cloud.Account a = cloud.account(r);
        String products = "aldesoc/v3/users/me/products";
        if (r.is("POST", "oauth2/authorize")) return cloud.authorize(a, r);
        if (r.is("GET", "aldesoc/v3/users/me")) return cloud.profile(a);
        if (r.is("PUT", "aldesoc/v3/users/me")) return cloud.updateProfile(a, r);
        if (r.is("GET", "aldesoc/v3/users/me/HashKey")) return cloud.hashKey(a);
        if (r.is("GET", products)) return cloud.products(a);
        if (r.is("POST", products)) return cloud.createProduct(a, r);
        if (r.is("PUT", products)) return cloud.putProduct(a, r);
        if (r.is("PATCH", products + "/tflow/*/resetPriceKwh")) return cloud.kWhPrice(a, r);
        if (r.is("GET", products + "/*")) return cloud.details(a, r);
        if (r.is("DELETE", products + "/*")) return cloud.deleteProduct(a, r);
        if (r.is("POST", products + "/*/commands")) return cloud.command(a, r);
        if (r.is("PATCH", products + "/*/updateThermostats")) return cloud.thermostats(a, r);
        if (r.is("PATCH", products + "/*/resetFilter")) return cloud.resetFilter(a, r);
        if (r.is("POST", products + "/*/settings")) return cloud.walterSettings(a, r);
        if (r.is("GET", products + "/*/statistics/*/*/*")) return cloud.statistics(a, r);
        if (r.is("POST", products + "/*/links/*")) return cloud.link(a, r, true);
        if (r.is("DELETE", products + "/*/links/*")) return cloud.link(a, r, false);
        if (r.is("POST", products + "/*/cloudcontrollers")) return cloud.cloudControllers(a, r, true);
        if (r.is("DELETE", products + "/*/cloudcontrollers")) return cloud.cloudControllers(a, r, false);
        throw new HttpError(404, "no route " + r.method + " " + r.path);
    }

    /** An answer with an HTTP error status and a JSON {"error": message} body. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final Map<String, List<String>> headers = new HashMap<>();

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body.toString(), "application/json; charset=UTF-8");
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }
    }

    static final class Request {
        final String method;
        final String path;
        final String body;
        final Map<String, String> query;
        final HttpExchange exchange;
        /** The values the '*' segments of the last matching {@link #is} pattern stood for. */
        final List<String> params = new ArrayList<>();
        private final String[] segments;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            segments = raw.split("/");
            for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
            path = String.join("/", segments);
            query = form(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        boolean is(String method, String pattern) {
            String[] p = pattern.split("/");
            if (!this.method.equals(method) || p.length != segments.length) return false;
            List<String> values = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) values.add(segments[i]);
                else if (!p[i].equals(segments[i])) return false;
            }
            params.clear();
            params.addAll(values);
            return true;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as JSON; 400 when it is not. */
        JsonElement json() {
            return parse(body);
        }

        /** The fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() {
            return form(body);
        }

        static JsonElement parse(String text) {
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonNull()) throw new HttpError(400, "empty body");
                return e;
            } catch (JsonParseException e) {
                throw new HttpError(400, "body is not JSON");
            }
        }

        private static Map<String, String> form(String encoded) {
            Map<String, String> map = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) return map;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) map.put(decode(pair), "");
                else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            return map;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new HttpError(400, "bad encoding: " + s);
            }
        }
    }
}

// Stand-in for the app's cloud API: accounts, tokens, profiles, products, commands and links, state in memory.
package com.dalrivan.aldes.stubserver;

import com.dalrivan.aldes.stubserver.StubServer.HttpError;
import com.dalrivan.aldes.stubserver.StubServer.Reply;
import com.dalrivan.aldes.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Cloud {

    static final long TOKEN_LIFETIME_S = 24 * 3600;
    /** The Profile keys (net/model/Profile) an account keeps; PASSWORD is kept apart and never sent back. */
    private static final List<String> PROFILE_KEYS = Arrays.asList("EMAIL", "NAME", "FIRSTNAME", "ADDRESS", "CITY",
            "ZIPCODE", "COUNTRY", "FAMILY_NB_ADULT", "FAMILY_NB_CHILD", "LIVING_QUESTION", "DWELLING_QUESTION",
            "AREA_QUESTION", "ALLERGIES_QUESTION", "HEADACHES_QUESTION", "IMPACT_QUESTION", "IMPROVING_QUESTION",
            "SYSTEM_QUESTION", "EQUIPMENT_QUESTION", "INTEREST_QUESTION", "CONCERN_QUESTION", "WHY_QUESTION",
            "USER_PROFILE", "PERSONAL_DATA");

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    static final class Account {
        final String email;
        final String hashKey;
        String password;
        JsonObject profile = new JsonObject();
        final Map<String, Product> products = new LinkedHashMap<>();

        Account(String email, String password, String hashKey) {
            this.email = email;
            this.password = password;
            this.hashKey = hashKey;
        }
    }

    private static final class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    // ---- OAuth

    Reply token(Request r) {
        Map<String, String> form = r.form();
        if (!"password".equals(form.get("grant_type"))) throw new HttpError(400, "unsupported_grant_type");
        Account a = accounts.get(lower(form.get("username")));
        if (a == null || !a.password.equals(form.get("password"))) throw new HttpError(401, "invalid_grant");
        String token = secret(32);
        sessions.put(token, new Session(a, System.currentTimeMillis() + TOKEN_LIFETIME_S * 1000));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("token_type", "Bearer");
        t.addProperty("refresh_token", secret(32));
        t.addProperty("expires_in", TOKEN_LIFETIME_S);
        return Reply.json(t);
    }

    /** The account of the "Authorization: Bearer <token>" header that net/OAuthTokenInterceptor adds; 401 otherwise. */
    Account account(Request r) {
        String header = r.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) throw new HttpError(401, "no token");
        Session s = sessions.get(header.substring(7).trim());
        if (s == null || s.expires < System.currentTimeMillis()) throw new HttpError(401, "invalid or expired token");
        return s.account;
    }

    Reply authorize(Account a, Request r) {
        Map<String, String> form = r.form();
        for (String key : Arrays.asList("client_id", "client_secret", "product_mac_address", "redirect_uri")) {
            if (form.getOrDefault(key, "").isEmpty()) throw new HttpError(400, "missing " + key);
        }
        if (!"code".equals(form.get("response_type")) || !"authorization_code".equals(form.get("grant_type"))) {
            throw new HttpError(400, "unsupported response_type or grant_type");
        }
        String mac = form.get("product_mac_address");
        product(a, mac);
        Reply reply = new Reply(200, "", "text/plain");
        reply.headers.put("authorization_code", List.of(secret(24)));
        return reply;
    }

    // ---- Account and profile

    /** POST /aldesoc/v3/users: {"profile": Profile} in the app's EncryptData format; answers the Profile the same way. */
    Reply createAccount(Request r) {
        JsonElement body = Request.parse(decrypt(r.body));
        JsonElement p = body.isJsonObject() ? body.getAsJsonObject().get("profile") : null;
        if (p == null || !p.isJsonObject()) throw new HttpError(400, "no profile");
        String email = string(p.getAsJsonObject(), "EMAIL");
        String password = string(p.getAsJsonObject(), "PASSWORD");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new HttpError(400, "EMAIL and PASSWORD are required");
        }
        if (accounts.containsKey(lower(email))) throw new HttpError(409, "an account exists for " + email);
        Account a = new Account(email, password, secret(16));
        a.profile = profileFields(p.getAsJsonObject(), email);
        accounts.put(lower(email), a);
        return encrypted(profileJson(a));
    }

    /** POST /aldesoc/v3/users/password-reset: the e-mail as an encrypted JSON string; 404 for an unknown one. */
    Reply resetPassword(Request r) {
        JsonElement body = Request.parse(decrypt(r.body));
        if (!body.isJsonPrimitive()) throw new HttpError(400, "the body is the e-mail as a JSON string");
        Account a = accounts.get(lower(body.getAsString()));
        if (a == null) throw new HttpError(404, "no account for " + body.getAsString());
        System.out.println("stub server: password reset requested for " + a.email);
        return encrypted(new JsonPrimitive(a.email));
    }

    Reply profile(Account a) {
        return Reply.json(profileJson(a));
    }

    Reply updateProfile(Account a, Request r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) throw new HttpError(400, "the body is a Profile");
        a.profile = profileFields(body.getAsJsonObject(), a.email);
        String password = string(body.getAsJsonObject(), "PASSWORD");
        if (password != null && !password.isEmpty()) a.password = password;
        return Reply.json(profileJson(a));
    }

    Reply hashKey(Account a) {
        JsonObject key = new JsonObject();
        key.addProperty("HashKey", a.hashKey);
        return Reply.json(key);
    }

    // ---- Products

    Reply products(Account a) {
        return Reply.json(productList(a));
    }

    /** POST: registers a NewProduct under this account (409 when another account has it); again: updates it. */
    Reply createProduct(Account a, Request r) {
        JsonObject body = object(r);
        String mac = string(body, "modem");
        if (mac == null || mac.isEmpty()) throw new HttpError(400, "modem (MAC address) is required");
        for (Account other : accounts.values()) {
            if (other != a && other.products.containsKey(mac)) throw new HttpError(409, mac + " belongs to another account");
        }
        Product p = a.products.get(mac);
        if (p == null) {
            String reference = string(body, "reference");
            if (Product.generalType(reference) == null) throw new HttpError(400, "unknown reference " + reference);
            p = new Product(mac, reference, System.currentTimeMillis());
            a.products.put(mac, p);
        }
        p.describe(body);
        return Reply.json(p.newProduct(System.currentTimeMillis()));
    }

    /** PUT: a ProductModel naming the product by "modem". */
    Reply putProduct(Account a, Request r) {
        JsonObject body = object(r);
        Product p = product(a, string(body, "modem"));
        p.describe(body);
        return Reply.json(p.model());
    }

    Reply details(Account a, Request r) {
        return Reply.json(product(a, r.params.get(0)).details(System.currentTimeMillis()));
    }

    /** DELETE answers the deleted MAC address as a JSON string (ProductApi.deleteProduct reads a String). */
    Reply deleteProduct(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        a.products.remove(p.mac);
        for (Product other : a.products.values()) {
            other.slaves.remove(p.mac);
            other.masters.remove(p.mac);
        }
        return Reply.json(new JsonPrimitive(p.mac));
    }

    /** A JSON-RPC 2.0 command (net/model/command/BaseCommand) answered with a CommandResponse. */
    Reply command(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        JsonObject rpc = object(r);
        String method = string(rpc, "method");
        JsonElement params = rpc.get("params");
        if (method == null || params == null || !params.isJsonArray()) throw new HttpError(400, "method and params are required");
        String status = p.command(method, params.getAsJsonArray(), System.currentTimeMillis());
        JsonObject response = new JsonObject();
        response.addProperty("Method", method);
        response.addProperty("Status", status);
        response.addProperty("SourceType", "USER");
        response.addProperty("SourceId", a.hashKey);
        response.addProperty("DestinationId", p.mac);
        JsonArray command = new JsonArray();
        for (JsonElement e : params.getAsJsonArray()) command.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        response.add("Command", command);
        return Reply.json(response);
    }

    Reply thermostats(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new HttpError(400, "the body is a list of thermostats");
        p.updateThermostats(body.getAsJsonArray());
        return Reply.json(p.model());
    }

    Reply resetFilter(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        p.filterReset = System.currentTimeMillis();
        return Reply.json(p.model());
    }

    /** PATCH .../tflow/{mac}/resetPriceKwh: the body is the price alone. */
    Reply kWhPrice(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        JsonElement body = r.json();
        if (!"WATER".equals(p.type)) throw new HttpError(400, p.mac + " is not a T.Flow");
        if (!body.isJsonPrimitive() || !body.getAsJsonPrimitive().isNumber()) throw new HttpError(400, "the body is a number");
        p.kWhPrice = body.getAsDouble();
        JsonObject answer = new JsonObject();
        answer.addProperty("PriceKwh", p.kWhPrice);
        return Reply.json(answer);
    }

    /** POST .../{mac}/settings: a WalterSettingsModel. */
    Reply walterSettings(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        if (!"OQAI".equals(p.type)) throw new HttpError(400, p.mac + " is not a Walter");
        p.walterSettings(object(r));
        return Reply.json(p.walterSettings);
    }

    Reply statistics(Account a, Request r) {
        Product p = product(a, r.params.get(0));
        return Reply.json(p.statistics(r.params.get(1), r.params.get(2), r.params.get(3), System.currentTimeMillis()));
    }

    /** A Walter (master) watching an InspirAIR (slave): POST links them, DELETE unlinks them. */
    Reply link(Account a, Request r, boolean create) {
        Product master = product(a, r.params.get(0));
        Product slave = product(a, r.params.get(1));
        if (create) {
            if (!"OQAI".equals(master.type) || !"AIR".equals(slave.type)) throw new HttpError(400, "links join a Walter to an InspirAIR");
            master.slaves.add(slave.mac);
        } else {
            master.slaves.remove(slave.mac);
            slave.masters.remove(master.mac);
        }
        return Reply.json(master.newProduct(System.currentTimeMillis()));
    }

    /** POST: every linked master takes control of the slave; DELETE: none does. Answers the controlling masters. */
    Reply cloudControllers(Account a, Request r, boolean activate) {
        Product slave = product(a, r.params.get(0));
        slave.masters.clear();
        JsonArray masters = new JsonArray();
        long now = System.currentTimeMillis();
        for (Product p : a.products.values()) {
            if (activate && p.slaves.contains(slave.mac)) {
                slave.masters.add(p.mac);
                masters.add(p.newProduct(now));
            }
        }
        return Reply.json(masters);
    }

    /** Plays the device: whether the CO2 probe of the product with this MAC address answers. */
    void probe(String mac, boolean answers) {
        for (Account a : accounts.values()) if (a.products.containsKey(mac)) a.products.get(mac).probe = answers;
    }

    void filterChanged(String email, String mac, long hoursAgo) {
        Account a = accounts.get(lower(email));
        if (a == null) throw new IllegalArgumentException("no account " + email);
        product(a, mac).filterReset = System.currentTimeMillis() - hoursAgo * Product.HOUR;
    }

    // ---- helpers

    private JsonObject profileJson(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.add("products", productList(a));
        return p;
    }

    private static JsonObject profileFields(JsonObject from, String email) {
        JsonObject p = new JsonObject();
        for (String key : PROFILE_KEYS) if (from.has(key) && !from.get(key).isJsonNull()) p.add(key, from.get(key));
        p.addProperty("EMAIL", email);
        return p;
    }

    private static JsonArray productList(Account a) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Product p : a.products.values()) list.add(p.newProduct(now));
        return list;
    }

    private static Product product(Account a, String mac) {
        Product p = mac == null ? null : a.products.get(mac);
        if (p == null) throw new HttpError(404, "no product " + mac + " in this account");
        return p;
    }

    private static JsonObject object(Request r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) throw new HttpError(400, "the body is a JSON object");
        return body.getAsJsonObject();
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- The app's EncryptData format (net/EncryptData.java): "0" (version), an 8-character key, then the Base64 of
    // the AES/CBC/PKCS5Padding cipher text under the fixed key followed by that 8-character key, with the fixed IV.
    // Both sides must hold the same key and IV; these are the values EncryptData.java holds.

    private static final String KEY = "KEY_HERE";
    private static final String IV = "IV_PLACEHOLDER16";
    private static final String VERSION = "0";
    private static final String KEY_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** Like EncryptData.decryptData, a body that does not start with the version is taken as it is. */
    static String decrypt(String body) {
        String text = body.trim();
        if (!text.startsWith(VERSION)) return text;
        if (text.length() < 9) throw new HttpError(400, "encrypted body too short");
        try {
            byte[] data = Base64.getMimeDecoder().decode(text.substring(9));
            return new String(cipher(Cipher.DECRYPT_MODE, text.substring(1, 9)).doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new HttpError(400, "cannot decrypt the body");
        }
    }

    private Reply encrypted(JsonElement json) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 8; i++) key.append(KEY_ALPHABET.charAt(random.nextInt(KEY_ALPHABET.length())));
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key.toString()).doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            return new Reply(200, VERSION + key + Base64.getEncoder().encodeToString(data), "text/plain");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String dynamicKey) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec((KEY + dynamicKey).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return c;
    }
}

package com.dalrivan.aldes.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.net.apis.authentication.CreateAccountApi;
import com.dalrivan.aldes.net.model.PostCreateUser;
import com.dalrivan.aldes.net.model.Profile;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.user.LoginActivity;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The tests' user of the stand-in server, set up outside the job under test: the account, its products and any
 * route with its token, through the server's own routes; and the app's login from Home as the user does it.
 */
public final class Account {

    public static final String EMAIL = "ana@example.org", PASSWORD = "Secret-123";
    private final Host host;
    private String token;

    public Account(Host host) {
        this(host, new Profile.Builder());
    }

    /** Creates the account through the server's create-account route, with the app's encrypted builder. */
    public Account(Host host, Profile.Builder profile) {
        this.host = host;
        AtomicReference<Object> done = new AtomicReference<>();
        AldesApplication.get(Host.context()).getRetrofitAldesBuilderEncrypted().build().create(CreateAccountApi.class)
                .createAccount(new PostCreateUser(profile.setEmail(EMAIL).setPassword(PASSWORD).build()), new Callback<Profile>() {
                    @Override
                    public void success(Profile p, Response response) {
                        done.set(p);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        done.set(error);
                    }
                });
        host.settleUntil(() -> done.get() != null);
        if (!(done.get() instanceof Profile)) throw new IllegalStateException(String.valueOf(done.get()));
    }

    /** Registers a product under the account, as an onboarding does (POST /users/me/products), under its own name. */
    public Account product(String mac, String reference) {
        return product(mac, reference, null);
    }

    /** Registers a product under the account with the name the user gave it. */
    public Account product(String mac, String reference, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("modem", mac);
        p.addProperty("reference", reference);
        if (name != null) p.addProperty("name", name);
        call("POST", "aldesoc/v3/users/me/products", p.toString());
        return this;
    }

    /** The account's profile as the server holds it (GET /users/me). */
    public JsonObject profile() {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me", null)).getAsJsonObject();
    }

    /** The account's products as the server holds them (GET /users/me/products). */
    public JsonArray products() {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me/products", null)).getAsJsonArray();
    }

    /** The product's details as the server answers them (GET /users/me/products/{mac}). */
    public JsonObject details(String mac) {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me/products/" + mac, null)).getAsJsonObject();
    }

    /** Any route of the server with the account's token; the answer's body. */
    public String call(String method, String path, String body) {
        if (token == null) token = token(host);
        return request(host, method, path, body, token);
    }

    /** A password-grant token from the server for the account. */
    public static String token(Host host) {
        String form = "grant_type=password&username=" + URLEncoder.encode(EMAIL, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(PASSWORD, StandardCharsets.UTF_8);
        return new JsonParser().parse(request(host, "POST", "oauth2/token", form, null)).getAsJsonObject().get("access_token").getAsString();
    }

    /** A route of the server (a JSON body or a form, when there is one; a bearer token, when given); the answer's body. */
    public static String request(Host host, String method, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app started from its launcher once the tour was seen: Home. */
    public static HomeActivity home(Host host) {
        SharedPrefUtils.setWelcomeScreenAlreadyView(Host.context(), true);
        host.start(Host.launcherIntent());
        return (HomeActivity) host.next();
    }

    public static void type(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    /** Logs in from Home's profile button through LoginActivity; answers the Home that follows. */
    public HomeActivity logIn() {
        return logIn(R.id.profile_button);
    }

    /** Logs in from that button of Home (the profile button, or the add button that asks a guest to log in first). */
    public HomeActivity logIn(int homeButton) {
        home(host).findViewById(homeButton).performClick();
        Activity login = host.next();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        type(login, EMAIL, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        Activity home = host.nextWhenAsked();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        return (HomeActivity) home;
    }
}

package com.dalrivan.aldes.ui.home;

import android.app.Activity;
import android.widget.EditText;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.user.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Set-up for the jobs of a logged-in user: an account on the stand-in server, its products, and the app's log-in. */
public final class SignedIn {

    public static final String EMAIL = "ana@example.org";
    public static final String PASSWORD = "Secret-123";

    private SignedIn() {
    }

    /** Creates the account with the server's own route and returns a password-grant token for it. */
    public static String account(Host host) {
        call(host, "POST", "aldesoc/v3/users", null, "application/json",
                "{\"profile\":{\"EMAIL\":\"" + EMAIL + "\",\"PASSWORD\":\"" + PASSWORD + "\"}}");
        String token = call(host, "POST", "oauth2/token", null, "application/x-www-form-urlencoded",
                "grant_type=password&username=" + EMAIL + "&password=" + PASSWORD);
        return new JsonParser().parse(token).getAsJsonObject().get("access_token").getAsString();
    }

    /** Registers a product under the account, as an onboarding would. */
    public static void product(Host host, String token, String mac, String reference, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("modem", mac);
        p.addProperty("reference", reference);
        p.addProperty("name", name);
        call(host, "POST", "aldesoc/v3/users/me/products", token, "application/json", p.toString());
    }

    /** Logs in through LoginActivity as the user does; answers the Home screen it opens. */
    public static Activity logIn(Host host) {
        Activity login = host.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        Activity[] next = new Activity[1];
        host.settleUntil(() -> (next[0] = host.next()) != null);
        return next[0];
    }

    public static String call(Host host, String method, String path, String token, String type, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() >= 300) throw new IllegalStateException(method + " " + path + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.dalrivan.aldes.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.ui.user.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;

/**
 * A user of the stand-in server with products (set up through the server's own routes), logged in
 * through the app's login screen, on Home; and the tile click that opens a product's screen.
 */
public final class ProductHome {

    public static final String EMAIL = "user@example.org", PASSWORD = "secret1";
    private final Host host;
    private String token;

    public ProductHome(Host host) {
        this.host = host;
        call("POST", "aldesoc/v3/users", "{\"profile\":{\"EMAIL\":\"" + EMAIL + "\",\"PASSWORD\":\"" + PASSWORD + "\"}}");
        token = new JsonParser().parse(call("POST", "oauth2/token",
                "grant_type=password&username=" + EMAIL + "&password=" + PASSWORD)).getAsJsonObject().get("access_token").getAsString();
    }

    /** Registers a product under the account, as the onboarding does (POST /users/me/products). */
    public ProductHome product(String mac, String reference, String name) {
        call("POST", "aldesoc/v3/users/me/products",
                "{\"modem\":\"" + mac + "\",\"reference\":\"" + reference + "\",\"name\":\"" + name + "\"}");
        return this;
    }

    /** The product's details as the server answers them (GET /users/me/products/{mac}). */
    public JsonObject details(String mac) {
        return new JsonParser().parse(call("GET", "aldesoc/v3/users/me/products/" + mac, "")).getAsJsonObject();
    }

    /** Any route of the server with the account's token; the answer's body. */
    public String call(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            if (!method.equals("GET")) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() >= 300) throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Home, its profile button, the login screen filled and sent, and the Home it opens with the products. */
    public HomeActivity login() {
        Activity home = host.start(HomeActivity.class);
        home.findViewById(R.id.profile_button).performClick();
        Activity login = host.next();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shown((HomeActivity) host.next());
    }

    /** Home started again (the app reopened by a logged-in user), once it shows the product list. */
    public HomeActivity home() {
        return shown((HomeActivity) host.start(HomeActivity.class));
    }

    private HomeActivity shown(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        host.settleUntil(() -> list.getAdapter().getItemCount() > 1 && !list.hasPendingAdapterUpdates()
                && list.getChildCount() == list.getAdapter().getItemCount());
        return home;
    }

    /** Clicks the tile of the product named so on Home, as the user does; the screen it opens. */
    public Activity open(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.homeItemTitle);
            if (title != null && name.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.homeItemImage).performClick();
                Activity screen = host.next();
                assertNotNull(screen);
                return screen;
            }
        }
        throw new AssertionError("no tile " + name + " on Home: " + Host.texts(home));
    }

    /** Opens Home's demo panel and the demo product of that page (0: T.Flow, 1: InspirAir, 2: EasyHome). */
    public Activity openDemo(HomeActivity home, int page) {
        home.findViewById(R.id.discoverDemoView).performClick();
        host.settle();
        ViewPager pager = home.findViewById(R.id.homeDemoPager);
        pager.getChildAt(page).findViewById(R.id.selectProductRootView).performClick();
        return host.next();
    }

    /** Whether a visible TextView under root shows this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }
}

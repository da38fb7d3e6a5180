package com.dalrivan.aldes.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import com.dalrivan.aldes.AldesApplication;
import com.dalrivan.aldes.Host;
import com.dalrivan.aldes.R;
import com.dalrivan.aldes.net.apis.authentication.CreateAccountApi;
import com.dalrivan.aldes.net.model.PostCreateUser;
import com.dalrivan.aldes.net.model.Profile;
import com.dalrivan.aldes.ui.home.HomeActivity;
import com.dalrivan.aldes.utils.SharedPrefUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Set-up shared by the account tests: an account on the stand-in server, the app started past the tour, a login. */
public final class Accounts {

    public static final String EMAIL = "ana@example.org";
    public static final String PASSWORD = "Secret-123";

    private Accounts() {
    }

    /** Creates the account through the server's create-account route, with the app's encrypted builder. */
    public static void create(Host host, Profile.Builder profile) {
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
    public static HomeActivity logIn(Host host) {
        home(host).findViewById(R.id.profile_button).performClick();
        Activity login = host.next();
        type(login, EMAIL, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        host.settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (HomeActivity) host.next();
    }

    /** Registers a product under the account through the server's own routes (a token, then POST products). */
    public static void addProduct(Host host, String mac, String reference) throws IOException {
        request(host, "POST", "aldesoc/v3/users/me/products", "application/json", "{\"modem\":\"" + mac + "\",\"reference\":\"" + reference + "\"}", token(host));
    }

    /** A password-grant token from the server for the account; IOException when it refuses. */
    public static String token(Host host) throws IOException {
        String form = "grant_type=password&username=" + URLEncoder.encode(EMAIL, "UTF-8") + "&password=" + URLEncoder.encode(PASSWORD, "UTF-8");
        return new JsonParser().parse(request(host, "POST", "oauth2/token", "application/x-www-form-urlencoded", form, null))
                .getAsJsonObject().get("access_token").getAsString();
    }

    /** The account's profile as the server holds it (GET /aldesoc/v3/users/me). */
    public static JsonObject profile(Host host) {
        try {
            return new JsonParser().parse(request(host, "GET", "aldesoc/v3/users/me", null, null, token(host))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String request(Host host, String method, String path, String type, String body, String token) throws IOException {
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
        if (c.getResponseCode() != 200) throw new IOException(path + ": " + c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the next activity the app asked for with its Intent parcelled, as the system hands it over. */
    public static Activity nextParcelled(Host host) {
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return host.start(received);
    }
}

package com.dalrivan.aldes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalrivan.aldes.net.ApiConnection;
import com.dalrivan.aldes.stubserver.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the Android host for the start example and the tests: the stand-in server on loopback with
 * the endpoint setting pointing at it, the manifest's launcher, the activities and IntentServices
 * that the app starts (Robolectric only records those Intents), activity results handed back, and
 * the main looper idled so that results posted there arrive.
 */
public final class Host {

    public final StubServer server = new StubServer();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public Host() {
        try {
            server.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(ApiConnection.SERVER_URL_PROPERTY, server.baseUrl());
        installProviders();
    }

    /** The content providers that the manifest declares, created at the app's start as the system does. */
    private static void installProviders() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    @SuppressWarnings("unchecked")
                    Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                    Robolectric.setupContentProvider(type, provider.authority);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        // what the app posted still runs (ButterKnife's click debouncer re-enables clicks this way)
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        server.stop();
        System.clearProperty(ApiConnection.SERVER_URL_PROPERTY);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's GPS is on and has a fix at this position, now. */
    public static void locate(double latitude, double longitude) {
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The MAIN/LAUNCHER activity that the manifest declares. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        return main.setClassName(context(), found.get(0).activityInfo.name);
    }

    /** Starts an activity as the system would (an implicit Intent resolved), up to resumed and visible, then lets it settle. */
    public Activity start(Intent intent) {
        intent = resolve(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity start(Class<? extends Activity> type) {
        return start(new Intent(context(), type));
    }

    /** The next activity that the app asked for, started; null when none was asked for. */
    public Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Whether the app asked for an activity that is not started yet. */
    public static boolean asked() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Settles until the app asked for the next activity (after a server's answer, say), then starts it. */
    public Activity nextWhenAsked() {
        settleUntil(Host::asked);
        return next();
    }

    private static Intent resolve(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            intent = new Intent(intent).setClassName(context(), info.activityInfo.name);
        }
        return intent;
    }

    /** Runs the IntentServices that the app started, each on its own thread as the system does. */
    public boolean runServices() {
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                Service service = Robolectric.buildService(type, intent).create().get();
                Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                Intent work = intent;
                Thread worker = new Thread(() -> {
                    try {
                        handle.invoke(service, work);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                });
                worker.start();
                worker.join(TimeUnit.SECONDS.toMillis(30));
                service.onDestroy();
                ran = true;
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return ran;
    }

    /** Runs started services and idles the main looper until nothing more is pending. */
    public void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (runServices());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles repeatedly (background calls such as Retrofit's callbacks arrive late) until done. */
    public void settleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        settle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    /** Presses back; an activity that finishes is then taken down (paused, stopped, destroyed) as the system does. */
    public void back(Activity activity) {
        activity.onBackPressed();
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == activity && activity.isFinishing() && !activity.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        settle();
    }

    /** The phone turns: the activity is made again as the system does, from its saved state; the new one is returned. */
    public Activity turn(Activity activity) {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get() == activity) {
                c.recreate();
                settle();
                return c.get();
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    /** Hands the result of a finished child back to the activity that started it for a result. */
    public void finish(Activity child, Activity caller) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The texts that the screen shows: every visible TextView (buttons included), top to bottom. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that a dialog shows, as {@link #texts(Activity)}. */
    public static List<String> texts(android.app.Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file; false where the machine's graphics can't. */
    public static boolean screenshot(Activity activity, File file) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            return false;
        }
    }
}

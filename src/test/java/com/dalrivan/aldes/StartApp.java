package com.dalrivan.aldes;

import android.app.Activity;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (scripts/start.sh): starts the stand-in server, then, under Robolectric
 * as the Android host, the manifest's launcher activity (or the activity named by -Dstart.activity),
 * prints the texts on screen and saves target/screenshots/start.png where the graphics allow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        try {
            String name = System.getProperty("start.activity", "");
            Intent intent = name.isEmpty() ? Host.launcherIntent()
                    : new Intent().setClassName(Host.context(), name.startsWith(".") ? "com.dalrivan.aldes" + name : name);
            System.out.println("server: " + host.server.baseUrl());
            System.out.println("starting: " + intent.getComponent().getClassName());
            Activity activity = host.start(intent);
            // An activity that hands over at once (a splash, a deep link) is followed to the next one.
            while (activity.isFinishing()) {
                Activity next = host.next();
                if (next == null) {
                    break;
                }
                System.out.println("then: " + next.getClass().getName());
                activity = next;
            }
            System.out.println("on screen:");
            for (String text : Host.texts(activity)) {
                System.out.println("  " + text.replace('\n', ' '));
            }
            File png = new File("target/screenshots/start.png");
            System.out.println(Host.screenshot(activity, png) ? "screenshot: " + png : "screenshot: not available here");
        } finally {
            host.stop();
        }
    }
}

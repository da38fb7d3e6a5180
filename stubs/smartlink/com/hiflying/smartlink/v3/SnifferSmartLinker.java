// Stand-in for the HiFlying SmartLink SDK: plays the device for a run; the module set in `device` joins, else the run times out.
package com.hiflying.smartlink.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

public class SnifferSmartLinker {
    /** The device that answers a run (set by a test or a start script); null means no device is in reach. */
    public static volatile SmartLinkedModule device;
    /** How long a device takes to join, and how long a run waits for one, in ms. */
    public static final long LINK_MILLIS = 2_000, TIMEOUT_MILLIS = 60_000;
    private static SnifferSmartLinker instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;

    private SnifferSmartLinker() {
    }

    public static synchronized SnifferSmartLinker getInstence() {
        if (instance == null) instance = new SnifferSmartLinker();
        return instance;
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    /** Sends the network's password and SSID; the answer comes later on the main thread. A new run ends the one before. */
    public void start(Context context, String password, String ssid) {
        handler.removeCallbacksAndMessages(null);
        OnSmartLinkListener l = listener;
        SmartLinkedModule module = device;
        if (module != null) {
            handler.postDelayed(() -> {
                l.onLinked(module);
                l.onCompleted();
            }, LINK_MILLIS);
        } else {
            handler.postDelayed(l::onTimeOut, TIMEOUT_MILLIS);
        }
    }

    /** Ends the run under way: no answer comes from it any more. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for Google Maps: a view showing its map plainly (a flat ground with the markers around the camera target).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this::postInvalidate);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers on the main thread, after the current message. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    // The lifecycle calls the real view needs; this stand-in has nothing to start, stop or free.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(226, 232, 218));
        float[] center = project(map.camera.target);
        paint.setColor(Color.RED);
        for (Marker marker : map.markers) {
            float[] p = project(marker.getPosition());
            canvas.drawCircle(getWidth() / 2f + p[0] - center[0], getHeight() / 2f + p[1] - center[1],
                    6 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** Web Mercator pixel position at the camera's zoom (256 dp tiles). */
    private float[] project(LatLng point) {
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom);
        double sin = Math.sin(Math.toRadians(point.latitude));
        double x = (point.longitude + 180) / 360 * world;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new float[]{(float) x, (float) y};
    }
}

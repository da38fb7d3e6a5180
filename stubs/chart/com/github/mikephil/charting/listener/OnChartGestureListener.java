// Stand-in for MPAndroidChart: told when the user drags a chart's view along x (the view has moved by then).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartTranslate(MotionEvent me, float dX, float dY);
}

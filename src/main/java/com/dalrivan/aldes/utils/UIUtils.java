package com.dalrivan.aldes.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

/**
 * UI helpers that need an Activity.
 */
public final class UIUtils {

    private static final long STATUS_BAR_ANIMATION_DURATION = 400;

    private UIUtils() {

    }

    /**
     * Returns a not yet started animator that moves the status bar colour from one colour resource
     * to another, over the same 400 ms as the screens' circular reveal.
     */
    public static Animator animationOfStatusBarColor(final Activity activity, @ColorRes int colorFrom, @ColorRes int colorTo) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(activity, colorFrom), ContextCompat.getColor(activity, colorTo));
        animator.setDuration(STATUS_BAR_ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                activity.getWindow().setStatusBarColor((int) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}

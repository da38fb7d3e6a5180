package com.dalrivan.aldes.utils.extensions

import android.view.animation.Animation
import android.view.animation.Transformation

import com.triggertrap.seekarc.SeekArc

/**
 * Animation allowing the progress to be animated
 */
class SeekArcAnimation(private val arc: SeekArc, val value: Int) : Animation() {

    private val start = arc.progress

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Each frame steps from the progress held when the animation was created; from 0 toward
        // 100, interpolatedTime 0.5
        // gives 50, and 1.0 lands on value.
        arc.progress = (start + (value - start) * interpolatedTime).toInt()
    }
}

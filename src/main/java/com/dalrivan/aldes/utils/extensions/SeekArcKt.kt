/*
 * Animates the arc from its current progress to the target over 500 ms unless another duration is
 * given.
 */
@file:JvmName("SeekArcKt")

package com.dalrivan.aldes.utils.extensions

import com.triggertrap.seekarc.SeekArc

fun SeekArc.animateProgress(progress: Int, duration: Long = 500) {
    val anim = SeekArcAnimation(this, progress)
    anim.duration = duration
    startAnimation(anim)
}

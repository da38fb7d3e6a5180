/*
 * Small helpers for views and strings: inflating a layout against a parent, running a block once a
 * view has a real size, UTF-8 Base64 encoding and decimal formatting.
 */
@file:JvmName("ExtensionsKt")

package com.dalrivan.aldes.utils.extensions

import android.support.annotation.LayoutRes
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // attachToRoot is false, so the parent only supplies layout params and the caller must add the
    // view itself.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

inline fun <T : View> T.afterMeasured(
        crossinline f: T.() -> Unit
) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Early layout passes can report zero size, so the listener waits for both sides to be
            // positive, then removes itself so f runs once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun String.base64Encode(): String =
        android.util.Base64.encode(toByteArray(charset("UTF-8")), android.util.Base64.NO_WRAP).toString(charset("UTF-8"))

/**
 * For example, 3.14159.format(2) gives "3.14", formatted in the default locale.
 */
fun Double.format(digits: Int) = String.format("%.${digits}f", this)

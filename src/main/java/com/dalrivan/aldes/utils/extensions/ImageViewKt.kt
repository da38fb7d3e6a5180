/*
 * Loads an image from a URL or a drawable resource into this view through Picasso's shared
 * instance.
 */
@file:JvmName("ImageViewKt")

package com.dalrivan.aldes.utils.extensions

import android.support.annotation.DrawableRes
import android.widget.ImageView

import com.squareup.picasso.Picasso

fun ImageView.loadFromUrl(url: String) {
    Picasso.get().load(url).into(this)
}

fun ImageView.loadFromResource(@DrawableRes id: Int) {
    Picasso.get().load(id).into(this)
}

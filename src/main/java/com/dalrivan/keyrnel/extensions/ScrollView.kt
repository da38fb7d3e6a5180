/*
 * Both functions compare the first child's size plus the container's padding with the container's
 * own size along the scroll axis.
 */
package com.dalrivan.keyrnel.extensions

import android.widget.HorizontalScrollView
import android.widget.ScrollView

fun ScrollView.canScroll(): Boolean {
  val child = this.getChildAt(0)
  // No child yields false.
  return child?.let {
    val childHeight = it.height
    this.height < childHeight + this.paddingTop + this.paddingBottom
  } ?: false
}

fun HorizontalScrollView.canScroll(): Boolean {
  val child = this.getChildAt(0)
  return child?.let {
    val childWidth = it.width
    this.width < childWidth + this.paddingLeft + this.paddingRight
  } ?: false
}

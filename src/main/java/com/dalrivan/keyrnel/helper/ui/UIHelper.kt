package com.dalrivan.keyrnel.helper.ui

import android.app.Activity
import android.content.Context

object UIHelper {

  fun convertDpToPixels(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

  /**
   * Read from the system's status_bar_height dimension; 0 when the system has none.
   */
  fun getStatusBarHeight(activity: Activity): Int {
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
  }
}

/*
 * Shows toasts either as one message or as a vertical stack of centered white lines that reuses
 * the default toast's background.
 */
package com.dalrivan.keyrnel.helper.ui.toast

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

object ToastHelper {
  /**
   * JvmOverloads lets Java callers omit isLong, which defaults to the long duration.
   */
  @JvmOverloads
  fun display(context: Context, message: String, isLong: Boolean = true) {
    Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
  }

  fun displayMultiline(context: Context, texts: List<String>, isLong: Boolean) {

    val mToast = Toast.makeText(context, "", if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    val mToastView = mToast.view
    val mToastLayout = LinearLayout(context)
    mToastLayout.orientation = LinearLayout.VERTICAL

    for (text in texts) {
      val tv = TextView(context)
      tv.text = text
      tv.setTextColor(Color.WHITE)
      tv.setPadding(20, 0, 20, 0)
      tv.gravity = Gravity.CENTER
      mToastLayout.addView(tv)
    }

    // Copying the background from the default toast view keeps the custom layout looking like a
    // normal toast.
    mToastLayout.background = mToastView.background
    mToastLayout.invalidate();

    mToast.view = mToastLayout
    mToast.show();
  }
}

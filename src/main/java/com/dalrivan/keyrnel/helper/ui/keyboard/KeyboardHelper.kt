package com.dalrivan.keyrnel.helper.ui.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

  /**
   * Hides the soft keyboard opened for the window of the given view. With no view (nothing has
   * focus) there is no keyboard to hide.
   */
  fun hideKeyboard(context: Context, view: View?) {
    view ?: return
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
  }
}

/*
 * Hides the soft keyboard of the activity's focused view; the extension at the end forwards to the
 * object method.
 */
package com.cyvitia.showdomilhao.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object ActivityUtils {

    fun hideKeyboard(activity: Activity) {
        // With no focused view there is nothing to hide.
        val view = activity.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Activity.hideKeyboard() = ActivityUtils.hideKeyboard(this)

/*
 * Activity, context and fragment helpers: finish with a result code, show a long toast from a
 * string resource, and open a URL through a view intent.
 */
package com.drabeza.blockbuilder.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Activity.finishWithResult(resultCode: Int) {
    // Set before finish so the caller receives it.
    setResult(resultCode)
    finish()
}

fun Context.showToast(@StringRes messageResId: Int) {
    Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
}

/**
 * Opens the url in the browser, started from the fragment.
 */
fun navigateToBrowser(fragment: Fragment, url: String) {
    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

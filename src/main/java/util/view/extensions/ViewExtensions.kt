/*
 * View extensions where hide keeps the view's space (INVISIBLE) and gone removes it, plus a long
 * Snackbar for a string resource.
 */
package util.view.extensions

import android.view.View
import androidx.annotation.StringRes
import android.support.design.widget.Snackbar

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.showMessage(@StringRes message: Int) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

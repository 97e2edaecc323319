/*
 * Visibility helpers that accept null views, where hide uses GONE so the view leaves the layout,
 * plus a long Snackbar for a string resource.
 */
package core.ui.extensions

import android.view.View
import androidx.annotation.StringRes
import android.support.design.widget.Snackbar

object ViewExtensions {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun showMessage(view: View, @StringRes message: Int) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

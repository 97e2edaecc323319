package shared.android.utils

import android.view.View
import android.support.design.widget.Snackbar

object ViewUtils {

    /**
     * Shows the message in a snackbar at the bottom of the view's screen.
     */
    @JvmStatic
    fun showErrorMessage(view: View, message: String) {
        // Snackbar finds its parent by walking up from the given view.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

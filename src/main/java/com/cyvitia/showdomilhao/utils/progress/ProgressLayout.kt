package com.cyvitia.showdomilhao.utils.progress

import android.view.View

/**
 * The progress container covers the screen while it is shown.
 */
fun View.showProgressLayout() {
    visibility = View.VISIBLE
}

/**
 * Hides the progress container; GONE also frees its layout space.
 */
fun View.showMainContainer() {
    visibility = View.GONE
}

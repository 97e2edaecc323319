package com.drabeza.blockbuilder.ui.extension

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL

/**
 * Downloads the image at url off the UI thread and shows it; a failed download leaves the view as
 * it was.
 */
fun ImageView.load(url: String) {
    // Each call starts a new thread, and nothing stops it when the view goes away.
    Thread {
        val bitmap = try {
            // decodeStream returns null for data it cannot decode, and the null check below covers
            // that too.
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) {
            // post hands the bitmap to the thread that owns the view.
            post { setImageBitmap(bitmap) }
        }
    }.start()
}

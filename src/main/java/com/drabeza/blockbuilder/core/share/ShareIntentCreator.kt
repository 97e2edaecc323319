/*
 * Builds a plain-text share Intent wrapped in the system chooser.
 */
package com.drabeza.blockbuilder.core.share

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.drabeza.blockbuilder.core.R

object ShareIntentCreator {
    fun createTextIntent(context: Context, shareText: String, @StringRes dialogTitle: Int = R.string.share_default_dialog_title): Intent {
        // The chooser title is resolved with getString, so dialogTitle must be a valid string id
        // or the call throws.
        return Intent.createChooser(Intent().setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, shareText)
            .setType(MimeType.TEXT_PLAIN), context.getString(dialogTitle))
    }

    private object MimeType {
        const val TEXT_PLAIN = "text/plain"
    }
}

/*
 * Closes the download warning dialog whichever button was pressed; as a singleton object it keeps
 * no state.
 */
package com.cyvitia.showdomilhao.presentation.security.view

import android.content.DialogInterface

internal object DownloadWarningDismissListener : DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

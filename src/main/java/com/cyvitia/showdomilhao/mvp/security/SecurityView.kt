/*
 * Screen operations for the security presenter: the toolbar, finishing, and for each data request
 * either a warning or the request screen.
 */
package com.cyvitia.showdomilhao.mvp.security

interface SecurityView {
    fun setupToolbar()
    fun finishWithResult()
    fun showDownloadWarning()
    fun openDataDownload()
    fun showExclusionWarning()
    fun openDataExclusion()
}

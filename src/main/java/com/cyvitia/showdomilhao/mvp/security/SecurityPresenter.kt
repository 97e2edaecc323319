/*
 * Screen events for the security presenter: start, home, data download and data exclusion.
 */
package com.cyvitia.showdomilhao.mvp.security

interface SecurityPresenter {
    fun start()
    fun onHomeSelected()
    fun onDownloadClicked()
    fun onExclusionClicked()
}

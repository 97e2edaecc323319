/*
 * Callbacks the download-request screen implements for loading state, dialogs and ending the flow.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

interface PersonalDataDownloadRequestView {
    fun displayGenericErrorDialog()
    fun displayInvalidEmailMessage()
    fun displaySuccessDialog()
    fun finishFlowWithSuccess()
    fun hideLoading()
    fun showLoading()
}

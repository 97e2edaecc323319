/*
 * Callbacks a presenter uses for exclusion-request loading, its dialogs and finishing the flow.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

interface PersonalDataExclusionRequestView {

    fun showLoading()

    fun hideLoading()

    fun displayConfirmationDialog()

    fun displayGenericErrorDialog()

    fun displaySuccessDialog()

    fun finishFlowWithSuccess()

    fun displayInvalidEmailMessage()
}

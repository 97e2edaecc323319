/*
 * Drives the personal-data download request screen. onContinueDownload validates the email, builds
 * a UserDataRequest with the application name and subscribes to
 * PersonalDataModule.requestPersonalDataDownload, holding the subscription in BasePresenter's
 * disposables. Success tracks both the v1 and v2 analytics events and shows a success dialog;
 * failure shows a generic error dialog and logs the throwable. Loading is shown on entry and
 * hidden on every exit path, and onConfirmSuccessRequest only ends the flow with success.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.presenter

import android.text.TextUtils
import android.util.Log
import android.util.Patterns

import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter
import com.drabeza.blockbuilder.privacy.PersonalDataModule
import com.drabeza.blockbuilder.privacy.domain.entities.UserDataRequest
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1.RequestPersonalDataDownloadAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2.V2RequestPersonalDataDownloadAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataDownloadRequestView

class PersonalDataDownloadRequestPresenter(
    private val view: PersonalDataDownloadRequestView,
    private val personalDataModule: PersonalDataModule,
    private val applicationName: String
) : BasePresenter() {

    fun onContinueDownload(email: String) {
        // Loading appears even before validation, so the invalid-email branch must hide it again
        // before returning.
        view.showLoading()
        if (isValidEmail(email).not()) {
            view.hideLoading()
            view.displayInvalidEmailMessage()
            return
        }
        val downloadRequest = UserDataRequest(email, applicationName)
        disposables.add(
            personalDataModule.requestPersonalDataDownload(downloadRequest)
                .setupCommonSchedulers()
                .subscribe({
                    onSuccessRequestingDownload()
                }, {
                    onErrorRequestingDownload(it)
                })
        )
    }

    fun onConfirmSuccessRequest() {
        view.finishFlowWithSuccess()
    }

    private fun onSuccessRequestingDownload() {
        // Tracking happens only on success, before the loading indicator is hidden.
        trackRequestEvent()
        view.hideLoading()
        view.displaySuccessDialog()
    }

    private fun onErrorRequestingDownload(throwable: Throwable) {
        view.hideLoading()
        view.displayGenericErrorDialog()
        Log.e(TAG, "Error requesting data download", throwable)
    }

    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun trackRequestEvent() {
        RequestPersonalDataDownloadAnalyticsEvent().track()
        V2RequestPersonalDataDownloadAnalyticsEvent().track()
    }
}

private val TAG = PersonalDataDownloadRequestPresenter::class.java.simpleName

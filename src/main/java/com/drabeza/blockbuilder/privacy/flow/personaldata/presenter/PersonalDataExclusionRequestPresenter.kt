/*
 * Drives a two-step personal-data exclusion request: onResquestExclusion checks the email and asks
 * the view for a confirmation dialog, then onConfirmDataExclusion checks the email again and sends
 * a UserDataRequest through PersonalDataModule. The result moves the view out of loading into a
 * success dialog or a generic error dialog. Success also fires both analytics events.
 * onConfirmSuccessRequest closes the flow once the user acknowledges success.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.presenter

import android.text.TextUtils
import android.util.Patterns

import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.blockbuilder.flow.BasePresenter
import com.drabeza.blockbuilder.privacy.PersonalDataModule
import com.drabeza.blockbuilder.privacy.domain.entities.UserDataRequest
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1.RequestPersonalDataExclusionAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2.V2RequestPersonalDataExclusionAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataExclusionRequestView

class PersonalDataExclusionRequestPresenter(
    private val view: PersonalDataExclusionRequestView,
    private val personalDataModule: PersonalDataModule,
    private val applicationName: String
) : BasePresenter() {

    private fun isValidEmail(email: String): Boolean =
        !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun onErrorRequestingExclusion(throwable: Throwable) {
        view.hideLoading()
        view.displayGenericErrorDialog()
    }

    /**
     * Both analytics events are tracked only here, so a failed request records nothing.
     */
    private fun onSuccessRequestingExclusion() {
        trackRequestEvent()
        view.hideLoading()
        view.displaySuccessDialog()
    }

    private fun trackRequestEvent() {
        RequestPersonalDataExclusionAnalyticsEvent().track()
        V2RequestPersonalDataExclusionAnalyticsEvent().track()
    }

    fun onConfirmDataExclusion(email: String) {
        view.showLoading()

        // Loading was already shown above, so this early exit must hide it again before showing
        // the message.
        if (!isValidEmail(email)) {
            view.hideLoading()
            view.displayInvalidEmailMessage()
            return
        }

        val userDataRequest =
            UserDataRequest(email = email, applicationName = applicationName)

        // The subscription is kept in the inherited disposables instead of being dropped.
        disposables.add(personalDataModule.requestPersonalDataExclusion(userDataRequest)
            .setupCommonSchedulers()
            .subscribe(
                { onSuccessRequestingExclusion() },
                { onErrorRequestingExclusion(it) }
            ))
    }

    fun onConfirmSuccessRequest() {
        view.finishFlowWithSuccess()
    }

    /**
     * Only validates the email here; no request is sent until onConfirmDataExclusion runs.
     */
    fun onResquestExclusion(email: String) {
        if (!isValidEmail(email)) {
            view.hideLoading()
            view.displayInvalidEmailMessage()
            return
        }
        view.displayConfirmationDialog()
    }
}

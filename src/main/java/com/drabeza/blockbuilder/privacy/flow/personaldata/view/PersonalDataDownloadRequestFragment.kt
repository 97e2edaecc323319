/*
 * Screen where the user enters an email to request a download of their personal data. newInstance
 * packs four strings into the arguments, which the lazily built presenter reads, using an empty
 * string for any that is missing. The Continue button hands the current email text to the
 * presenter, which calls back through PersonalDataDownloadRequestView to toggle loading, show
 * dialogs and finish the flow. Opening the screen fires v1 and v2 analytics events, and onDestroy
 * releases the presenter's subscriptions.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.PersonalDataDownloadFragment
import com.drabeza.blockbuilder.privacy.flow.R
import com.drabeza.blockbuilder.privacy.flow.personaldata.providePersonalDataDownloadRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1.OpenPersonalDataDownloadScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2.V2OpenPersonalDataDownloadScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataDownloadRequestPresenter
import util.view.extensions.hide
import util.view.extensions.show

class PersonalDataDownloadRequestFragment
    : StageFragment(),
    PersonalDataDownloadRequestView {

    // Built on first access rather than at construction, because the activity used as context is
    // only present once the fragment is attached.
    private val presenter: PersonalDataDownloadRequestPresenter by lazy {
        providePersonalDataDownloadRequestPresenter(
            view = this,
            zendeskUrl = arguments?.getString(Argument.ZENDESK_URL) ?: "",
            zendeskAppId = arguments?.getString(Argument.ZENDESK_APP_ID) ?: "",
            zendeskClientId = arguments?.getString(Argument.ZENDESK_CLIENT_ID) ?: "",
            applicationName = arguments?.getString(Argument.APPLICATION_NAME) ?: "",
            context = activity!!
        )
    }

    override fun getLayoutResId(): Int = R.layout.personal_data_download_request_skin

    override val analyticsScreenName = "personal_data_download_request"

    // Called from onActivityCreated, when the fragment's view exists. The email is read at click
    // time, so the latest text is sent, and a missing field or text becomes an empty string that
    // the presenter receives as is.
    private fun setupListeners() {
        view!!.findViewById<TextView>(R.id.personal_data_download_continue_button)?.setOnClickListener {
            val userEmail = view!!.findViewById<EditText>(R.id.input_email)?.text?.toString() ?: ""
            presenter.onContinueDownload(userEmail)
        }
    }

    private fun trackEvents() {
        OpenPersonalDataDownloadScreenAnalyticsEvent().track()
        V2OpenPersonalDataDownloadScreenAnalyticsEvent().track()
    }

    override fun displayGenericErrorDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_download_error_title)
            .setMessage(R.string.personal_data_download_error_message)
            .setPositiveButton(R.string.personal_data_download_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun displayInvalidEmailMessage() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_download_invalid_email_title)
            .setMessage(R.string.personal_data_download_invalid_email_message)
            .setPositiveButton(R.string.personal_data_download_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    // Unlike the other dialogs, this button routes the acknowledgement to
    // presenter.onConfirmSuccessRequest instead of only dismissing.
    override fun displaySuccessDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_download_success_title)
            .setMessage(R.string.personal_data_download_success_message)
            .setPositiveButton(R.string.personal_data_download_ok) { _, _ ->
                presenter.onConfirmSuccessRequest()
            }
            .create()
            .show()
    }

    override fun finishFlowWithSuccess() {
        // Reports the finished stage with NEXT_SCREEN set to Navigation.NULL as its only extra.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", PersonalDataDownloadFragment.Navigation.NULL))
    }

    // The input group and the progress bar are toggled as a pair, so the form and the spinner swap
    // places; showLoading is the mirror image.
    override fun hideLoading() {
        view!!.findViewById<Group>(R.id.exclusion_request_group)?.show()
        view!!.findViewById<ProgressBar>(R.id.exclusion_request_loading)?.hide()
    }

    override fun showLoading() {
        view!!.findViewById<Group>(R.id.exclusion_request_group)?.hide()
        view!!.findViewById<ProgressBar>(R.id.exclusion_request_loading)?.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so both events fire again each time the screen comes back to the
        // foreground.
        trackEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.releaseSubscriptions()
    }

    companion object {
        fun newInstance(
            zendeskUrl: String,
            zendeskAppId: String,
            zendeskClientId: String,
            applicationName: String
        ) = PersonalDataDownloadRequestFragment()
            .apply {
                // Keys come from Argument so the presenter's lookups match what is stored here.
                arguments = bundleOf(
                    Argument.ZENDESK_URL to zendeskUrl,
                    Argument.ZENDESK_APP_ID to zendeskAppId,
                    Argument.ZENDESK_CLIENT_ID to zendeskClientId,
                    Argument.APPLICATION_NAME to applicationName
                )
            }
    }

    private object Argument {
        const val ZENDESK_URL = "ZENDESK_URL"
        const val ZENDESK_APP_ID = "ZENDESK_APP_ID"
        const val ZENDESK_CLIENT_ID = "ZENDESK_CLIENT_ID"
        const val APPLICATION_NAME = "APPLICATION_NAME"
    }
}

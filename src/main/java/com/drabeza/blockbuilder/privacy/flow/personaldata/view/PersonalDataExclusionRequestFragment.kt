/*
 * Hosts the screen where a user asks for their personal data to be excluded, and acts as the view
 * that a presenter drives. newInstance puts four strings into the arguments bundle, and the lazy
 * presenter reads them back along with this fragment and the host activity. A button click sends
 * the typed email to presenter.onResquestExclusion. The presenter answers through the view
 * methods: it toggles loading and shows the confirmation, error, invalid-email or success dialogs.
 * The confirm and success dialog buttons call back into the presenter, and finishFlowWithSuccess
 * ends the stage.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.PersonalDataExclusionFragment
import com.drabeza.blockbuilder.privacy.flow.R
import com.drabeza.blockbuilder.privacy.flow.personaldata.providePersonalDataExclusionRequestPresenter
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v1.OpenPersonalDataExclusionScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.analytics.v2.V2OpenPersonalDataExclusionScreenAnalyticsEvent
import com.drabeza.blockbuilder.privacy.flow.personaldata.presenter.PersonalDataExclusionRequestPresenter
import util.view.extensions.gone
import util.view.extensions.show

class PersonalDataExclusionRequestFragment : StageFragment(),
    PersonalDataExclusionRequestView {

    override fun getLayoutResId(): Int = R.layout.personal_data_exclusion_request_skin

    companion object {
        /**
         * Stores each string under its Argument key. The presenter initializer reads the same
         * keys, so a renamed key must change in both places.
         */
        fun newInstance(
            zendeskUrl: String,
            zendeskAppId: String,
            zendeskClientId: String,
            applicationName: String
        ): PersonalDataExclusionRequestFragment {
            val fragment = PersonalDataExclusionRequestFragment()
            val bundle = Bundle()
            bundle.putString(Argument.ZENDESK_URL, zendeskUrl)
            bundle.putString(Argument.ZENDESK_APP_ID, zendeskAppId)
            bundle.putString(Argument.ZENDESK_CLIENT_ID, zendeskClientId)
            bundle.putString(Argument.APPLICATION_NAME, applicationName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private object Argument {
        const val ZENDESK_URL: String = "ZENDESK_URL"
        const val ZENDESK_APP_ID: String = "ZENDESK_APP_ID"
        const val ZENDESK_CLIENT_ID: String = "ZENDESK_CLIENT_ID"
        const val APPLICATION_NAME: String = "APPLICATION_NAME"
    }

    override val analyticsScreenName = "personal_data_exclusion_request"

    /**
     * Built on first access, which is the first button click or onDestroy, whichever comes first.
     * A missing argument becomes an empty string rather than null, and the activity must be
     * attached at that moment.
     */
    private val presenter: PersonalDataExclusionRequestPresenter by lazy {
        providePersonalDataExclusionRequestPresenter(
            view = this,
            zendeskUrl = arguments?.getString(Argument.ZENDESK_URL) ?: "",
            zendeskAppId = arguments?.getString(Argument.ZENDESK_APP_ID) ?: "",
            zendeskClientId = arguments?.getString(Argument.ZENDESK_CLIENT_ID) ?: "",
            applicationName = arguments?.getString(Argument.APPLICATION_NAME) ?: "",
            context = activity!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // Both the v1 and the v2 open-screen events fire on every onStart, so returning to a
        // started fragment tracks them again.
        trackEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the button was never clicked, this call is what first builds the lazy presenter.
        presenter.releaseSubscriptions()
    }

    private fun setupListeners() {
        // Runs from onActivityCreated, when the view exists; view!! throws before
        // onCreateView or after onDestroyView.
        view!!.findViewById<TextView>(R.id.personal_data_exclusion_button)?.setOnClickListener {
            // The email is read at click time, so later edits are included. A missing field or
            // null text is sent as an empty string.
            presenter.onResquestExclusion(view!!.findViewById<EditText>(R.id.input_email)?.text?.toString()
                ?: "")
        }
    }

    private fun trackEvents() {
        OpenPersonalDataExclusionScreenAnalyticsEvent().track()
        V2OpenPersonalDataExclusionScreenAnalyticsEvent().track()
    }

    /**
     * Hides the whole form group while the progress bar shows; hideLoading below reverses both
     * steps.
     */
    override fun showLoading() {
        view!!.findViewById<Group>(R.id.exclusion_request_group)?.gone()
        view!!.findViewById<ProgressBar>(R.id.exclusion_request_loading)?.show()
    }

    override fun hideLoading() {
        view!!.findViewById<Group>(R.id.exclusion_request_group)?.show()
        view!!.findViewById<ProgressBar>(R.id.exclusion_request_loading)?.gone()
    }

    /**
     * The positive button reads the email field again instead of reusing the clicked value, so any
     * edits made since the click reach onConfirmDataExclusion. Cancel only dismisses the dialog.
     */
    override fun displayConfirmationDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_exclusion_confirm_dialog_title)
            .setMessage(R.string.personal_data_exclusion_confirm_dialog_summary)
            .setPositiveButton(R.string.personal_data_exclusion_confirm_dialog_confirm, { _, _ ->
                presenter.onConfirmDataExclusion(view!!.findViewById<EditText>(R.id.input_email)?.text?.toString() ?: "")
            })
            .setNegativeButton(R.string.personal_data_exclusion_confirm_dialog_cancel, { dialog, _ ->
                dialog.dismiss()
            })
            .create().show()
    }

    /**
     * Only dismisses the dialog and makes no presenter call. It reuses the download error strings.
     */
    override fun displayGenericErrorDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_download_error_title)
            .setMessage(R.string.personal_data_download_error_message)
            .setPositiveButton(R.string.personal_data_download_ok, { dialog, _ ->
                dialog.dismiss()
            })
            .create().show()
    }

    /**
     * No negative button is set; the single button hands control to
     * presenter.onConfirmSuccessRequest instead of dismissing locally.
     */
    override fun displaySuccessDialog() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_exclusion_success_title)
            .setMessage(R.string.personal_data_exclusion_success_message)
            .setPositiveButton(R.string.personal_data_download_ok,  { _, _ ->
                presenter.onConfirmSuccessRequest()
            })
            .create().show()
    }

    override fun displayInvalidEmailMessage() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.personal_data_download_invalid_email_title)
            .setMessage(R.string.personal_data_download_invalid_email_message)
            .setPositiveButton(R.string.personal_data_download_ok, { dialog, _ ->
                dialog.dismiss()
            })
            .create().show()
    }

    override fun finishFlowWithSuccess() {
        // Reports completion through StageFragment with the "NEXT_SCREEN" extra set to
        // PersonalDataExclusionFragment.Navigation.NULL. The key is a literal, not an Argument
        // constant.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", PersonalDataExclusionFragment.Navigation.NULL))
    }
}

/*
 * Runs one stage of a privacy flow in which the user accepts the privacy policy, the terms of use,
 * or both. newInstance stores the app version in the fragment arguments, and onActivityCreated
 * hands it to the presenter. The presenter is built with this fragment as its PrivacyConsentView,
 * so the view methods below are how it fills in the link URLs, chooses which checkboxes appear,
 * removes the loading state, shows error dialogs and ends the stage. Continue clicks send both
 * checkbox states back to the presenter, onStart reports the screen opening, and onDestroy
 * releases the presenter's subscriptions.
 */
package com.drabeza.blockbuilder.privacy.flow.consent.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.drabeza.blockbuilder.core.extensions.navigateToBrowser
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.PrivacyFragment
import com.drabeza.blockbuilder.privacy.flow.R
import com.drabeza.blockbuilder.privacy.flow.consent.providePrivacyConsentPresenter
import com.drabeza.blockbuilder.privacy.flow.consent.presenter.PrivacyConsentPresenter
import util.view.extensions.hide
import util.view.extensions.show

class PrivacyConsentFragment : StageFragment(), PrivacyConsentView {

    companion object {
        /**
         * Keeping the version in the arguments bundle means the framework restores it when it
         * recreates the fragment, so a recreated instance sends the same value to onInitialize.
         */
        fun newInstance(appVersion: String) = PrivacyConsentFragment().apply {
            arguments = Bundle().apply {
                putString(
                    Argument.APP_VERSION, appVersion
                )
            }
        }
    }

    /**
     * The presenter is created on first access, which normally happens in initPresenter.
     */
    private val presenter: PrivacyConsentPresenter by lazy {
        providePrivacyConsentPresenter(this)
    }

    override val analyticsScreenName: String = "privacy_consent"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the layout view exists, so view methods called by the presenter during
        // initialization can look up widgets through view!! without a null view.
        initPresenter()
    }

    private fun initPresenter() {
        // If the argument is missing, the presenter receives an empty string instead of null.
        val appVersion = arguments?.getString(Argument.APP_VERSION) ?: ""
        presenter.onInitialize(appVersion)
    }

    override fun onStart() {
        super.onStart()
        presenter.trackOpenConsentScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.releaseSubscriptions()
    }

    override fun getLayoutResId(): Int = R.layout.privacy_consent_stage_skin

    override fun initView(privacyPolicyUrl: String, termsOfUseUrl: String) {
        setupListeners(
            privacyPolicyUrl, termsOfUseUrl
        )
    }

    private fun setupListeners(
        privacyPolicyUrl: String, termsOfUseUrl: String
    ) {
        // view!! throws if the fragment has no view, while each ?. skips a widget silently when
        // its id is not in the layout.
        view!!.findViewById<TextView>(R.id.privacy_consent_continue_button)?.apply {
            setOnClickListener {
                // Both checkboxes are read at click time, including one hidden by the show
                // methods, and a checkbox missing from the layout counts as unchecked.
                presenter.onContinueClick(
                    view!!.findViewById<CheckBox>(R.id.privacy_policy_consent_check)?.isChecked ?: false,
                    view!!.findViewById<CheckBox>(R.id.terms_consent_check)?.isChecked ?: false
                )
            }
        }

        // Tapping the label text opens the linked document in a browser instead of toggling the
        // checkbox beside it.
        view!!.findViewById<TextView>(R.id.privacy_consent_checkbox_text)?.apply {
            setOnClickListener {
                navigateToBrowser(this@PrivacyConsentFragment, privacyPolicyUrl)
            }
        }

        view!!.findViewById<TextView>(R.id.privacy_consent_terms_checkbox_text)?.apply {
            setOnClickListener {
                navigateToBrowser(this@PrivacyConsentFragment, termsOfUseUrl)
            }
        }
    }

    override fun displayAcceptPrivacyPolicyError() {
        // The three error dialogs differ only in their title and message strings, and each OK
        // button just dismisses its dialog.
        AlertDialog.Builder(activity).setTitle(R.string.privacy_consent_policy_error_message_title)
            .setMessage(R.string.privacy_consent_policy_error_message)
            .setPositiveButton(
                R.string.privacy_consent_generic_ok
            ) { d, _ -> d.dismiss() }.create().show()
    }

    override fun displayAcceptTermsError() {
        AlertDialog.Builder(activity).setTitle(R.string.privacy_consent_terms_error_message_title)
            .setMessage(R.string.privacy_consent_terms_error_message)
            .setPositiveButton(
                R.string.privacy_consent_generic_ok
            ) { d, _ -> d.dismiss() }.create().show()
    }

    override fun displayGenericErrorDialog() {
        AlertDialog.Builder(activity).setTitle(R.string.privacy_consent_generic_error_title)
            .setMessage(R.string.privacy_consent_generic_error_message)
            .setPositiveButton(
                R.string.privacy_consent_generic_ok
            ) { d, _ -> d.dismiss() }.create().show()
    }

    override fun hideLoading() {
        // The content group appears and the spinner disappears together, so the loading state is
        // never shown alongside the content.
        view!!.findViewById<Group>(R.id.content_group)?.show()
        view!!.findViewById<ProgressBar>(R.id.privacy_consent_loading)?.hide()
    }

    /**
     * Only the privacy-policy checkbox and its label stay visible, and the terms pair is hidden.
     */
    override fun showPrivacyPolicyCheckbox() {
        view!!.findViewById<TextView>(R.id.privacy_consent_summary)?.text =
            getText(R.string.privacy_consent_updated_policy_summary)
        view!!.findViewById<CheckBox>(R.id.privacy_policy_consent_check)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_checkbox_text)?.show()
        view!!.findViewById<CheckBox>(R.id.terms_consent_check)?.hide()
        view!!.findViewById<TextView>(R.id.privacy_consent_terms_checkbox_text)?.hide()
    }

    /**
     * This mirrors showPrivacyPolicyCheckbox: the terms pair is visible and the privacy pair is
     * hidden.
     */
    override fun showTermsOfUseCheckbox() {
        view!!.findViewById<TextView>(R.id.privacy_consent_summary)?.text =
            getText(R.string.privacy_consent_updated_terms_summary)
        view!!.findViewById<CheckBox>(R.id.terms_consent_check)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_terms_checkbox_text)?.show()
        view!!.findViewById<CheckBox>(R.id.privacy_policy_consent_check)?.hide()
        view!!.findViewById<TextView>(R.id.privacy_consent_checkbox_text)?.hide()
    }

    /**
     * Both pairs are shown. This differs from showFirstTimeConsent only in the summary text.
     */
    override fun showTermsOfUseAndPrivacyPolicyCheckboxes() {
        view!!.findViewById<TextView>(R.id.privacy_consent_summary)?.text =
            getText(R.string.privacy_consent_updated_both_summary)
        view!!.findViewById<CheckBox>(R.id.privacy_policy_consent_check)?.show()
        view!!.findViewById<CheckBox>(R.id.terms_consent_check)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_terms_checkbox_text)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_checkbox_text)?.show()
    }

    override fun showFirstTimeConsent() {
        view!!.findViewById<TextView>(R.id.privacy_consent_summary)?.text =
            getText(R.string.privacy_consent_first_time_summary)
        view!!.findViewById<CheckBox>(R.id.privacy_policy_consent_check)?.show()
        view!!.findViewById<CheckBox>(R.id.terms_consent_check)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_terms_checkbox_text)?.show()
        view!!.findViewById<TextView>(R.id.privacy_consent_checkbox_text)?.show()
    }

    override fun finishFlowWithSuccess() {
        // Ends the stage through notifyFinishedState, passing the Navigation.NULL value under the
        // "NEXT_SCREEN" extra.
        notifyFinishedState(Intent().putExtra("NEXT_SCREEN", PrivacyFragment.Navigation.NULL))
    }

    /**
     * This is the only argument key, and newInstance and initPresenter must use the same constant.
     */
    private object Argument {
        internal const val APP_VERSION: String = "APP_VERSION"
    }
}

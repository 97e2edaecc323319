/*
 * Runs the exclusion request flow inside its hosting activity. Once the activity exists, it takes
 * that activity as its FlowListener, reads four strings from its arguments and navigates to
 * PersonalDataExclusionRequestFragment. It then watches stage states and turns a Finished state
 * into a result code for the listener. Create it through newInstance so the arguments bundle is
 * present; without it, every value reads as an empty string.
 */
package com.drabeza.blockbuilder.privacy.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataExclusionRequestFragment

class PersonalDataExclusionFragment : BaseFlowFragment() {

    //region PROPERTIES

    private var flowListener: FlowListener? = null

    //endregion


    //region LIFECYCLE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener must be captured before any stage can finish, because finishWithResult
        // reads flowListener.
        extractExtras()
        displayPersonalDataExclusionFragment()
    }

    //endregion


    //region STAGE LISTENER

    override fun onStageStateChanged(stageState: StageFragment.StageState) {
        // Only Finished is acted on; every other stage state is ignored.
        when (stageState) {
            is StageFragment.StageState.Finished -> handleFinishedState(stageState.data)
            else -> Unit
        }
    }

    //endregion


    //region FLOW ACTIONS

    private fun extractExtras() {
        // This is a safe cast: if the host activity does not implement FlowListener, the field
        // stays null, finishWithResult does nothing, and the flow never reports a result.
        this.flowListener = activity as? FlowListener
    }

    private fun displayPersonalDataExclusionFragment() {
        val zendeskUrl = arguments?.getString(Argument.ZENDESK_URL) ?: ""
        val zendeskAppId = arguments?.getString(Argument.ZENDESK_APP_ID) ?: ""
        val zendeskClientId = arguments?.getString(Argument.ZENDESK_CLIENT_ID) ?: ""
        val applicationName = arguments?.getString(Argument.APPLICATION_NAME) ?: ""

        navigateTo(PersonalDataExclusionRequestFragment.newInstance(zendeskUrl, zendeskAppId, zendeskClientId, applicationName), true)
    }

    /**
     * There are three cases. Finished with no data yields RESULT_OK. Data carrying a NEXT_SCREEN
     * extra goes to handleNextScreen. Data without that extra matches neither branch, so no result
     * is reported.
     */
    private fun handleFinishedState(data: Intent?) {
        when {
            /* NO DATA */
            data == null -> finishWithResult(Activity.RESULT_OK)
            /* HAS DATA */
            data.hasExtra("NEXT_SCREEN") -> handleNextScreen(data.getSerializableExtra("NEXT_SCREEN") as? Navigation)
        }
    }

    /**
     * The caller's as? cast gives null when the NEXT_SCREEN value is not this class's Navigation,
     * for example PersonalDataDownloadFragment.Navigation.NULL, which is a different type. That
     * case reports RESULT_CANCELED, while Navigation.NULL reports RESULT_OK.
     */
    private fun handleNextScreen(navigation: Navigation?) {
        when (navigation) {
            null -> finishWithResult(Activity.RESULT_CANCELED)
            Navigation.NULL -> finishWithResult(Activity.RESULT_OK)
        }
    }

    private fun finishWithResult(result: Int) = flowListener?.onPersonalDataExclusionRequestFlowFinished(result)

    //endregion


    //region COMPANIONS

    interface FlowListener {
        fun onPersonalDataExclusionRequestFlowFinished(result: Int)
    }

    enum class Navigation {
        NULL
    }

    private object Argument {
        const val ZENDESK_URL = "ZENDESK_URL"
        const val ZENDESK_APP_ID = "ZENDESK_APP_ID"
        const val ZENDESK_CLIENT_ID = "ZENDESK_CLIENT_ID"
        const val APPLICATION_NAME = "APPLICATION_NAME"
    }

    companion object {

        /**
         * The Argument keys written here are the ones displayPersonalDataExclusionFragment reads;
         * they share their strings with the activity's Extra keys but are separate constants.
         */
        fun newInstance(zendeskUrl: String, zendeskAppId: String, zendeskClientId: String,
                        applicationName: String): PersonalDataExclusionFragment =
                PersonalDataExclusionFragment().apply {
                    arguments = Bundle().apply {
                        putString(Argument.ZENDESK_URL, zendeskUrl)
                        putString(Argument.ZENDESK_APP_ID, zendeskAppId)
                        putString(Argument.ZENDESK_CLIENT_ID, zendeskClientId)
                        putString(Argument.APPLICATION_NAME, applicationName)
                    }
                }
    }

    //endregion
}

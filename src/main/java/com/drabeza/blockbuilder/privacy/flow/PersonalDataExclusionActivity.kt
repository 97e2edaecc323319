/*
 * Hosts the personal data exclusion flow. createIntent packs four strings into the intent, and on
 * a first launch onCreate reads them back and hands them to PersonalDataExclusionFragment as the
 * initial fragment. When that fragment reports a result code through its FlowListener, the
 * activity finishes with that same code.
 */
package com.drabeza.blockbuilder.privacy.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

class PersonalDataExclusionActivity : BaseFlowActivity(), PersonalDataExclusionFragment.FlowListener {

    //region LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated, and the Android fragment
        // manager restores the fragments added before, so adding the flow fragment again would
        // create a second instance.
        if (savedInstanceState == null) {
            displayPersonalDataExclusionFragment()
        }
    }

    //endregion


    //region LISTENERS

    override fun onPersonalDataExclusionRequestFlowFinished(result: Int) = finishWithResult(result)

    //endregion


    //region ACTIVITY STATES

    private fun displayPersonalDataExclusionFragment() {
        // A missing extra, or an intent with no extras at all, falls back to an empty string, so
        // the fragment always receives four non-null values.
        val zendeskUrl = intent?.extras?.getString(Extra.ZENDESK_URL) ?: ""
        val zendeskAppId = intent?.extras?.getString(Extra.ZENDESK_APP_ID) ?: ""
        val zendeskClientId = intent?.extras?.getString(Extra.ZENDESK_CLIENT_ID) ?: ""
        val applicationName = intent?.extras?.getString(Extra.APPLICATION_NAME) ?: ""

        displayInitialFragment(PersonalDataExclusionFragment.newInstance(zendeskUrl, zendeskAppId, zendeskClientId, applicationName))
    }

    //endregion


    //region COMPANIONS

    private object Extra {
        const val ZENDESK_URL: String = "ZENDESK_URL"
        const val ZENDESK_APP_ID: String = "ZENDESK_APP_ID"
        const val ZENDESK_CLIENT_ID: String = "ZENDESK_CLIENT_ID"
        const val APPLICATION_NAME: String = "APPLICATION_NAME"
    }

    companion object {

        /**
         * The keys written here are the same Extra constants that
         * displayPersonalDataExclusionFragment reads back, so the two must stay in step.
         */
        fun createIntent(context: Context, zendeskUrl: String, zendeskAppId: String, zendeskClientId: String,
                         applicationName: String): Intent {
            return Intent(context, PersonalDataExclusionActivity::class.java).apply {
                putExtra(Extra.ZENDESK_URL, zendeskUrl)
                putExtra(Extra.ZENDESK_APP_ID, zendeskAppId)
                putExtra(Extra.ZENDESK_CLIENT_ID, zendeskClientId)
                putExtra(Extra.APPLICATION_NAME, applicationName)
            }
        }
    }

    //endregion
}

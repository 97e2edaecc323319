package com.drabeza.blockbuilder.privacy.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

/**
 * A flow for a full privacy consent process.
 */
class PrivacyActivity : BaseFlowActivity(), PrivacyFragment.FlowListener {

    //region LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            displayPrivacyFragment()
        }
    }

    //endregion


    //region LISTENERS

    override fun onPrivacyConsentFlowFinished(result: Int) = finishWithResult(result)

    //endregion


    //region ACTIVITY STATES

    private fun displayPrivacyFragment() {
        // A missing version becomes an empty string, so the fragment is always created.
        val shownVersion = intent?.extras?.getString(Extra.APP_VERSION) ?: ""

        displayInitialFragment(PrivacyFragment.newInstance(shownVersion))
    }

    //endregion


    //region COMPANIONS

    private object Extra {
        /**
         * This key must match the one read in displayPrivacyFragment, or the version arrives
         * empty.
         */
        const val APP_VERSION: String = "APP_VERSION"
    }

    companion object {

        /**
         * Creates the intent for the privacy flow
         *
         * @param context A valid context for initialization
         * @param appVersion The app version passed on to the privacy flow
         *
         * @return An intent with the privacy flow component for launch
         */
        fun createIntent(context: Context, appVersion: String): Intent {
            // Only the app version is passed on; the consent type is not set by this intent.
            return Intent(context, PrivacyActivity::class.java).apply {
                putExtra(Extra.APP_VERSION, appVersion)
            }
        }
    }

    //endregion
}

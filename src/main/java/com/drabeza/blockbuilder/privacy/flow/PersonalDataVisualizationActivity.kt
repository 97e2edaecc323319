/*
 * Hosts the personal data visualization flow, passing one string from its intent to
 * PersonalDataVisualizationFragment on first creation. It implements no flow listener, so nothing
 * in it finishes the activity with a result.
 */
package com.drabeza.blockbuilder.privacy.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.drabeza.blockbuilder.flow.BaseFlowActivity

class PersonalDataVisualizationActivity : BaseFlowActivity() {

    //region LIFE CYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation, the fragment manager restores the fragment shown before, so it is only
        // added on a first launch.
        if (savedInstanceState == null) {
            displayPersonalDataVisualizationFragment()
        }
    }

    //endregion


    //region ACTIVITY STATES

    private fun displayPersonalDataVisualizationFragment() {
        val extraData = intent?.getStringExtra(Extra.EXTRA_DATA) ?: ""
        displayInitialFragment(PersonalDataVisualizationFragment.newInstance(extraData))
    }

    //endregion


    //region COMPANIONS

    private object Extra {
        const val EXTRA_DATA: String = "EXTRA_DATA"
    }

    companion object {

        /**
         * Leaving out extraData stores an empty string, which the reader cannot tell apart from a
         * missing extra.
         */
        fun createIntent(context: Context, extraData: String = ""): Intent {
            return Intent(context, PersonalDataVisualizationActivity::class.java).apply {
                putExtra(Extra.EXTRA_DATA, extraData)
            }
        }
    }

    //endregion
}

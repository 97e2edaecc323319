/*
 * Runs the privacy consent flow. Once the activity is created, it takes the host activity as a
 * listener and shows the consent screen. When the child stage finishes, it turns the Intent from
 * that stage into a result code for the listener. The app version comes in through the arguments
 * set by newInstance.
 */
package com.drabeza.blockbuilder.privacy.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.consent.view.PrivacyConsentFragment

class PrivacyFragment : BaseFlowFragment() {
    enum class Navigation {
        NULL
    }

    interface FlowListener {
        fun onPrivacyConsentFlowFinished(resultCode: Int)
    }

    private var flowListener: FlowListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        extractExtras()
        displayPrivacyConsentFragment()
    }

    override fun onStageStateChanged(stageState: StageFragment.StageState) {
        when (stageState) {
            is StageFragment.StageState.Finished -> handleFinishedState(stageState.data)
            else -> Unit
        }
    }

    /**
     * A null Intent counts as success. A NEXT_SCREEN extra that is not a Navigation value cancels
     * the flow. A non-null Intent without that extra reports nothing.
     */
    private fun handleFinishedState(data: Intent?) {
        if (data == null) {
            finishWithResult(Activity.RESULT_OK)
            return
        }

        if (data.hasExtra("NEXT_SCREEN")) {
            val nextScreen = data.getSerializableExtra("NEXT_SCREEN") as? Navigation

            // The elvis return reports RESULT_CANCELED when the extra held null or failed the cast
            // to Navigation.
            when (nextScreen ?: return finishWithResult(Activity.RESULT_CANCELED)) {
                Navigation.NULL -> {
                    finishWithResult(Activity.RESULT_OK)
                }
            }
        }
    }

    private fun extractExtras() {
        // Stays null when the host activity does not implement FlowListener, so later results
        // reach no one.
        flowListener = activity as? FlowListener
    }

    private fun displayPrivacyConsentFragment() {
        // The version falls back to an empty string when the arguments do not contain it.
        navigateTo(PrivacyConsentFragment.newInstance(arguments?.getString(Argument.APP_VERSION) ?: ""), true)
    }

    private fun finishWithResult(resultCode: Int) {
        flowListener?.onPrivacyConsentFlowFinished(resultCode)
    }

    companion object {
        fun newInstance(appVersion: String): PrivacyFragment {
            val fragment = PrivacyFragment()

            val args = Bundle()
            args.putString(Argument.APP_VERSION, appVersion)
            fragment.arguments = args

            return fragment
        }
    }

    private object Argument {
        const val APP_VERSION = "APP_VERSION"
    }
}

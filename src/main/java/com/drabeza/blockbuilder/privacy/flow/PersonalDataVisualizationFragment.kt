/*
 * Shows PersonalDataVisualizationRequestFragment as soon as the hosting activity is created,
 * passing the EXTRA_DATA argument through unchanged. Its stage listener has an empty body, so a
 * Finished or any other stage state produces no result and is never passed on to the activity.
 */
package com.drabeza.blockbuilder.privacy.flow

import android.os.Bundle

import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataVisualizationRequestFragment

class PersonalDataVisualizationFragment : BaseFlowFragment() {

    //region LIFECYCLE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        displayStageFragment()
    }

    //endregion


    //region STAGE LISTENER

    override fun onStageStateChanged(stageState: StageFragment.StageState) {
    }

    //endregion


    //region FLOW ACTIONS

    private fun displayStageFragment() {
        // When the fragment is created without newInstance, there are no arguments and an empty
        // string is passed on.
        val extraData = arguments?.getString(Argument.EXTRA_DATA) ?: ""
        navigateTo(PersonalDataVisualizationRequestFragment.newInstance(extraData), true)
    }

    //endregion


    //region COMPANIONS

    private object Argument {
        const val EXTRA_DATA = "EXTRA_DATA"
    }

    companion object {

        fun newInstance(extraData: String): PersonalDataVisualizationFragment =
                PersonalDataVisualizationFragment().apply {
                    arguments = Bundle().apply {
                        putString(Argument.EXTRA_DATA, extraData)
                    }
                }
    }

    //endregion
}

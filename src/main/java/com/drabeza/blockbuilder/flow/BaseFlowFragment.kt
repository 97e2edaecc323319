/*
 * Container fragment that shows one StageFragment at a time in its child layout. As a
 * StageStateChangedListener, it receives the state those stages report. Concrete subclasses
 * implement onStageStateChanged and drive navigation.
 */
package com.drabeza.blockbuilder.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFlowFragment : Fragment(), StageFragment.StageStateChangedListener {

    var currentFragment: StageFragment? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base, container, false)
    }

    protected fun navigateTo(fragment: StageFragment, addToBackStack: Boolean = false) {
        currentFragment = fragment
        childFragmentManager.beginTransaction()?.run {
            setCustomAnimations(
                R.anim.abc_fade_in, R.anim.abc_fade_out,
                R.anim.abc_fade_in, R.anim.abc_fade_out
            )
            // Replace swaps out the current child. The fade animations also run on pop when
            // addToBackStack is true.
            replace(R.id.fragment_base_content, fragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    fun onBackPressed(): Boolean {
        // Returning true tells the caller that the back press was consumed by popping a child
        // transaction. popBackStack runs asynchronously.
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }
}

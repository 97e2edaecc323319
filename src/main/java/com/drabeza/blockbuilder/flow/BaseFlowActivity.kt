/*
 * Host activity that inflates a layout with a single root container. It swaps fragments into that
 * container by instance, by factory lambda or by reified class.
 */
package com.drabeza.blockbuilder.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.core.extensions.displayFragment

open class BaseFlowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
    }

    protected fun displayFragmentOnContainerRoot(fragment: Fragment) {
        displayFragment(R.id.base_container_root, fragment)
    }

    protected fun displayInitialFragment(initialFragment: Fragment) {
        // Uses add rather than replace, so a second call stacks another fragment in the same
        // container instead of swapping it.
        supportFragmentManager?.beginTransaction()
            ?.apply {
                add(R.id.base_container_root, initialFragment)
                commit()
            }
    }

    protected fun navigateTo(action: () -> StageFragment) {
        displayFragmentOnContainerRoot(action.invoke())
    }

    protected inline fun <reified T : Fragment> navigateTo() {
        // T needs a public no-argument constructor; otherwise getConstructor throws
        // NoSuchMethodException at run time.
        val fragment = T::class.java.getConstructor().newInstance()
        displayFragmentOnContainerRoot(fragment)
    }
}

/*
 * Adds a fragment to the container with the given id under a tag, through a FragmentManager
 * transaction that commit runs asynchronously.
 */
package core.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentExtensions {

    fun addFragment(fragmentManager: FragmentManager, frameId: Int, fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction()
                .add(frameId, fragment, tag)
                .commit()
    }
}

/*
 * Toggles a progress container's visibility through the progress extensions: showing sets VISIBLE,
 * and hiding sets GONE.
 */
package com.cyvitia.showdomilhao.utils.view

import android.view.View
import com.cyvitia.showdomilhao.utils.progress.showMainContainer
import com.cyvitia.showdomilhao.utils.progress.showProgressLayout

object ProgressContainerUtils {

    fun showProgressContainer(container: View) = container.showProgressLayout()

    fun hideProgressContainer(container: View) = container.showMainContainer()
}

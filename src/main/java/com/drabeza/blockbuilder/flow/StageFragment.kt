/*
 * Base for one step of a flow. It inflates the subclass's layout, finds a
 * StageStateChangedListener when attached, and lets the subclass report progress through notify
 * helpers. These helpers wrap StageState values and forward them to the listener. A stage shown by
 * BaseFlowFragment finds it as its parent fragment. The listener is cleared on detach, so reports
 * made outside attachment only log a warning. It also offers helpers for temporary orientation
 * locks, dp conversion, hiding the keyboard and showing an error on its view.
 */
package com.drabeza.blockbuilder.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import shared.android.utils.ViewUtils

abstract class StageFragment : TrackingFragment() {

    object Navigation {
        const val NEXT_SCREEN = "NEXT_SCREEN"
    }

    /**
     * Inflated in onCreateView, so it must be a layout resource id.
     */
    abstract fun getLayoutResId(): Int

    sealed class StageState {
        object Loading : StageState()
        object Idle : StageState()
        object Canceled : StageState()
        /**
         * data is the optional result Intent handed over by notifyFinishedState.
         */
        class Finished(val data: Intent? = null) : StageState()
        class Error(val throwable: Throwable) : StageState()
    }

    private var stateChangedListener: StageStateChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lookup order is parent fragment, then grandparent, then the host Context. The first
        // match wins, and no match leaves the listener null.
        stateChangedListener = when {
            parentFragment is StageStateChangedListener -> parentFragment as StageStateChangedListener
            parentFragment?.parentFragment is StageStateChangedListener -> parentFragment?.parentFragment as StageStateChangedListener
            context is StageStateChangedListener -> context
            else -> {
                BlockBuilderLogger.w(LOG_TAG, MESSAGE_NO_LISTENER_ATTACHED)
                null
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        stateChangedListener = null
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun forceLandscapeOrientation(timeOutDelay: Long = OrientationTimeout.DEFAULT_TIMEOUT_IN_MILLIS) {
        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. After timeOutDelay (5000 ms by default) the orientation
        // returns to sensor-driven. If the fragment has no activity by then, nothing happens.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR
            }
        }, timeOutDelay)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun forcePortraitOrientation(timeOutDelay: Long = OrientationTimeout.DEFAULT_TIMEOUT_IN_MILLIS) {
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        Handler().postDelayed(object : Runnable {
            override fun run() {
                activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR
            }
        }, timeOutDelay)
    }

    protected fun getDp(dpi: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest integer: 7f at density 1.5 is 10.5,
        // plus 0.5 is 11.0, giving 11. Uses the system display density, not this fragment's
        // context.
        return (dpi * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun hideKeyboard() {
        // Does nothing when detached or when no view has focus, since the window token comes from
        // the focused view.
        val activity = activity ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun displayErrorWithMessage(message: String) {
        // No-op when the view is not yet created or already destroyed.
        view?.run { ViewUtils.showErrorMessage(this, message) }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun notifyStateChanged(stageState: StageState) {
        // Warns but does not throw, so a stage without a listener keeps running and the state is
        // dropped.
        if (stateChangedListener == null) {
            BlockBuilderLogger.w(LOG_TAG, MESSAGE_NO_LISTENER_ATTACHED)
        }
        stateChangedListener?.onStageStateChanged(stageState)
    }

    protected fun notifyLoadingState() {
        notifyStateChanged(StageState.Loading)
    }

    protected fun notifyIdleState() {
        // Sends Idle to signal that loading has ended.
        notifyStateChanged(StageState.Idle)
    }

    protected fun notifyErrorState(throwable: Throwable) {
        notifyStateChanged(StageState.Error(throwable))
    }

    protected fun notifyCanceledState() {
        notifyStateChanged(StageState.Canceled)
    }

    protected fun notifyFinishedState(intent: Intent? = null) {
        notifyStateChanged(StageState.Finished(intent))
    }

    private object OrientationTimeout {
        const val DEFAULT_TIMEOUT_IN_MILLIS: Long = 5000
    }

    interface StageStateChangedListener {
        fun onStageStateChanged(stageState: StageState)
    }

    companion object {
        private val LOG_TAG: String by lazy { javaClass.simpleName }
        private const val MESSAGE_NO_LISTENER_ATTACHED = "It seems that you are trying to use a StageFragment without" +
            " making its parent implement StageStateChangedListener. If you care about the result of this Stage," +
            " please do so."
    }
}

/*
 * Times each visible stretch of the fragment from onStart to onStop using System.nanoTime. When
 * analyticsScreenName is non-empty, it reports a screen-open event on start and a screen-closed
 * event with the elapsed seconds on stop. Subclasses name the screen by overriding
 * analyticsScreenName and can replace either event through the two protected hooks.
 */
package com.drabeza.blockbuilder.flow

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.drabeza.blockbuilder.flow.analytics.ScreenClosedAnalyticsEvent
import com.drabeza.blockbuilder.flow.analytics.ScreenOpenAnalyticsEvent
import java.util.concurrent.TimeUnit

abstract class TrackingFragment : Fragment() {

  private var onStartTime: Long = 0

  private var onStopTime: Long = 0

  open val analyticsScreenName = ""

  private fun trackScreenClosedIfNecessary() {
    if (TextUtils.isEmpty(analyticsScreenName)) return

    // Nanoseconds are truncated to whole seconds, so a 1,900,000,000 ns visit reports 1.
    onShouldTrackScreenClosedAnalyticsEvent(
        TimeUnit.NANOSECONDS.toSeconds(onStopTime - onStartTime)
    )
  }

  private fun trackScreenOpenIfNecessary() {
    if (TextUtils.isEmpty(analyticsScreenName)) return

    onShouldTrackScreenOpenAnalyticsEvent()
  }

  protected open fun onShouldTrackScreenClosedAnalyticsEvent(screenTime: Long) {
    ScreenClosedAnalyticsEvent(
        analyticsScreenName,
        screenTime
    ).track()
  }

  protected open fun onShouldTrackScreenOpenAnalyticsEvent() {
    ScreenOpenAnalyticsEvent(analyticsScreenName).track()
  }

  override fun onStart() {
    super.onStart()
    onStartTime = System.nanoTime()
    trackScreenOpenIfNecessary()
  }

  override fun onStop() {
    super.onStop()
    onStopTime = System.nanoTime()
    trackScreenClosedIfNecessary()
  }
}

/*
 * Schedules an action to run after delayMillis on the calling thread's Looper through a new
 * Handler.
 */
@file:JvmName("UtilKt")

package com.drabeza.blockbuilder.flow.util

import android.os.Handler

fun postDelayed(delayMillis: Long, action: () -> Unit) {
  Handler().postDelayed({ action() }, delayMillis)
}

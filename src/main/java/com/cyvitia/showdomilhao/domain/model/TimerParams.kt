/*
 * Holds the timer settings: tick length, normal maximum and extra maximum, all in seconds.
 */
package com.cyvitia.showdomilhao.domain.model

data class TimerParams(val tickInSeconds: Int, val maxTimeInSeconds: Int,
    val extraMaxTimeInSeconds: Int)

/*
 * Holds one player's ranking row; every field except isPro can be reassigned.
 */
package com.cyvitia.showdomilhao.presentation.ranking.model

data class Score(
    val isPro: Boolean,
    var name: String,
    var score: Float,
    var coins: Float,
    var socialProfileId: Long,
    var position: Long
)

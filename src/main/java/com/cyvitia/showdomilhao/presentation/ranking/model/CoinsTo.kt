/*
 * Holds a total coin count together with the winner groups for each week.
 */
package com.cyvitia.showdomilhao.presentation.ranking.model

data class CoinsTo(
        val totalCoins: Long,
        val winners: List<WeekWinner>
)

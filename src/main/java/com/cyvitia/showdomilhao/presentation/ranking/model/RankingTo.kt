/*
 * Holds a ranking period's start and end as strings, plus its coin amount and winner count.
 */
package com.cyvitia.showdomilhao.presentation.ranking.model

data class RankingTo(
        val beginTime: String,
        val endTime: String,
        val coinsAmount: Long,
        val winnersSize: Long
)

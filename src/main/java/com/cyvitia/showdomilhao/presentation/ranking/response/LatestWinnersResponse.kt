/*
 * Holds an optional ranking value and the latest winners; the winner list defaults to empty when
 * omitted.
 */
package com.cyvitia.showdomilhao.presentation.ranking.response

import com.cyvitia.showdomilhao.presentation.ranking.model.RankingTo
import com.cyvitia.showdomilhao.presentation.ranking.model.Winner

class LatestWinnersResponse(
    val rankingTO: RankingTo?,
    val winners: List<Winner> = emptyList()
)

/*
 * Pairs an optional coins value with an optional score, and either one may be null.
 */
package com.cyvitia.showdomilhao.presentation.ranking.response

import com.cyvitia.showdomilhao.presentation.ranking.model.CoinsTo
import com.cyvitia.showdomilhao.presentation.ranking.model.Score

class UserRankingResponse(
    val coinsTO: CoinsTo?,
    val scoreWithPositionTO: Score?
)

/*
 * Pairs one ranking period with the list of winners for that period.
 */
package com.cyvitia.showdomilhao.presentation.ranking.model

class WeekWinner (val rankingTO: RankingTo, val winners: List<Winner>)

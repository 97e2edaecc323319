package com.cyvitia.showdomilhao.presentation.ranking.model

/**
 * Holds the position, name, score and coin count of one ranking winner, plus hash, status and draw
 * date.
 */
data class Winner(
        val name: String,
        val coins: Long,
        val position: Int,
        val score: Float,
        val userHash: String,
        val status: String,
        val drawDate: String)
//        posição, nome, pontuação e a quantidade de fichas.

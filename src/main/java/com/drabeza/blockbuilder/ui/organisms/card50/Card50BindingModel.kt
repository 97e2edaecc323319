/*
 * Display values for Card50, all pre-formatted as strings except the bookmark flag.
 */
package com.drabeza.blockbuilder.ui.organisms.card50

data class Card50BindingModel(
    val title: String,
    val date: String,
    val imageUrl: String,
    val likesCount: String,
    val isBookmarked: Boolean
)

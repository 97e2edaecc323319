/*
 * Holds the display values for CardListItem. As a plain class it compares by reference, unlike the
 * data class Card50BindingModel.
 */
package com.drabeza.blockbuilder.ui.organisms.cardlist

class CardListItemBindingModel(
    val title: String,
    val date: String,
    val imageUrl: String,
    val likesCount: String,
    val isBookmarked: Boolean
)

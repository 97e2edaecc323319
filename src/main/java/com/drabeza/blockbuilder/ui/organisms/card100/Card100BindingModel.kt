/*
 * Display values for one Card100; the like and comment counts arrive as strings, and Card100
 * passes the tag colour to Color.parseColor.
 */
package com.drabeza.blockbuilder.ui.organisms.card100

data class Card100BindingModel(
        val title: String,
        val date: String,
        val imageUrl: String,
        val tag: TagViewModel,
        val likesCount: String,
        val commentsCount: String,
        val isBookmarked: Boolean
) {

    data class TagViewModel(val name: String, val id: String, val color: String)

}

/*
 * A clickable vertical card that inflates the card_50 layout into itself during construction, then
 * fills its title, image, date, like count and bookmark icon from a Card50BindingModel passed to
 * setModel. Child views are not cached: each getter calls findViewById on every access.
 */
package com.drabeza.blockbuilder.ui.organisms.card50

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.drabeza.blockbuilder.ui.R
import com.drabeza.blockbuilder.ui.extension.load

import android.widget.ImageView
import android.widget.TextView

class Card50 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * These getters return null if the inflated layout lacks the id, which is why most uses below
     * go through safe calls.
     */
    private val card_50_title get() = findViewById<TextView>(R.id.card_50_title)
    private val card_50_image get() = findViewById<ImageView>(R.id.card_50_image)
    private val card_50_date get() = findViewById<TextView>(R.id.card_50_date)
    private val likes_count get() = findViewById<TextView>(R.id.likes_count)
    private val bookmark_icon get() = findViewById<ImageView>(R.id.bookmark_icon)

    init {
        initCard()
    }

    private fun initCard() {

        orientation = VERTICAL
        isClickable = true
        isFocusable = true

        // Using this view as the root attaches the layout's children directly to the card, so the
        // getters above can find them.
        inflate(context, R.layout.card_50, this)
    }

    fun setModel(model: Card50BindingModel) {
        card_50_title?.text = model.title
        card_50_image?.load(model.imageUrl)
        card_50_date?.text = model.date
        setBookmarkIcon(model)
        // This uses no safe call, so the layout must contain R.id.likes_count or setModel throws.
        likes_count.text = model.likesCount
    }

    private fun setBookmarkIcon(model: Card50BindingModel) {
        if (model.isBookmarked) {
            bookmark_icon?.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line_filled))
        } else {
            bookmark_icon?.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line))
        }
    }
}

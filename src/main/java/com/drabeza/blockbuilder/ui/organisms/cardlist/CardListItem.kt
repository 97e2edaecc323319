/*
 * A clickable vertical list card that inflates the card_list layout into itself during
 * construction and binds a CardListItemBindingModel through setModel. Binding follows the same
 * steps as Card50: title, image, date, bookmark icon, then like count. The difference is in click
 * handling: both setting a listener and triggering a click are routed to the action_button_text
 * child, so callers treat the button as the card's click target.
 */
package com.drabeza.blockbuilder.ui.organisms.cardlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.drabeza.blockbuilder.ui.R
import com.drabeza.blockbuilder.ui.extension.load

import android.widget.ImageView
import android.widget.TextView

class CardListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Each getter runs findViewById on every read and yields null when the id is missing from the
     * layout.
     */
    private val card_list_title get() = findViewById<TextView>(R.id.card_list_title)
    private val card_list_image get() = findViewById<ImageView>(R.id.card_list_image)
    private val card_list_date get() = findViewById<TextView>(R.id.card_list_date)
    private val likes_count get() = findViewById<TextView>(R.id.likes_count)
    private val bookmark_icon get() = findViewById<ImageView>(R.id.bookmark_icon)
    private val action_button_text get() = findViewById<TextView>(R.id.action_button_text)

    init {
        initCard()
    }

    private fun initCard() {

        orientation = VERTICAL
        isClickable = true
        isFocusable = true

        inflate(context, R.layout.card_list, this)
    }

    fun setModel(model: CardListItemBindingModel) {
        card_list_title?.text = model.title
        card_list_image?.load(model.imageUrl)
        card_list_date?.text = model.date
        setBookmarkIcon(model)
        // This uses no safe call, so the layout must include R.id.likes_count.
        likes_count.text = model.likesCount
    }

    private fun setBookmarkIcon(model: CardListItemBindingModel) {
        // A true flag selects the filled bookmark drawable, and false selects the outline one.
        if (model.isBookmarked) {
            bookmark_icon?.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line_filled))
        } else {
            bookmark_icon?.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line))
        }
    }

    // Clicks are delegated to the action button instead of the whole card
    override fun setOnClickListener(l: OnClickListener?) {
        // The card itself receives no listener here. Passing null clears whatever listener the
        // button already had.
        action_button_text?.setOnClickListener(l)
    }

    override fun callOnClick(): Boolean {
        // The button's result is returned as is: true only if a listener was set on it, for
        // example through setOnClickListener above. The layout must contain action_button_text,
        // since this uses no safe call.
        return action_button_text.callOnClick()
    }
}

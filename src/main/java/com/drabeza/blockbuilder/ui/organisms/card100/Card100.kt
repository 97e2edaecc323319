/*
 * Vertical card view that inflates its own layout once and then fills it from a
 * Card100BindingModel. Callers pass a model to setModel. That method writes the title, image,
 * date, bookmark state, tag and the like and comment counts into the inflated children. Most
 * lookups use null-safe calls, so a child missing from the layout is skipped rather than failing.
 */
package com.drabeza.blockbuilder.ui.organisms.card100

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.makeramen.roundedimageview.RoundedImageView
import com.drabeza.blockbuilder.ui.R
import com.drabeza.blockbuilder.ui.extension.load

import androidx.appcompat.content.res.AppCompatResources

class Card100 : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initCard()
    }

    private fun initCard() {
        // The orientation and the clickable and focusable flags apply to the card as a whole, so
        // clicks and focus land on the card itself.
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        inflate(context, R.layout.card_100, this)
    }

    /**
     * Shows the filled bookmark drawable when the model is bookmarked and the outline drawable
     * otherwise.
     */
    private fun setBookmarkIcon(model: Card100BindingModel) {
        if (model.isBookmarked) {
            findViewById<AppCompatImageView>(R.id.bookmark_icon)?.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line_filled))
        } else {
            findViewById<AppCompatImageView>(R.id.bookmark_icon)?.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bookmark_line))
        }
    }

    private fun setTagLayout(model: Card100BindingModel.TagViewModel) {
        findViewById<TextView>(R.id.card_100_tag_text)?.text = model.name
        // mutate() gives this view its own copy of the background, so tinting it does not change a
        // drawable shared with other views. Color.parseColor throws IllegalArgumentException when
        // the model's colour is not a valid colour string such as "#FF5722".
        findViewById<TextView>(R.id.card_100_tag_text)?.background?.mutate()?.setColorFilter(Color.parseColor(model.color), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Can be called again with a new model, because each call overwrites every field that the
     * model fills.
     */
    fun setModel(model: Card100BindingModel) {
        findViewById<TextView>(R.id.card_100_title)?.text = model.title
        findViewById<RoundedImageView>(R.id.card_100_image)?.load(model.imageUrl)
        findViewById<TextView>(R.id.card_100_date)?.text = model.date
        setBookmarkIcon(model)
        setTagLayout(model.tag)
        findViewById<TextView>(R.id.likes_count)?.text = model.likesCount
        findViewById<TextView>(R.id.comments_count)?.text = model.commentsCount
    }

}

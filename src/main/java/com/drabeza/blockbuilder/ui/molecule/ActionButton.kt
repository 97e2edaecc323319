/*
 * Custom button view that inflates a layout holding a label, an icon and a background, and can
 * show itself as enabled or disabled. The three-argument constructor inflates the layout. It then
 * reads the text, active and icon XML attributes and applies them through the same public setters
 * that callers use later. Every setter finds its child views by id, so each one depends on the
 * inflation step having run first.
 */
package com.drabeza.blockbuilder.ui.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.drabeza.blockbuilder.ui.R

import androidx.core.content.ContextCompat

class ActionButton : FrameLayout {

    companion object {

        /**
         * Label shown when setText receives null, including when the XML tag has no text
         * attribute.
         */
        const val DEFAULT_BUTTON_LABEL = "Button"

    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two shorter constructors chain into this one, so every way of creating the view runs
     * initCard.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initCard(attrs)
    }

    /**
     * If context is null, the method returns before it changes the background or the text colour.
     */
    private fun buttonIsDisabled() {
        findViewById<FrameLayout>(R.id.action_button_background)?.background =
                ContextCompat.getDrawable(context ?: return, R.drawable.button_disabled_background)

        findViewById<TextView>(R.id.action_button_text)?.setTextColor(
                getColorInt(R.color.button_disabled_text_color)
        )
    }

    private fun buttonIsEnabled() {
        findViewById<FrameLayout>(R.id.action_button_background)?.background =
                ContextCompat.getDrawable(context ?: return, R.drawable.button_enabled_background)

        findViewById<TextView>(R.id.action_button_text)?.setTextColor(
                getColorInt(R.color.button_enabled_text_color)
        )
    }

    /**
     * Turns a colour resource into an ARGB int, or returns 0 (fully transparent) when context is
     * null.
     */
    private fun getColorInt(colorResId: Int): Int {
        return context?.let { ContextCompat.getColor(it, colorResId) } ?: 0
    }

    private fun initCard(attrs: AttributeSet?) {
        // Adds the layout's children to this view; the setters below look those children up by id,
        // so this must run first.
        LinearLayout.inflate(context, R.layout.action_button, this)

        // Reads the ActionButton attributes from the XML tag, without a default style attribute or
        // a default style resource.
        val typed = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ActionButton, 0, 0
        )

        setText(typed.getString(R.styleable.ActionButton_text))
        // The button starts enabled unless the XML sets active to false.
        setActive(typed.getBoolean(R.styleable.ActionButton_active, true))
        setIcon(typed.getDrawable(R.styleable.ActionButton_icon))
    }

    fun setActive(enable: Boolean) {
        if (enable) buttonIsEnabled() else buttonIsDisabled()
    }

    fun setIcon(icon: Drawable?) {
        findViewById<AppCompatImageView>(R.id.action_button_icon)?.setImageDrawable(icon)
    }

    fun setText(text: String?) {
        val textLabel = text ?: DEFAULT_BUTTON_LABEL
        // This lookup is used directly, without a null-safe call, so the inflated layout must
        // contain action_button_text.
        findViewById<TextView>(R.id.action_button_text).setText(textLabel)
    }

}

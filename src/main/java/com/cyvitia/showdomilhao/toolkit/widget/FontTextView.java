/*
 * Each constructor only passes its arguments to TextView, so the widget acts as a plain TextView.
 * The three forms cover creation from code, from layout XML, and with a default style attribute.
 */
package com.cyvitia.showdomilhao.toolkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view used across the app's layouts.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

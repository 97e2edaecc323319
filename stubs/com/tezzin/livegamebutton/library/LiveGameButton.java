package com.tezzin.livegamebutton.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the LiveGameButton widget (not on Maven Central): a plain button.
 */
public class LiveGameButton extends Button {

    public LiveGameButton(Context context) {
        super(context);
    }

    public LiveGameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

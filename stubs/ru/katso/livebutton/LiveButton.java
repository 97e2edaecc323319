package ru.katso.livebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the LiveButton widget (ru.katso:livebutton, not on Maven Central): a button that
 * draws a shadow strip of the given colour along its bottom edge.
 */
public class LiveButton extends Button {

    private final Paint shadowPaint = new Paint();

    public LiveButton(Context context) {
        super(context);
    }

    public LiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float shadowHeight = getResources().getDisplayMetrics().density * 4;
        canvas.drawRect(0, getHeight() - shadowHeight, getWidth(), getHeight(), shadowPaint);
    }
}

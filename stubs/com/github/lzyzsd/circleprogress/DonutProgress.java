package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for DonutProgress (com.github.lzyzsd:circleprogress, not on Maven Central): a ring
 * filled in proportion to its progress out of 100, with the progress written in the middle.
 */
public class DonutProgress extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The ring colour, stroke width and text size are fixed in this stub and the attrs
        // argument sets none of them, unlike DonutProgress, which reads them from its XML
        // attributes.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.rgb(255, 193, 7));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, ringPaint);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}

package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for FlycoPageIndicator (not on Maven Central): one dot per page of a ViewPager in a
 * row 24dp high, the current page's dot dark blue and the others light grey.
 */
public class FlycoPageIndicaor extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public FlycoPageIndicaor(Context context) {
        super(context);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 24dp height, dot size, spacing and colours are fixed in this stub and the XML
        // attributes are not read, unlike FlycoPageIndicator, which takes them from its
        // attributes.
        int height = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.rgb(26, 60, 140) : Color.rgb(189, 189, 189));
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}

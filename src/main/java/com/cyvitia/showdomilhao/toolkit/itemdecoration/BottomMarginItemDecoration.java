/*
 * Reads item_bottom_margin once, in pixels, at construction; getItemOffsets then sets only the
 * bottom offset of every item, the last one included, to that value.
 */
package com.cyvitia.showdomilhao.toolkit.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvitia.showdomilhao.R;

/**
 * Leaves a margin below each row of a list.
 */
public class BottomMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int bottomMargin;

    public BottomMarginItemDecoration(@NonNull Context context) {
        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for a
        // non-zero size.
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.item_bottom_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomMargin;
    }
}

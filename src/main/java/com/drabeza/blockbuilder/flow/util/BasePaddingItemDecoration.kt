package com.drabeza.blockbuilder.flow.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts padding below each item of a list, except the first and/or last when told to skip them.
 */
open class BasePaddingItemDecoration(
    private val padding: Int,
    private val skipFirst: Boolean,
    private val skipLast: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION, which is -1.
        val position = parent.getChildAdapterPosition(view)
        // Example: 5 items give last 4; with no adapter or no items last is -1.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if ((skipFirst && position == 0) || (skipLast && position == last)) {
            return
        }
        // Only the bottom is set, so a gap follows each item that is not skipped.
        outRect.bottom = padding
    }
}

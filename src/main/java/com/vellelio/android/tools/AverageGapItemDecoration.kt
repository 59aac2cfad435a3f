/*
 * Sets each grid cell's offsets so that every column gives up the same total width. The edge
 * spacing sits left of the first column and right of the last, gapH separates columns, and gapV
 * sits above every row but the first. Span data comes from a grid's span lookup, a staggered
 * grid's layout params, or a single column for any other layout manager.
 */
package com.vellelio.android.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格列表的等距分隔：列间距、行间距与左右边距（单位 dp），各列宽度相等。
 */
class AverageGapItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val edgeSpacingDp: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val density = view.resources.displayMetrics.density
        val gapH = gapHorizontalDp * density
        val gapV = gapVerticalDp * density
        val edge = edgeSpacingDp * density
        val spanCount: Int
        val spanIndex: Int
        val firstRow: Boolean
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                spanIndex = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                firstRow = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                // Staggered grids treat the first spanCount positions as the first row.
                firstRow = position < spanCount
            }
            else -> {
                spanCount = 1
                spanIndex = 0
                firstRow = position == 0
            }
        }
        // 每个格子左右偏移之和相同，保证列宽一致
        val each = (2 * edge + (spanCount - 1) * gapH) / spanCount
        // Example with 3 columns, edge 16 px and gap 8 px: each is (32 + 16) / 3 = 16. Left
        // offsets are 16, 8 and 0 and right offsets are 0, 8 and 16, so both gaps between columns
        // come to 8.
        val left = edge + spanIndex * (gapH - each)
        outRect.left = left.toInt()
        outRect.right = (each - left).toInt()
        outRect.top = if (firstRow) 0 else gapV.toInt()
    }
}

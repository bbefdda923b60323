/*
 * Spaces the rows of a RecyclerView and draws a divider under each one. getItemOffsets reserves 16
 * dp below every item. onDrawOver paints the select_block_decorator drawable over the list just
 * below each visible child, spanning the list's width inside its horizontal padding.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.prirero.vibaa17.R
import util.DimensionUtils

class SelectBlockItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val verticalSpacing = DimensionUtils.dpToPx(16)
    private val dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.select_block_decorator)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = verticalSpacing
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        // Only attached children are visited, so dividers are drawn for the rows on screen, not
        // for every adapter item.
        val itemCount = parent.childCount

        // Draw a divider right below each visible child
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val child = parent.getChildAt(i)
                val parameters = child.layoutParams as RecyclerView.LayoutParams

                // For a list 1080 px wide with 24 px padding on each side, a child whose bottom is
                // at 200 with no margin and a 2 px divider give bounds of left 24, top 200, right
                // 1056 and bottom 202.
                val dividerTop = child.bottom + parameters.bottomMargin
                val dividerBottom = dividerTop + dividerDrawable.intrinsicHeight

                dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                dividerDrawable.draw(canvas)
            }
        }
    }
}

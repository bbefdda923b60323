/*
 * Draws a row of page dots in a RecyclerView's top padding. The first item forms a page alone, and
 * later items are grouped in fours. Each pass paints every dot gray, then finds the first visible
 * item through a Grid or Linear layout manager and paints its page's dot white.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorDecoration : RecyclerView.ItemDecoration() {
    private var spacing: Int = 4.dp
    private val radius = 4.dp.toFloat()

    private val dotPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 1.dp.toFloat()
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.GRAY
    }
    private val activePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 1.dp.toFloat()
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.WHITE
    }

    /**
     * Converts dp to pixels with the system display density, truncating toward zero. The spacing,
     * radius and stroke widths above all come from it.
     */
    private val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, recyclerView, state)

        val adapter = recyclerView.adapter ?: return

        // the first item is a page of its own, the remaining items are grouped by four
        val lastItemIndex = adapter.itemCount - 1
        // For 10 items, lastItemIndex 9 gives 2 + min(1, 1) + 1 = 4 pages: {0}, {1–4}, {5–8}, {9}.
        // For an empty adapter, -1 / 4 = 0 and min(1, -1) = -1, so pageCount is 0 and no dots are
        // drawn.
        val pageCount = lastItemIndex / 4 + Math.min(1, lastItemIndex % 4) + 1

        // center the indicator horizontally
        val totalLength = (radius * 2 * pageCount)
        // The max keeps the gap total at zero when there are no pages.
        val paddingBetweenItems = Math.max(0, pageCount - 1) * spacing
        val indicatorLength = totalLength + paddingBetweenItems

        val startX = recyclerView.width / 2f - indicatorLength / 2f
        // draw at the center of the padding since padding is where the indicator is
        val centerY = recyclerView.paddingTop / 2f

        // drawCircle takes a centre, so the first dot sits one radius right of startX.
        var currentX = startX + radius

        for (pageNumber in 0 until pageCount) {
            canvas.drawCircle(currentX, centerY, radius, dotPaint)
            currentX += (radius * 2) + spacing
        }

        // find active page (which should be highlighted)
        val layoutManager = recyclerView.layoutManager ?: return
        val firstVisibleItemPosition =
                when (layoutManager) {
                    is GridLayoutManager  -> layoutManager.findFirstVisibleItemPosition()
                    is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                    else                   -> return
                }
        // No visible item means no dot is highlighted, and only the gray row stays.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The highlight is also skipped when the position has no laid-out view.
        if (recyclerView.layoutManager?.findViewByPosition(firstVisibleItemPosition) == null) {
            return
        }
        // Mirrors the pageCount grouping. Position 5 gives (4 / 4) + 1 = 2, the third dot.
        val activePage = if (firstVisibleItemPosition == 0) {
            0
        } else {
            ((firstVisibleItemPosition - 1) / 4) + 1
        }

        // find offset of active page
        val activePageOffset = startX + radius + (radius * 2) * activePage + (activePage * spacing)

        // Painted after the gray row, so it covers the matching gray dot at the same centre.
        canvas.drawCircle(
                activePageOffset,
                centerY,
                radius,
                activePaint
        )
    }
}

/*
 * Reserves a gap above each section's first row and paints the section's title into it.
 * getItemOffsets and onDrawOver both get the header from headerFor, so the gap and the drawn
 * header share one measured height; each title's header is built, measured and laid out once, then
 * reused from the cache.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Draws each section's title above the first row of that section in a SectionAdapter's list. */
class SectionHeaderDecoration(private val adapter: SectionAdapter) : RecyclerView.ItemDecoration() {

    /** Laid-out header views by title; cleared when a search or filter changes the rows. */
    val headerCache = HashMap<String, View>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || !adapter.isSectionStart(position)) return
        // Only a section's first row gets a gap. At density 2 the padding is 16 px above and
        // below, so a 20 px text line gives a 52 px gap.
        outRect.top = headerFor(parent, adapter.getSectionTitle(position)).height
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !adapter.isSectionStart(position)) continue
            val header = headerFor(parent, adapter.getSectionTitle(position))
            c.save()
            // The header's top goes header.height above the row's top, which fills the gap
            // getItemOffsets left. It is shifted right by the list's left padding.
            c.translate(parent.paddingLeft.toFloat(), (child.top - header.height).toFloat())
            header.draw(c)
            c.restore()
        }
    }

    private fun headerFor(parent: RecyclerView, title: String): View = headerCache.getOrPut(title) {
        TextView(parent.context).apply {
            text = title
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2))
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            // This is the width inside the padding, e.g. 1080 - 24 - 24 = 1032 px. Before layout
            // (width 0) the header is measured to its text instead and keeps that width while
            // cached.
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            measure(
                if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Layout at the origin gives the view its size; its position comes from the canvas
            // translation.
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }
}

package common

import android.widget.HorizontalScrollView

/** The scrolling strip of the event list's filters. */
class ScrollHelper(val strip: HorizontalScrollView) {
    companion object {
        /** Scrolls the strip as little as needed to show the span from [first]'s start to [second]'s end. */
        @JvmStatic
        fun scroll(scroller: ScrollHelper, first: ScrollableView, second: ScrollableView) {
            val strip = scroller.strip
            val x = minOf(first.view.left, maxOf(strip.scrollX, second.view.right - strip.width))
            strip.smoothScrollTo(x, 0)
        }
    }
}

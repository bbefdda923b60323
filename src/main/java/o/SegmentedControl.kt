package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of segments of which one is selected, as the toolbar builds it from a segmented-control
 * item: the toolbar adds each [Segment] to [segments] and to the row, and selects one.
 */
class SegmentedControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val segments: MutableList<Segment> = ArrayList()

    init {
        orientation = HORIZONTAL
    }

    /** Marks [segment] selected and every other segment not. */
    fun select(segment: Segment) {
        for (each in segments) {
            each.isSelected = each === segment
        }
    }

    /** One segment: its label in [titleView]. */
    class Segment(context: Context, label: CharSequence?) : FrameLayout(context) {
        val titleView = TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
        }

        init {
            addView(titleView)
        }
    }
}

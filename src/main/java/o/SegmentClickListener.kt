package o

import android.view.View
import androidx.fragment.app.Fragment
import common.DeepLinkLauncher

/** A segment of a nav toolbar's segmented control: a tap selects it and sends its tap targets on. */
class SegmentClickListener(
    private val segment: SegmentedControl.Segment,
    private val targets: List<String>,
    private val fragment: Fragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        (segment.parent as? SegmentedControl)?.select(segment)
        if (fragment.isAdded) DeepLinkLauncher.launch(targets)
    }
}

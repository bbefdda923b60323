package o

import android.view.View
import androidx.fragment.app.Fragment
import common.DeepLinkLauncher

/** A nav toolbar button: a tap sends its tap targets, in order, to the activity's function receiver while its screen is shown. */
class ToolbarButtonClickListener(private val targets: List<String>, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.isAdded) DeepLinkLauncher.launch(targets)
    }
}

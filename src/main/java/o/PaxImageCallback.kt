package o

import ui.show
import util.ViewUtils

/**
 * Shows the participant's initials when the photo can't be loaded.
 */
class PaxImageCallback internal constructor(
    private val holder: PaxListAdapter.PaxViewHolder,
    private val pax: Pair<String, String>
) : ImageLoader.Callback() {

    /**
     * Triggered when the image can't be loaded.
     */
    override fun onLoadingFailed(exception: java.lang.Exception?) {
        super.onLoadingFailed(exception)
        holder.binding.paxNameImg.show()
        holder.binding.paxNameImg.text = ViewUtils.placeholderTextFor(pax.second)
    }
}

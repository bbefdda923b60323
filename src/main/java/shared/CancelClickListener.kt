package shared

import android.view.View
import app.DownloadProgressController

/** The loading screen's cancel button: asks its fragment to cancel the download. */
class CancelClickListener(private val controller: DownloadProgressController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.fragment.requestDownloadingCancellation()
    }
}

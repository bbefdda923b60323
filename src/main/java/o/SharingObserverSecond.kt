package o

import android.net.Uri
import com.pspdfkit.internal.tn

/**
 * Observer that forwards sharing results to the controller.
 */
class SharingObserverSecond(private val controller: SharingController) : tn<Uri>() {

    override fun onError(exception: Throwable) {
        controller.onSharingError()
    }

    override fun onSuccess(saveResult: Uri) {
        controller.onSharingFinished(saveResult)
    }
}

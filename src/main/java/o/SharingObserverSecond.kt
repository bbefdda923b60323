package o

import android.net.Uri
import com.pspdfkit.document.sharing.DocumentSharingController
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observer that forwards sharing results to the controller.
 */
class SharingObserverSecond(private val controller: DocumentSharingController) : DisposableSingleObserver<Uri>() {

    /**
     * The throwable is dropped, so the controller only learns that sharing failed, not why.
     */
    override fun onError(exception: Throwable) {
        controller.onSharingError()
    }

    override fun onSuccess(saveResult: Uri) {
        controller.onSharingFinished(saveResult)
    }
}

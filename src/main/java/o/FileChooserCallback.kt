/*
 * Handles a permission result for a web file chooser: when granted it opens the chooser through
 * the handler; otherwise it answers the page with no files and then cancels.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity

internal class FileChooserCallback(
        private val handler: RequestHandler,
        private val activity: PrireRoActivity,
        private val callback: ValueCallback<Array<Uri>>?,
        private val params: WebChromeClient.FileChooserParams)
    : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            handler.launchFileChooser(activity, callback, params)
        } else {
            // Report that no file was chosen.
            callback?.onReceiveValue(null)

            // Cancels only after the page has had its null answer.
            handler.cancelFileChooser(activity)
        }
    }

}

/*
 * A view model that prepares a PDF document's URL and copies the file in the background. At
 * construction it may rewrite the URL through a method found by reflection. It then launches a
 * PdfFileCopier on the given dispatcher, which publishes the resulting File through download.
 */
package o

import androidx.lifecycle.ViewModel
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.viewModelScope

import com.prirero.android.pdf.loading.PDFDocument

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

class PdfFileLoader(internal val document: PDFDocument, private val config: PdfConfig = AppServices.defaultConfig(), private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {

    /**
     * Holds the local file once the copier finishes. It stays null if the stream could not be
     * opened.
     */
    internal val download = DownloadResult<File>()

    internal companion object {

        // Any exception is logged and yields null, and so does an unsuccessful response or a
        // response without a body.
        fun openStream(url: String): InputStream? = try {
            AppServices.httpClient()
                .newCall(Request.Builder().url(url).build())
                .execute()
                .let { response ->
                    if (response.isSuccessful) response.body?.byteStream() else { response.close(); null }
                }
        } catch (e: Exception) {
            AppLog.logError(e)
            null
        }

        // Replaces whitespace, dots, slashes, backslashes and dash punctuation with underscores,
        // then appends the suffix and ".pdf". For example, name "My doc.v2" with suffix "42" gives
        // "My_doc_v242.pdf". A null suffix adds nothing, and a null or empty name gives the fixed
        // name with no suffix.
        fun fileName(name: String?, suffix: String?): String = when {
            name.isNullOrEmpty() -> "pdf_file.pdf"
            else -> "${name.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")}${suffix ?: ""}.pdf"
        }
    }

    init {
        var fileUrl = document.url

        // The URL is rewritten only when the config carries an event.
        config.event?.let { event ->
            val specified = fileUrl.contains(event.nodeUrl)
            val apiUrl = fileUrl.contains("/api/")
            val httpUrl = fileUrl.contains("https://") || fileUrl.contains("http://")

            if ((specified || !httpUrl) && (!apiUrl || !httpUrl)) {
                // The first and last "/"-separated segments are passed on. For "docs/a.pdf" these
                // are "docs" and "a.pdf", and an empty segment list falls back to "".
                with(fileUrl.split("/")) {
                    // The URL is rebuilt by a helper class resolved at runtime
                    fileUrl = try {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        (ClassResolver.resolve(
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 54844).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 32,
                            View.getDefaultSize(0, 0)
                        ) as Class<*>)
                            .getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
                            .invoke(
                                null,
                                event.nodeUrl,
                                event.eid,
                                firstOrNull() ?: "",
                                lastOrNull() ?: ""
                            ) as String
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown inside the invoked method, so the
                        // cause is rethrown instead and the constructor fails with it.
                        throw e.cause ?: e
                    }
                }
            }
        }

        // The copy runs on the dispatcher (IO by default) in viewModelScope, so clearing the view
        // model cancels it. Uncaught failures go to the logging handler.
        viewModelScope.launch(PdfLoadExceptionHandler(CoroutineExceptionHandler) + dispatcher) { PdfFileCopier(fileUrl, this@PdfFileLoader).copy() }
    }

    /**
     * Always builds the loader with the default config and dispatcher, whatever class is
     * requested.
     */
    class Factory(private val document: PDFDocument) : androidx.lifecycle.ViewModelProvider.Factory {

        override fun <T : ViewModel> create(c: Class<T>): T = PdfFileLoader(document) as T
    }
}

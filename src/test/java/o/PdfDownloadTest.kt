package o

import com.prirero.android.pdf.loading.PDFDocument
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.io.File
import org.robolectric.RuntimeEnvironment

/**
 * The PDF download (PdfFileLoader, which OpenDocumentTest runs from the document's screen): a cacheable
 * document is read from the cache when the server can't be reached; any other failed fetch gives null.
 */
@RunWith(RobolectricTestRunner::class)
class PdfDownloadTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    private fun download(url: String, id: String, cacheable: Boolean = true): PdfFileLoader {
        // As LoadPdfFragment builds it (cacheable), or a copy that is not.
        val document = PDFDocument(id, url, "Conference Map.v2")
        val loader = PdfFileLoader(if (cacheable) document else document.copy(cacheable = false), PdfConfig(null))
        until { loader.download.isInitialized }
        return loader
    }

    @Test
    fun cachedCopyIsReadOfflineOnlyWhenTheDocumentIsCacheable() {
        val file = download("${server.url}/legal/files/map.pdf", "d3").download.value!!
        assertEquals(file, download("http://127.0.0.1:1/files/map.pdf", "d3").download.value)
        val refetched = download("http://127.0.0.1:1/files/map.pdf", "d3", cacheable = false)
        assertTrue(refetched.download.isInitialized)
        assertNull(refetched.download.value)
    }

    @Test
    fun anErrorPageIsNotTakenForTheDocument() {
        assertNull(download("${server.url}/legal/missing/map.pdf", "d5").download.value)
    }

    @Test
    fun aLocalFileOpensAsItIsWhenTheDocumentIsNotCacheable() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "local.pdf").apply { writeText("%PDF-1.4") }
        assertEquals(file, download(file.toURI().toString(), "d4", cacheable = false).download.value)
    }
}

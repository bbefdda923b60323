package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import java.io.File
import o.until
import o.pointServerAt

/**
 * The legal requirements and cached legal documents, fetched by LegalRequirementsManagerImpl from
 * the stand-in server (ApiConfig's override points at it), with plain preferences in place of the
 * encrypted ones (Robolectric has no Android key store).
 */
@RunWith(RobolectricTestRunner::class)
class LegalRequirementsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val store = CachedLegalDocumentsStoreManager()
    private val manager = LegalRequirementsManagerImpl(app.getSharedPreferences("legal", 0), store)

    @Before
    fun pointAtServer() = pointServerAt(server.url)

    private fun load(brand: String): String {
        var outcome = ""
        manager.getLegalRequirementsForBrand(brand, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                outcome = legalRequirements.joinToString { "${it.id} ${it.linkLabel} ${it.link?.endsWith("/legal/files/tos.pdf")}" }
            }
            override fun onDownloadFailed(error: Throwable) { outcome = "failed" }
            override fun onDownloadMissing() { outcome = "missing" }
        }, "LegalRequirementsTest")
        until { outcome.isNotEmpty() }
        return outcome
    }

    @Test
    fun brandsRequirementsLoad() {
        assertEquals("tos Terms of use true", load("prirero"))
    }

    @Test
    fun unknownBrandHasNoRequirements() {
        assertEquals("missing", load("nobrand"))
    }

    @Test
    fun cachedDocumentsKeepThePdfAndItsTag() {
        manager.makeCachedLegalDocumentRequest("prirero", "LegalRequirementsTest")
        until { store.getETag("en_tos.pdf").isNotEmpty() }
        assertTrue(store.getETag("en_tos.pdf").isNotEmpty())
        assertTrue(File(manager.cacheDir, "en_tos.pdf").readBytes().decodeToString().startsWith("%PDF"))
        assertTrue(manager.getCachedDocumentLegalUrlETag().isNotEmpty())
    }
}

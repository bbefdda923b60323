/*
 * Tests LegalRequirementsManagerImpl against one StandInServer shared by the whole class, with
 * each test pointed at it beforehand. The load helper turns the asynchronous callback into a
 * string and polls until one of the three outcomes has been written. The PDF tests read the shared
 * store's ETags and the files in the manager's cache directory. The last two tests register the
 * manager by injection, then check that the login presenter and EventPolicyDialog store only
 * ticked ids and accept only once every policy is ticked.
 */
package com.prirero.android.legalrequirements

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.vibaa17.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import stubs.server.Store
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import o.ActivationScreenPresenter
import o.until
import o.madeByInjection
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
    /**
     * The same store instance is passed to the manager and read by the assertions, so ETags
     * written by downloads are visible here.
     */
    private val store = CachedLegalDocumentsStoreManager()
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val manager = LegalRequirementsManagerImpl(app.getSharedPreferences("legal", 0), store)

    @Before
    fun pointAtServer() = pointServerAt(server.url)

    private fun load(brand: String): String {
        // An empty string means no callback has fired yet, and every callback writes a non-empty
        // value.
        var outcome = ""
        manager.getLegalRequirementsForBrand(brand, object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                // Each requirement becomes "id label flag", joined with ", ". For example, one tos
                // requirement gives "tos Terms of use true", and a null link prints "null".
                outcome = legalRequirements.joinToString { "${it.id} ${it.linkLabel} ${it.link?.endsWith("/legal/files/tos.pdf")}" }
            }
            override fun onDownloadFailed(error: Throwable) { outcome = "failed" }
            override fun onDownloadMissing() { outcome = "missing" }
        }, "LegalRequirementsTest")
        // Polls because the callback arrives asynchronously.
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
        // A stored ETag is taken as the sign that the download has finished.
        until { store.getETag("en_tos.pdf").isNotEmpty() }
        val pdf = File(manager.cacheDir, "en_tos.pdf").readBytes()
        assertEquals(Store.etag(pdf), store.getETag("en_tos.pdf")) // the server's tag, which the next request sends back
        // A real PDF starts with the "%PDF" header.
        assertTrue(pdf.decodeToString().startsWith("%PDF"))
        assertTrue(manager.getCachedDocumentLegalUrlETag().isNotEmpty())
    }

    @Test
    fun aPdfAnsweredNotModifiedOrMissingKeepsTheCachedCopyAndItsTag() {
        manager.makeCachedLegalDocumentRequest("prirero", "LegalRequirementsTest")
        until { store.getETag("en_tos.pdf").isNotEmpty() }
        val pdf = File(manager.cacheDir, "en_tos.pdf").readBytes()
        val tag = store.getETag("en_tos.pdf")
        val link = CachedLegalPdfLink("en", server.url + "/legal/files/tos.pdf")
        // The PDF's own tag gets a 304, a missing file a 404: neither body replaces the cached copy.
        for ((url, etag) in listOf(link.pdfUrl to tag, server.url + "/legal/files" to "")) {
            // The first request sends the cached tag in If-None-Match, and the second sends an
            // empty tag to a path with no file.
            val response = OkHttpClient().newCall(Request.Builder().url(url).header("If-None-Match", etag).build()).execute()
            manager.manageCachedPdfDocumentResponse(link, response, store)
        }
        // The cached bytes must be unchanged after both responses.
        assertArrayEquals(pdf, File(manager.cacheDir, "en_tos.pdf").readBytes())
        assertEquals(tag, store.getETag("en_tos.pdf"))
    }

    /** A login page's policies (ActivationScreenPresenter's, which the pages' buttons and the activation read): accepted once all are ticked; the ticked ids are kept. */
    @Test
    fun loginPoliciesAreAcceptedOnlyWhenAllAreTicked() {
        // The ids the presenter stores are then read back from this same manager.
        madeByInjection("legalRequirementsManager", manager)
        val policies = listOf("tos", "privacy").map { LegalRequirement().apply { id = it } }
        ActivationScreenPresenter.setLegalRequirements(ArrayList(policies))
        try {
            policies[0].isAccepted = true
            // Only one of the two policies is ticked, so the check fails.
            assertFalse(ActivationScreenPresenter.allAccepted())
            ActivationScreenPresenter.storeAcceptedLegalRequirementIds()
            // Only ticked ids are stored, even though not every policy is accepted.
            assertEquals(setOf("tos"), manager.getAppLegalRequirementsAcceptedIds())
            policies[1].isAccepted = true
            assertTrue(ActivationScreenPresenter.allAccepted())
        } finally {
            // Clears the static list so later tests do not see these policies.
            ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        }
    }

    /** The event's policies (EventPolicyDialog on the first commit's event_policy_dialog bindings): OK keeps their ids and runs the waiting activation only once every one is ticked. */
    @Test
    fun eventPoliciesAreAcceptedOnlyWhenAllAreTicked() {
        madeByInjection("legalRequirementsManager", manager)
        // Clears the ids so that ones left by an earlier test cannot affect the emptiness check.
        manager.clearEventLegalRequirementsAcceptedIds()
        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        val policies = arrayListOf("tos", "privacy").map { LegalRequirement().apply { id = it; linkLabel = it } }
        var activated = 0
        // Each call shows a fresh dialog, ticks the first ticked boxes in policy order, and
        // presses OK. The looper is idled after showing and after clicking so that the
        // transactions and click handlers run.
        fun tickAndConfirm(ticked: Int) {
            val dialog = EventPolicyDialog.newInstance { activated++ }.apply { arguments = bundleOf("legal_requirements" to ArrayList(policies)) }
            dialog.show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
            val boxes = dialog.requireDialog().findViewById<LinearLayout>(R.id.legalContainer)
            for (i in 0 until ticked) (boxes.getChildAt(i) as CheckBox).isChecked = true
            dialog.requireDialog().findViewById<View>(R.id.ok_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tickAndConfirm(1)
        // With one box unticked, OK neither runs the activation nor stores any id.
        assertEquals(0, activated)
        assertTrue(manager.getEventLegalRequirementsAcceptedIds().isEmpty())
        tickAndConfirm(2)
        // Once every box is ticked, the activation runs exactly once and both ids are kept.
        assertEquals(1, activated)
        assertEquals(setOf("tos", "privacy"), manager.getEventLegalRequirementsAcceptedIds())
    }
}

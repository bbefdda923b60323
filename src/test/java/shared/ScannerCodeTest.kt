package shared

import android.graphics.Bitmap
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import androidx.lifecycle.SavedStateHandle
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.domain.data.model.User
import com.prirero.android.functions.ActivateEventFunction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.modules.qrscanner.ScannerQrFragment
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.TemplateRenderer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import o.FunctionFactory
import o.until
import o.useDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A code the scanner's camera reads reaches the screen, which runs its doc's events
 * with it as "scan_text"; here the doc's event activates the event that the code names. The "my QR
 * code" tab shows the code the doc's qr mapping gives for the event's user. The screen itself stops
 * at NavFrg.onCreate's integrity check, so the tests begin behind it, at its model and its QR tab.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerCodeTest {
    @Test
    fun aScannedCodeActivatesTheEventItNames() = runBlocking {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"scanner_nav","on":[{"type":"tap","target":"prirero://activateevent?{\"actcode\":\"{{scan_text}}\"}"}]}""",
            NavDoc::class.java
        )
        assertTrue(doc is ScannerNavDoc)
        val model = ScannerViewModel(SavedStateHandle(mapOf("nav_doc" to doc)))
        val scanned = async(start = CoroutineStart.UNDISPATCHED) { model.scannedCodes.first() }
        model.dispatch(ScannerAction.CodeScanned("DEMO26"))

        val target = TemplateRenderer.render(doc.navEventSpecs[0].target, RenderValues(mapOf("scan_text" to withTimeout(5_000) { scanned.await() })))
        val function = FunctionFactory.fromUri(target).build()
        assertTrue(function is ActivateEventFunction)
        assertEquals("DEMO26", function.parameters["actcode"])
    }

    @Test
    fun theQrTabShowsTheUsersOwnCode() {
        // The event's bootstrap (EventActivationUseCase.saveUserCredentials) makes its user a template value.
        RenderValues.setUser(User(id = "p-4711"))
        val avatar = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val avatarServer = MockWebServer().apply { enqueue(MockResponse().setBody(Buffer().write(avatar.toByteArray()))); start() }
        try {
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"navtype":"scanner_nav","ds":{"qr":{"mapping":{"img":"pid:{{user.id}}","avatar":"${avatarServer.url("/p-4711.png")}"}}}}""",
                NavDoc::class.java
            )
            val model = ScannerViewModel(SavedStateHandle(mapOf("nav_doc" to doc)))
            assertEquals(listOf(ScannerScreen.Scan, ScannerScreen.QR), runBlocking { model.screens.first().screens })

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = ScannerQrFragment().also { it.withViewModel(model) }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            val image = tab.requireView().findViewById<RoundedImageView>(R.id.qrContainer)
            until { image.drawable != null }

            val bitmap = (image.drawable as RoundedDrawable).sourceBitmap
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            assertEquals("pid:p-4711", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
            // The mapping's avatar shows over the code once loaded.
            val photo = tab.requireView().findViewById<RoundedImageView>(R.id.qrAvatar)
            until { photo.drawable != null }
            assertTrue(photo.isVisible && photo.drawable != null)
        } finally {
            RenderValues.setUser(null)
            avatarServer.shutdown()
        }
    }

    /**
     * Each scan result shows its own header card in the sheet, in place of the one before. The screen's onViewCreated goes
     * on, past its binding, to a hidden colour: the sheet is filled behind it.
     */
    @Test
    fun aNewScanResultReplacesTheSheetsHeader() {
        useDatabase() // the screen's script runner comes from the container
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ScannerNavFragment()
        runCatching { activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow() }
        val view = activity.layoutInflater.inflate(R.layout.fragment_scanner_nav, null)
        runCatching { screen.onViewCreated(view, null) }
        for (title in listOf("Ann", "Bob")) {
            val card = ObjectMapperFactory.getObjectMapper().readValue(
                """{"_id": "h", "type": "block_card", "data": {"elements": [{"type": "text", "config": {"text": "$title"}}]}}""",
                BlockInfo::class.java) as CardBlockInfo
            screen.openBottomSheet(ScanResult(card))
        }
        assertEquals(1, view.findViewById<ViewGroup>(R.id.header).childCount)
    }

    /** A code longer than a QR symbol holds leaves the tab without an image. */
    @Test
    fun aCodeTooLongForAQrSymbolLeavesTheTabEmpty() {
        RenderValues.setUser(User(id = "p".repeat(3000)))
        try {
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"navtype":"scanner_nav","ds":{"qr":{"mapping":{"img":"pid:{{user.id}}"}}}}""", NavDoc::class.java)
            val model = ScannerViewModel(SavedStateHandle(mapOf("nav_doc" to doc)))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = ScannerQrFragment().also { it.withViewModel(model) }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(tab.requireView().findViewById<RoundedImageView>(R.id.qrContainer).drawable)
        } finally {
            RenderValues.setUser(null)
        }
    }
}

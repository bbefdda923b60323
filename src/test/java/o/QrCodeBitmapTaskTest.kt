/*
 * Each case encodes a text with QrCodeBitmapTask.encode and decodes the bitmap with ZXing's
 * QRCodeReader, so a case passes only when the round trip returns the exact text; bad input must
 * throw.
 */
package o

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's own QR code (the scanner's QR tab) as a bitmap that a reader reads back. */
@RunWith(RobolectricTestRunner::class)
class QrCodeBitmapTaskTest {

    private fun readBack(text: String): String {
        // The !! makes a null bitmap fail the test at once.
        val bitmap = QrCodeBitmapTask.encode(text, BarcodeFormat.QR_CODE, 300)!!
        // All ARGB pixels, copied row by row with a stride equal to the width, feed the luminance
        // source that ZXing reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns the grey levels into black and white before the reader searches
        // for the code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun encodesLatinAndWiderTextsThatReadBack() {
        assertEquals("https://example.test/pid/42", readBack("https://example.test/pid/42"))
        // Characters outside Latin-1 check that wider text survives the encoding unchanged.
        assertEquals("Zoë ✓ 会议", readBack("Zoë ✓ 会议"))
    }

    @Test
    fun refusesNoTextAndNegativeSizes() {
        // Any RuntimeException subclass satisfies these checks.
        assertThrows(RuntimeException::class.java) { QrCodeBitmapTask.encode(null, BarcodeFormat.QR_CODE, 100) }
        assertThrows(RuntimeException::class.java) { QrCodeBitmapTask.encode("x", BarcodeFormat.QR_CODE, -1) }
    }
}

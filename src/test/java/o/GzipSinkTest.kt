package o

import java.util.zip.GZIPInputStream
import okio.Buffer
import okio.buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Request bodies compressed by the app's gzip sink are valid gzip streams that inflate back to the input. */
class GzipSinkTest {
    @Test
    fun compressedBodyInflatesToTheInput() {
        val input = ("{\"eid\":\"e1\",\"items\":[" + (1..2000).joinToString(",") + "]}").toByteArray()
        val out = Buffer()
        GzipSink(out).buffer().use { it.write(input) }
        assertEquals(0x1f, out[0].toInt() and 0xff)
        assertEquals(0x8b, out[1].toInt() and 0xff)
        assertArrayEquals(input, GZIPInputStream(out.inputStream()).readBytes())
    }
}

/*
 * Drives the shareexternal function on a hosted fragment and reads back the chooser that the
 * fragment's activity starts for a result. The first test checks how two text items of different
 * MIME types are merged into one ACTION_SEND_MULTIPLE intent. The second test checks that an image
 * link served by a MockWebServer is downloaded and shared as a file-provider Uri. The remaining
 * checks call ShareHelper.cacheFileAndGetUri directly and expect null for a name containing "../"
 * and for a 404 answer. The @Before step resets ActivityGuard's static lastStart so that one
 * test's chooser does not block the next.
 */
package com.prirero.android.functions

import android.content.Intent
import android.os.Looper
import com.prirero.android.helpers.ShareHelper
import common.ActivityGuard
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.hostFragment
import o.runFunction
import o.until

/** prirero://shareexternal hands its text items to the system chooser (sharing). */
@RunWith(RobolectricTestRunner::class)
class ShareExternalFunctionTest {
    /** As in a fresh process: each test's clock starts at the same time, so common.ActivityGuard would take the other test's chooser for a double tap. */
    @Before
    fun noEarlierStart() = ActivityGuard::class.java.getDeclaredField("lastStart").run { isAccessible = true; setLong(null, Long.MIN_VALUE) }

    @Test
    fun textItemsAreSharedThroughTheChooser() {
        // The chooser is started from this fragment's activity, so the assertions read that
        // activity's shadow.
        val fragment = hostFragment()
        val activity = fragment.requireActivity()
        // The two items differ in type and MIME type, so they exercise the mixed-type path
        // asserted below.
        val params = """{"params":{"title":"Share via","data":[{"type":"text","content":"Hall A","mime_type":"text/plain"},""" +
            """{"type":"url","content":"https://example.org/agenda","mime_type":"text/uri-list"}]}}"""

        runFunction("shareexternal", params, fragment)
        // Idling the main looper runs any posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivityForResult takes the next recorded start off the shadow's list, or
        // gives null if none was recorded.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(27083, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Each item's content is followed by a newline: "Hall A" + "\n" + the URL + "\n".
        assertEquals("Hall A\nhttps://example.org/agenda\n", share.getStringExtra(Intent.EXTRA_TEXT))
        // Items of two types go under the wildcard, each type listed.
        assertEquals("*/*", share.type)
        // The types are compared as sets, so their order in the array is not checked.
        assertEquals(setOf("text/plain", "text/uri-list"), share.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toSet())
        // Text-only items attach no stream Uris.
        assertNull(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    @Test
    fun anImageLinkIsSharedAsACachedFileAndNamesMayNotLeaveTheCache() {
        val server = MockWebServer()
        // One body is queued for each download the test may trigger.
        repeat(2) { server.enqueue(MockResponse().setBody("png")) }
        // Port 0 lets the server pick a free port on loopback.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            val fragment = hostFragment()
            // The item's filename is expected to become the last path segment of the shared Uri.
            val image = """{"type":"url","content":"${server.url("/a.png")}","filename":"a.png","mime_type":"image/png"}"""
            runFunction("shareexternal", """{"params":{"title":"Share via","data":[$image]}}""", fragment)
            var started: Intent? = null
            // The download finishes asynchronously, so the test polls. The also block keeps the
            // intent it found because nextStartedActivityForResult removes it from the list.
            until { shadowOf(fragment.requireActivity()).nextStartedActivityForResult?.intent?.also { started = it } != null }
            val share = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            // A single item is sent as ACTION_SEND under its own MIME type, not the wildcard.
            assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(share.action, share.type))
            // One item goes as ACTION_SEND, whose stream receivers read as a single Uri.
            val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
            assertEquals("com.prirero.vibaa17.fileprovider", uri.authority)
            assertEquals("a.png", uri.lastPathSegment)
            // A name that climbs out with "../" yields no Uri.
            assertNull(runBlocking { ShareHelper().cacheFileAndGetUri(server.url("/b.png").toString(), "../b.png") })
        } finally {
            // The server is shut down in finally, so it stops even when an assertion fails.
            server.shutdown()
        }
    }

    @Test
    fun anImageLinkAnsweredWithAnErrorIsNotShared() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404).setBody("Not found"))
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            // An error status gives null, so there is nothing to share.
            assertNull(runBlocking { ShareHelper().cacheFileAndGetUri(server.url("/gone.png").toString(), "gone.png") })
        } finally {
            server.shutdown()
        }
    }
}

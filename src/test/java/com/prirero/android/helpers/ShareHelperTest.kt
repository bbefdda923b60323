package com.prirero.android.helpers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Share (prirero://shareexternal): texts and downloaded images go to the system's chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @Test
    fun sharedItemsReachTheChooser() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(byteArrayOf(1, 2, 3))))
        server.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val items = listOf(
            mapOf("type" to "text", "content" to "Hello"),
            mapOf("type" to "image", "content" to server.url("/a.png").toString(), "filename" to "a.png", "mime_type" to "image/png"))

        FunctionFactory.fromMap(mapOf("method" to "shareexternal",
            "params" to mapOf("params" to mapOf("title" to "Share", "data" to items)))).build().execute(fragment)
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(activity).nextStartedActivity
            Thread.sleep(10)
        }
        server.shutdown()

        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        assertEquals("Hello\n", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("image/png", shared.type)
        val uri = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("com.prirero.vibaa17.fileprovider", uri.authority)
        assertEquals(3, activity.contentResolver.openInputStream(uri)!!.readBytes().size)
    }
}

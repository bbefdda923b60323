package com.prirero.android.functions

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.net.URLEncoder
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** prirero://shareexternal hands its text items to the system chooser (job 44, sharing). */
@RunWith(RobolectricTestRunner::class)
class ShareExternalFunctionTest {

    @Test
    fun textItemsAreSharedThroughTheChooser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val params = """{"params":{"title":"Share via","data":[{"type":"text","content":"Hall A"},""" +
            """{"type":"url","content":"https://example.org/agenda"}]}}"""

        PrireRoFunction.create(PrireRoUri.parse("prirero://shareexternal?" + URLEncoder.encode(params, "UTF-8")))
            .execute(fragment)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(27083, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val share = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("Hall A\nhttps://example.org/agenda\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("*/*", share.type)
        assertNull(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }
}

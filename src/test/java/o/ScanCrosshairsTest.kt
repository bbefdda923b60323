package o

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The scan screen (scan_nav) over its layout: the crosshairs are the first commit's corner frame
 * (DashedFrameView), and a doc whose camera sets hide_crosshair hides them. The screen itself stops at
 * NavFrg.onCreate's check, so the test begins at its view controller.
 */
@RunWith(RobolectricTestRunner::class)
class ScanCrosshairsTest {
    init {
        // The container's database is opened by initInjection under a hidden name: the test begins behind it.
        useDatabase()
    }

    @Test
    fun docHidesTheCrosshairs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_scan_nav, null)
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("navtype" to "scan_nav",
            "ds" to mapOf("camera" to mapOf("hide_crosshair" to true))), NavDoc::class.java) as WebViewNavDoc
        ScanViewController(ScanNavFragment(), doc, root).initViews()
        val crosshairs = root.findViewById<DashedFrameView>(R.id.camera_crosshairs)
        assertEquals(View.GONE, crosshairs.visibility)
    }
}

package o

import android.content.Context
import android.os.Vibrator
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A nav doc's toolbar: a button's tap runs the functions of its tap events on the page. */
@RunWith(RobolectricTestRunner::class)
class NavToolbarTest {
    @Test
    fun aToolbarButtonRunsItsTapTargetOnThePage() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"navtype": "navigation_bar_nav", "_id": "bar",
            "toolbar": [{"type": "button", "title": "Buzz", "on": [{"type": "tap", "target": "prirero://vibrate?${URLEncoder.encode("{}", "UTF-8")}"}]}]}""",
            NavDoc::class.java)
        val page = hostFragment()
        val group = FrameLayout(page.requireContext())

        ToolbarHelper.setupToolbar(doc, RenderValues(), group, page)
        // The toolbar is the group's first child, and the button is looked up inside it by
        // R.id.button.
        val button = (group.getChildAt(0) as ViewGroup).findViewById<Button>(R.id.button)
        assertEquals("Buzz", button.text.toString())
        button.performClick()

        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The shadow vibrator records the duration it was last run for; no duration was given in
        // the link's JSON, and the test expects 1000 ms.
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
    }
}

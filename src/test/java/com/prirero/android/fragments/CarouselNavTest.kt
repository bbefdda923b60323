package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import java.io.File
import o.until
import o.useDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.createNavArguments

/**
 * The carousel (carousel_nav): a slide's page shows the texts and image that CarouselNavView's pager adapter
 * renders from the doc's mapping, its captions show while it is selected and hide while another is, and a tap on the last
 * page runs the doc's last_page_tap event. The screen stops at CarouselNavFragment.onCreate's integrity check and its view
 * (CarouselNavView, whose adapter makes the pages) at the theme's NavDirectionsType.find hidden names, so the test begins
 * behind them, with a page handed the arguments the adapter's getItem gives it.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselNavTest {
    @Test
    fun aSlideShowsItsTextsAndTheLastPageTapRunsTheDocsEvent() {
        useDatabase()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "intro", "navtype": "carousel_nav",
            "on": [{"type": "tap", "target": "prirero://postnotification?{\"name\":\"tapped\"}"},
                   {"type": "last_page_tap", "target": "prirero://postnotification?{\"name\":\"intro_done\"}"}]}""",
            NavDoc::class.java)
        val picture = File.createTempFile("slide", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = CarouselPageFragment().apply {
            arguments = bundleOf("title" to "Welcome", "caption_top" to "", "caption_golden" to "Swipe on", "caption_bottom" to "", "img" to picture.path)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        assertEquals(listOf("Welcome", "Swipe on"), listOf(R.id.title, R.id.caption_golden).map { view.findViewById<TextView>(it).text.toString() })
        // Once the image is in, the golden caption moves to the image's golden-ratio height (a RelativeLayout rule).
        until { view.findViewById<ImageView>(R.id.image).drawable != null }

        page.hideData()
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(R.id.title, R.id.caption_golden).map { view.findViewById<View>(it).visibility })
        page.showData()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.title, R.id.caption_golden).map { view.findViewById<View>(it).visibility })

        // CarouselNavView.onPageSelected gives the last page its tap.
        val screen = CarouselNavFragment().apply { arguments = createNavArguments(doc, false, true) }
        runCatching { activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow() }
        val posted = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { posted.add(intent.action) }
        }, IntentFilter("intro_done").apply { addAction("tapped") })
        page.addOnTapAction(screen, doc)
        view.findViewById<View>(R.id.image).performClick()
        until { posted.isNotEmpty() }
        // Only the doc's last-page event runs (CoreFragment.executeEvents filters by type).
        assertEquals(listOf("intro_done"), posted)
    }
}

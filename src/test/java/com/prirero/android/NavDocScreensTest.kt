package com.prirero.android

import o.inflateNavGraph
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.RowViewCache
import o.LoggingWriter
import o.until
import o.useDatabase

/**
 * Server-described screens: a nav doc opens the screen of its NavDirectionsType, whose
 * fragmentDestination (LoggingWriter.DocArgs' action) must lead to that type's fragment, handed the doc. The test begins
 * behind NavDirectionsType.find's hidden names and stops before NavFrg.onCreate's integrity check.
 * The enum screen (EnumNavDocView) draws its header and element rows, each with its row type's inflater, and keeps a
 * row's view across refreshes (app.RowViewCache); a section header takes no taps (internal.NonClickableRowBinder).
 */
@RunWith(RobolectricTestRunner::class)
class NavDocScreensTest {
    @Test
    fun everyNavTypeLeadsToItsFragmentWhichIsHandedTheDoc() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = inflateNavGraph(activity)

        for (type in NavDirectionsType.values()) {
            val screen = graph.findNode(type.fragmentDestination) as FragmentNavigator.Destination
            assertEquals(type.name, type.fragmentClass.name, screen.className)
        }
        // The screen's arguments carry the doc under the key NavFrg.onCreate reads.
        val doc = BlocksListNavDoc()
        assertSame(doc, LoggingWriter.createArguments(doc).getSerializable("nav_doc"))
    }

    @Test
    fun enumRowsAreDrawnByTheirTypesAndKeptAcrossRefreshes() {
        useDatabase()
        val mapper = ObjectMapperFactory.getObjectMapper()
        val doc = mapper.convertValue(mapper.readValue("""
            {"_id": "menu", "navtype": "enum_nav",
             "headers": [{"_id": "account", "render": {"navtype": "spotmansectionheaderrow_nav", "mapping": {"title": "Account"}},
                          "ds": {"type": "enum", "source": {}}}],
             "elements": [{"_id": "eventslist", "render": {"navtype": "spotmanitemrow_nav"}}]}""", Map::class.java), EnumNavDoc::class.java)
        // EnumNavDocView.updateRows finds the screen's theme behind NavDirectionsType.find's hidden names: its rows begin behind it.
        val nav = ThemeHelper.getInstance().loadedTheme().getNav(NavDirectionsType.EnumNav.navigationName())
        val cache = RowViewCache()
        val rows = cache.inflateRows(doc.headers + doc.elements, nav)
        // As updateRows does, the rows stand in the screen's content.
        LinearLayout(RuntimeEnvironment.getApplication()).apply { rows.forEach(::addView) }
        until { rows.all { it.childCount > 0 } }
        val (header, events) = rows.map { it.getChildAt(0) }
        assertEquals("Account", header.findViewById<TextView>(R.id.title).text.toString())
        assertFalse(header.isClickable)
        assertTrue(events.isClickable)

        // A refresh keeps the row's view, taken out of its old place to stand in the refreshed content; the header's show
        // condition is read behind DataSource.getShow's integrity check.
        val refreshed = cache.inflateRows(doc.elements, nav).single()
        assertSame(rows[1], refreshed)
        LinearLayout(RuntimeEnvironment.getApplication()).addView(refreshed)
    }

    @Test
    fun theDocumentScreenStandsOnItsOwnEmptyContainer() {
        useDatabase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DocumentNavFragment().apply { hasToolbar = false }
        // NavFrg.onCreate stops at its hidden integrity check (which would hand it its doc): the view begins behind it.
        fragment.setNavDoc(DocumentNavDoc())
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        // The code's layout id named the event lock's screen, by chance, before it was pinned.
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null) as ViewGroup
        assertEquals(0, view.childCount)
    }

    /** A list shown again while its hide still fades out stays shown (common.NavDocView.showView). */
    @Test
    fun aListShownWhileItFadesOutStaysShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ListNavFragment().apply { hasToolbar = false }
        fragment.setNavDoc(DecoratedNavDoc())
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        activity.setContentView(fragment.onCreateView(LayoutInflater.from(activity), null, null))
        val list = fragment.navView.getNoDataViews().recyclerView
        fragment.navView.hideList()
        fragment.navView.showList()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE to 1f, list.visibility to list.alpha)
    }

    @Test
    fun aDocWhoseEventsAreNullStillReads() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "menu", "navtype": "enum_nav", "on": null}""", NavDoc::class.java)
        assertTrue(doc is EnumNavDoc && doc.navEventSpecs.isEmpty())
    }
}

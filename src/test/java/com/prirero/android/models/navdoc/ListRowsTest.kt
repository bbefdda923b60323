package com.prirero.android.models.navdoc

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.BaseRowInflater
import app.RowInfoSource
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.stateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A list doc's rows: the row type's calculator renders the row's texts (app.RowInfoSource, as ListNavFragment
 * loads them), and the inflater RowRenderType gives the type (a content row's is internal.DefaultRowAdapter) binds them,
 * as ListRecyclerAdapter does once it has the doc's theme directives (it looks them up behind NavDirectionsType.find's
 * hidden names; the test begins there).
 */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    @Test
    fun aContentRowShowsItsRenderedTextsAndCount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n1", "navtype": "list_nav", "render": {"navtype": "imgtxtdblrow_nav",
            "params": {"mapping": {"title": "{{name}}", "subtitle": "{{room}}", "badge": "{{unread}}"}}}}""", NavDoc::class.java) as RenderableNavDoc
        val rows = runBlocking { RowInfoSource(doc, listOf(mapOf("name" to "Keynote", "room" to "Hall A", "unread" to "3.7"),
            mapOf("name" to "Lunch", "room" to "Foyer", "unread" to "0"))).rowInfos(Dispatchers.Unconfined).toList() }
        val inflater = doc.inflater as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
        // The screen's directives, here a style for every row and one for this row type, which wins.
        inflater.node = ObjectMapper().readTree("""{"list_row": {"background_color": "#112233", "title": {"font_color": "#000000"}},
            "imgtxtdblrow_nav": {"title": {"font_color": "#445566"}}}""")
        val (holder, read) = rows.map { row ->
            inflater.createViewHolder(inflater.inflateRow(FrameLayout(activity))).also { inflater.bind(it, row); inflater.applyTheme(it, row) }
        }
        assertEquals(listOf("Keynote", "Hall A", "3"), listOf(R.id.title, R.id.subtitle, R.id.badge).map { holder.itemView.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, holder.itemView.visibility)
        // The row styles colour the row and its title.
        assertEquals(listOf(Color.parseColor("#112233"), Color.parseColor("#445566")),
            listOf((holder.itemView.background as? ColorDrawable)?.color, holder.titleView!!.currentTextColor))
        // A count of zero hides the badge (keeping its place); a fraction shows truncated.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(holder, read).map { it.badgeView!!.visibility })
    }

    /** The row type a list doc's render names: person_row on the sponsor list draws sponsors; a type the app lacks draws two texts. */
    @Test
    fun theRenderedRowTypeFallsBackToTwoTexts() {
        fun rowTypeOf(id: String, rowType: String) = (ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id": "$id", "navtype": "list_nav", "render": {"navtype": "$rowType"}}""", NavDoc::class.java) as RenderableNavDoc).rowRenderType
        assertEquals(RowRenderType.SponsorRow, rowTypeOf("nav_sponsorlist", "person_row"))
        assertEquals(RowRenderType.PersonRow, rowTypeOf("nav_people", "person_row"))
        assertEquals(RowRenderType.TextDoubleRow, rowTypeOf("n1", "newrow_nav"))
    }

    /**
     * A sync row's view bound again (a reloaded list reuses its row views, as BaseRowInflater.bindList does) follows the sync
     * state for its new row alone: the view keeps one observer of it, which shows the new row's text.
     */
    @Test
    fun aReboundSyncRowFollowsTheSyncStateOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n3", "navtype": "list_nav", "render": {"navtype": "syncrow_nav",
            "params": {"mapping": {"title": "{{name}}", "synced_title": "{{name}} is up to date"}}}}""", NavDoc::class.java) as RenderableNavDoc
        val rows = runBlocking { RowInfoSource(doc, listOf(mapOf("name" to "Agenda"), mapOf("name" to "Talks"))).rowInfos(Dispatchers.Unconfined).toList() }
        val inflater = doc.inflater as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
        val sync = stateHolder.syncState().liveData()
        val observers = { LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(sync).let { it.javaClass.getMethod("size").invoke(it) as Int } }
        val before = observers()
        val view = inflater.inflateRow(FrameLayout(activity))
        rows.forEach { inflater.bind(inflater.createViewHolder(view), it) }
        assertEquals(before + 1, observers())
        assertEquals("Talks is up to date", view.findViewById<TextView>(R.id.title).text.toString())
    }

    /** A text_row's info (ui.TextRowInfoFactory) holds the row's rendered body. */
    @Test
    fun aTextRowHoldsItsRenderedBody() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n2", "navtype": "list_nav",
            "render": {"navtype": "text_row", "params": {"mapping": {"body": "Doors open at {{hour}}"}}}}""", NavDoc::class.java) as RenderableNavDoc
        val row = runBlocking { RowInfoSource(doc, listOf(mapOf("hour" to "9"))).rowInfos(Dispatchers.Unconfined).toList().single() }
        assertEquals("Doors open at 9", (row as TextRowInfo).text)
    }
}

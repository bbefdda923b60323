package com.prirero.android.models.navdoc

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.BaseRowInflater
import app.RowInfoSource
import com.prirero.android.NavDirectionsType
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A list doc's rows (job 12): the row type's calculator renders the row's texts (app.RowInfoSource, as ListNavFragment
 * loads them), and the inflater RowRenderType gives the type (a content row's is internal.DefaultRowAdapter) binds them,
 * as ListRecyclerAdapter does once it has the doc's theme directives (it looks them up behind NavDirectionsType.find's
 * hidden names; the test begins there).
 */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    @Test
    fun aContentRowShowsItsRenderedTexts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n1", "navtype": "list_nav",
            "render": {"navtype": "txtdblrow_nav", "params": {"mapping": {"title": "{{name}}", "subtitle": "{{room}}"}}}}""", NavDoc::class.java) as RenderableNavDoc
        val row = runBlocking { RowInfoSource(doc, listOf(mapOf("name" to "Keynote", "room" to "Hall A"))).rowInfos(Dispatchers.Unconfined).toList().single() }
        val inflater = doc.inflater as BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
        inflater.node = ThemeHelper.getInstance().loadedTheme().getNav(NavDirectionsType.ListNav.navigationName())
        val holder = inflater.createViewHolder(inflater.inflateRow(FrameLayout(activity)))
        inflater.bind(holder, row)
        inflater.applyTheme(holder, row)
        assertEquals(listOf("Keynote", "Hall A"), listOf(R.id.title, R.id.subtitle).map { holder.itemView.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, holder.itemView.visibility)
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

    /** A text_row's info (ui.TextRowInfoFactory) holds the row's rendered body. */
    @Test
    fun aTextRowHoldsItsRenderedBody() {
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "n2", "navtype": "list_nav",
            "render": {"navtype": "text_row", "params": {"mapping": {"body": "Doors open at {{hour}}"}}}}""", NavDoc::class.java) as RenderableNavDoc
        val row = runBlocking { RowInfoSource(doc, listOf(mapOf("hour" to "9"))).rowInfos(Dispatchers.Unconfined).toList().single() }
        assertEquals("Doors open at 9", (row as TextRowInfo).text)
    }
}

package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RenderableNavDoc

/**
 * The rows of an enum screen: each row doc is drawn by its row type's inflater, themed from the
 * screen's nav theme. Rows fill in as their data loads.
 */
class RowViewFactory {
    fun createRowViews(rows: List<RenderableNavDoc>, nav: JsonNode): List<View> =
        rows.map { it.inflater.fetchView(nav) }
}

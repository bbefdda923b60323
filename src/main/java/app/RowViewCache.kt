/*
 * Keeps inflated row views between calls and reuses them when the same rows are shown again. Each
 * inflateRows call marks the rows it touched. Views of rows not touched in that call are then
 * dropped.
 */
package app

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import o.AppLogger

class RowViewCache {
    private val views: MutableMap<NavDoc, ViewGroup?> = HashMap()
    private val used: MutableSet<NavDoc> = HashSet()

    fun inflateRows(rows: Collection<RowNavDoc>, data: JsonNode?): ArrayList<ViewGroup> {

        val rowViews = ArrayList<ViewGroup>(rows.size)
        for (row in rows) {
            try {
                val inflaterRef = row.inflater
                var rowView: ViewGroup? = null

                if (inflaterRef != null) {
                    // Such rows are inflated fresh on every call.
                    if (views.containsKey(row) && !TextUtils.isEmpty(row.dataSource?.show)) {
                        // Rows with a show condition are not taken from the cache.
                        views.remove(row)
                    }
                    if (views[row] != null) {
                        rowView = views[row]
                        // A reused view may still sit in its previous parent. It must be detached
                        // before it can be added elsewhere.
                        rowView!!.parent?.let { (it as ViewGroup).removeView(rowView) }
                        inflaterRef.fetchView(data, rowView)
                    } else {
                        rowView = inflaterRef.fetchView(data, null)
                        views[row] = rowView
                    }
                    // Rows with no inflater, or whose inflation throws before this step, are not
                    // marked. Any cached view for them is dropped below.
                    used.add(row)
                }

                if (rowView != null) rowViews.add(rowView)
            } catch (ex: Exception) {
                AppLogger.report(ex, "Unable to load row's view data or inflate it, navDoc: $row")
            }
        }

        // Example: with rows A and B in one call and only A in the next, the view for B is
        // evicted.
        views.keys.retainAll(used)
        used.clear()

        return rowViews
    }
}

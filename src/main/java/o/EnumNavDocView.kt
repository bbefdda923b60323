/*
 * Shows an EnumNavDoc as a vertical list of rows. Its headers come first, followed by the elements
 * that are not placed in the nav bar, and a RowViewCache inflates them all with the nav theme into
 * the content layout. refresh() rebuilds the rows, then reapplies the base theme and the scroller
 * background; init and applyTheme() set the same theming. When the banner layout is on, one
 * profile row is switched to the new profile render type, and the theme passed to inflation gains
 * a matching entry.
 */
package o

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.vibaa17.R
import app.RowViewCache
import common.NavDocView

class EnumNavDocView(frg: EnumNavFragment?, navDoc: EnumNavDoc?, root: View?) :
    NavDocView<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {
    private val rowFactory: RowViewCache = RowViewCache()

    /**
     * The init block reads holder.scroller, so this property must stay declared above it, since
     * Kotlin runs initializers in source order.
     */
    val holder = Holder(view)

    override fun getViewHolder(): NavDocView.ViewHolder = holder

    /**
     * The scroller gets its nav theme at construction. refresh() applies it again after the rows
     * are rebuilt.
     */
    init {
        super.applyTheme()

        val themer = ThemeHelper.getInstance()

        val nav = themer.loadedTheme().getNav(navDoc)
        Themer.themeView("view", holder.scroller, nav, ContrastModeColor.Background4)
    }

    inner class Holder(holderView: View) : NavDocView.ViewHolder(holderView) {
        /**
         * Each cast throws if the inflated layout lacks the id or holds a different view type
         * under it.
         */
        val scroller: ScrollView = holderView.findViewById<View>(R.id.scroller) as ScrollView

        val content: LinearLayout = holderView.findViewById<View>(R.id.content) as LinearLayout
    }

    public override fun refresh() {
        super.refresh()
        updateRows()
        super.applyTheme()

        val themer = ThemeHelper.getInstance()

        val nav = themer.loadedTheme().getNav(navDoc)
        Themer.themeView("view", holder.scroller, nav, ContrastModeColor.Background4)
    }

    fun updateRows() {
        val themer = ThemeHelper.getInstance()

        var tmpNav = themer.loadedTheme().getNav(navDoc)

        val data = mutableListOf<RowNavDoc>()
            .apply {
                // navDoc must be non-null here because the !! throws otherwise, whereas
                // elementsOutsideNavBar returns an empty list for null.
                addAll(navDoc!!.headers)
                elementsOutsideNavBar(navDoc)
                    .also {
                        if (navDoc!!.isBannerLayoutEnabled) {
                            // The rename changes the element objects that navDoc still holds. On a
                            // later refresh no element reads profilerow_nav any more, so the
                            // rename does nothing, but the theme entry is still copied.
                            transformToProfileOne(it)
                            // the banner layout themes the profile row with the new profile row settings
                            tmpNav = (tmpNav as ObjectNode).set<JsonNode>("profile_new_row_nav", tmpNav.get("profilerow_nav"))
                        }
                    }
                    .also(this::addAll)
            }

        val nodes = rowFactory.inflateRows(data, tmpNav)

        // Views are cleared first so that repeated refresh() calls do not stack duplicate rows.
        holder.content.removeAllViews()

        // add each row view to the content layout
        for (cell in nodes) holder.content.addView(cell)
    }

    private fun elementsOutsideNavBar(doc: EnumNavDoc?) : List<SpotManRowNavDoc> {
        if (doc == null) return emptyList()

        val elements = doc.elements as List<SpotManRowNavDoc>

        return elements.filter { element ->
            !element.isInNavBar
        }
    }

    /**
     * singleOrNull changes nothing unless exactly one element has the profilerow_nav type, so with
     * zero or two such rows no rename happens.
     */
    private fun transformToProfileOne(navDocs: List<SpotManRowNavDoc>) {
        navDocs
            .filter { it.renderInfo.rowNavRenderType == "profilerow_nav" }
            .singleOrNull()
            ?.renderInfo
            ?.rowNavRenderType = "profile_new_row_nav"
    }

    override fun applyTheme() {
        super.applyTheme()

        val themer = ThemeHelper.getInstance()

        val nav = themer.loadedTheme().getNav(navDoc)
        Themer.themeView("view", holder.scroller, nav, ContrastModeColor.Background4)
    }
}

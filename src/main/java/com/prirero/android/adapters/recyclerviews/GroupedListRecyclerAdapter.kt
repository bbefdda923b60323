package com.prirero.android.adapters.recyclerviews

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.SectionAdapter

/**
 * The rows of an indexed or grouped list screen, in sections: an indexed list files each row under
 * its title's first letter, a grouped one under the row's "header" value. A header filter shows one
 * section only.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) : FilterableListRecyclerAdapter<BaseRowInfo>(navDoc), SectionAdapter {

    private var header: String? = null

    /** The section titles of all the rows, each once, in the rows' order. */
    val sections: List<String>
        get() = list.map { sectionOf(it) }.distinct()

    override val visibleList: MutableList<BaseRowInfo>
        get() {
            val shown = super.visibleList
            val header = header ?: return shown
            return shown.filterTo(mutableListOf()) { sectionOf(it) == header }
        }

    fun filterByHeader(header: String) {
        this.header = header
        notifyDataSetChanged()
    }

    fun resetFilterByHeader() {
        header = null
        notifyDataSetChanged()
    }

    override fun getSectionTitle(position: Int): String = sectionOf(visibleList[position])

    override fun isSectionStart(position: Int): Boolean =
        position == 0 || getSectionTitle(position - 1) != getSectionTitle(position)

    private fun sectionOf(row: BaseRowInfo): String =
        if (navDoc.decorationType == NavFragment.DecorationType.IndexedDecoration) {
            row.title?.trim()?.take(1)?.uppercase() ?: ""
        } else {
            row.renderValues?.get("header")?.toString() ?: ""
        }
}

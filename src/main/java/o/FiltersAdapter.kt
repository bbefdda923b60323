/*
 * Feeds an expandable list with filter groups as headers and each group's values as checkable
 * rows. Callers assign groups and selected, and every bind reads them: a value row is checked only
 * when selected holds that value under the same group key. Taps change nothing locally. A header's
 * clear area reports the group key through onGroupClear, and a value row reports group and value
 * through onFilterChange, leaving the caller to update selected and redraw.
 */
package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.vibaa17.R
import shared.TranslationRegistry

class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    /**
     * Positions passed to every getter index this list directly, and reassigning it does not by
     * itself notify the list view.
     */
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Only read in getChildView; a group absent here shows all its values unchecked.
     */
    var selected: List<Map.Entry<String, List<String>>> = emptyList()
    var onGroupClear: ((String) -> Unit)? = null
    var onFilterChange: ((key: String, value: String) -> Unit)? = null

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups.get(groupPosition).value.size

    override fun getGroup(groupPosition: Int): Any = groups.get(groupPosition).key

    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups.get(groupPosition).value.get(childPosition)

    /**
     * The ID is the key's string hash, so it stays the same for as long as the key does, which is
     * what hasStableIds reports.
     */
    override fun getGroupId(groupPosition: Int): Long = groups.get(groupPosition).key.hashCode().toLong()

    /**
     * Hashes the value text alone, without its group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groups.get(groupPosition).value.get(childPosition).hashCode().toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as is; parent must be non-null whenever a new row has
        // to be inflated.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.filter_expandable_list_row, parent, false)
        val group = groups.get(groupPosition).key

        Themer.applyBackground(view, NullNode.instance, ContrastModeColor.Background3)

        val label = view.findViewById<TextView>(R.id.header_label)
        // The translation key is built from the group name, e.g. group "role" looks up
        // "nav_personlist.filters.role".
        label.text = TranslationRegistry.current().translate("nav_personlist.filters.$group")
        Themer.applyText(null, label, NullNode.instance, ContrastModeColor.Foreground1)

        // The clear click listener is set on this label's parent only when that parent is a
        // LinearLayout; otherwise nothing is wired.
        val clear = view.findViewById<TextView>(R.id.label_clear)
        clear.text = TranslationRegistry.current().translate("filters.clear")
        Themer.applyText(null, clear, NullNode.instance, ContrastModeColor.Foreground1)

        (clear.parent as? LinearLayout)?.setOnClickListener({ _ -> onGroupClear?.invoke(group) })

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The cast requires both the inflated layout root and any recycled convertView to be a
        // CheckedTextView.
        val view = (convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.simple_filter_item, parent, false)) as CheckedTextView
        val group = groups.get(groupPosition).key
        val item = groups.get(groupPosition).value.get(childPosition)

        view.text = item
        view.setContentDescription(item)

        // The check mark tint is only overridden for non-default appearances; in Default the
        // layout's own tint applies.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.setCheckMarkTintList(ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -1)))
        }

        Themer.applyBackground(view, NullNode.instance, ContrastModeColor.Background2)
        Themer.applyText(null, view, NullNode.instance, ContrastModeColor.Foreground1)

        // Set again on every bind so that a recycled row reports its current group and value, not
        // those of its earlier position.
        view.setOnClickListener({ onFilterChange?.invoke(group, item) })

        // Example: with selected holding "role" to ["Admin"], the "Admin" row under "role" is
        // checked, but an "Admin" row under another group is not.
        view.setChecked(selected.find { it.key == group }?.value.orEmpty().contains(item))

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

}

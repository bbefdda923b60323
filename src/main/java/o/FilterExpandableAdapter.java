/*
 * Feeds an expandable list in which each group is one filter, shown by its title, and each child
 * is one of that filter's choice names. Checked state lives in checkedChoices, which maps a group
 * position to the set of checked child positions. getChildView reads it to set each checkmark. The
 * ClearFilterListener bound to each header empties one group's set and calls notifyDataSetChanged.
 * Views are recycled, so both view methods set every visible property again on each call.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "FilterExpandableAdapter";

    private       List<Filter>                            filters = null;
    private       LayoutInflater                          inflater;
    private final ContrastModeHelper                      contrastHelper             = DependencyContainer.getStringBuffer();
    public        int                                     choiceMode                 = ExpandableListView.CHOICE_MODE_MULTIPLE;
    /**
     * A group with no entry counts as fully unchecked. The constructor stores the caller's map
     * itself, so the caller, this adapter and ClearFilterListener all share it. Changes made
     * anywhere show after notifyDataSetChanged.
     */
    public        ArrayMap<Integer, HashSet<Integer>>     checkedChoices             = null;

    private FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> checkedItems, byte ignored) {
        // Null arguments become empty collections. This way the count and lookup methods never
        // meet a null list or map.
        this.filters = filters == null ? new ArrayList<>() : filters;
        this.inflater = LayoutInflater.from(context);
        this.checkedChoices = checkedItems == null ? new ArrayMap<>() : checkedItems;
        this.choiceMode = ExpandableListView.CHOICE_MODE_MULTIPLE;
    }

    public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> checkedItems) {
        this(context, filters, checkedItems,(byte) 0);
    }

    @Override
    public int getGroupCount() {
        return this.filters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the filter list; the child count is the size of that
        // filter's choice-name list.
        return this.filters.get(groupPosition)
                           .getChoicesName()
                           .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filters.get(groupPosition)
                      .getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.filters.get(groupPosition)
                           .getChoicesName()
                           .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so a recycled header keeps its old text and
        // listener until the lines below replace them.
        final View view = convertView == null ? inflater.inflate(R.layout.filter_expandable_list_row, parent, false) : convertView;

        Themer.applyBackground(view, NullNode.instance, ContrastModeColor.Background3);

        TextView headerLabel = view.findViewById(R.id.header_label);
        headerLabel.setText(filters.get(groupPosition)
                                   .getTitle());
        Themer.applyForeground(null, headerLabel, NullNode.instance, ContrastModeColor.Foreground1);

        // The clear label's parent is cast to LinearLayout and gets a new ClearFilterListener on
        // every bind. A recycled header therefore clears the group it now shows, not the group it
        // was first built for.
        TextView clearFilterLabel = view.findViewById(R.id.label_clear);
        clearFilterLabel.setText(AppServices.getStrings()
                                                          .getString("filters.clear"));
        Themer.applyForeground(null, clearFilterLabel, NullNode.instance, ContrastModeColor.Foreground1);
        ((LinearLayout) clearFilterLabel.getParent()).setOnClickListener(new ClearFilterListener(this, groupPosition));

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Reuses convertView when one is given; the cast below needs the row's root view to be a
        // CheckedTextView.
        final View view = convertView == null ? inflater.inflate(R.layout.simple_filter_item, parent, false) : convertView;

        Themer.applyBackground(view, NullNode.instance, ContrastModeColor.Background2);

        final String choiceText = filters.get(groupPosition)
                                         .getChoicesName()
                                         .get(childPosition);
        // Assumes the root of simple_filter_item is a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) view;
        checkedTextView.setText(choiceText);
        // The choice text also serves as the row's content description.
        checkedTextView.setContentDescription(choiceText);
        Themer.applyForeground(null, checkedTextView, NullNode.instance, ContrastModeColor.Foreground1);

        // Only non-default appearances tint the checkmark, using the Foreground1 contrast color.
        if (contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Foreground1,
                    -1)));
        }

        // The check state is set to false when the group has no set, because a recycled row may
        // still show another child's check. For example, the set {0, 2} checks children 0 and 2
        // and unchecks child 1.
        if (checkedChoices.get(groupPosition) != null) {
            checkedTextView.setChecked(checkedChoices.get(groupPosition)
                                                     .contains(childPosition));
        } else {
            checkedTextView.setChecked(false);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}

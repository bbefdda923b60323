/*
 * Clears every checked choice of one filter group when that group's clear control is clicked. It
 * then has the adapter redraw so the child checkmarks update.
 */
package o;

import android.view.View;

import java.util.HashSet;

public final class ClearFilterListener implements View.OnClickListener {

    private FilterExpandableAdapter adapter;
    private int                     groupPosition;

    @Override
    public final void onClick(View v) {
        final FilterExpandableAdapter adapter = this.adapter;
        final int groupPosition = this.groupPosition;

        HashSet<Integer> checkedChoices = adapter.checkedChoices.get(groupPosition);

        // A group with no set already has nothing checked, so there is nothing to clear or redraw.
        if (checkedChoices != null) {
            checkedChoices.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public ClearFilterListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }
}

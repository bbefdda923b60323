/*
 * When a text filter finishes, it shows the drop-down for the bound binder and ignores the result
 * count.
 */
package o;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private ConversationDetailsBinder target;

    public FilterCompleteListener(ConversationDetailsBinder participantSearch) {
        this.target = participantSearch;
    }

    @Override
    public final void onFilterComplete(int i) {
        ParticipantSearchFetch.showDropDown(this.target);
    }
}

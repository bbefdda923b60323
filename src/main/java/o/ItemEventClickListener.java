/*
 * On click, removes its list item from the item's parent ListContainer, then builds and runs each
 * event string's function against the fragment, in list order.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import common.Logger;

import java.util.List;

public final class ItemEventClickListener implements View.OnClickListener
{
    private ListContainer.ListItem item;
    private Fragment fragment;
    private List eventStrings;
    
    @Override
    public final void onClick(final View view) {
        // The item's parent must be a ListContainer, or the cast below throws before any event
        // runs.
        final ListContainer.ListItem item = this.item;
        final List eventStrings = this.eventStrings;
        final Fragment fragment = this.fragment;
        ((ListContainer)item.getParent()).removeItem(item);
        // The item is already removed before any event runs, so a failing event does not bring it
        // back.
        for (final String s : (List<String>) eventStrings) {
            try {
                final PrireRoFunction function = FunctionFactory.fromUri(s).build();
                if (function != null) {
                    function.execute(fragment);
                }
            }
            catch (Exception ex) {
                // Only the failing string is logged, without its exception; the loop continues
                // with the next string.
                Logger.log(LogTag.TAG, "Unable to execute event: " + s);
            }
        }
    }
    
    public ItemEventClickListener(final ListContainer.ListItem item, final List eventStrings, final Fragment fragment) {
        this.item = item;
        this.eventStrings = eventStrings;
        this.fragment = fragment;
    }
}

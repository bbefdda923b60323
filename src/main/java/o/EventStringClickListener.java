/*
 * On click, turns each stored event string into a function with
 * FunctionFactory.fromUri(...).build() and runs it against the held fragment, in list order.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import common.Logger;

import java.util.List;

public final class EventStringClickListener implements View.OnClickListener
{
    private Fragment fragment;
    private List eventStrings;
    
    @Override
    public final void onClick(final View view) {
        final List eventStrings = this.eventStrings;
        final Fragment fragment = this.fragment;
        for (final String s : (List<String>) eventStrings) {
            // Each string is tried on its own: a failure is logged with its exception and the loop
            // goes on with the next string.
            try {
                final PrireRoFunction function = FunctionFactory.fromUri(s).build();
                // A string for which build() yields null is silently skipped.
                if (function != null) {
                    function.execute(fragment);
                }
            }
            catch (Exception ex) {
                Logger.log(LogTag.TAG, "Unable to execute event string: " + s, ex);
            }
        }
    }
    
    public EventStringClickListener(final List eventStrings, final Fragment fragment) {
        this.eventStrings = eventStrings;
        this.fragment = fragment;
    }
}

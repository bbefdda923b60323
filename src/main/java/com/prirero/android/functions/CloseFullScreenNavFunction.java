/*
 * Pops the current destination from the fragment's navigation back stack. It then runs the "on"
 * navigation events for Success, or for Fail if the pop throws, with a new RenderValues.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import common.Logger;
import shared.NavEventHandler;

public class CloseFullScreenNavFunction extends PrireRoFunction {
    protected static final String TAG = CloseFullScreenNavFunction.class.getSimpleName();

    /**
     * Maps the JSON "on" array onto the list of navigation events handled after closing.
     */
    public static class CloseParams {
        @JsonProperty("on") List<NavEvent> mNavEventSpecs;
        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        List<NavEvent> navEventSpecs;
        CloseParams params = getParameters(CloseParams.class);
        if (params != null) {
            navEventSpecs = params.getNavEventSpecs();
        } else {
            // With no parameters, a null event list is passed on to NavEventHandler.
            navEventSpecs = null;
        }

        RenderValues renderValues = new RenderValues();

        try {
            NavHostFragment.findNavController(fragment).popBackStack();
            // Success is handled whenever popBackStack returns, whatever its boolean result.
            NavEventHandler.handle(navEventSpecs, NavEvent.NavEventType.Success, renderValues, fragment.getContext());
        } catch (Exception e) {
            // The failure is logged before the Fail events run, so both outcomes still reach
            // NavEventHandler.
            Logger.logError(TAG, "Unable to pop backstack!", e);
            NavEventHandler.handle(navEventSpecs, NavEvent.NavEventType.Fail, renderValues, fragment.getContext());
        }
    }
}

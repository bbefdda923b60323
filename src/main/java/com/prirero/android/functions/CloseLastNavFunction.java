/*
 * Closes the current navigation destination by popping the back stack. It then dispatches the "on"
 * events as Success, or as Fail when the pop throws, logging the exception through AppLog.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.AppLog;
import shared.NavEventHandler;

public class CloseLastNavFunction extends PrireRoFunction {

    /**
     * Binds the JSON "on" key to the navigation events to run once the pop has been tried.
     */
    public static class CloseParams {
        @JsonProperty("on") List<NavEvent> mNavEventSpecs;
        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        // Stays null when no parameters were given, and that null is passed to NavEventHandler.
        List<NavEvent> navEventSpecs = null;
        CloseParams params = getParameters(CloseParams.class);
        if (params != null) {
            navEventSpecs = params.getNavEventSpecs();
        }

        RenderValues renderValues = new RenderValues();

        try {
            NavHostFragment.findNavController(fragment).popBackStack();
            // Success follows any popBackStack call that returns, even when nothing was popped.
            NavEventHandler.handle(navEventSpecs, NavEvent.NavEventType.Success, renderValues, fragment.getContext());
        } catch (Exception e) {
            AppLog.logException(e,"Unable to pop backstack!");
            NavEventHandler.handle(navEventSpecs, NavEvent.NavEventType.Fail, renderValues, fragment.getContext());
        }
    }

}

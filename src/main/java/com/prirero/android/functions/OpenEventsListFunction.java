/*
 * Navigates to the event list through EventListFragment's NavDirections. When the function has
 * parameters, it first puts them into the direction's arguments under "params".
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction{

    @Override
    public void execute(Fragment fragment) {
        NavDirections args = EventListFragment.navDirection();

        if (getParameters() != null) {
            // A LinkedHashMap copy is used because it is Serializable and keeps the parameters'
            // order.
            args.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }

        NavHostFragment.findNavController(fragment).navigate(args);
    }

}

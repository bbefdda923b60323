/*
 * Navigates from the given fragment to the settings destination, with no arguments, navigation
 * options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.vibaa17.R;

public class OpenAppSettingsFunction extends PrireRoFunction {

    protected static final String TAG = OpenAppSettingsFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_settigns, null, null, null);
    }

}

package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.vibaa17.R;

import androidx.navigation.NavController;

/**
 * Pops the navigation back stack to the home screen.
 */
public class ResetNavigationFunction extends UIPrireRoFunction {
    @Override
    public void execute(Fragment frg) {
        final NavController controller = NavHostFragment.findNavController(frg);
        boolean didPop = controller.popBackStack(R.id.fragment_home, false, false);
        if (didPop) {
            // the public popBackStack has already dispatched the destination change
        }
    }
}

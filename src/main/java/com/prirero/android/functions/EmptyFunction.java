package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

/** The function of a uri that names no known function: it does nothing. */
public class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
    }
}

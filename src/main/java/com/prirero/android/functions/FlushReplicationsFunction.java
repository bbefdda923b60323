/*
 * Asks the shared AppServices instance to flush its replications; the fragment is not used.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.AppServices;

public class FlushReplicationsFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        AppServices.getInstance().flushReplications();
    }
}

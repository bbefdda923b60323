/*
 * Opens the uri's wrapped uri in an ACTION_VIEW intent, using request code 27083, when some
 * activity on the device can handle it, and otherwise only logs an info message.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import common.ErrorReporter;

public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        Intent i = new Intent(Intent.ACTION_VIEW, getUri().uri);
        if (i.resolveActivity(frg.getActivity().getPackageManager()) != null) {
            frg.getActivity().startActivityForResult(i, 27083);
        } else {
            ErrorReporter.info(TAG, "No external system app registered for URL: " + getUri().uri);
        }
    }

}

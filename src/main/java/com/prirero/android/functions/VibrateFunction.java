/*
 * Vibrates the device for 1000 milliseconds through the application's Vibrator system service; any
 * exception, including one from a missing service, is reported through ErrorReporter and not
 * rethrown.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import common.ErrorReporter;
import o.PrireRoApplication;

class VibrateFunction extends PrireRoFunction {
    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(Fragment frg) {
        try {
            Vibrator vibrator = ((Vibrator) PrireRoApplication.instance.getSystemService(Context.VIBRATOR_SERVICE));
            vibrator.vibrate(1000);
        } catch (Exception e) {
            ErrorReporter.logFailure(TAG, "Unable to perform action!", e);
        }
    }
}

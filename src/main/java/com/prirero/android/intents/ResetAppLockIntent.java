package com.prirero.android.intents;

import android.content.Intent;

/**
 * Takes the reset token from the query of the intent's data
 */
public class ResetAppLockIntent extends PrireRoIntent {


    public String token = "";


    public ResetAppLockIntent(Intent intent) {
        super(intent);
        // Unlike the empty default, token becomes null when the parameter is absent.
        if (uri != null)
            token = uri.getQueryParameter("token");

    }

}

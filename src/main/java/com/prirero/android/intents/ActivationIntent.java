package com.prirero.android.intents;

import android.content.Intent;

/**
 * Takes the activation code from the query of the intent's data
 */
public class ActivationIntent extends PrireRoIntent {


    public String code = "";


    public ActivationIntent(Intent intent) {
        super(intent);
        // The whole query string is taken as the code, not a named parameter.
        if (uri.getQuery() != null)
            code = uri.getQuery().toUpperCase();

    }

}

package com.prirero.android.intents;

import android.content.Intent;

/** A password-reset link (authority "password-reset"): its token query parameter. */
public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {
    public String token = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        if (uri.getQueryParameter("token") != null) {
            token = uri.getQueryParameter("token");
        }
    }
}

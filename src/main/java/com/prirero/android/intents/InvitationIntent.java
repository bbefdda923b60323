/*
 * Reads the invitationToken and email query parameters from the deep-link URI parsed by the
 * superclass. Each field stays an empty string when its parameter is absent.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class InvitationIntent extends PrireRoIntent {

    public String invitationToken = "";
    public String email = "";


    public InvitationIntent(Intent intent) {
        super(intent);
        if (uri.getQueryParameter("invitationToken") != null) {
            invitationToken = uri.getQueryParameter("invitationToken");
        }
        if (uri.getQueryParameter("email") != null) {
            email = uri.getQueryParameter("email");
        }
    }
}

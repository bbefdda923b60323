package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import o.AppLog;
import util.DeepLinkConfig;

/**
 * This class parses the intent and checks if is a valid PrireRo intent
 */
public class PrireRoIntent extends Intent {

    private static final String TAG = PrireRoIntent.class.getSimpleName();
    public boolean valid;
    protected Uri uri;
    public PrireRoIntentType type;

    public PrireRoIntent(Intent data) {
        // With no intent or no data, uri stays null, valid stays false and type stays null.
        if (data == null || data.getData() == null)
            return;

        try {
            uri = Uri.parse(data.getData().toString());

            // Only the configured scheme or the literal "prirero" scheme is accepted; any other
            // leaves valid false.
            if (!DeepLinkConfig.config.getScheme().equals(uri.getScheme()) && !"prirero".equals(uri.getScheme()))
                return;

            valid = true;

            // Matching is exact and case-sensitive, and any authority not listed becomes UNKNOW
            // while valid remains true.
            switch (uri.getAuthority()){
                case "act" :
                    type = PrireRoIntentType.ACTIVATION;
                    break;
                case "invite":
                    type = PrireRoIntentType.INVITATION;
                    break;
                case "resetAppLock":
                    type = PrireRoIntentType.RESET_APP_LOCK;
                    break;
                case "password-reset" :
                    type = PrireRoIntentType.PASSWORD_RECOVERY;
                    break;
                case "resetLock" :
                    type = PrireRoIntentType.RESET_EVENT_LOCK;
                    break;
                default :
                    type = PrireRoIntentType.UNKNOW;
                    break;
            }

        } catch (Exception e) {
            // Errors are logged here rather than thrown to the caller.
            AppLog.write(TAG, "Unable to parse activation code from intent data", e);
        }

    }

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

}

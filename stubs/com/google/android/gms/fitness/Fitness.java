/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves; used by the
 * step-counting function (o/GoogleFitHelper.kt). Fit is Google's service over the phone's own
 * sensors: it is not rebuilt. Only the called members: permissions are checked through the served
 * GoogleSignIn (play-services-auth) with FitnessOptions' scopes; a recording subscription is
 * accepted; a history read answers from an empty store, since nothing records steps on this host.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}

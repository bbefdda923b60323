package app;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * What a transport backend is created with, besides its name: the application context and the
 * wall and monotonic clocks.
 */
final class CreationContexts {
    private CreationContexts() {
    }

    static final class Factory {
        final Context context;
        final Clock wallClock;
        final Clock monotonicClock;

        Factory(Context context, Clock wallClock, Clock monotonicClock) {
            this.context = context;
            this.wallClock = wallClock;
            this.monotonicClock = monotonicClock;
        }
    }
}

/* Stand-in for OpenTok's OtLog (see Session): a log token that writes debug lines to logcat. */
package com.opentok.android;

import android.util.Log;

public class OtLog {
    public static class LogToken {
        private final String tag;

        public LogToken(Object owner) {
            tag = owner.getClass().getSimpleName();
        }

        public void d(String message, Object... args) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}

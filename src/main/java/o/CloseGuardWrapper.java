/*
 * Picks a close-guard strategy once, at creation: on API 30 and later it delegates to the platform
 * CloseGuard, which can warn when a resource was not closed; earlier versions get a no-op
 * implementation. Callers reach either one through the public impl field.
 */
package o;

import android.os.Build;
import android.util.CloseGuard;

public final class CloseGuardWrapper {
    public final Guard impl;

    static final class CloseGuardImpl implements Guard {
        final private CloseGuard closeGuard = new CloseGuard();

        @Override
        public final void open(String str) {
            this.closeGuard.open(str);
        }

        @Override
        public final void close() {
            this.closeGuard.close();
        }

        @Override
        public final void warnIfOpen() {
            this.closeGuard.warnIfOpen();
        }
    }

    public interface Guard {
        void close();

        void open(String str);

        void warnIfOpen();
    }

    static final class NoOpImpl implements Guard {
        @Override
        public final void open(String str) {
            // This is the only check kept on older versions: a null close-method name throws,
            // while close and warnIfOpen do nothing.
            if (str == null) {
                throw new NullPointerException("CloseMethodName must not be null.");
            }
        }

        @Override
        public final void close() {
        }

        @Override
        public final void warnIfOpen() {
        }
    }

    private CloseGuardWrapper(Guard guard) {
        this.impl = guard;
    }

    public static CloseGuardWrapper create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new CloseGuardWrapper(new CloseGuardImpl());
        }
        return new CloseGuardWrapper(new NoOpImpl());
    }
}

/*
 * Answers whether something is supported, either in general, for a given target, or within a
 * context.
 */
package app;

import android.content.Context;

public interface SupportCheck {
    boolean isSupported();

    boolean isSupported(SupportTarget target);

    boolean isSupportedIn(Context context);
}

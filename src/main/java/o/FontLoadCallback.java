/*
 * Receives a loaded Typeface with a flag, or a failure code.
 */
package o;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface, boolean flag);

    public abstract void onTypefaceRequestFailed(int reason);
}

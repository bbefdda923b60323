/*
 * Builds a plain-text ACTION_SEND intent carrying the given text.
 */
package o;

import android.content.Intent;

/** Intents that share plain text. */
public final class ShareIntentFactory {
    private ShareIntentFactory() {
    }

    public static Intent createShareIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}

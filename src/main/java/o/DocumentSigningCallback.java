/*
 * Callback reporting a signing outcome: signed document Uri, error, or cancellation.
 */
package o;

import android.net.Uri;

public interface DocumentSigningCallback {
    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable error);

    void onSigningCancelled();
}

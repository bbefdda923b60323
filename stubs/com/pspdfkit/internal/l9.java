// Stand-in for the PDF SDK's internal file helper com.pspdfkit.internal.l9 (the SDK is served by no registry), written
// from its caller, the page source of a merge: the file path behind a uri, where the uri names a file.
package com.pspdfkit.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class l9 {
    private l9() {
    }

    /** The path of a file uri (or a bare path); null for other uris, which are read through a data provider. */
    public static String a(Context context, Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme) ? uri.getPath() : null;
    }
}

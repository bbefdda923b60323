// Stand-in for the PDF SDK's internal file helper com.pspdfkit.internal.l9 (the SDK is served by no registry), written
// from its caller, the page source of a merge: the file path behind a uri, where the uri names a file.
package com.pspdfkit.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.pspdfkit.document.DocumentSource;

import java.io.IOException;
import java.io.InputStream;

public final class l9 {
    private l9() {
    }

    /** The path of a file uri (or a bare path); null for other uris, which are read through a data provider. */
    public static String a(Context context, Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme) ? uri.getPath() : null;
    }

    /** The size in bytes of a document source's data, as its provider reads it; -1 when it can't be read. */
    public static long a(DocumentSource source) {
        try (InputStream in = source.getDataProvider().openInputStream(uf.e())) {
            long size = 0;
            for (int n; (n = in.read(new byte[8192])) > 0; ) {
                size += n;
            }
            return size;
        } catch (IOException e) {
            return -1;
        }
    }
}

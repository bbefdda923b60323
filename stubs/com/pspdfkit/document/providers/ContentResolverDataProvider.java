// Stand-in for the PDF SDK's com.pspdfkit.document.providers.ContentResolverDataProvider (the SDK is served by no registry):
// reads a document from a content or file Uri through the platform ContentResolver.
package com.pspdfkit.document.providers;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentResolverDataProvider implements DataProvider {
    private final Uri uri;

    public ContentResolverDataProvider(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public InputStream openInputStream(Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }
}

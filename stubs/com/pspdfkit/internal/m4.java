// Stand-in for the PDF SDK's internal image loader com.pspdfkit.internal.m4 (the SDK is served by no registry),
// written from its caller o.ImageUriLoader: a.a(context, uri) decodes the image at a content or file Uri.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class m4 {
    public static final m4 a = new m4();

    private m4() {
    }

    public Bitmap a(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode an image from " + uri);
            }
            return bitmap;
        }
    }
}

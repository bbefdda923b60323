/*
 * Callable wrapper around m4.a.a(context, uri), so loading from the Uri is deferred until call
 * runs; an IOException from that load propagates out of call.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageUriLoader implements Callable {
    private Context context;
    private Uri imageUri;

    public ImageUriLoader(Context context, Uri uri) {
        this.context = context;
        this.imageUri = uri;
    }

    @Override
    public final Object call() throws IOException {
        ik.a(this.context, "context");
        ik.a(this.imageUri, "imageUri");
        return m4.a
                .a(this.context, this.imageUri);
    }
}

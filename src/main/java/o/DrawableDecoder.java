/*
 * Decoder that wraps a Drawable in a DrawableSizedValue. It accepts any source, and it ignores the
 * requested width, height and options.
 */
package o;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public final class DrawableDecoder implements ResourceDecoder {
    @Override // app.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        // A null drawable yields a null resource rather than an exception.
        if (drawable != null) {
            return new DrawableSizedValue(drawable);
        }
        return null;
    }

    @Override // app.ResourceDecoder
    public final boolean handles(Object obj, Options options) throws IOException {
        return true;
    }
}

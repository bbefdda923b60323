/*
 * Decoder that wraps a File in a FileResource. It ignores the size and options and accepts any
 * source.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;
import java.io.File;
import java.io.IOException;

public final class FileDecoder implements ResourceDecoder {
    @Override // app.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        // A source that is not a File throws ClassCastException here.
        return new FileResource((File) obj);
    }

    @Override // app.ResourceDecoder
    public final boolean handles(Object obj, Options options) throws IOException {
        return true;
    }
}

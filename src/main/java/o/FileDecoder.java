package o;

import java.io.File;
import java.io.IOException;

/**
 * Wraps the source File as a resource. It claims every source it is offered.
 */
public final class FileDecoder implements ResourceDecoder {
    @Override // app.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        return new FileResource((File) obj);
    }

    @Override // app.ResourceDecoder
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        return true;
    }
}

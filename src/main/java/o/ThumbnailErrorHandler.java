/*
 * Stateless singleton RxJava consumer for errors. It logs the received value as a warning about a
 * failed thumbnail invalidation. The cast means it must only ever receive Throwables.
 */
package o;

import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Consumer;

public final class ThumbnailErrorHandler implements Consumer
{
    public static final ThumbnailErrorHandler INSTANCE;
    
    @Override
    public final void accept(final Object o) {
        PdfLog.w("PSPDFKit", (Throwable)o, "Failed to invalidate the image thumbnail.");
    }
    
    static {
        INSTANCE = new ThumbnailErrorHandler();
    }
    
    private ThumbnailErrorHandler() {
    }
}

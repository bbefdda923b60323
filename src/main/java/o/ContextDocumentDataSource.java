/*
 * Gives document data sources a Context that is fetched lazily from uf.e() and cached. If that
 * lookup yields null, an IllegalStateException is thrown.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

public abstract class ContextDocumentDataSource implements DocumentDataSource {
    private Context context;

    public final Context getContext() {
        Context current = this.context;
        // After the first successful lookup the cached value is returned directly, so uf.e() is
        // not called again.
        if(current == null) {
            current = uf.e();
            if(current != null) {
                this.context = current;
                return current;
            }
            throw new IllegalStateException("PSPDFKit has not been initialized yet!");
        }
        return current;
    }
}

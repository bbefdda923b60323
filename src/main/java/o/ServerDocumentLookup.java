/*
 * Wraps an hd built from a document source and native layer, forwarding each lookup while holding
 * this object's monitor, so lookups run one at a time.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class ServerDocumentLookup {
    public final hd store;

    ServerDocumentLookup(DocumentSource source, NativeServerDocumentLayer layer) {
        store = new hd(this, source, layer);
    }

    public final LookupResult<DocumentRecord> lookup(String s) {
        synchronized (this) {
            return store.a(s);
        }
    }
}

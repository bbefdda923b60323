/*
 * Abstract value type pairing a name, a TransportContext, an Encoding, an Event and a byte-array
 * Transformer, built through its nested abstract Builder, which has one setter per getter. The
 * Event and Transformer accessors and setters, and the TransportContext setter, are
 * package-private; subclasses supply the storage.
 */
package o;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

abstract class Descriptor {
    abstract Event<?> getMetadata();

    abstract Transformer<?, byte[]> getPayload();

    public abstract String getName();

    public abstract TransportContext getSpec();

    public abstract Encoding getBounds();

    public abstract static class Builder {
        public abstract Descriptor build();

        public abstract Builder setBounds(Encoding bounds);

        abstract Builder setMetadata(Event<?> metadata);

        public abstract Builder setName(String name);

        abstract Builder setPayload(Transformer<?, byte[]> payload);

        abstract Builder setSpec(TransportContext spec);
    }
}

package app;

import java.util.concurrent.atomic.AtomicReference;

/** Holds one shared reference that a {@link ReferenceGetter} reads when it is called. */
public final class ReferenceHolder {
    public final AtomicReference<Object> reference = new AtomicReference<>();
}

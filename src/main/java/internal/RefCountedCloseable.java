/*
 * Reference-counted closeable over a shared resource. Each close decrements refCount under the
 * object's lock, and the close that brings it to zero releases the resource.
 */
package internal;

import java.io.Closeable;

public class RefCountedCloseable implements Closeable {
    /**
     * Only close changes it here; holders must raise it themselves.
     */
    public int refCount;
    public SharedResource resource;
    public int offset;
    public int length;
    public int position;

    @Override
    public void close() {
        synchronized (this) {
            // the resource is released only once the last reference is closed
            if (--refCount != 0) {
                return;
            }
            resource.release();
        }
    }

    public static final class Handle {
        public final RefCountedCloseable owner;

        public Handle(RefCountedCloseable refCountedCloseable) {
            this.owner = refCountedCloseable;
        }
    }
}

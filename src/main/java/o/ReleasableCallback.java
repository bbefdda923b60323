/*
 * Holds a released flag; the Simple subclass keeps it in a volatile field that setReleased writes,
 * and its release throws IllegalStateException when the flag is already set.
 */
package o;

/**
 * Tracks a released state; {@link #release()} throws if it was already released.
 */
abstract public class ReleasableCallback {
    /**
     * The byte argument is ignored; it only forwards to the private no-argument constructor.
     */
    ReleasableCallback(byte unused) {
        this();
    }

    private ReleasableCallback() {}

    public abstract void release();

    abstract void setReleased(boolean released);

    public static final class Simple extends ReleasableCallback {
        /**
         * Volatile, so a value written by setReleased on one thread is seen by release on another.
         */
        private volatile boolean released;

        public Simple() {
            super((byte) 0);
        }

        @Override
        public final void release() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public final void setReleased(boolean released) {
            this.released = released;
        }
    }
}

/*
 * Holds one shared instance reached through Holder.getInstance; the instance is created when
 * Holder is first initialized.
 */
package app;

public final class EmptySingleton {
    public static final class Holder {
        private static final EmptySingleton INSTANCE = new EmptySingleton((byte) 0);

        public static EmptySingleton getInstance() {
            return INSTANCE;
        }
    }

    private EmptySingleton() {
    }

    /**
     * The byte argument is ignored, and this constructor just delegates to the private one.
     */
    EmptySingleton(byte b) {
        this();
    }
}

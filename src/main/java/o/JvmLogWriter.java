package o;

import java.util.logging.Logger;

/**
 * The log writer off Dalvik (the JVM, Robolectric): messages go to java.util.logging under the
 * class's simple name.
 */
public final class JvmLogWriter extends LogWriter {

    private final Logger logger;

    public JvmLogWriter(final String name) {
        this.logger = Logger.getLogger(name);
    }

    @Override
    public final void log(final String message) {
        logger.fine(message);
    }
}

/*
 * A LogWriter whose constructor and log method do nothing, so messages are discarded.
 */
package o;

public final class DalvikLogWriter extends LogWriter {

    public DalvikLogWriter(final String s) {

    }

    @Override
    public final void log(final String s) {
    }
}

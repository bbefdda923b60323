/*
 * Base for loggers; getLogger returns the Dalvik writer when the VM name equals Dalvik, ignoring
 * case, and otherwise the JVM writer, each named by the class's simple name.
 */
package o;

public abstract class LogWriter {
    public static LogWriter getLogger(final Class clazz) {
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new DalvikLogWriter(clazz.getSimpleName());
        }
        return new JvmLogWriter(clazz.getSimpleName());
    }

    public abstract void log(final String p0);
}

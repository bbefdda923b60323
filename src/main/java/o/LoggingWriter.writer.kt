package o

// LoggingWriter's other half: a no-op log writer merged under the same name, which
// nothing creates or calls. It stays out of the build (listed): no LogWriter of this shape
// (write(List<LogEntry>), close()) and no LogEntry exist in the tree.
class LoggingWriter : LogWriter {
    override fun close() {}

    override fun write(entries: List<LogEntry>) {}

    override fun toString(): String {
        return "LoggingWriter { }"
    }
}

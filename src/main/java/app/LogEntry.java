package app;

import java.util.Map;

/** A tracer span as a {@link LogSampler} sees it: its context carries the span's tags. */
public class LogEntry {
    public final Context context;

    public LogEntry(Map<String, Object> tags) {
        this.context = new Context(tags);
    }

    public static final class Context {
        private final Map<String, Object> tags;

        Context(Map<String, Object> tags) {
            this.tags = tags;
        }

        public Map<String, Object> getTags() {
            return tags;
        }
    }
}

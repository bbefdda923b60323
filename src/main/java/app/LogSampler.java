package app;

/** Decides whether a span is kept (app.BaseSampler skips spans by tag pattern). */
public interface LogSampler {
    boolean shouldSample(LogEntry logEntry);
}

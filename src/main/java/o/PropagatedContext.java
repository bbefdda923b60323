package o;

/** The trace and span ids that a trace context carries from one process to the next. */
public interface PropagatedContext {
    String getTraceId();

    String getSpanId();
}

package o;

/**
 * Keeps at most maxDepth frames of a trace: the first half and the last half, dropping the
 * middle, so both the throwing frames and the entry point stay visible.
 */
public final class DepthTrimmer implements StackTraceTrimmer {
    private final int maxDepth;

    public DepthTrimmer(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }
        int head = maxDepth / 2;
        int tail = maxDepth - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmed, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, trimmed, head, tail);
        return trimmed;
    }
}

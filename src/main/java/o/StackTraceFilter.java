/*
 * Shortens stack traces longer than 1024 frames. It tries each given trimmer in order until the
 * result fits, then falls back to a depth trimmer capped at 1024 frames.
 */
package o;

public final class StackTraceFilter implements StackTraceTrimmer {
    private final StackTraceTrimmer[] filters;
    private final int maxDepth;
    private final DepthTrimmer fallback;

    public StackTraceFilter(final StackTraceTrimmer... filters) {
        this.maxDepth = 1024;
        this.filters = filters;
        this.fallback = new DepthTrimmer(1024);
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] array) {
        // Traces of 1024 frames or fewer are returned as the same array, unchanged.
        if (array.length <= 1024) {
            return array;
        }
        StackTraceElement[] trimmed = array;
        for (final StackTraceTrimmer obj : this.filters) {
            if (trimmed.length <= 1024) {
                break;
            }
            // Each trimmer receives the untrimmed input, and the loop stops as soon as a result
            // has 1024 frames or fewer.
            trimmed = obj.trim(array);
        }
        if (trimmed.length > 1024) {
            trimmed = this.fallback.trim(trimmed);
        }
        return trimmed;
    }
}

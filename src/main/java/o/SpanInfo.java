/*
 * Holds a span count given by the caller and a fixed maximum of 4.
 */
package o;

public final class SpanInfo {
    public final int maxSpans;
    public final int spanCount;

    public SpanInfo(final int spanCount) {
        this.spanCount = spanCount;
        this.maxSpans = 4;
    }
}

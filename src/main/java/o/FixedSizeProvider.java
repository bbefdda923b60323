/*
 * Size provider whose initial size and maximum size are the same fixed value, 1048576.
 */
package o;

public final class FixedSizeProvider implements SizeProvider {
    private long size = 1048576;

    @Override // o.SizeProvider
    public final long getMaxSize() {
        return this.size;
    }

    @Override // o.SizeProvider
    public final long getInitialSize() {
        return this.size;
    }
}

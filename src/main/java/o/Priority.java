/*
 * Abstract base whose read() reports the length of MemoryCategory.read.
 */
package o;

public abstract class Priority extends Registry$NoModelLoaderAvailableException
{
    @Override
    public final int read() {
        return MemoryCategory.read.length;
    }
}

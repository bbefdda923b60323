package o;

/** Gives the initial and the maximum size of a cache, in bytes. */
public interface SizeProvider {
    long getMaxSize();

    long getInitialSize();
}

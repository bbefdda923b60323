package common;

/** The loop index that the hidden-string helpers count with (they read empty tables). */
public final class LoopCounter {
    public int index;
}

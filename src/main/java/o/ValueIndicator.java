package o;

/** Shows a value chosen elsewhere. */
public interface ValueIndicator {
    void setValue(int value);
}

package app;

/** Base contract of the layout marker types. */
public interface LayoutContract {
}

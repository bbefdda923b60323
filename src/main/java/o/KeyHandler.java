package o;

/** Handles a key code; true when the key is consumed. */
public interface KeyHandler {
    boolean handleKey(int keyCode);
}

package common;

/** Reacts to a click on its view. */
public interface ClickHandler {
    void handleClick();
}

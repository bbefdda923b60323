package app;

/** Sets an attribute to the text chosen in a dialog. */
public interface AttributeSetter {
    void setAttribute(String text);

    static void apply(AttributeSetter setter, String text) {
        setter.setAttribute(text);
    }
}

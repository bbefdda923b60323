package o;

/**
 * A text form that is submitted once, from its field's done or enter key.
 */
public interface InputForm {
    boolean isSubmitted();

    void submit(boolean fromKeyboard);
}

package o;

/** Holds a value and checks it with the server; the listener hears whether it passed. */
public interface ValueVerifier {
    void verify(String value, Listener listener);

    void setValue(String value);

    String getValue();

    boolean hasValue();

    interface Listener {
        void onSuccess();

        void onFailure();
    }
}

package o;

/**
 * Passes the text to TextValue as given and adds no parsing of its own.
 */
public final class DecimalString extends TextValue {
    public DecimalString(String str) {
        super(str);
    }
}

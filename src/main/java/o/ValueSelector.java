package o;

/** A control on which a value is set; it tells its listener each value set. */
public interface ValueSelector {
    interface OnValueSetListener {
        void onValueSet(ValueSelector selector, int value);
    }
}

package o;

/**
 * Holds a token that can lapse: whether one is held, whether it is still valid, and how to fetch a
 * new one (forced or not). o.TokenClickListener refreshes it on a click when it is missing or
 * invalid.
 */
public abstract class TokenHolder {
    public boolean hasToken;

    public abstract boolean isValid();

    public abstract void refresh(boolean force);
}

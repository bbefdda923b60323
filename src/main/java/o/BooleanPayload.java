package o;

/** The property object of the nav filter event: whether the value was given, and the value. */
public final class BooleanPayload {
    public boolean hasValue;
    public boolean value;
}

package o;

import app.AnalyticsProperty;

/** The property object of the nav filter event: whether the value was given, and the value. */
public final class BooleanPayload extends AnalyticsProperty {
    public boolean hasValue;
    public boolean value;
}

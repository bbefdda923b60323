/*
 * Analytics event named nav_filter_evt that carries one boolean, with the payload flagged as
 * holding a value.
 */
package o;

public final class NavFilterEvent extends AnalyticsEvent {
    public NavFilterEvent(boolean value) {
        super("nav_filter_evt");
        BooleanPayload payload = new BooleanPayload();
        payload.hasValue = true;
        payload.value = value;
        super.setPayload(payload);
    }
}

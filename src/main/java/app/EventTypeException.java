/*
 * An analytics event with one of two fixed names: an activation event that sets name, requirement
 * and version properties, or a bare calendar-export event.
 */
package app;

public final class EventTypeException extends AnalyticsEvent {

    public EventTypeException(String eventName, String activationRequirement, String activationVersion) {
        super("activate_evt");
        properties.setEventName(eventName);
        properties.setActivationRequirement(activationRequirement);
        properties.setActivationVersion(activationVersion);
    }

    public EventTypeException() {
        super("export_calendar_evt");
    }
}

package app;

import shared.EventProperty;

/**
 * An analytics event ({@link o.AnalyticsEvent}) whose properties name the event and the
 * activation requirement and version that it is about.
 */
public class AnalyticsEvent extends o.AnalyticsEvent {
    protected final Properties properties = new Properties();

    public AnalyticsEvent(String name) {
        super(name);
        setProperty(properties);
    }

    public static class Properties extends EventProperty {
        public String eventName;
        public String activationRequirement;
        public String activationVersion;

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setActivationRequirement(String activationRequirement) {
            this.activationRequirement = activationRequirement;
        }

        public void setActivationVersion(String activationVersion) {
            this.activationVersion = activationVersion;
        }
    }
}

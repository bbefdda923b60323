/*
 * Named analytics event whose name Jackson serialises as "name". Properties default to a new
 * DefaultEventProperties; the two-argument constructor or setProperties replace them, and
 * getProperties returns whatever was last set.
 */
package app;

public class BaseEvent implements TrackedEvent {
    @com.fasterxml.jackson.annotation.JsonProperty("name") public String eventName;
    public AnalyticsProperty properties;

    public BaseEvent(String name) {
        this(name, new DefaultEventProperties());
    }

    public BaseEvent(String name, DefaultEventProperties props) {
        this.eventName = name;
        this.properties = props;
    }

    @Override
    public final AnalyticsProperty getProperties() {
        return this.properties;
    }

    /**
     * Accepts any AnalyticsProperty, while the constructor takes only DefaultEventProperties.
     */
    public void setProperties(AnalyticsProperty props) {
        this.properties = props;
    }

    @Override
    public final String getName() {
        return this.eventName;
    }
}

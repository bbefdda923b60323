package app;

public class BaseEvent implements TrackedEvent {
    /**
     * Jackson writes this field under the key "name".
     */
    @com.fasterxml.jackson.annotation.JsonProperty("name") public String eventName;
    public EventProperties properties;

    /**
     * Each event starts with its own fresh DefaultEventProperties.
     */
    public BaseEvent(String name) {
        this(name, new DefaultEventProperties());
    }

    public BaseEvent(String name, DefaultEventProperties props) {
        this.eventName = name;
        this.properties = props;
    }

    @Override
    public final EventProperties getProperties() {
        return this.properties;
    }

    /**
     * Accepts any EventProperties, while the constructor takes only DefaultEventProperties.
     */
    public void setProperties(EventProperties props) {
        this.properties = props;
    }

    @Override
    public final String getName() {
        return this.eventName;
    }
}

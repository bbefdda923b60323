package app;

/** An analytics event: its name and the properties that describe it. */
public interface TrackedEvent {
    String getName();

    AnalyticsProperty getProperties();
}

package app;

/** The properties an event starts with: none beyond its name. */
public class DefaultEventProperties extends AnalyticsProperty {
}

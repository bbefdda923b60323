package common;

/** An update signal published to the subscribers of a {@link SubscriptionState}. */
public final class UpdateEvent {
}

/*
 * Fetches the EventHub from a component and provides static helpers that add or remove each
 * subscriber in a set.
 */
package o;

import java.util.Set;

public final class EventBinder {
    public final EventHub bus;

    @FunctionalInterface
    public interface Action {
        void invoke(EventSubscriber subscriber);
    }

    public EventBinder(TextFieldMagnifierScope.Component component) {
        bus = component.get(EventHub.class);
    }

    public static void registerAll(Set<EventSubscriber> set) {
        for (EventSubscriber subscriber : set) {
            // Each subscriber registers with the registry that it returns itself, so a set may
            // span several registries.
            subscriber.getRegistry().register(subscriber);
        }
    }

    public static void unregisterAll(Set<EventSubscriber> set) {
        for (EventSubscriber subscriber : set) {
            subscriber.getRegistry().unregister(subscriber);
        }
    }
}

/*
 * Event whose fixed name "read_notification_evt" is passed to the BaseEvent constructor.
 */
package app;

public final class ReadNotificationEventException extends BaseEvent {
    public ReadNotificationEventException() {
        super("read_notification_evt");
    }
}

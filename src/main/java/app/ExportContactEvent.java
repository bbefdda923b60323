/*
 * Event with the fixed name export_contact_evt and default properties.
 */
package app;

public final class ExportContactEvent extends BaseEvent {
    public ExportContactEvent() {
        super("export_contact_evt");
    }
}

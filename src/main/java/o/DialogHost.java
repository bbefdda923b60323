package o;

/** Hosts a dialog and acts when one of its buttons is tapped. */
public interface DialogHost {
    void onDialogButtonClicked();

    static void handleClick(DialogHost host) {
        host.onDialogButtonClicked();
    }
}

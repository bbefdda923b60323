package internal;

/** Performs one action, whichever view asked for it. */
public interface ActionHandler {
    void performAction();

    static void perform(ActionHandler handler) {
        handler.performAction();
    }
}

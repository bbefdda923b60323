/*
 * Task that tells the owner's active-mode controller to exit active mode. The controller is read
 * when the task runs, and nothing happens if none is set then.
 */
package app;

public final class ExitActiveModeTask implements ThrowingRunnable {
    private ActiveModeOwner owner;

    @Override
    public final void run() {
        o.ActiveModeHandler controller = this.owner.activeModeController;
        if (controller != null) {
            controller.exitActiveMode();
        }
    }

    public ExitActiveModeTask(ActiveModeOwner owner) {
        this.owner = owner;
    }
}

package o

class PayloadRunnable(private val host: StateHost) : Runnable {
    override fun run() {
        // Moves the controller to state 3 unless it is already there
        if (host.controller.currentState != 3) {
            // The check means repeated runs never call moveToState again once in state 3.
            host.controller.moveToState(3)
        }
    }
}

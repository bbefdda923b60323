package o

/** A host whose controller steps through numbered states (o.PayloadRunnable moves it to 3). */
class StateHost(val controller: Controller = Controller()) {
    class Controller {
        var currentState = 0
            private set

        fun moveToState(state: Int) {
            currentState = state
        }
    }
}

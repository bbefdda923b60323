package o

/** Holds the [State] that a provider hands out fresh to each caller. */
class EditCommandFactory {
    class State
}

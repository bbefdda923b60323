package o

/** Registered entries: each entry's factory builds its object from a binding's argument. */
class Modules {
    class Entry(val factory: Factory)

    fun interface Factory {
        fun create(argument: BindingArgument): Any
    }
}

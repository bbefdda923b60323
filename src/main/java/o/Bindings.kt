package o

/** Bindings that hand out an object on each get. */
class Bindings {
    interface Binding<T> {
        fun get(): T
    }
}

package o

/** A controller over a [Holder] (o.InternalState hands back the one it was given). */
abstract class Controller {
    abstract fun holder(): Holder
}

/** What a [Controller] holds. */
interface Holder

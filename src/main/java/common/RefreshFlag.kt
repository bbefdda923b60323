package common

import java.util.concurrent.atomic.AtomicBoolean

/** Holds two flags that are set together and are read-and-cleared separately. */
object RefreshFlag : OneShotFlag, o.ScreenState {

    private val first = AtomicBoolean()
    private val second = AtomicBoolean()
    override val primaryFlag get() = first
    override val secondaryFlag get() = second

    /**
     * Both flags are set together, but each one is cleared only by its own consume method.
     */
    fun set(value: Boolean) {
        first.set(value)
        second.set(value)
    }

    /**
     * getAndSet makes sure only one concurrent caller sees true.
     */
    override fun consume() : Boolean = first.getAndSet(false)

    fun consumeSecondary(): Boolean = second.getAndSet(false)
}

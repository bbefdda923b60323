/*
 * Controller subclass whose holder() returns the Holder given to its constructor.
 */
package o

internal class InternalState(private val holder: Holder) : Controller() {

    override fun holder() = holder
}

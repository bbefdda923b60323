/*
 * Single-method fun interface, so a lambda can serve as a handler.
 */
package o

fun interface LayoutRequestHandler {

    fun handle(request: LayoutRequest)
}

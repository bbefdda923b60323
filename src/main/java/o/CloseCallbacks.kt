/*
 * Declares a pair of no-argument callbacks for closing and for cancelling.
 */
package o

internal interface CloseCallbacks {

    fun onClose()

    fun onCancel()
}

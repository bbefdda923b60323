/*
 * Supplies a new, empty ArrayList on every call, typed as Any.
 */
package o

class ListSupplier : Supplier<Any> {
    override fun supply(): Any {
        return ArrayList<Any>()
    }
}

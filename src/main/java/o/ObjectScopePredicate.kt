/*
 * Type test that is true only for ObjectScope arguments.
 */
package o

object ObjectScopePredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 is ObjectScope
    }
}

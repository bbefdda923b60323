/*
 * A Mapper that returns its argument unchanged, including null.
 */
package o

class IdentityFunction : Mapper<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return value
    }
}

/*
 * Hands every caller the same FunctionHolder, whose lambda returns null.
 */
package core

object ScopedValueDefaults {
    private val defaultHolder: FunctionHolder<ScopedValue> = FunctionHolder { null }

    @JvmStatic
    fun holder(): FunctionHolder<ScopedValue> {
        return defaultHolder
    }
}

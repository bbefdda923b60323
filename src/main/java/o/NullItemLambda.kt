package o

/**
 * Item lambda that always returns null
 */
object NullItemLambda : (Any?) -> Any? {
    /**
     * The argument is ignored, so every input, null included, yields null.
     */
    override fun invoke(p1: Any?) = null
}

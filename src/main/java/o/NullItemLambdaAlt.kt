package o

/**
 * Item lambda that always returns null
 */
object NullItemLambdaAlt : (Any?) -> Any? {
    /**
     * Ignores its argument and returns null for every input.
     */
    override fun invoke(p1: Any?): Any? = null
}

/*
 * Looks up the list item at a numeric position and returns the mapper's result for it.
 */
package o

class ItemMapLambda(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        return mapper(items[(position as Number).toInt()])
    }
}

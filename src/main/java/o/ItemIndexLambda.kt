/*
 * Returns the mapper's result for the list item at a numeric index.
 */
package o

class ItemIndexLambda(private val mapper: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return items[(index as Number).toInt()].let(mapper)
    }
}

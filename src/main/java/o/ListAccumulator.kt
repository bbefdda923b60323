/*
 * Appends each element to the container, which must be a MutableList.
 */
package o

class ListAccumulator : Accumulator<Any?, Any?> {
    override fun accumulate(container: Any?, element: Any?) {
        (container as MutableList<Any?>).add(element)
    }
}

/*
 * Predicate that is true only for FindName instances, whatever their type arguments.
 */
package o

object FindNameFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is FindName<*, *, *>
   }
}

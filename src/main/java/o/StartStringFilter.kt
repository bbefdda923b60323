/*
 * Predicate that is true only for StartString instances, of any type arguments.
 */
package o

object StartStringFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is StartString<*, *, *>
   }
}

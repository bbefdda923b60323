/*
 * Predicate that is true only for StartObjectScope instances, of any type arguments.
 */
package o

object StartObjectScopeFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is StartObjectScope<*, *, *>
   }
}

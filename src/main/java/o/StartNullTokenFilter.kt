/*
 * Predicate that is true only for StartNullToken instances, of any type arguments.
 */
package o

object StartNullTokenFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is StartNullToken<*, *, *>
   }
}

/*
 * Predicate that is true only for StartNegativeNumber instances, of any type arguments.
 */
package o

object StartNegativeNumberFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is StartNegativeNumber<*, *, *>
   }
}

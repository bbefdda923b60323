/*
 * Predicate that is true only for FinishNumberLeadingZeroes instances, of any type arguments.
 */
package o

object FinishNumberLeadingZeroesFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is FinishNumberLeadingZeroes<*, *, *>
   }
}

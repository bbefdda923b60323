/*
 * Predicate that is true only for NonBlockingJsonParserBase instances, of any type arguments.
 */
package o

object NonBlockingJsonParserFilter : (Any?) -> Boolean {
   override fun invoke(name: Any?): Boolean {
      return name is NonBlockingJsonParserBase<*, *, *>
   }
}

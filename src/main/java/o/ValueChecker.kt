/*
 * Declares a single isValid check reporting whether the implementer's state holds.
 */
package o

interface ValueChecker {
  fun isValid(): Boolean
}

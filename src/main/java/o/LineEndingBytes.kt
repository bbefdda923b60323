/*
 * A singleton LineEnding that adds no members of its own.
 */
package o

object LineEndingBytes : LineEnding()

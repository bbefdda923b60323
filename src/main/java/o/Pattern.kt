/*
 * Declares an empty class whose only member is a companion object.
 */
package o

class Pattern {
    companion object
}

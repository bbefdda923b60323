/*
 * ExponentBase subclass carrying only a label string.
 */
package o

data class NewContentAvailable(val label: String) : ExponentBase()

/*
 * Maps each filter name to the list of its values.
 */
package o

data class Filters(val filters: Map<String, List<String>>)

/*
 * A single shared instance of IntrospectorBase that adds no behaviour of its own.
 */
package o

object DefaultIntrospector : IntrospectorBase()

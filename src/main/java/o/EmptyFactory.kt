/*
 * A shared lambda that always returns null; ListenerHolder uses it as its provider default.
 */
package o

val EmptyFactory: () -> Nothing? = { null }

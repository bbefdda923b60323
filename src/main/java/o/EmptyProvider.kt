/*
 * A lambda that always returns null; ProviderHolder uses it as its composition local default
 * factory.
 */
package o

val EmptyProvider: () -> Nothing? = { null }

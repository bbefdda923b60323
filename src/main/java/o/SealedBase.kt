/*
 * Empty sealed class; subclasses must sit in the same package and module.
 */
package o

sealed class SealedBase

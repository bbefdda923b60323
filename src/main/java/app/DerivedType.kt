/*
 * Declares a marker interface that adds nothing to BaseType beyond its type parameter.
 */
package app

interface DerivedType<T> : BaseType<T> {}

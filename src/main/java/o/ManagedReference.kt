/*
 * Singleton ReferenceType that adds no members of its own.
 */
package o

object ManagedReference : ReferenceType()

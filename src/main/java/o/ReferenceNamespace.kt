/*
 * Provides one shared instance of NamespaceType that adds no members.
 */
package o

object ReferenceNamespace : NamespaceType() {}

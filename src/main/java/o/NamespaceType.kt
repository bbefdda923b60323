package o

/** Base of the namespace kinds, such as [ReferenceNamespace]. */
abstract class NamespaceType

package o

/** The kind of a JSON reference link that [ManagedReference] and [BackReference] stand for. */
abstract class ReferenceType

package ui

/** The kind of an action; script actions take [DefaultActionKind] unless told otherwise. */
interface ActionKind

object DefaultActionKind : ActionKind

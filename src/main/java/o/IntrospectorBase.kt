package o

/** Base of the introspectors; [DefaultIntrospector] overrides nothing. */
open class IntrospectorBase

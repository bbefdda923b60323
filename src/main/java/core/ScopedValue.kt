package core

/** A value provided to a scope; [ScopedValueDefaults] holds the default, none. */
interface ScopedValue

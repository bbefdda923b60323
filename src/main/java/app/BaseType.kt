package app

/** A type of values of T; [DerivedType] extends it. */
interface BaseType<T>

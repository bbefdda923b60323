package o

/** A dependency that a scope hands out by its type (DependencyScope.get(Dependency::class.java)). */
interface Dependency

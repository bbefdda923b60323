package o

/** The dependencies an [Injector] is built from: the container's own. */
class DefaultInjectorDependencies

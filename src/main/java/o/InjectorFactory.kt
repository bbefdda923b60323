package o

/** Builds an [Injector] from its dependencies. */
object InjectorFactory {
    @JvmStatic
    fun create(dependencies: DefaultInjectorDependencies): Injector = DefaultInjector(dependencies)

    private class DefaultInjector(val dependencies: DefaultInjectorDependencies) : Injector
}

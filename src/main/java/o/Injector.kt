package o

/** The object graph DependencyContainer.createInjector builds from its dependencies. */
interface Injector

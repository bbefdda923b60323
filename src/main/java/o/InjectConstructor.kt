package o

/** Marks the constructor that the injector calls, with the scope's instances as its arguments. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CONSTRUCTOR)
annotation class InjectConstructor

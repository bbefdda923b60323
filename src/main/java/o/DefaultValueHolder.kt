package o

/**
 * Abstract holder whose default value comes from [defaultFactory].
 */
abstract class DefaultValueHolder<T>(defaultFactory: () -> T) :
    DefaultValueFactory<T>(defaultFactory)

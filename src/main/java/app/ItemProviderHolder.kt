package app

/** Gives the value that FilePersistenceConfig.CachedValue asks for once and keeps. */
interface ItemProviderHolder<T> {
    fun provide(): T
}

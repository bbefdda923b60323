package o

/** The container's [LocalStore]. */
class LocalStoreImpl : LocalStore

package o

/** The container's clock service (DependencyContainer.timeProvider); its callers read no member of it yet. */
class TimeProvider

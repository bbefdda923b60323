package o

/** Passes a value on, changed or not; [LookupPreference] renders nothing when the result is null. */
interface ValueProcessor<T> {
    fun process(value: T): T
}

package app

/** The properties of an event that [EventTracker.record] times: how long it lasted, in seconds. */
interface DurationPayload {
    var duration: Long
}

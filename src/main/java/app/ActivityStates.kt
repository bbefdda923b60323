package app

/**
 * The lifecycle states an ActivityTracker reports for an activity.
 */
object ActivityStates {
    enum class State { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }
}

package common

/**
 * After one set, consume returns true at most once.
 */
interface OneShotFlag {
    /** Returns whether the flag was set and clears it. */
    fun consume() : Boolean
}

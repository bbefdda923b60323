package common

/** Receives a reported property as a pair of strings. */
interface PropertyReporter {
    fun report(first: String, second: String)
}

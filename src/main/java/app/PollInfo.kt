package app

/** The live stream's running poll as its tab shows it: the question, null or empty when none runs. */
data class PollInfo(val text: String?)

package app

/** What the live stream's Q&A tab marks with a dot: the highlighted question's text, null when none. */
data class QnaInfo(val content: String?)

package o

/** Sent before a slow diagnostics operation finishes, so the screen can show progress. */
object Pending : DiagnosticsEvent()

package o

/** What the diagnostics screen shows or does after an intent: a message, a navigation, a reload. */
sealed class DiagnosticsEvent

/*
 * Data-free singleton event, emitted when the reload notifications entry is clicked.
 */
package o

object ReloadEvent : DiagnosticsEvent()

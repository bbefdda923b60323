/*
 * Event carrying text for the screen to show to the user.
 */
package o

data class Message(val value: String) : DiagnosticsEvent()

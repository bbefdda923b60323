/*
 * Event asking the diagnostics screen to move to the given destination.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

data class Navigation(val destination: Destination) : DiagnosticsEvent()

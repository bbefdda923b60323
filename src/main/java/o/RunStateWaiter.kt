/*
 * Adds to Density one suspending call that returns a Boolean run result.
 */
package o

import androidx.compose.ui.unit.Density

interface RunStateWaiter : Density {
    suspend fun waitForRun(): Boolean
}

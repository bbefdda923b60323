/*
 * Callback pair given the window and its context on attach and on detach.
 */
package app

import android.content.Context
import android.view.Window

interface WindowAttachListener {
    fun onAttach(window: Window, context: Context)

    fun onDetach(window: Window, context: Context)
}

/*
 * Interface for adding and removing activities and reporting their state changes to a set
 * listener.
 */
package app

import android.app.Activity

interface ActivityTracker {

    fun addActivity(activity: Activity)
    fun removeActivity(activity: Activity)
    fun setListener(listener: Listener)

    interface Listener {
        fun onActivityState(activity: Activity, state: ActivityStates.State)
    }
}

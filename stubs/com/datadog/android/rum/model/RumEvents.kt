/*
 * Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the RUM event
 * models, with the members that o/RumEventWriter reads (the view's id, whether an error is a crash,
 * whether a long task is a frozen frame).
 */
package com.datadog.android.rum.model

data class ActionEvent(val view: View) {
    data class View(val id: String)
}

data class ResourceEvent(val view: View) {
    data class View(val id: String)
}

data class ErrorEvent(val view: View, val error: Error) {
    data class View(val id: String)
    data class Error(val isCrash: Boolean? = null)
}

data class LongTaskEvent(val view: View, val longTask: LongTask) {
    data class View(val id: String)
    data class LongTask(val isFrozenFrame: Boolean? = null)
}

class ViewEvent

/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the global RUM monitor. No RUM intake
 * runs here, so the monitor is a plain one that keeps the errors it is given and sends nothing. */
package com.datadog.android.rum

object RumMonitorProvider {
    private val monitor = ErrorListMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor

    private class ErrorListMonitor : RumMonitor {
        val errors = mutableListOf<String>()

        override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {}
        override fun stopView(key: Any, attributes: Map<String, Any?>) {}
        override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {}
        override fun startUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {}
        override fun stopUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {}
        override fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>) {}
        override fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>) {}
        override fun stopResourceWithError(key: String, statusCode: Int?, message: String, source: RumErrorSource, throwable: Throwable, attributes: Map<String, Any?>) {
            addError(message, source, throwable, attributes)
        }
        override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
            synchronized(errors) { errors.add("$source: $message") }
        }
    }
}

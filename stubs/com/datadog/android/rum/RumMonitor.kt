/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the RUM monitor, with the members the app implements. */
package com.datadog.android.rum

/**
 * The SDK's interface declares more members, such as addTiming, than this stub, which has only
 * those the app implements.
 */
interface RumMonitor {
    fun startView(key: Any, name: String, attributes: Map<String, Any?>)

    fun stopView(key: Any, attributes: Map<String, Any?>)

    fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun startUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun stopUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>)

    fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>)

    fun stopResourceWithError(key: String, statusCode: Int?, message: String, source: RumErrorSource, throwable: Throwable, attributes: Map<String, Any?>)

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)
}

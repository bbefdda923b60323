/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite). */
package com.datadog.android.rum

enum class RumErrorSource { NETWORK, SOURCE, LOGGER }

/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite). */
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }

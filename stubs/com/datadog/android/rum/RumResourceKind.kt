/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite). */
package com.datadog.android.rum

enum class RumResourceKind { BEACON, FETCH, XHR, DOCUMENT, IMAGE, JS, FONT, CSS, MEDIA, NATIVE, UNKNOWN, OTHER }

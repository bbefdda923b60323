/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite); the code reads no member. */
package com.datadog.android.core.internal.system

class SystemInfo

/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite). */
package com.datadog.android.rum.internal.monitor

enum class EventType { ACTION, RESOURCE, ERROR, LONG_TASK, FROZEN_FRAME }

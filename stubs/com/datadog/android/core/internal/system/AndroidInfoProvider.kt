/*
 * Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the device
 * description an uploader is given; the stand-in uploader reads none of it.
 */
package com.datadog.android.core.internal.system

interface AndroidInfoProvider

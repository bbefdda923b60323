/*
 * Stand-in for Datadog's Android SDK 1.x API (com.datadoghq:dd-sdk-android), which no registry
 * serves; the served 2.x lacks these classes. The SDK's own logs/RUM/trace pipeline sits in the
 * app's packages; these are only the SDK classes and members that it calls. An analytics service,
 * not rebuilt: the uploader records what it is given (DataOkHttpUploaderV2), nothing is sent.
 */
package com.datadog.android

enum class DatadogSite { US1, US3, US5, EU1, US1_FED }

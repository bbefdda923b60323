/*
 * Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the base of
 * o/LogsUploader and o/SpanUploader, as the SDK's data uploader (app.DataUploader). Datadog's
 * intake is not rebuilt: each upload is recorded in [uploads], nothing is sent.
 */
package com.datadog.android.core.internal.net

import app.DataUploader
import com.datadog.android.core.internal.system.AndroidInfoProvider
import okhttp3.Call

abstract class DataOkHttpUploaderV2(
    val intakeUrl: String,
    val clientToken: String,
    val source: String,
    val sdkVersion: String,
    val callFactory: Call.Factory,
    val contentType: String,
    val androidInfoProvider: AndroidInfoProvider
) : DataUploader {

    enum class TrackType(val trackName: String) { LOGS("logs"), SPANS("spans") }

    /** Each batch given to [upload], in order. */
    val uploads: MutableList<ByteArray> = mutableListOf()

    open fun buildQueryParameters(): Map<String, Any> = emptyMap()

    override fun upload(data: ByteArray): UploadStatus {
        uploads.add(data)
        return UploadStatus.SUCCESS
    }

    companion object {
        @JvmStatic
        fun buildUrl(endpoint: String, trackType: TrackType): String = "$endpoint/api/v2/${trackType.trackName}"
    }
}

/*
 * Sets up the Datadog uploader for spans. It uses the SPANS-track URL built from the endpoint,
 * plain-text UTF-8 bodies, and UploaderSupport.instance().
 */
package o

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2
import okhttp3.Call

class SpanUploader(endpoint: String, clientToken: String, source: String,  sdkVersion: String, callFactory: Call.Factory)
    : DataOkHttpUploaderV2( DataOkHttpUploaderV2.buildUrl(endpoint, DataOkHttpUploaderV2.TrackType.SPANS), clientToken, source, sdkVersion,
       callFactory, "text/plain;charset=UTF-8",  UploaderSupport.instance())

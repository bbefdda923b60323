/*
 * Configures the base OkHttp uploader for logs: it receives a URL built from the client token and
 * LOGS track type, the endpoint, package name and version, call factory, a JSON content type and
 * the AndroidInfoProvider.
 */
package o

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2
import com.datadog.android.core.internal.system.AndroidInfoProvider
import okhttp3.Call

class LogsUploader(clientToken: String, endpointUrl: String, packageName: String, packageVersion: String, callFactory: Call.Factory, imageHeightVar: AndroidInfoProvider)
    : DataOkHttpUploaderV2(
    DataOkHttpUploaderV2.buildUrl(
        clientToken,
        DataOkHttpUploaderV2.TrackType.LOGS
    ),
    endpointUrl,
    packageName,
    packageVersion,
    callFactory,
    "application/json",
    imageHeightVar
)
{
    // Tags every upload with the uploader's source.
    override fun buildQueryParameters(): Map<String, Any> =
        mapOf("ddsource" to source)
}

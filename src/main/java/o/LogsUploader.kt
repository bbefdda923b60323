package o

import com.datadog.android.core.internal.net.DataOkHttpUploaderV2
import okhttp3.Call

/**
 * Logs go out on the LOGS track, built with the client token, and every request body is declared
 * as JSON.
 */
class LogsUploader(clientToken: String, endpointUrl: String, packageName: String, packageVersion: String, callFactory: Call.Factory, imageHeightVar: UploadInfoProvider)
    : DataOkHttpUploaderV2(
    DataOkHttpUploaderV2.IconCompatParcelizer.write(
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
    override fun RemoteActionCompatParcelizer(): Map<String, Any> =
        mapOf("ddsource" to IconCompatParcelizer())
}

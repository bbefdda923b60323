/*
 * Uploads a file part together with extra form parts to the given URL, and returns the server's
 * list of maps as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody
import kotlin.coroutines.cancellation.CancellationException

suspend fun MultipartUploadRequest(
    apiClient: ApiClient,
    url: String,
    filePart: MultipartBody.Part,
    data: List<MultipartBody.Part>
): NetworkResult<ArrayList<Map<String, Any?>>> {
    return try {
        val response = apiClient.api.multipartUpload(url, filePart, data)
        when (response.isSuccessful) {
            // On an HTTP error, the Error keeps the raw status code, and the error body text
            // becomes the IOException message.
            true -> NetworkResult.Success(response.body()!!)
            else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

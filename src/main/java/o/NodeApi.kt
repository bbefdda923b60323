package o

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The event node's calls as a Retrofit service ([ApiClient.api]), each to the full URL it is
 * given: a JSON body post, a query, and a multipart upload.
 */
@JvmSuppressWildcards
interface NodeApi {
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Body body: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>?,
    ): Response<Map<String, Any>>

    @GET
    suspend fun query(
        @Url url: String,
        @QueryMap args: Map<String, Any?>?,
        @QueryMap options: Map<String, Int>?,
    ): Response<ArrayList<Map<String, Any>>>

    @Multipart
    @POST
    suspend fun multipartUpload(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part parts: List<MultipartBody.Part>,
    ): Response<ArrayList<Map<String, Any?>>>
}

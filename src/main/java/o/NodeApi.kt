package o

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The event node's calls as a Retrofit service ([ApiClient.api]), each to the full URL it is
 * given: JSON body posts (with headers or a query), a query, a form post, a GET with parameters, an
 * empty post, and a multipart upload.
 */
@JvmSuppressWildcards
interface NodeApi {
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Body body: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>?,
    ): Response<Map<String, Any>>

    /** The invitations an account's invitation token stands for. */
    @POST
    suspend fun invitationToken(@Url url: String, @Body data: Map<String, String>): Response<Map<String, Any>>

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

    @POST
    suspend fun requestWithHeaders(
        @Url url: String,
        @Body body: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>,
    ): Response<Any>

    @POST
    suspend fun request(
        @Url url: String,
        @QueryMap query: Map<String, Any?>,
        @Body body: Map<String, Any?>?,
    ): Response<Any>

    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String,
        @FieldMap fields: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>,
    ): Response<Any>

    /** Its one caller, fetchMediaDescription, posts the PDF's annotations (AnnotationController's "doc" body). */
    @POST
    suspend fun getMediaDescription(
        @Url url: String,
        @Body params: Map<String, Any>,
    ): Response<Any>

    @GET
    suspend fun getWithHeaders(
        @Url url: String,
        @QueryMap params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any?>,
    ): Response<Any>

    /** A non-2xx answer throws (HttpException): there is no Response to read. */
    @POST
    suspend fun send(@Url url: String)
}

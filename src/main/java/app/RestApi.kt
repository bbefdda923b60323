/*
 * Declares the app's HTTP calls as a Retrofit interface, and every method is a suspend function
 * that must be called from a coroutine. Each method takes its full target address through @Url, so
 * callers choose the endpoint on every call instead of relying on path templates. Many methods
 * also take a per-call header map instead of fixed headers. Request bodies are either maps
 * serialised by the converter Retrofit was built with or multipart parts. Replies come back as
 * typed models, generic maps or raw bodies.
 */
package app

import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.Reactions
import com.prirero.android.ui.virtualsessions.model.VirtualSession

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

// Retrofit rejects wildcard parameter types such as Map<String, ?>.
@JvmSuppressWildcards
interface RestApi {

    /**
     * Because the result is wrapped in Response, a non-2xx status does not throw. It comes back as
     * a value to check with isSuccessful, and in that case body() is null while the payload sits
     * in errorBody(). Each header map value is sent as its string form.
     */
    @GET
    suspend fun getList(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<List<Map<String, Any>>>

    @GET
    suspend fun getMap(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    @POST
    suspend fun postForMap(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    /**
     * The parts carry no name in the annotation because each MultipartBody.Part already holds its
     * own Content-Disposition. The single file part is sent first, then each element of files in
     * list order. No header map is taken here.
     */
    @Multipart
    @POST
    suspend fun uploadMultipart(
            @Url url: String,
            @Part file: MultipartBody.Part,
            @Part files: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Response<Map<String, Any>>

    @DELETE
    suspend fun deleteForMap(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    /**
     * Sends a POST with no body parameter, so Retrofit sends an empty request body and decodes the
     * reply as Interaction.
     */
    @POST
    suspend fun postInteraction(
            @Url interactionUrl: String
    ): Response<Interaction>

    @GET
    suspend fun getInitialState(
            @Url interactionUrl: String
    ): Response<InitialState>

    @POST
    suspend fun postAnnotationAnswer(
            @Url interactionUrl: String,
            @Body body: Map<String, Any>
    ): Response<PdfAnnotationAnswer>

    @GET
    suspend fun getQuestions(
            @Url interactionUrl: String
    ): Response<List<Question>>

    @GET
    suspend fun getAnnotationDocument(
            @Url interactionUrl: String
    ): Response<PdfAnnotationDocument>

    @POST
    suspend fun postPollExecution(
            @Url interactionUrl: String,
            @Body body: Map<String, String>
    ): Response<PollExecution>

    /**
     * Unlike most POSTs here, this one sends both a map body and a header map and returns the
     * reply as a generic map.
     */
    @POST
    suspend fun postSlidingPane(
            @Url interactionUrl: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<Map<String, Any>>

    /**
     * Response<Any> leaves the runtime shape of the decoded body to the converter. Callers must
     * check its type before using it.
     */
    @POST
    suspend fun postObject(
            @Url url: String,
            @Body body: Map<String, Any>
    ): Response<Any>

    /**
     * ResponseBody skips conversion and hands back the raw stream. The caller must read or close
     * it to release the connection.
     */
    @POST
    suspend fun postForBody(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    @PUT
    suspend fun putBody(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    @GET
    suspend fun getBody(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<ResponseBody>

    @GET
    suspend fun getUser(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<User>

    @GET
    suspend fun getSession(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<Session>

    @POST
    suspend fun postInvitation(
            @Url url: String,
            @Body body: Map<String, Any>
    ): Response<InvitationResponse>

    @POST
    suspend fun postTplInvitation(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<TplInvitationResponse>

    @GET
    suspend fun getNodeInfo(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>
    ): Response<NodeInfo>

    @GET
    suspend fun getReactions(
            @Url url: String
    ): Response<Reactions>

    @GET
    suspend fun getVirtualSession(
            @Url interactionUrl: String
    ): Response<VirtualSession>

    /**
     * This returns the body directly instead of a Response. A non-2xx status therefore throws
     * HttpException, and the reply body is discarded.
     */
    @POST
    suspend fun postEmpty(
            @Url url: String
    ): Unit

    @POST
    suspend fun postEvent(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<PrireRoEvent>

    @POST
    suspend fun postPushToken(
            @Url url: String,
            @Body body: Map<String, Any>,
            @HeaderMap headers: Map<String, Any>
    ): Response<PushToken>

    /**
     * Both offsets are fixed at 0L, whatever the content.
     */
    class ZeroOffsets : OffsetProvider {
        override fun startOffset() = 0L
        override fun endOffset() = 0L
    }
}

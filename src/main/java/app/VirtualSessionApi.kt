/*
 * Declares suspending Retrofit endpoints for virtual sessions, each taking its full URL at run
 * time through @Url. Most return a Response wrapper, so callers check status codes themselves.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface VirtualSessionApi {
    /**
     * JvmSuppressWildcards keeps the map's value type as plain Any in the Java signature, so
     * Retrofit can choose a body converter.
     */
    @POST
    suspend fun postData(@Url url: String, @Body data: Map<String, @JvmSuppressWildcards Any>): Response<Any>

    @FormUrlEncoded
    @POST
    suspend fun postFormData(@Url url: String, @FieldMap data: Map<String, @JvmSuppressWildcards Any>): Response<Any>

    /**
     * With no Response wrapper, Retrofit throws on a non-2xx status instead of returning it.
     */
    @POST
    suspend fun postEmpty(@Url url: String)

    @GET
    suspend fun getQuestions(@Url url: String): Response<List<Question>>

    @POST
    suspend fun postPoll(@Url url: String, @Body data: Map<String, @JvmSuppressWildcards String>): Response<PollExecution>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction>

    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

}

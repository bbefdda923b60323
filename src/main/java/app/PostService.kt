/*
 * Suspending Retrofit POST of a map body to a URL given per call.
 */
package app

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PostService {
    @POST
    suspend fun postBody(@Url url:String,
                         @Body body:Map<String,@JvmSuppressWildcards Any>):Response<Unit>
}

/*
 * Retrofit POST to a URL given per call, with caller headers and no body.
 */
package app

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface HeaderPostService {
    @POST
    fun postWithHeaders(@Url url: String,
                        @HeaderMap headers: Map<String, String>): Call<Unit>
}

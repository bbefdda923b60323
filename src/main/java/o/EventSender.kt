package o

import app.PostService

/**
 * Posts an analytics event's map as JSON to a full URL through the first commit's [PostService] on the app's
 * Retrofit, whose client (o.SessionInterceptor) adds the open event's auth headers.
 */
class EventSender(private val service: PostService = DependencyContainer.baseRetrofit.create(PostService::class.java)) {
    suspend fun send(url: String, body: Map<String, Any>) {
        service.postBody(url, body)
    }
}

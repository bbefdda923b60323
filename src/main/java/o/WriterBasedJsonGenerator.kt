package o

/**
 * The client that the hidden-URL helpers (FetchWithReflection*, RepositoryOwner8Lambda3/4) run on:
 * they build a node URL through the hidden URL class, then send their map through [descriptor],
 * the app's [ApiClient], on its dispatcher.
 */
class WriterBasedJsonGenerator(private val client: ApiClient = DependencyContainer.apiClient) {
    fun descriptor(): ApiClient = client
}

/** Posts [params] as the JSON body to [url] (a script URL, as SourceLoader posts them) and returns the answer as a map. */
suspend fun requestWithMap(client: ApiClient, url: String, params: Map<*, *>): Any =
    client.toMap(client.request("POST", url, params))

/** Gets [url] (a node API URL) with [params] as the query and returns the answer as a map. */
suspend fun requestWithMapAlt(client: ApiClient, url: String, params: Map<*, *>): Any =
    client.toMap(client.request("GET", url, params))

package o

/** Posts an analytics event's map as JSON to a full URL through the node client, which adds the open event's auth headers. */
class EventSender {
    suspend fun send(url: String, body: Map<String, Any>) {
        DependencyContainer.apiClient.request("POST", url, body)
    }
}

/*
 * Sends the stop-watching call for one stream of the repository's event and returns no result.
 */
package o

suspend fun EventRepository.stopWatching(streamId: String) {
    val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/stop-watching".format(event.eid, streamId)
    api.send(url)
}

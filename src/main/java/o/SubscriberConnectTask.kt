/*
 * Resolves a subscriber's participant id and name. It parses the stream's connection JSON only on
 * the first lookup and caches the pair in the manager's subscriberInfo flow, so later calls read
 * the cache directly.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory

suspend fun SubscriberConnectTask(subscriber: Subscriber, mode: VideoCallManager): Pair<String, String> {
    val stream = subscriber.stream

    if (!mode.subscriberInfo.value.containsKey(subscriber)) {
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
        // The connection data carries the participant's id and name as JSON
        val userData: Map<String, String> = objectMapper.readValue(stream.connection.data, StringMapTypeReference())
        // A missing id or name key becomes an empty string instead of an error.
        val userId = userData["id"] ?: ""
        val username = userData["name"] ?: ""
        val updatedMap = mode.subscriberInfo.value.toMutableMap()
        updatedMap[subscriber] = Pair(userId, username)
        mode.subscriberInfo.emit(updatedMap)
    }
    return mode.subscriberInfo.value[subscriber]!!
}

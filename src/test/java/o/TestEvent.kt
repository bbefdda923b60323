package o

import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.Activation
import stubs.server.StandInServer
import stubs.server.Store

/** ev1 as the stand-in's node activates it for Ann's personal code. */
fun activatedEvent(server: StandInServer): PrireRoEvent {
    val reply = OkHttpClient().newCall(Request.Builder().url("${server.url}/api/v1/eid/ev1/activate")
        .post("""{"code":"ANN-P1"}""".toRequestBody("application/json".toMediaType())).build()).execute()
    val activation = ObjectMapperFactory.getObjectMapper().readValue(reply.body!!.string(), Map::class.java)
    return PrireRoEvent(eid = "ev1", pid = activation["pid"] as String, authKey = activation["auth_key"] as String, nodeUrl = server.url)
}

/** The stand-in's store with ev1 activated for [pid] under [authKey]. */
fun Store.withActivation(authKey: String, pid: String = "p1") = apply { activations[authKey] = Activation("ev1", pid, authKey, "") }

/** ev1 on [server] opened with [authKey], as the app keeps it once activated. */
fun openEvent(server: StandInServer, authKey: String) =
    PrireRoEvent("ev1", "p1", authKey = authKey, nodeUrl = server.url).also { EventSession.current().saveEvent(it) }

/** ev1 opened as Ann: the container's database, then her activation saved as the open event. */
fun openEventAsAnn(server: StandInServer) {
    useDatabase()
    EventSession.current().saveEvent(activatedEvent(server))
}

/** An event whose settings lock it with a password (at least 4 characters, 3 attempts). */
fun lockedEvent(eid: String, pid: String) = PrireRoEvent(eid, pid, eventSettings = mapOf("event_lock" to mapOf(
    "enabled" to true, "lock_type" to "password", "title" to "", "subtitle" to "",
    "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)))

/** [event] opened and still locked, with an activity to show its lock screens in. */
fun openLocked(event: PrireRoEvent): AppCompatActivity {
    AndroidKeyStoreStandIn.install()
    EventSession.current().saveEvent(event)
    LockStatus.getInstance().setUnlocked(false)
    return Robolectric.setupActivity(AppCompatActivity::class.java)
}

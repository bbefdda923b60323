/*
 * Stand-in backend: the in-memory data of the stand-in server
 * (StandInServer.kt), seeded from seed.json beside this file. It is not the app's code and
 * nothing of the real servers; it only keeps what the app's calls read and write.
 */
package stubs.server

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.File
import java.security.MessageDigest
import java.util.UUID

typealias Json = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Json = this as? Json ?: mutableMapOf()

@Suppress("UNCHECKED_CAST")
fun Any?.list(): MutableList<Json> = this as? MutableList<Json> ?: mutableListOf()

/** A failed call: the HTTP status and the body `{"error_code", "error"}` the app parses. */
class ApiError(val status: Int, val code: Int, message: String) : RuntimeException(message)

/**
 * One device's activation of one event; its auth key is what X-Auth-Key and x-auth-token carry. Its session
 * lasts until [sessionUntil] (ms); after that the node answers 401 until renew-session starts a new one.
 */
class Activation(val eid: String, val pid: String, val authKey: String, val uuid: String) {
    var sessionUntil: Long = System.currentTimeMillis() + SESSION_MS

    companion object {
        const val SESSION_MS = 12 * 3600 * 1000L
    }
}

/** A PIN sent by e-mail (logged here) and checked by /tokens/invitations/validate. */
class PinChallenge(val email: String, val pin: String, var tries: Int = 0)

class Store(seed: Json) {
    val branding = seed["branding"] as String
    val brandings = seed["brandings"].obj()
    val accounts = seed["accounts"].list()
    val loginConfig = seed["login_config"].obj()
    val legal = seed["legal"].obj()
    val videoApiKey = seed["video_api_key"] as String
    val events: Map<String, Json> = seed["events"].list().associateBy { it["eid"] as String }

    val invitationTokens = HashMap<String, String>()
    val pinChallenges = HashMap<String, PinChallenge>()
    val resetTokens = HashMap<String, String>()
    val activations = HashMap<String, Activation>()
    val pushTokens = HashMap<String, Activation>()
    val deviceStatus = HashMap<String, Json>()
    val watchers = HashMap<String, MutableSet<String>>()
    val claps = HashMap<String, Int>()
    val videoSessions = HashMap<String, String>()
    val cardRequests = HashMap<String, String>()
    val analytics = mutableListOf<Any?>()
    val couchDocs = HashMap<String, Json>()
    val couchFiles = HashMap<String, ByteArray>()

    fun account(email: Any?): Json? = accounts.firstOrNull { (it["email"] as String).equals(email as? String, true) }

    fun event(eid: String): Json = events[eid] ?: throw ApiError(404, 404, "Unknown event $eid")

    fun people(ev: Json) = ev["people"].list()

    fun person(ev: Json, pid: String): Json =
        people(ev).firstOrNull { it["_id"] == pid } ?: throw ApiError(404, 404, "Unknown person $pid")

    /** A person as others see it: no activation code. */
    fun visible(person: Json): Json = LinkedHashMap(person).apply { remove("actcode") }

    fun stream(ev: Json, id: String): Json =
        ev["live_streams"].list().firstOrNull { it["id"] == id } ?: throw ApiError(404, 404, "Unknown live stream $id")

    fun conversation(ev: Json, id: Any?): Json =
        ev["conversations"].list().firstOrNull { it["_id"] == id } ?: throw ApiError(404, 404, "Unknown conversation $id")

    /** The event and person that an activation code names: a person's own code, or the event's. */
    fun byCode(code: String): Pair<Json, Json?>? {
        for (ev in events.values) {
            people(ev).firstOrNull { (it["actcode"] as? String).equals(code, true) }?.let { return ev to it }
            if ((ev["code"] as String).equals(code, true)) return ev to null
        }
        return null
    }

    /** The events an e-mail address is invited to, through an account or an event's people. */
    fun invitations(email: String): List<Pair<Json, Json>> = events.values.flatMap { ev ->
        people(ev).filter { (it["email"] as? String).equals(email, true) }.map { ev to it }
    }

    fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(16)

    companion object {
        val mapper = jacksonObjectMapper().apply {
            configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
            configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true)
        }

        /** The seed: -Dstubs.seed, else stubs/stubs/server/seed.json under the working folder. */
        fun load(file: File = File(System.getProperty("stubs.seed") ?: "stubs/stubs/server/seed.json")): Store =
            Store(mapper.readValue(file, Json::class.java))

        fun etag(bytes: ByteArray): String =
            "\"" + MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) } + "\""

        /** A one-page PDF that shows the title (PDF 1.4, one Helvetica text line). */
        fun pdf(title: String): ByteArray {
            val text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            val content = "BT /F1 24 Tf 72 720 Td ($text) Tj ET"
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${content.length} >>\nstream\n$content\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
            )
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }
}

/*
 * Stand-in backend: a small working replacement for the servers that the
 * app calls and that can't be had here, written from the app's callers:
 *  - the global account/directory server ("DS"): accounts, invitations, e-mail PINs, node lookup,
 *    login config, legal documents, app-lock reset, branding;
 *  - the per-event server under /api/v1/eid/{eid}/...: activation, session/user/bootstrap,
 *    renew-session, data sources and paged lists, server scripts ({result, events[]}), push,
 *    device status, live stream (questions, polls, watching, reactions), video calls, PDF documents
 *    and annotations, CouchDB-style documents;
 *  - the signals websocket (x-auth-token, {"signal": {...}}, primus ping/pong).
 * Both servers answer on one port of 127.0.0.1; the app's base-URL setting points at `url`.
 * Data lives in Store, seeded from seed.json. Paths that the app builds through its missing URL
 * builder are the ones routed here (the README lists them).
 * Built on OkHttp's MockWebServer: its Dispatcher routes each request, and withWebSocketUpgrade
 * serves the websocket on the same port (the JDK's HttpServer has no websocket).
 * Start: StandInServer.main (prints the URL), or StandInServer().start() from a test.
 */
package stubs.server

import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInServer(private val store: Store = Store.load()) : Dispatcher() {
    private val server = MockWebServer()
    private val sockets = mutableListOf<SignalSocket>()

    /** The base URL, without a trailing slash ("http://127.0.0.1:PORT"). */
    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start(port: Int = 0): StandInServer = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun stop() = server.shutdown()

    /** One request: its path split into segments (repeated slashes collapsed), query and body. */
    private class Call(r: RecordedRequest) {
        val method = r.method ?: "GET"
        val headers = r.headers
        val url = ("http://127.0.0.1" + (r.path ?: "/").replace(Regex("^/+"), "/")).toHttpUrl()
        val seg = url.pathSegments.filter { it.isNotEmpty() }
        val raw: ByteArray = r.body.readByteArray()
        val params: Json by lazy { parseBody(headers["Content-Type"] ?: "", raw) }
        fun q(name: String) = url.queryParameter(name)
        fun p(name: String) = params[name] ?: q(name)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val call = Call(request)
        return try {
            synchronized(store) { route(call) }
        } catch (e: ApiError) {
            json(mapOf("error_code" to e.code, "error" to e.message), e.status)
        }
    }

    private fun route(c: Call): MockResponse {
        val s = c.seg
        val m = c.method
        if (s.size >= 4 && s[0] == "api" && s[1] == "v1" && s[2] == "eid") return node(c, store.event(s[3]), s.drop(4))
        if (s.isNotEmpty() && s[0].startsWith("dbnode-ev-")) return couch(c, s)
        return when {
            m == "GET" && s == listOf("account", "exists") -> json(mapOf("exists" to (store.account(c.q("email")) != null)))
            m == "POST" && s == listOf("account", "signin") -> signIn(c)
            m == "POST" && s == listOf("account", "signup") -> signUp(c)
            m == "POST" && s == listOf("account", "password", "reset") -> resetPassword(c)
            m == "POST" && s == listOf("account", "password", "change") -> changePassword(c)
            m == "POST" && s == listOf("account", "password", "check") -> json(mapOf("score" to score(c.p("password") as? String ?: "")))
            m == "POST" && s == listOf("tokens", "invitations") -> invitations(c)
            m == "POST" && s == listOf("tokens", "invitations", "email") -> emailActivation(c)
            m == "POST" && s == listOf("tokens", "invitations", "validate") -> validatePin(c)
            m == "POST" && s == listOf("tokens", "invitations", "revoke") -> {
                store.invitationTokens.remove(c.p("token")) ?: throw ApiError(401, 401, "Unknown token")
                json(mapOf("ok" to true))
            }
            m == "GET" && s == listOf("login-config") -> json(store.loginConfig)
            m == "GET" && s == listOf("public-app") -> publicCode()
            m == "POST" && s == listOf("public-login") -> json(mapOf("ok" to true, "url" to url))
            m == "POST" && s == listOf("tpl-login") -> tplLogin(c)
            m == "GET" && s.size == 2 && s[0] == "nodes" -> nodeInfo(s[1])
            m == "GET" && s.size == 2 && s[0] == "branding" ->
                json(store.brandings[s[1]].obj().ifEmpty { throw ApiError(404, 404, "Unknown branding ${s[1]}") })
            m == "POST" && s.size == 3 && s[0] == "app-lock" && s[2] == "reset" -> {
                store.account(c.p("email")) ?: throw ApiError(404, 1707, "Unknown e-mail")
                json(mapOf("ok" to true))
            }
            s.firstOrNull() == "legal" -> legal(c, s.drop(1))
            else -> throw ApiError(404, 404, "No route for $m /${s.joinToString("/")}")
        }
    }

    // ---- Accounts, invitations, PINs (DS) ----

    private fun signIn(c: Call): MockResponse {
        val account = store.account(c.p("email"))
        if (account == null || account["password"] != c.p("password")) throw ApiError(401, 1601, "Wrong e-mail or password")
        return json(mapOf("token" to token(account["email"] as String)))
    }

    private fun signUp(c: Call): MockResponse {
        val email = c.p("email") as? String ?: throw ApiError(400, 400, "Missing e-mail")
        val password = c.p("password") as? String ?: ""
        if (store.account(email) != null) throw ApiError(409, 1602, "Account exists")
        if (score(password) == 0) throw ApiError(400, 1603, "Password too weak")
        store.accounts.add(mutableMapOf("email" to email, "password" to password))
        return json(mapOf("ok" to true, "token" to token(email)))
    }

    private fun resetPassword(c: Call): MockResponse {
        val account = store.account(c.p("email")) ?: throw ApiError(404, 1707, "Unknown e-mail")
        val token = store.newId("reset-")
        store.resetTokens[token] = account["email"] as String
        println("[stand-in] password reset link for ${account["email"]}: password-reset?token=$token")
        return json(mapOf("ok" to true))
    }

    private fun changePassword(c: Call): MockResponse {
        val token = c.p("token") as? String
        val email = store.resetTokens.remove(token) ?: store.invitationTokens[token] ?: throw ApiError(401, 401, "Unknown token")
        val password = c.p("newPassword") as? String ?: ""
        if (score(password) == 0) throw ApiError(400, 1603, "Password too weak")
        store.account(email)!!["password"] = password
        return json(mapOf("ok" to true))
    }

    /** 0 weak .. 3 very strong: one point each for length >= 8, mixed case, a digit or symbol, length >= 12. */
    private fun score(p: String): Int = if (p.length < 8) 0 else listOf(
        p.any(Char::isUpperCase) && p.any(Char::isLowerCase),
        p.any { !it.isLetter() },
        p.length >= 12
    ).count { it }.coerceAtMost(3)

    private fun token(email: String) = store.newId("inv-").also { store.invitationTokens[it] = email }

    private fun invitations(c: Call): MockResponse {
        val email = store.invitationTokens[c.p("token")] ?: throw ApiError(401, 401, "Unknown token")
        return json(mapOf("account" to email, "url" to "$url/tokens/invitations", "invitations" to invited(email),
            "categories" to listOf(mapOf("name" to "Events", "id" to "events", "order" to 0))))
    }

    private fun invited(email: String) = store.invitations(email).map { (ev, person) ->
        mapOf("eid" to ev["eid"], "pid" to person["_id"], "actcode" to person["actcode"],
            "title" to ev["description"].obj()["title"], "category" to "events")
    }

    /** A third-party sign-in (a login page of type "tpl" posts its form here): an account's e-mail and password, answered with its invitations and name. */
    private fun tplLogin(c: Call): MockResponse {
        val account = store.account(c.p("email"))
        if (account == null || account["password"] != c.p("password")) throw ApiError(401, 401, "Wrong e-mail or password")
        val email = account["email"] as String
        return json(mapOf("account" to email, "account_name" to email, "url" to "", "invitations" to invited(email)))
    }

    private fun emailActivation(c: Call): MockResponse {
        val email = c.p("email") as? String ?: ""
        if (store.account(email) == null && store.invitations(email).isEmpty()) throw ApiError(404, 1707, "Unknown e-mail")
        val token = store.newId("pin-")
        val pin = (100000..999999).random().toString()
        store.pinChallenges[token] = PinChallenge(email, pin)
        println("[stand-in] PIN for $email: $pin")
        return json(mapOf("token" to token, "email" to email, "has_form" to false, "form" to emptyMap<String, Any>()))
    }

    private fun validatePin(c: Call): MockResponse {
        val challenge = store.pinChallenges[c.p("token")] ?: throw ApiError(400, 1159, "Expired PIN")
        if (challenge.tries >= 3) throw ApiError(400, 1162, "Too many tries")
        if (c.p("code")?.toString() != challenge.pin) {
            challenge.tries++
            throw ApiError(400, if (challenge.tries >= 3) 1163 else 1161, "Wrong PIN")
        }
        store.pinChallenges.remove(c.p("token"))
        // The form sent with the PIN fills in the profile of each invitation of that e-mail.
        store.invitations(challenge.email).forEach { (_, person) -> person.putAll(c.p("form").obj()) }
        return json(mapOf("token" to token(challenge.email)))
    }

    private fun publicCode(): MockResponse {
        val ev = store.events.values.firstOrNull { it["public"] == true } ?: throw ApiError(404, 404, "No public event")
        return json(mapOf("code" to ev["code"]))
    }

    private fun nodeInfo(code: String): MockResponse {
        val (ev, _) = store.byCode(code) ?: throw ApiError(404, 1120, "Unknown code")
        return json(mapOf("node_url" to url, "event_id" to ev["eid"], "app_manifest" to ev["manifest"],
            "activation_plus" to (ev["pax_field"] != null)))
    }

    private fun legal(c: Call, s: List<String>): MockResponse {
        val docs = store.legal["documents"].obj()
        return when {
            s.size in 2..3 && s[0] == "requirements" -> {
                val list = store.legal["requirements"].obj()[s[1]].list()
                if (list.isEmpty()) throw ApiError(404, 404, "No legal requirements")
                json(mapOf("legal_requirements" to list.map { it + ("link" to abs(it["link"])) }))
            }
            s.size == 3 && s[0] == "documents" && s[2] == "cache-all" -> {
                val d = docs[s[1]].obj()
                val body = Store.mapper.writeValueAsBytes(mapOf("links" to d["links"],
                    "pdfs" to d["pdfs"].obj().mapValues { abs(it.value) }))
                cached(c, body, "application/json")
            }
            s.size == 3 && s[0] == "documents" && s[2] == "event-list" ->
                json(mapOf("url" to abs(docs[s[1]].obj()["event_list"] ?: throw ApiError(404, 404, "No event list"))))
            s.size == 2 && s[0] == "files" -> cached(c, Store.pdf(s[1].removeSuffix(".pdf")), "application/pdf")
            else -> throw ApiError(404, 404, "No legal route")
        }
    }

    private fun cached(c: Call, body: ByteArray, type: String): MockResponse {
        val etag = Store.etag(body)
        if (c.headers["If-None-Match"] == etag) return MockResponse().setResponseCode(304).setHeader("ETag", etag)
        return bytes(body, type).setHeader("ETag", etag)
    }

    // ---- The event node: /api/v1/eid/{eid}/... ----

    private fun node(c: Call, ev: Json, s: List<String>): MockResponse {
        val m = c.method
        if (m == "POST" && s == listOf("activate")) return activate(c, ev)
        if (m == "GET" && s == listOf("signals")) return signals(c, ev)
        if (m == "POST" && s == listOf("renew-session")) {
            val a = store.activations[c.headers["X-Auth-Key"]]?.takeIf { it.eid == ev["eid"] } ?: throw ApiError(401, 401, "Unknown activation")
            a.sessionUntil = System.currentTimeMillis() + Activation.SESSION_MS
            return json(mapOf("ok" to true))
        }
        val me = auth(c.headers["X-Auth-Key"], ev)
        val pid = me.pid
        return when {
            m == "GET" && s == listOf("session") -> json(mapOf("parent_event" to "", "category_id" to "events",
                "description" to ev["description"], "event_time_zone_persistent" to ev["time_zone"],
                "languages" to ev["languages"], "test_event" to ev["test_event"]))
            m == "GET" && s.size == 2 && s[0] == "user" -> json(store.visible(store.person(ev, s[1])))
            m == "GET" && s == listOf("bootstrap") -> json(mapOf("settings" to ev["settings"], "config" to ev["config"],
                "i18n" to ev["i18n"], "navs" to ev["navs"], "analytics_endpoint" to "/api/v1/eid/${ev["eid"]}/analytics",
                "error_reporting" to false))
            m == "POST" && s == listOf("removal") -> json(mapOf("ok" to (store.activations.remove(me.authKey) != null)))
            m == "POST" && s == listOf("log", "app", "status") -> json(mapOf("ok" to true)).also { store.deviceStatus[pid] = c.params }
            m == "POST" && s == listOf("analytics") -> json(mapOf("ok" to true)).also { store.analytics.add(c.params + ("platform" to c.q("platform"))) }
            m == "POST" && s == listOf("push", "register") -> {
                if (c.p("token") == null) throw ApiError(400, 400, "Missing token")
                json(mapOf("push_token_id" to store.newId("push-").also { store.pushTokens[it] = me }))
            }
            m == "DELETE" && s.size == 2 && s[0] == "push" ->
                json(mapOf("ok" to true)).also { store.pushTokens.remove(s[1]) ?: throw ApiError(404, 404, "Unknown push token") }
            m == "POST" && s.size >= 2 && s[0] == "script" -> script(c, ev, me, s.drop(1).joinToString("/"))
            m == "GET" && s.size == 2 && s[0] == "app-events" -> json(mapOf("result" to null, "events" to ev["app_events"].obj()[s[1]]))
            m == "GET" && s.size == 2 && s[0] == "data" -> page(c, ev, me, s[1])
            m == "GET" && s.size == 2 && s[0] == "segments" -> segments(c, ev, s[1])
            s.size == 3 && s[0] == "conversations" && s[2] == "call" -> {
                val conv = store.conversation(ev, s[1])
                json(mapOf("is_live" to (conv["call_active"] == true), "session_id" to conv["video_session_id"],
                    "participants" to conv["call_participants"]))
            }
            s.size >= 2 && s[0] == "live-stream" -> liveStream(c, ev, me, store.stream(ev, s[1]), s.drop(2))
            m == "POST" && s.size == 4 && s[0] == "log" && s[1] == "live-stream" && s[3] == "reactions" -> {
                store.stream(ev, s[2])
                val claps = (c.p("claps")?.toString()?.toIntOrNull() ?: 0).coerceAtLeast(0)
                json(mapOf("claps" to store.claps.merge(s[2], claps, Int::plus)))
            }
            m == "GET" && s.size == 2 && s[0] == "virtual-session" -> json(streamJson(store.stream(ev, s[1])))
            m == "POST" && s == listOf("video-call") -> json(mapOf("sessionId" to store.newId("vs-").also { store.videoSessions[it] = me.eid }))
            m == "POST" && s == listOf("video-call", "join") -> {
                val sid = c.p("sessionId") as? String
                if (store.videoSessions[sid] != me.eid) throw ApiError(404, 404, "Unknown video session")
                // An OpenTok-form token ("T1==" + base64 of "signature:parameters") whose connection data
                // names who joins: the other callers read their id and name from it.
                val who = store.person(ev, me.pid)
                val data = Store.mapper.writeValueAsString(mapOf("id" to me.pid, "name" to "${who["fname"]} ${who["lname"]}"))
                val token = "T1==" + java.util.Base64.getEncoder().encodeToString(
                    "${store.newId("vt-")}:connection_data=${java.net.URLEncoder.encode(data, "UTF-8")}".toByteArray())
                json(mapOf("token" to token, "videoSessionConfig" to mapOf("apiKey" to store.videoApiKey, "sessionId" to sid),
                    "embedded_url_enabled" to false, "embedded_url" to null))
            }
            s.size == 2 && s[0] == "annotations" -> annotations(c, ev, me, s[1])
            m == "GET" && s.size == 3 && s[0] == "documents" -> {
                val doc = ev["documents"].list().firstOrNull { it["_id"] == s[1] && it["file"] == s[2] }
                    ?: throw ApiError(404, 404, "Unknown document ${s[1]}/${s[2]}")
                bytes(Store.pdf(doc["title"] as String), "application/pdf")
            }
            else -> throw ApiError(404, 404, "No route for $m ${s.joinToString("/")}")
        }
    }

    private fun auth(key: String?, ev: Json): Activation {
        val a = store.activations[key]
        if (a == null || a.eid != ev["eid"] || a.sessionUntil < System.currentTimeMillis()) throw ApiError(401, 401, "Unknown or expired session")
        return a
    }

    private fun activate(c: Call, ev: Json): MockResponse {
        val code = c.p("code") as? String ?: throw ApiError(400, 400, "Missing code")
        val (found, named) = store.byCode(code)?.takeIf { it.first === ev } ?: throw ApiError(404, 1120, "Unknown code")
        val paxValue = c.p("pax_value") as? String
        val person = named ?: when {
            paxValue != null -> store.people(found).firstOrNull { (it[ev["pax_field"] as String] as? String).equals(paxValue, true) }
                ?: throw ApiError(403, 1141, "No attendee matches")
            ev["public"] == true -> mutableMapOf<String, Any?>("_id" to store.newId("p"), "fname" to "", "lname" to "", "role" to "visitor")
                .also { store.people(ev).add(it) }
            else -> throw ApiError(403, 1141, "This event needs an invitation")
        }
        val pid = person["_id"] as String
        val a = Activation(ev["eid"] as String, pid, store.newId("ak-"), store.newId(""))
        store.activations[a.authKey] = a
        return json(mapOf("eid" to a.eid, "pid" to pid, "act_code" to code, "auth_key" to a.authKey,
            "private_key" to store.newId("pk-"), "activation_uuid" to a.uuid, "mixpanel-pid" to pid,
            "anonymized_pid" to Store.etag(pid.toByteArray()).trim('"'), "enable_id3" to mapOf("android" to true),
            "description" to ev["description"], "node_url" to url, "manifest" to ev["manifest"],
            "languages" to ev["languages"], "is_test_event" to ev["test_event"]))
    }

    /** Paged list: ?bookmark=<next index>&search=<text>&<field>=a,b; 20 documents a page. */
    private fun page(c: Call, ev: Json, me: Activation, name: String): MockResponse {
        val all = collection(ev, me, name).filter { doc ->
            val search = c.q("search").orEmpty()
            (search.isEmpty() || doc.values.any { it is String && it.contains(search, true) }) &&
                c.url.queryParameterNames.filter { it != "bookmark" && it != "search" }
                    .all { f -> c.q(f)!!.split(',').contains(doc[f]?.toString()) }
        }
        val from = c.q("bookmark")?.toIntOrNull() ?: 0
        val next = from + 20
        return json(mapOf("documents" to all.drop(from).take(20), "bookmark" to if (next < all.size) "$next" else ""))
    }

    private fun collection(ev: Json, me: Activation, name: String): List<Json> = when (name) {
        "people" -> store.people(ev).map(store::visible)
        "conversations" -> ev["conversations"].list().filter { me.pid in it["participants"] as List<*> }
        "sessions", "documents", "notifications" -> ev[name].list()
        else -> throw ApiError(404, 404, "Unknown list $name")
    }

    /** Filter choices: [{key, options}] for each facet (or the ones named in ?filters=a,b). */
    private fun segments(c: Call, ev: Json, name: String): MockResponse {
        val facets = (ev["facets"].obj()[name] as? List<*>).orEmpty().map { it.toString() }
        val keys = c.q("filters")?.split(',')?.filter { it in facets } ?: facets
        val docs = ev[name].list()
        return json(keys.map { k -> mapOf("key" to k, "options" to docs.mapNotNull { it[k] }.distinct().sortedBy(Any::toString)) })
    }

    // ---- Server scripts: POST .../script/{path}, params as JSON, form or multipart "params" (+ media parts) ----

    private fun script(c: Call, ev: Json, me: Activation, path: String): MockResponse {
        val p = c.params
        val eid = ev["eid"] as String
        var events: List<Any?> = emptyList()
        val result: Any? = when (path) {
            "home/blocks" -> return json(mapOf("response" to mapOf("blocks" to ev["blocks"])))
            "people/profile" -> {
                val person = store.person(ev, (p["id"] ?: me.pid).toString())
                return json(mapOf("response" to mapOf("blocks" to listOf(
                    mapOf("_id" to "name", "type" to "block_list_header",
                        "data" to mapOf("content" to mapOf("title_text" to "${person["fname"]} ${person["lname"]}"))),
                    mapOf("_id" to "company", "type" to "block_text",
                        "data" to mapOf("content" to mapOf("body_text" to person["company"])))))))
            }
            "agenda/sessions" -> return json(mapOf("response" to agendaPage(c, ev)))
            "chats/participants_search" -> {
                val term = p["searchTerm"]?.toString().orEmpty()
                store.people(ev).filter { it["_id"] != me.pid && "${it["fname"]} ${it["lname"]} ${it["company"]}".contains(term, true) }
                    .map(store::visible)
            }
            "chats/add-session-id" -> store.conversation(ev, p["conversation_id"]).also {
                it["video_session_id"] = p["session_id"]
                store.videoSessions[p["session_id"] as String] = eid
            }
            "chats/start-video-call", "chats/join-video-call", "chats/part-video-call", "chats/stop-video-call" -> {
                val conv = store.conversation(ev, p["conversation_id"])
                val inCall = (conv["call_participants"] as? List<*>).orEmpty().filter { it != me.pid }.toMutableList()
                if (path.endsWith("start-video-call") || path.endsWith("join-video-call")) inCall.add(me.pid)
                conv["call_participants"] = inCall
                val live = !path.endsWith("stop-video-call") && inCall.isNotEmpty()
                if (live != (conv["call_active"] == true)) {
                    conv["call_active"] = live
                    signal(eid, mapOf("type" to "conversation/${conv["_id"]}", "event_type" to if (live) "callstart" else "callstop",
                        "conversation_id" to conv["_id"], "session_id" to conv["video_session_id"]))
                }
                conv
            }
            "chats/handle-new-message-from-push" -> store.conversation(ev, p["conversation_id"])
            "business-cards/send-request" -> {
                val peer = store.person(ev, (p["peerId"] ?: p["peer_id"]).toString())["_id"]
                store.cardRequests["$eid/${me.pid}/$peer"] = "pending"
                mapOf("ok" to true)
            }
            "business-cards/request-states" -> (p["peerIds"] as? List<*>).orEmpty()
                .mapNotNull { peer -> store.cardRequests["$eid/${me.pid}/$peer"]?.let { peer.toString() to it } }.toMap()
            "notifications/get-all-notifications" -> ev["notifications"].list()
            "notes/save" -> p["note"].obj().also { note -> // an image's uploaded part, named by its media_key, kept as its size
                note["rich_text_body"].list().forEach { row -> row["media_key"]?.let { row["media_size"] = p[it] } }
                ev.getOrPut("notes") { mutableListOf<Json>() }.list().add(note)
            }
            "feed-ui/create-post" -> mutableMapOf("_id" to store.newId("post-"), "pid" to me.pid, "text" to p["text"],
                "timestamp" to System.currentTimeMillis() / 1000).also { ev.getOrPut("posts") { mutableListOf<Json>() }.list().add(it) }
            "actions/open-document" -> {
                val id = (p["id"] ?: p[""]).toString()
                events = listOf(if (ev["documents"].list().any { it["_id"] == id })
                    mapOf("method" to "opennav", "params" to mapOf("nav_id" to "document", "doc_id" to id))
                else mapOf("method" to "opennav", "params" to mapOf("nav_id" to "profile", "id" to store.person(ev, id)["_id"])))
                null
            }
            "actions/edit-profile" -> null.also {
                events = listOf(mapOf("method" to "opennav", "params" to mapOf("nav_id" to "profile", "id" to me.pid)))
            }
            "actions/open-new-message" -> {
                val peer = store.person(ev, (p["id"] ?: p["pid"] ?: (p["recipients"] as? List<*>)?.firstOrNull()).toString())["_id"]
                val convs = ev["conversations"].list()
                val conv = convs.firstOrNull { (it["participants"] as List<*>).toSet() == setOf(me.pid, peer) }
                    ?: mutableMapOf<String, Any?>("_id" to store.newId("c"), "participants" to listOf(me.pid, peer),
                        "messages" to mutableListOf<Any>()).also { convs.add(it) }
                events = listOf(mapOf("method" to "opennav", "params" to mapOf("nav_id" to "conversation", "conversation_id" to conv["_id"])))
                conv
            }
            else -> throw ApiError(404, 404, "Unknown script $path")
        }
        val answer = mapOf("result" to result, "events" to events)
        return json(if (c.headers["Content-Type"].orEmpty().startsWith("multipart/")) listOf(answer) else answer) // an upload answers a list
    }

    /** Agenda rows from ?page={offset}; the last row's next_page names the next page, or null. */
    private fun agendaPage(c: Call, ev: Json): List<Json> {
        val page = c.params["page"].let { it as? Map<*, *> ?: (it as? String)?.let { s -> runCatching { Store.mapper.readValue(s, Map::class.java) }.getOrNull() } }
        val from = (page?.get("offset") as? Number)?.toInt() ?: 0
        val search = c.params["search"]?.toString().orEmpty()
        val rows = ev["sessions"].list().filter { search.isEmpty() || (it["title"] as String).contains(search, true) }
            .sortedBy { (it["start_time"] as Number).toLong() }
        return rows.drop(from).take(20).mapIndexed { i, row ->
            LinkedHashMap(row).apply {
                put("type", "session")
                if (i == 19 && from + 20 < rows.size) put("next_page", mapOf("offset" to from + 20))
            }
        }
    }

    // ---- Live stream: .../live-stream/{id}[/...] ----

    private fun liveStream(c: Call, ev: Json, me: Activation, st: Json, s: List<String>): MockResponse {
        val id = st["id"] as String
        val m = c.method
        return when {
            m == "GET" && s.isEmpty() -> json(streamJson(st))
            m == "GET" && s == listOf("questions") -> json(questions(ev, st, me.pid))
            m == "POST" && s == listOf("questions") -> {
                val text = (c.p("question") as? String)?.trim().orEmpty()
                if (text.isEmpty()) throw ApiError(400, 400, "Empty question")
                if (st["qna"] != true) throw ApiError(403, 403, "Questions are closed")
                val anonymous = c.p("anonymous") == true && st["qna_anonymous_enabled"] == true
                st["questions"].list().add(mutableMapOf("id" to store.newId("q"), "pid" to me.pid, "question" to text,
                    "anonymous" to anonymous, "sent" to System.currentTimeMillis() / 1000,
                    "status" to if (st["qna_moderation_enabled"] == true) "pending" else "approved"))
                signal(ev["eid"] as String, mapOf("type" to "liveStream/$id/questions", "questions" to questions(ev, st, null)))
                json(questions(ev, st, me.pid))
            }
            m == "GET" && s == listOf("initial-state") -> json(mapOf("poll" to openPoll(st)?.let {
                    mapOf("pollExecution" to pollJson(st, it, null), "user_answer" to it["votes"].obj()[me.pid]) },
                "questions" to questions(ev, st, me.pid), "viewers" to viewers(store.watchers[id] ?: emptySet()),
                "reactions" to mapOf("claps" to (store.claps[id] ?: 0))))
            m == "POST" && s.size == 2 && s[0] == "poll" -> {
                val poll = st["polls"].list().firstOrNull { it["id"] == s[1] } ?: throw ApiError(404, 404, "Unknown poll")
                if (poll["open"] != true) throw ApiError(409, 409, "Poll closed")
                val answer = c.p("answerId")
                if (poll["answers"].list().none { it["id"] == answer }) throw ApiError(400, 400, "Unknown answer")
                poll.getOrPut("votes") { mutableMapOf<String, Any?>() }.obj()[me.pid] = answer
                signal(ev["eid"] as String, mapOf("type" to "$id/poll/results/${poll["id"]}", "pollExecution" to pollJson(st, poll, null)))
                json(pollJson(st, poll, me.pid))
            }
            m == "POST" && s == listOf("start-watching") -> json(mapOf("viewers" to viewers(store.watchers.getOrPut(id) { mutableSetOf() }.apply { add(me.pid) })))
            m == "POST" && s == listOf("stop-watching") -> json(mapOf("viewers" to viewers(store.watchers[id]?.apply { remove(me.pid) } ?: emptySet())))
            m == "GET" && s == listOf("reactions") -> json(mapOf("claps" to (store.claps[id] ?: 0)))
            else -> throw ApiError(404, 404, "No live-stream route ${s.joinToString("/")}")
        }
    }

    private fun streamJson(st: Json): Json = LinkedHashMap(st).apply {
        remove("questions"); remove("polls")
        put("is_live", st["state"] == "live"); put("is_finished", st["state"] == "finished"); put("is_published", st["state"] == "published")
    }

    /** Approved questions, plus the asker's own; the participant is the asker's name, none when anonymous. */
    private fun questions(ev: Json, st: Json, pid: String?): List<Json> = st["questions"].list()
        .filter { it["status"] != "pending" || it["pid"] == pid }
        .map { q ->
            val who = if (q["anonymous"] == true) null else store.people(ev).firstOrNull { it["_id"] == q["pid"] }
            LinkedHashMap(q).apply {
                putIfAbsent("status", "approved")
                if (q["anonymous"] == true) remove("pid")
                put("participant", who?.let { "${it["fname"]} ${it["lname"]}" })
            }
        }

    private fun openPoll(st: Json) = st["polls"].list().firstOrNull { it["open"] == true }

    /** Who watches, as the app's Interaction.Viewers reads it. */
    private fun viewers(pids: Set<String>): Json =
        mutableMapOf("length" to pids.size, "count" to pids.size, "participants" to pids.map { mapOf("pid" to it) })

    private fun pollJson(st: Json, poll: Json, pid: String?): Json {
        val votes = poll["votes"].obj()
        val released = poll["results_released"] == true
        return mutableMapOf("id" to poll["id"], "live_stream_id" to st["id"], "question" to poll["question"],
            "answers" to poll["answers"], "closed" to (poll["open"] != true), "results_released" to released,
            "results" to if (released) poll["answers"].list().associate { a -> a["id"] to votes.values.count { it == a["id"] } } else null,
            "user_answer" to pid?.let { votes[it] })
    }

    // ---- PDF annotations: GET/POST .../annotations/{docId} ----

    private fun annotations(c: Call, ev: Json, me: Activation, docId: String): MockResponse {
        val key = "annotations/${ev["eid"]}/${me.pid}/$docId"
        if (c.method == "GET") return json(store.couchDocs[key] ?: mapOf("_id" to docId, "annotations" to emptyList<Any>()))
        val doc = c.params["doc"].obj()
        val created = store.couchDocs[key] == null
        store.couchDocs[key] = LinkedHashMap(doc).apply { put("_id", docId) }
        return json(mapOf("document_status" to if (created) "created" else "updated", "document_id" to docId))
    }

    // ---- CouchDB-style documents: /dbnode-ev-{eid}/{doc}[/{attachment}] ----

    private fun couch(c: Call, s: List<String>): MockResponse {
        if (s.size !in 2..3) throw ApiError(404, 404, "No document path")
        store.event(s[0].removePrefix("dbnode-ev-"))
        val key = "${s[0]}/${s[1]}"
        val doc = store.couchDocs[key]
        val rev = doc?.get("_rev") as? String
        fun save(newDoc: Json): MockResponse {
            val n = (rev?.substringBefore('-')?.toInt() ?: 0) + 1
            newDoc["_id"] = s[1]
            // CouchDB revisions are "N-" followed by a 32-hex-digit hash. Here the counter still
            // rises by one from the stored "_rev", but the suffix is at most 12 characters of
            // Store.etag of the new body.
            newDoc["_rev"] = "$n-" + Store.etag(Store.mapper.writeValueAsBytes(newDoc)).trim('"').take(12)
            store.couchDocs[key] = newDoc
            return json(mapOf("ok" to true, "id" to s[1], "rev" to newDoc["_rev"]), 201)
        }
        return when {
            c.method == "GET" && s.size == 2 -> json(doc ?: throw ApiError(404, 404, "not_found"))
            c.method == "GET" -> bytes(store.couchFiles["$key/${s[2]}"] ?: throw ApiError(404, 404, "not_found"),
                doc?.get("_attachments").obj()[s[2]].obj()["content_type"] as? String ?: "application/octet-stream")
            // Unlike CouchDB, which also takes DELETE (with rev) and COPY on a document, this path
            // serves only GET and PUT, and any other method gets 405.
            c.method != "PUT" -> throw ApiError(405, 405, "Method not allowed")
            s.size == 2 -> {
                val body = Store.mapper.readValue(c.raw, Json::class.java)
                // CouchDB answers a stale _rev with {"error":"conflict","reason":...}. This one
                // goes through dispatch, so the body is {"error_code":409,"error":"conflict"}.
                if (doc != null && body["_rev"] != rev) throw ApiError(409, 409, "conflict")
                // In CouchDB, a document PUT without _attachments drops the stored attachments,
                // and one that carries _attachments uses them. Here the stored "_attachments"
                // always replace whatever the body sent, so a document PUT never adds or removes
                // attachments.
                save(body.apply { put("_attachments", doc?.get("_attachments")) })
            }
            else -> {
                if (doc != null && c.q("rev") != rev) throw ApiError(409, 409, "conflict")
                store.couchFiles["$key/${s[2]}"] = c.raw
                val newDoc = LinkedHashMap(doc ?: mutableMapOf())
                newDoc["_attachments"] = LinkedHashMap(doc?.get("_attachments").obj()).apply {
                    put(s[2], mapOf("content_type" to (c.headers["Content-Type"] ?: "application/octet-stream"), "length" to c.raw.size))
                }
                save(newDoc)
            }
        }
    }

    // ---- Signals websocket: GET .../signals with x-auth-token ----

    private fun signals(c: Call, ev: Json): MockResponse {
        val me = auth(c.headers["x-auth-token"], ev)
        return MockResponse().withWebSocketUpgrade(SignalSocket(me))
    }

    /**
     * One connected app. It sends {"type":"register"|"unregister","signal_type":T} to follow a
     * signal type, {"type":"signal","signal":{"type":T,...}} to send one to the event's other
     * followers of T, and answers "primus::ping::<time>" with the pong.
     */
    private inner class SignalSocket(val me: Activation) : WebSocketListener() {
        var socket: WebSocket? = null
        val types = mutableSetOf<String>()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            synchronized(store) { sockets.add(this) }
            webSocket.send("\"primus::ping::${System.currentTimeMillis()}\"")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.contains("primus::pong")) return
            val msg = runCatching { Store.mapper.readValue(text, Json::class.java) }.getOrNull() ?: return
            synchronized(store) {
                when (msg["type"]) {
                    "register" -> types.add(msg["signal_type"].toString())
                    "unregister" -> types.remove(msg["signal_type"].toString())
                    "signal" -> signal(me.eid, msg["signal"].obj())
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(store) { sockets.remove(this) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(store) { sockets.remove(this) }
        }
    }

    /** Sends {"signal": signal} to every app of the event that follows signal's type. */
    private fun signal(eid: String, signal: Map<String, Any?>) {
        val text = Store.mapper.writeValueAsString(mapOf("signal" to signal))
        sockets.filter { it.me.eid == eid && signal["type"] in it.types }.forEach { it.socket?.send(text) }
    }

    // ---- Responses ----

    private fun abs(path: Any?): String? = (path as? String)?.let { if (it.startsWith("/")) url + it else it }

    private fun json(body: Any?, status: Int = 200) = bytes(Store.mapper.writeValueAsBytes(body), "application/json").setResponseCode(status)

    private fun bytes(body: ByteArray, type: String) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(body))

    companion object {
        /** Reads a JSON, form or multipart body into a map; a multipart "params" part holds JSON. */
        fun parseBody(type: String, raw: ByteArray): Json {
            if (raw.isEmpty()) return mutableMapOf()
            val media = type.toMediaTypeOrNull()
            return when {
                media?.subtype == "form-data" -> {
                    val out = mutableMapOf<String, Any?>()
                    MultipartReader(Buffer().write(raw), media.parameter("boundary")!!).use { reader ->
                        while (true) {
                            val part = reader.nextPart() ?: break
                            val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"").substringBefore('"')
                            val bytes = part.body.readByteArray()
                            if (name == "params") out.putAll(Store.mapper.readValue(bytes, Json::class.java))
                            else out[name] = if (part.headers["Content-Disposition"].orEmpty().contains("filename=")) bytes.size else String(bytes)
                        }
                    }
                    out
                }
                media?.subtype == "x-www-form-urlencoded" -> String(raw).split('&').filter { it.isNotEmpty() }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                }.toMutableMap()
                else -> Store.mapper.readValue(raw, Json::class.java)
            }
        }

        /**
         * Runs the stand-in until stopped and prints its URL. The port is the first argument or
         * -Dstubs.port (none or 0: a free port); the seed is -Dstubs.seed.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = (args.firstOrNull() ?: System.getProperty("stubs.port"))?.toInt() ?: 0
            val server = StandInServer().start(port)
            println("stand-in server: ${server.url}")
            Thread.currentThread().join()
        }
    }
}

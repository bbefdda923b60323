/*
 * Builds app-script functions through FunctionFactory, either from a target string or from a
 * method/params map, and executes them on a fragment. Their effects are checked through
 * Robolectric shadows, a local MockWebServer and local broadcasts. The fixture shares one loopback
 * server, one hosted fragment with its activity, and the posted list that listen fills with each
 * broadcast's action followed by its data extra. Network tests queue responses before running a
 * function and read requests afterwards in arrival order. Dialog and navigation tests idle the
 * main looper after each step so posted work runs before the assertions.
 */
package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Vibrator
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import common.NavConfig
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import o.FunctionFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import o.until
import o.hostFragment

/**
 * App-script functions as the program dispatches them (PrireRoFunction.create from a
 * prirero:// target or a {method, params} map), each run against the shown fragment.
 * opennav/presentnav of a known nav type (NavDirectionsType.find), nativecall (past logger), runscript/opendocument, flushwebviewspool (a
 * pooled PrireRoWebView's constructor) and the steps report stop at hidden strings or checks;
 * showloadingindicator/showlegalrequirements need PrireRoActivity, whose onCreate begins with one.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionDispatchTest {
    /**
     * Port 0 lets the system pick a free port; every URL handed to a function comes from
     * server.url, so it follows that port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val fragment = hostFragment()
    private val activity = fragment.requireActivity()
    private val posted = mutableListOf<String>()

    @After
    fun stop() {
        server.shutdown()
        // Clears the stored navs so the quiz nav stored by the navigation test does not carry over
        // into later tests.
        NavConfig.instance.storeNavs(emptyMap())
    }

    /**
     * Both helpers take the same build-then-execute path; run defaults to the shared fragment,
     * while navigation tests pass the nav host's primary child instead.
     */
    private fun run(target: String, on: Fragment = fragment) = FunctionFactory.fromUri(target).build().execute(on)

    private fun runMap(method: String, params: Map<String, Any?>) =
        FunctionFactory.fromMap(mapOf("method" to method, "params" to params)).build().execute(fragment)

    /**
     * Each name gets its own receiver on the activity's LocalBroadcastManager, and a received
     * notification is recorded as its action plus its serializable data, so one without data shows
     * up as the name followed by null.
     */
    private fun listen(vararg names: String) = names.forEach {
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { posted.add(intent.action + intent.getSerializableExtra("data")) }
        }, IntentFilter(it))
    }

    @Test
    fun otherSchemesOpenInTheSystemAppAndUnknownNamesDoNothing() {
        // Neither an unknown prirero function nor an https link with no app to open it starts
        // anything.
        run("prirero://nosuch?{}")
        run("https://example.org/map")
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val browser = ComponentName("org.example.browser", "View")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // Once a browser-like activity accepts https views, the same link starts it for result
        // with the request code checked below.
        run("https://example.org/map")
        val system = shadowOf(activity).nextStartedActivityForResult
        assertEquals(27083, system.requestCode)
        assertEquals("https://example.org/map", system.intent.dataString)
        // openexternaluri starts its url with a plain start rather than for result, so it is read
        // from nextStartedActivity.
        run("prirero://openexternaluri?{\"url\":\"https://example.org/a\"}")
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun evalRunsItsScriptInTheShownWebView() {
        val web = WebView(activity)
        // eval finds the view with id web_view_container and loads its js into the WebView inside
        // it as a javascript: URL.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.web_view_container; addView(web) })
        run("prirero://eval?{\"js\":\"show('50%')\"}")
        assertEquals("javascript:show('50%')", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun alertButtonsRunTheirOwnTargets() {
        // One button's target is a prirero string and the other's is a method/params map, so the
        // posted list shows which target ran.
        listen("second", "first")
        val buttons = listOf(
            mapOf("title" to "No", "target" to "prirero://postnotification?{\"name\":\"first\"}"),
            mapOf("title" to "Yes", "target" to mapOf("method" to "postnotification", "params" to mapOf("name" to "second", "data" to mapOf("k" to "v")))))
        runMap("alert", mapOf("title" to "Hi", "message" to "Go?", "buttons" to buttons))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The neutral button ran the second entry's map target, posting second with data {k=v};
        // first was never posted.
        assertEquals(listOf("second{k=v}"), posted)
    }

    @Test
    fun httpreqPostsTheBodyAndPutsAFile() {
        // Two empty responses answer the POST and the PUT, in that order.
        repeat(2) { server.enqueue(MockResponse()) }
        val file = File.createTempFile("doc", ".json").apply { writeText("{\"a\":2}") }
        runMap("httpreq", mapOf("method" to "post", "url" to server.url("/p").toString(), "body" to "{\"a\":1}", "headers" to mapOf("X-Key" to "k")))
        val post = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The JSON body goes out with a utf-8 JSON content type, and the given X-Key header is
        // passed through unchanged.
        assertEquals("POST {\"a\":1} k application/json; charset=utf-8", "${post.method} ${post.body.readUtf8()} ${post.getHeader("X-Key")} ${post.getHeader("Content-Type")}")
        // A body starting with @ names a file whose contents are uploaded, so the PUT carries the
        // file's JSON rather than the string itself.
        runMap("httpreq", mapOf("method" to "PUT", "url" to server.url("/d").toString(), "body" to "@" + file.path))
        val put = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT {\"a\":2} database/couchdb", "${put.method} ${put.body.readUtf8()} ${put.getHeader("Content-Type")}")
    }

    /**
     * Shared by both saveattach tests: it registers both notification names, runs saveattach with
     * success and failure targets that post them, and waits until either has posted.
     */
    private fun saveAttach() {
        listen("saved", "failed")
        val on = listOf(mapOf("event" to "success", "target" to "prirero://postnotification?{\"name\":\"saved\"}"),
            mapOf("event" to "failure", "target" to "prirero://postnotification?{\"name\":\"failed\"}"))
        val photo = File.createTempFile("photo", ".jpg").apply { writeText("jpg") }
        runMap("saveattach", mapOf("url" to server.url("/db/n1").toString(), "headers" to mapOf("Authorization" to "Bearer t"),
            "body" to mapOf("title" to "new"), "attach" to mapOf("name" to "photo.jpg", "filepath" to photo.path), "on" to on))
        until { posted.isNotEmpty() }
    }

    @Test
    fun saveattachMergesTheDocThenPutsTheAttachmentAtItsNewRev() {
        // Responses, in order: the current doc, the doc write answered with rev 2-a, and the
        // attachment upload.
        server.enqueue(MockResponse().setBody("{\"_id\":\"n1\",\"title\":\"old\"}"))
        server.enqueue(MockResponse().setResponseCode(201).setBody("{\"ok\":true,\"rev\":\"2-a\"}"))
        server.enqueue(MockResponse().setResponseCode(201))
        saveAttach()
        assertEquals(listOf("savednull"), posted)
        assertEquals("GET", server.takeRequest().method)
        val doc = server.takeRequest()
        // The fetched doc is merged with the given body, so title old becomes new while _id stays,
        // and the Authorization header goes with the write.
        assertEquals("{\"_id\":\"n1\",\"title\":\"new\"} Bearer t", "${doc.body.readUtf8()} ${doc.getHeader("Authorization")}")
        val attach = server.takeRequest()
        // The attachment is put under the doc's URL plus its name, at the rev taken from the
        // write's response, with an image/jpeg content type.
        assertEquals("PUT /db/n1/photo.jpg?rev=2-a image/jpeg", "${attach.method} ${attach.path} ${attach.getHeader("Content-Type")}")
    }

    @Test
    fun saveattachRunsItsFailureTargetWhenTheDocIsRefused() {
        server.enqueue(MockResponse().setBody("{}"))
        // A 409 on the doc write ends the chain: the failure target posts and no attachment
        // request follows, hence only two requests.
        server.enqueue(MockResponse().setResponseCode(409).setBody("{\"error\":\"conflict\"}"))
        saveAttach()
        assertEquals(listOf("failednull"), posted)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aNativeCallbacksValueStaysOutOfTheLog() {
        // invokeJsCallback is reached through an anonymous subclass; the test checks only that the
        // token inside the callback value appears in no log message.
        object : NativeCallFunction() {
            fun answer() = invokeJsCallback(null, "onLocale", "{\"token\":\"t-123\"}", false)
        }.answer()
        assertTrue(ShadowLog.getLogs().none { "t-123" in it.msg })
    }

    @Test
    fun vibrateBuzzesForOneSecond() {
        run("prirero://vibrate")
        assertEquals(1000L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    /** A screen opened while the app is away (its page not resumed) brings PrireRoActivity back with the screen's directions. */
    @Test
    fun aScreenOpenedWhileAwayBringsTheActivityBack() {
        // Pausing and stopping the activity keeps the page fragment from being resumed when
        // opennav runs on it.
        val away = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Fragment().also { away.get().supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        away.pause().stop()
        run("prirero://opennav?{\"navtype\":\"poll_nav\",\"_id\":\"poll\"}", page)
        // Instead of navigating, the function starts PrireRoActivity and passes the directions id
        // and bundle along as extras.
        val back = shadowOf(away.get()).nextStartedActivity
        assertEquals(PrireRoActivity::class.java.name, back.component!!.className)
        assertEquals(R.id.to_fragment_blank, back.getIntExtra("NAV_DIRECTIONS_ID", 0))
        assertEquals("poll", (back.getBundleExtra("NAV_DIRECTIONS_BUNDLE")!!.getSerializable("nav_doc") as NavDoc).id)
    }

    @Test
    fun navigationFunctionsMoveThroughTheGraph() {
        // Each destination used is repointed to a plain Fragment so navigation runs without the
        // app's screens, and home becomes the start destination.
        val host = PrireRoNavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        listOf(R.id.fragment_home, R.id.fragment_settings, R.id.fragment_event_list, R.id.fragment_player, R.id.fragment_sync, R.id.to_fragment_blank)
            .forEach { (graph.findNode(it) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name) }
        graph.setStartDestination(R.id.fragment_home)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        // go runs the target on the currently shown child fragment, flushes the looper and returns
        // the destination reached.
        fun go(target: String): Int {
            run(target, host.childFragmentManager.primaryNavigationFragment!!)
            shadowOf(Looper.getMainLooper()).idle()
            return host.navController.currentDestination!!.id
        }
        assertEquals(R.id.fragment_settings, go("prirero://openAppSettings"))
        // closeLastNav pops settings off the stack, returning home.
        assertEquals(R.id.fragment_home, go("prirero://closeLastNav"))
        assertEquals(R.id.fragment_event_list, go("prirero://openeventslist?{\"from\":\"menu\"}"))
        assertEquals(mapOf("from" to "menu"), host.navController.currentBackStackEntry!!.arguments!!.getSerializable("params"))
        // The .m3u8 url opens the player with the url as an argument, whereas the talk url below
        // stays on home and is started as an external activity.
        assertEquals(R.id.fragment_player, go("prirero://startPictureInPicturePreview?{\"url\":\"https://example.org/live.m3u8\"}"))
        assertEquals("https://example.org/live.m3u8", host.navController.currentBackStackEntry!!.arguments!!.getString("com.prirero.android.ui.player.uri"))
        // resetnavigation brings the controller back to home from the player.
        assertEquals(R.id.fragment_home, go("prirero://resetnavigation"))
        assertEquals(R.id.fragment_home, go("prirero://startPictureInPicturePreview?{\"url\":\"https://example.org/talk\"}"))
        assertEquals("https://example.org/talk", shadowOf(activity).nextStartedActivity.dataString)
        // activateevent moves to the sync screen.
        assertEquals(R.id.fragment_sync, go("prirero://activateevent?{\"actcode\":\"DEMO26\"}"))
        // A doc of a nav type this app doesn't know opens the blank screen, handed the doc.
        assertEquals(R.id.to_fragment_blank, go("prirero://opennav?{\"navtype\":\"poll_nav\",\"_id\":\"poll\"}"))
        assertEquals("poll", (host.navController.currentBackStackEntry!!.arguments!!.getSerializable("nav_doc") as NavDoc).id)
        // shownav goes back home, then opens the event's nav of that id from there.
        NavConfig.instance.storeNavs(mapOf("quiz" to mapOf("navtype" to "poll_nav", "_id" to "quiz")))
        assertEquals(R.id.to_fragment_blank, go("prirero://shownav?{\"nav_id\":\"quiz\"}"))
        assertEquals("quiz", (host.navController.currentBackStackEntry!!.arguments!!.getSerializable("nav_doc") as NavDoc).id)
        assertEquals(R.id.fragment_home, host.navController.previousBackStackEntry!!.destination.id)
    }
}

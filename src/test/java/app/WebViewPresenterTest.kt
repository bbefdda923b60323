package app

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.useDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer

/**
 * Web views: webview_nav stops at NavDirectionsType.find's hidden name and WebViewNavFragment at NavFrg.onCreate's
 * check, and the page's web view at WebViewPage.initialize()'s hidden lookup, so the test begins at the presenter the
 * fragment's view model factory makes from its arguments: the page it builds is the doc's rendered URL with cbl=false and
 * its rendered headers; of the links the page asks for, the vendor's and callbacks are kept from the web view, media stay
 * in it and any other link is handed on (to the custom tab).
 */
@RunWith(RobolectricTestRunner::class)
class WebViewPresenterTest {
    private val server = StandInServer().start()

    @After
    fun stop() {
        server.stop()
        RenderValues.setEvent(null)
    }

    @Test
    fun thePageIsTheDocsRenderedUrlAndOtherLinksAreHandedOn() {
        useDatabase()
        RenderValues.setEvent(PrireRoEvent(eid = "ev29", pid = "p1"))
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("navtype" to "webview_nav",
            "url" to "https://node.example/{{event.eid}}/wall", "request_headers" to mapOf("X-Event" to "{{event.eid}}")),
            NavDoc::class.java) as WebViewNavDoc
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val presenter = ViewModelProvider(activity, WebViewPresenter.Factory(activity, bundleOf("nav_doc" to doc)))[WebViewPresenter::class.java]

        presenter.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WebViewContent.WebViewPage(doc, "https://node.example/ev29/wall?cbl=false", hashMapOf("X-Event" to "ev29")),
            presenter.navigationState.value)

        val handedOn = mutableListOf<Uri>()
        assertTrue(presenter.shouldIntercept(Uri.parse("https://eventvendor.example/login"), handedOn::add))
        assertTrue(presenter.shouldIntercept(Uri.parse("https://node.example/auth?callback=done"), handedOn::add))
        assertFalse(presenter.shouldIntercept(Uri.parse("https://node.example/photo.png"), handedOn::add))
        assertFalse(presenter.shouldIntercept(Uri.parse("${server.url}/article"), handedOn::add))
        assertFalse(presenter.shouldIntercept(Uri.parse("mailto:ann@example.org"), handedOn::add))
        assertEquals(listOf(Uri.parse("${server.url}/article")), handedOn)
    }

    /** A file input on the page, storage access refused: the page hears that no file was chosen, so a later tap can ask again. */
    @Test
    fun aRefusedFileChooserTellsThePageNoFileWasChosen() {
        // The web view's constructor and PrireRoActivity's start stop at hidden checks, so both stand unstarted: the activity
        // can neither ask for the permission nor show the refusal's dialog, and the test gives the refusal itself.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val web = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, PrireRoWebView::class.java) as PrireRoWebView
        val activity = PrireRoActivity()
        ReflectionHelpers.setField(web, "mContext", activity)
        val answers = mutableListOf<Array<Uri>?>()
        runCatching { web.ChromeClient().onShowFileChooser(web, { answers += it }, null) }
        runCatching { ReflectionHelpers.getField<(Boolean) -> Unit>(activity, "pendingPermissionCallback")(false) }

        assertEquals(listOf<Array<Uri>?>(null), answers)
    }
}

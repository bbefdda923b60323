/*
 * Adds a blank start destination to the app's nav graph inside PrireRoNavHostFragment, calls
 * showPdfFragment from there and records every fragment created, with its arguments, through a
 * recursive lifecycle callback. A single StandInServer serves the whole class. The success test
 * runs the main looper until it throws, then checks that the throw came from the viewer and that
 * its file argument opens as a PDF. The failure test points the doc at a port with no listener and
 * checks that the viewer is never created.
 */
package com.prirero.android.pdf

import com.prirero.android.PrireRoNavHostFragment
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.vibaa17.R
import com.pspdfkit.document.DocumentSource
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.providers.ContentResolverDataProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import o.until

/**
 * Opening a PDF document: OpenNavFunction.showPdfFragment, where loadNavDocument sends a
 * document_nav doc (its dispatch reads NavDirectionsType's hidden names, so the test begins just
 * behind it), shows LoadPdfFragment, which fetches the file from the stand-in server
 * and hands it to ShowPdfFragment. The viewer's onCreate begins with its hidden integrity check,
 * which stops there; a failed fetch leaves the loading screen.
 */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentTest {
    /**
     * The server is shared by every test: it starts before the first test and stops after the
     * last.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    /**
     * Fragments in the order they were created, each with the arguments it held at creation; the
     * callback registered in open fills it.
     */
    private val created = mutableListOf<Pair<Fragment, Bundle?>>()

    private fun open(url: String, docId: String): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = PrireRoNavHostFragment()
        // commitNow adds the host at once, so its navController can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph)
        // A plain Fragment destination with id 1 becomes the start, so navigation begins at an
        // empty screen instead of the graph's own start.
        graph.addDestination(host.navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            .createDestination().apply { id = 1; setClassName(Fragment::class.java.name) })
        graph.setStartDestination(1)
        host.navController.graph = graph
        // recursive is true, so fragments created in the host's child manager, where its
        // destinations are placed, are recorded too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { created.add(f to f.arguments) }
        }, true)
        // Idling runs the pending navigation, so the start fragment exists and is primary before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val start = host.childFragmentManager.primaryNavigationFragment!!
        // The doc is mapped from a map, as the server's JSON would be, and carries the file URL
        // under ds.url.
        val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("navtype" to "document_nav", "_id" to docId, "title" to "Conference Map", "ds" to mapOf("url" to url)), NavDoc::class.java)
        OpenNavFunction().showPdfFragment(start, navDoc as DocumentNavDoc)
        return host
    }

    @Test
    fun documentIsFetchedAndHandedToTheViewer() {
        // Holds whatever idle() throws; the loop below ends once it is set.
        var stopped: Throwable? = null
        open("${server.url}/legal/files/map.pdf", "doc1")
        // Each pass idles the main looper and catches its throw, so the test survives the viewer's
        // onCreate stopping.
        until {
            try { shadowOf(Looper.getMainLooper()).idle() } catch (e: Throwable) { stopped = e }
            stopped != null
        }
        assertTrue(created.any { it.first is LoadPdfFragment })
        // The last fragment created is the viewer, together with the arguments it was given.
        val (viewer, args) = created.last()
        assertTrue(viewer is ShowPdfFragment)
        // The throw must come from ShowPdfFragment.onCreate, which shows the viewer was reached
        // and that the loading step did not fail.
        assertTrue(stopped!!.stackTrace.any { it.className == ShowPdfFragment::class.java.name && it.methodName == "onCreate" })
        val file = args!!.getParcelable<Uri>("pdf_file_uri_arg")!!
        // The file name joins the title, with its space made an underscore, and the doc id:
        // Conference Map and doc1 give Conference_Mapdoc1.pdf.
        assertTrue(file.path!!.endsWith("Conference_Mapdoc1.pdf"))
        assertEquals("Conference Map", (args.getSerializable("nav_document_arg") as NavDoc).title)
        // The stored file opens in PSPDFKit as a one-page PDF.
        assertEquals(1, PdfDocumentLoader.openDocument(viewer.requireContext().applicationContext, DocumentSource(ContentResolverDataProvider(file))).pageCount)
    }

    @Test
    fun failedFetchLeavesTheLoadingScreen() {
        // No server listens on port 1 of the loopback address, so the fetch fails.
        val host = open("http://127.0.0.1:1/files/map.pdf", "doc2")
        // Waits until LoadPdfFragment has been created while the current destination is still the
        // blank start, id 1.
        until { created.any { it.first is LoadPdfFragment } && host.navController.currentDestination?.id == 1 }
        assertEquals(1, host.navController.currentDestination?.id)
        // No viewer was ever created, so the failed fetch stopped before ShowPdfFragment.
        assertTrue(created.none { it.first is ShowPdfFragment })
    }
}

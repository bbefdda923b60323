package com.prirero.android

import o.inflateNavGraph
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.models.navdoc.BlocksListNavDoc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import o.LoggingWriter

/**
 * Server-described screens (job 12): a nav doc opens the screen of its NavDirectionsType, whose
 * fragmentDestination (LoggingWriter.DocArgs' action) must lead to that type's fragment, handed the doc. The test begins
 * behind NavDirectionsType.find's hidden names and stops before NavFrg.onCreate's integrity check.
 */
@RunWith(RobolectricTestRunner::class)
class NavDocScreensTest {
    @Test
    fun everyNavTypeLeadsToItsFragmentWhichIsHandedTheDoc() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val graph = inflateNavGraph(activity)

        for (type in NavDirectionsType.values()) {
            val screen = graph.findNode(type.fragmentDestination) as FragmentNavigator.Destination
            assertEquals(type.name, type.fragmentClass.name, screen.className)
        }
        // The screen's arguments carry the doc under the key NavFrg.onCreate reads.
        val doc = BlocksListNavDoc()
        assertSame(doc, LoggingWriter.createArguments(doc).getSerializable("nav_doc"))
    }
}

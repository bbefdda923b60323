package shared

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.functions.ActivateEventFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import o.FunctionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 22 (and 9): a code the scanner's camera reads reaches the screen, which runs its doc's events
 * with it as "scan_text"; here the doc's event activates the event that the code names. The screen
 * itself stops at NavFrg.onCreate's integrity check, so the test begins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerCodeTest {
    @Test
    fun aScannedCodeActivatesTheEventItNames() = runBlocking {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"scanner_nav","on":[{"type":"tap","target":"prirero://activateevent?{\"actcode\":\"{{scan_text}}\"}"}]}""",
            NavDoc::class.java
        )
        assertTrue(doc is ScannerNavDoc)
        val model = ScannerViewModel(SavedStateHandle(mapOf("nav_doc" to doc)))
        val scanned = async(start = CoroutineStart.UNDISPATCHED) { model.scannedCodes.first() }
        model.dispatch(ScannerAction.CodeScanned("DEMO26"))

        val target = TemplateRenderer.render(doc.navEventSpecs[0].target, RenderValues(mapOf("scan_text" to withTimeout(5_000) { scanned.await() })))
        val function = FunctionFactory.fromUri(target).build()
        assertTrue(function is ActivateEventFunction)
        assertEquals("DEMO26", function.parameters["actcode"])
    }
}

package o

import com.prirero.android.fragments.BodyFlow
import com.prirero.android.fragments.ContentFlow
import data.TextFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Cached rows reach the screens' JSON readers as their stored text, in order; missing rows and rows without text are dropped. */
class CachedResponseFlowsTest {
    private val rows = flowOf(
        CachedResponse("/api/v1/eid/e1/nav", "e1/p1", 7, "{\"a\":1}"),
        null,
        CachedResponse("/api/v1/eid/e1/nav", "e1/p1", 8, null),
        CachedResponse("/api/v1/eid/e1/user", "e1/p1", 9, "[]"),
    )

    @Test
    fun storedJsonIsPassedOnInOrder() = runBlocking {
        for (read in listOf(StringExtractFlow(rows), TextFlow(rows), BodyFlow(rows), ContentFlow(rows))) {
            assertEquals(listOf("{\"a\":1}", "[]"), read.toList())
        }
    }
}

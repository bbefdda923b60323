package o

import data.TextFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Cached rows reach the JSON readers as their stored text; missing rows and rows without text are dropped. */
class CachedResponseFlowsTest {
    private val rows = flowOf(
        CachedResponse("/api/v1/eid/e1/nav", "e1/p1", 7, "{\"a\":1}"),
        null,
        CachedResponse("/api/v1/eid/e1/nav", "e1/p1", 8, null),
        CachedResponse("/api/v1/eid/e1/user", "e1/p1", 9, "[]"),
    )

    @Test
    fun storedJsonIsPassedOnInOrder() = runBlocking {
        assertEquals(listOf("{\"a\":1}", "[]"), StringExtractFlow(rows).toList())
        assertEquals(listOf("{\"a\":1}", "[]"), TextFlow(rows).toList())
    }

    @Test(expected = ClassCastException::class)
    fun aRowOfAnotherTypeFails() = runBlocking<Unit> {
        TextFlow(flowOf("not a row") as kotlinx.coroutines.flow.Flow<CachedResponse?>).toList()
    }
}

package com.prirero.android.fragments

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.CachedResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** A screen's cached data source yields only the stored bodies, in order, skipping empty rows. */
class CachedResponseFlowTest {

    private fun row(json: String?) = CachedResponse("/api/v1/eid/e1/nodes", "e1", 7, json)

    @Test
    fun onlyStoredBodiesReachTheScreen() = runBlocking {
        val rows = flowOf(row("[1]"), null, row(null), row("[2]"))
        assertEquals(listOf("[1]", "[2]"), BodyFlow(rows).toList())
        assertEquals(listOf("[1]", "[2]"), ContentFlow(rows).toList())
    }
}

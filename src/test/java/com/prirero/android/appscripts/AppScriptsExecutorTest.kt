package com.prirero.android.appscripts

import android.os.Looper
import common.AppRepository
import kotlinx.coroutines.Dispatchers
import o.ApiClient
import o.databaseWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.functionsSentToTheActivity

/**
 * A script's returned events reach the activity as functions, several "steps" merged into one.
 * The script's address is a hidden string (AppRepository.executeAppScript), so this begins behind it,
 * with the events that a script returns.
 */
@RunWith(RobolectricTestRunner::class)
class AppScriptsExecutorTest {

    @Test
    fun returnedEventsAreDispatchedWithStepsMerged() {
        val actions = functionsSentToTheActivity()
        val first = mapOf("uri" to "prirero://toast")
        val second = mapOf("uri" to "prirero://back")

        val executor = AppScriptsExecutor(AppRepository(ApiClient(databaseWith(), Dispatchers.Unconfined)))
        executor.handleEvents(mapOf("events" to listOf(
            hashMapOf("method" to "steps", "params" to first),
            hashMapOf("method" to "toast", "params" to mapOf("text" to "Saved")),
            hashMapOf("method" to "steps", "params" to second),
        )))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(
            mapOf("method" to "steps", "params" to mapOf("list" to listOf(first, second))),
            mapOf("method" to "toast", "params" to mapOf("text" to "Saved")),
        ), actions)
    }
}

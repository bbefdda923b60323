package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

/**
 * The id of the session running now, or else of the next one: the first loaded row that has not
 * ended yet (rows come sorted by start). Null when every loaded row is over.
 */
fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String? {
    val now = System.currentTimeMillis() / 1000
    return snapshot().items.firstOrNull { row ->
        val end = row.endTime ?: row.startTime
        end != null && end > now
    }?.id
}

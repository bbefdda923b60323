/*
 * Converts each raw post map into row info on the IO dispatcher. It then gives the filled list to
 * the adapter and updates the nav view's item count.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.NavView

internal suspend fun ConversationNavFragment.displayPosts(
        handler: CoroutineExceptionHandler,
        rows: MutableList<ConversationRowInfo>,
        posts: List<Map<String, Any>>) {
    withContext(Dispatchers.IO + handler) {
        posts.forEach { rows.add(preCalculateRow(it)) }
    }

    // This runs only after withContext returns, so every row is precalculated before the adapter
    // receives the list.
    adapter.list = rows
    (navView as NavView?)?.itemCount = adapter.itemCount
}

/*
 * Handles loaded posts by passing the whole list to tagLatestCallStartForUI.
 */
package com.prirero.android.fragments.conversation

internal suspend fun ConversationNavFragment.onPostsLoaded(posts: List<Map<String, Any>>) {
    tagLatestCallStartForUI(posts)
}

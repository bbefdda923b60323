/*
 * Holds the data for one topic entry in a feed: title, subtitle, date, image with optional aspect
 * ratio, video URL, links and an optional script action.
 */
package o

import com.prirero.android.models.AppScriptInfo

import feed.FeedInfo
import java.util.UUID

/**
 * The private primary constructor keeps the id out of outside callers' hands, while copy and
 * equality still include it, so two topics with equal content but different ids are unequal.
 */
data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val links: List<TopicLink>,
    override val action: AppScriptInfo?,
    override val id: String
) : FeedItem(id, action) {

    // Every topic created from outside gets a fresh random id.
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        links: List<TopicLink>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        links,
        action,
        UUID.randomUUID().toString()
    )
}

/*
 * Holds one list item: optional text, an image with an aspect ratio, a video URL and links, keyed
 * by a random UUID.
 */
package o

import java.util.UUID

data class Message(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val links: List<Link> = listOf(),
    override val id: String = UUID.randomUUID().toString()
) : ListItem(id)

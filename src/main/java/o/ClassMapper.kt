/*
 * Maps a feed item to its exact runtime class.
 */
package o

val ClassMapper: (FeedItem) -> Class<FeedItem> = { it.javaClass }

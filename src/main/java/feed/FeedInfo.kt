/*
 * Holds the preposition and name of a feed as plain strings.
 */
package feed

public data class FeedInfo(
  val feedPreposition: String,
  val feedName: String,
)

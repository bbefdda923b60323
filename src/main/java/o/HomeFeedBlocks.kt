package o

import blocks.BlockItem
import blocks.CardBlock
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo

/** A post of the home feed: who wrote it (name and photo), when, its text, and the action a tap runs. */
class PostBlock(
    id: String,
    theme: JsonNode,
    val author: String?,
    val authorPhotoUrl: String?,
    val subtitle: String?,
    val text: String?,
    val action: AppScriptInfo?
) : FeedBlock(id, emptySequence<Any>(), theme)

/** A post with an image or a video under its text; videos play in the feed's shared player. */
class MediaPostBlock(
    id: String,
    theme: JsonNode,
    val author: String?,
    val authorPhotoUrl: String?,
    val subtitle: String?,
    val text: String?,
    val mediaUrl: String,
    val isVideo: Boolean,
    val action: AppScriptInfo?
) : FeedBlock(id, emptySequence<Any>(), theme)

/** A row of a list block or a tile of a grid block. */
data class FeedTile(val title: String?, val subtitle: String?, val imageUrl: String?, val action: AppScriptInfo?)

/** A titled list of rows, each running its own action. */
class ListBlock(id: String, theme: JsonNode, val title: String?, val rows: List<FeedTile>) :
    FeedBlock(id, rows.asSequence(), theme)

/** Tiles of an image over a caption, [columns] to a row. */
class GridBlock(id: String, theme: JsonNode, val title: String?, val columns: Int, val tiles: List<FeedTile>) :
    FeedBlock(id, tiles.asSequence(), theme)

/**
 * Reads the home feed's blocks from the event node's JSON: `{"_id", "type", "data": {"content",
 * "actions": {"block_action"}, "theme"}}`, a card's `"elements"` and `"card_action"` beside its
 * content. A type the feed doesn't draw gives null, and the block is left out.
 */
object FeedBlocks {
    private val mapper = ObjectMapper()

    fun fromJson(node: JsonNode): FeedBlock? {
        val id = node.path("_id").textOrNull() ?: return null
        val data = node.path("data")
        val content = data.path("content")
        val theme = data.path("theme")
        val action = actionOf(data.path("actions").path("block_action"))
        return when (node.path("type").asText()) {
            "block_card" -> CardBlock(
                id,
                data.path("elements").map {
                    BlockItem(it.path("type").asText(), it.path("config").path("text").textOrNull(), it.path("config").path("url").textOrNull())
                }.asSequence(),
                theme,
                actionOf(data.path("card_action"))
            )
            "block_feed_topic" -> {
                val author = content.path("title_text").textOrNull()
                val photo = content.path("image_url").textOrNull()
                val subtitle = content.path("subtitle_text").textOrNull()
                val text = content.path("body_text").textOrNull()
                val media = content.path("media_url").textOrNull()
                if (media == null) {
                    PostBlock(id, theme, author, photo, subtitle, text, action)
                } else {
                    MediaPostBlock(id, theme, author, photo, subtitle, text, media, content.path("media_type").asText() == "video", action)
                }
            }
            "block_list" -> ListBlock(id, theme, content.path("title_text").textOrNull(), tilesOf(content.path("items")))
            "block_grid" -> GridBlock(
                id,
                theme,
                content.path("title_text").textOrNull(),
                content.path("columns").asInt(2).coerceAtLeast(1),
                tilesOf(content.path("items"))
            )
            "block_empty_state" -> EmptyBlock(id, theme, content.path("image_url").textOrNull(), content.path("title_text").textOrNull(), action)
            else -> null
        }
    }

    private fun tilesOf(items: JsonNode): List<FeedTile> = items.map {
        FeedTile(
            it.path("title_text").textOrNull(),
            it.path("subtitle_text").textOrNull(),
            it.path("image_url").textOrNull(),
            actionOf(it.path("action"))
        )
    }

    private fun actionOf(node: JsonNode): AppScriptInfo? =
        if (node.isObject && node.hasNonNull("path")) mapper.treeToValue(node, AppScriptInfo::class.java) else null

    private fun JsonNode.textOrNull(): String? = if (isValueNode && !isNull) asText() else null
}

package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import kotlin.sequences.Sequence

/**
 * A comment made up of block elements.
 *
 * @param data    Elements shown in this comment
 * @param theme   Theme block for controlling appearance
 * @param blockAction This comment's attached event script
 */
data class CommentBlock(override val id: String, override val data: Sequence<BlockElement>, override val theme: JsonNode, val blockAction: AppScriptInfo?) : FeedItem.Block(id, data, theme) {

    /**
     * Add a block to this comment object.
     *
     * @param blockType Type of block; nothing is added when an element already matches it
     * @param blockData Deserialized extra data describing this block
     */
    override fun withBlock(blockType: String, blockData: Any) : FeedItem.Block {

        if(data.any { it.matches(blockType) }) return this

        val newData = when(blockData) {
            is InlineBlockInfo -> BlockChildFactory.fromInline(blockData)

            else -> null

        } ?: return this

        return data.toMutableList().apply { add(newData) }
                .asSequence().let(::rebuild)
    }

    /**
     * Replace blocks of this comment with the ones generated from actions.
     */
    override fun withActions(commentId: String, content: Any?, actions: Any?, mapper: ObjectMapper) : FeedItem.Block {

        if(id == commentId) {

            val contents = content?.let {

                runCatching {
                    mapper.convertValue(content, object : TypeReference<CommentContent>() {})

                }.getOrNull()
            }

            val newActions = runCatching {

                // The actions are wrapped beneath an `actions` key to be read as MultipleActionBlockData.
                mapper.convertValue(mapOf("actions" to actions), object : TypeReference<MultipleActionBlockData<CommentContent>>() {})

            }.getOrNull() ?: return this

            val generatedBlockElements = BlockChildFactory.fromActions(contents, newActions.actions)

            /** Map [BlockElement] items to their class type. */
            val getBlockType = { it: BlockElement  -> it.javaClass }

            val newBlockTypes = generatedBlockElements.map(getBlockType)

            val data = data.toMutableList().apply { removeAll { it.let(getBlockType) in newBlockTypes } }
                    .apply { addAll(generatedBlockElements) }

            return data.asSequence().let(::rebuild)
        }

        // Elements are passed on unchanged, whether or not their id matches.
        return this.data.map { if (it.id == commentId) it else it }.let(::rebuild)
    }

    /**
     * Update a specific element; it is removed when the update gives no element.
     *
     * @param elementId Identifier of the element in this comment
     */
    override fun updateElement(elementId: String) : FeedItem.Block {

        val position = data.indexOfFirst { it.matches(elementId) }

        return if(position >= 0) {

            data.toMutableList().apply {

                val replaceWith = data.elementAt(position).update(elementId)

                replaceWith
                        ?.let { replaceWith -> this[position] = replaceWith }
                        ?: removeAt(position)

            }.asSequence().let(::rebuild)

        } else this
    }

    /**
     * Update a specific element with additional data.
     *
     * @param elementId Identifier of the element in this comment
     * @param elementData Additional data to inject into this element
     */
    override fun updateElement(elementId: String, elementData: Any) : FeedItem.Block {

        val position = data.indexOfFirst { it.matches(elementId) }

        return if(position >= 0) {

            data.toMutableList().apply {

                data.elementAt(position)
                        .withValue(elementData, elementId)
                        .let { this[position] = it }

            }.asSequence().let(::rebuild)

        } else this
    }

    /** Regenerate this object while just swapping out [data]. */
    private fun rebuild(data: Sequence<BlockElement>) : CommentBlock =
        create(id = id, data = data, theme = theme, blockAction = blockAction)

    companion object {
        private fun create(id: String, data: Sequence<BlockElement>, theme: JsonNode, blockAction: AppScriptInfo?) : CommentBlock =
            CommentBlock(id = id, data = data, theme = theme, blockAction = blockAction)
    }
}

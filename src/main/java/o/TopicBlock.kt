/*
 * Holds a block of topic items and answers each edit with a new block, or with itself when nothing
 * applies. Adding, removing and editing find the target item by path matching. The data is copied
 * to a list, edited, and wrapped again through withData. update reads the payload and idPath with
 * the given Jackson mapper and leaves the block as it is when no actions come out of them.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent

data class TopicBlock(
    override val id: String,
    override val data: Sequence<TopicItem>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?
) : FeedBlock(id, data, theme) {

    override fun addItem(path: String, payload: Any): FeedBlock {
        // An existing match makes the add a no-op, so adding twice with the same path gives no
        // duplicate.
        if (data.any { it.matches(path) }) {
            return this
        }
        // A payload that is not InlineBlockInfo becomes null through as?, and the elvis returns
        // the block untouched; otherwise the new item goes last.
        val inlineItem = (payload as? InlineBlockInfo)?.let { inlineTopicItem(it) } ?: return this
        return withData(data.toMutableList().apply { add(inlineItem) }.asSequence())
    }

    override fun update(id: String, payload: Any?, idPath: Any?, mapper: ObjectMapper): FeedBlock {
        return when (this.id) {
            // runCatching turns conversion failures into null instead of throwing, including a
            // null payload hitting !!; a null mappedContent is still passed on to topicItemsOf.
            id -> {
                // Items of the same classes as the newly built ones are replaced by them
                val mappedContent =
                    runCatching { mapper.convertValue<TopicContent>(payload!!, ContentType()) }.getOrNull()
                val parsedActions =
                    runCatching {
                        // idPath is wrapped as an "actions" field so the mapper can read it as
                        // MultipleActionBlockData.
                        mapper.convertValue<MultipleActionBlockData<TopicContent>>(
                            mapOf("actions" to idPath),
                            ActionsType()
                        )
                    }.getOrNull()
                // If the actions could not be parsed, the run fallback returns this block
                // unchanged.
                parsedActions
                    ?.let { topicItemsOf(mappedContent, it.actions) }
                    ?.let {
                        val mappedNew = it.map(ClassMapper)
                        // For example, existing [A1, B1] and new [A2] leave [B1] here, and the
                        // next line appends to give [B1, A2].
                        val notUpdated = data.toMutableList().apply { removeAll(ClassFilter(mappedNew)) }
                        val updated = notUpdated + (it)
                        withData(
                            updated.asSequence()
                        )
                    }
                    ?: run {
                        this
                    }
            }
            else -> {
                withData(data.map(BlockIdFilter(id)))
            }
        }
    }

    override fun removeItem(actionIdPath: String): FeedBlock {
        // Only the first matching item is affected.
        val actionIndex = data.indexOfFirst { it.matches(actionIdPath) }
        if (actionIndex >= 0) {
            val items = data.toMutableList()
            // A null result means the whole item goes
            val remaining = data.elementAt(actionIndex).removePath(actionIdPath)
            if (remaining != null) {
                items[actionIndex] = remaining
            } else {
                items.removeAt(actionIndex)
            }
            // The other items keep their order, and a replaced item keeps its index.
            return withData(items.asSequence())
        } else {
            return this
        }
    }

    override fun updateItem(
        pathToActions: String,
        actionContent: Any
    ): FeedBlock {
        // Only the first match is replaced, in place; with no match the block is returned as is.
        val actionIndex = data.indexOfFirst { it.matches(pathToActions) }
        if (actionIndex >= 0) {
            return data.toMutableList()
                .apply { set(actionIndex, data.elementAt(actionIndex).withContent(actionContent, pathToActions)) }
                .let { withData(it.asSequence()) }
        } else {
            return this
        }
    }

    private companion object {

        /**
         * These TypeReference subclasses carry the full generic type to Jackson, so convertValue
         * keeps the type parameter despite erasure.
         */
        class ContentType : TypeReference<TopicContent>()

        class ActionsType : TypeReference<MultipleActionBlockData<TopicContent>>()

        fun create(
            id: String,
            data: Sequence<TopicItem>,
            theme: JsonNode,
            blockAction: AppScriptInfo?
        ): TopicBlock {
            return TopicBlock(
                id = id,
                data = data,
                theme = theme,
                blockAction = blockAction
            )
        }

        /**
         * Every field except data is copied from the receiver, so id, theme and blockAction carry
         * over through each edit.
         */
        fun TopicBlock.withData(updated: Sequence<TopicItem>): TopicBlock {
            return create(
                id = id,
                data = updated,
                theme = theme,
                blockAction = blockAction
            )
        }
    }

}

/*
 * Converts block models into renderable child objects by dispatching on block type. Topic and
 * comment blocks are flattened into an ordered sequence of feed items: content-derived items
 * (header, body, supplementary, inline, attachments) come first, then action-derived items (menu,
 * footer buttons, moderator actions). Text fields go through TextRenderer unless the block's data
 * source declines rendering. Link and load-previous actions are built from action templates by
 * adding per-item params, and inline blocks are mapped recursively through inlineItem.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import kotlin.sequences.Sequence
import kotlin.sequences.emptySequence

/**
 * Translates a [BlockInfo] into its renderable [BlockChild]. Block types without a
 * renderer map to an empty placeholder.
 */
fun BlockInfo<*, *>.createChild(): BlockChild = when (blockType) {
    BlockType.TEXT -> textChild()
    BlockType.IMAGE -> imageChild()
    BlockType.EMPTY_STATE -> emptyStateChild()
    BlockType.LIST_HEADER -> listHeaderChild()
    BlockType.SEPARATOR -> separatorChild()
    BlockType.CARD -> cardChild()
    BlockType.LIST_ROW -> listRowChild()

    // Topic and comment children get a block action only when actions is a MultipleActionBlockData
    // Actions; for any other actions type it is null, while the items still come from topicItems
    // or commentItems.
    BlockType.FEED_TOPIC -> TopicChild(
            this.id,
            topicItems(),
            embeddedBlockData.blockTheme,
            (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction
    )
    BlockType.FEED_COMMENT -> CommentChild(
            this.id,
            commentItems(),
            embeddedBlockData.blockTheme,
            (embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction
    )

    // Every type listed here, and a null blockType, maps to the one shared EMPTY placeholder
    // rather than a per-block child.
    BlockType.FEED_INLINE,
    BlockType.BANNER_IMAGE,
    BlockType.LIST,
    BlockType.SLIDER,
    BlockType.EDIT_TEXT,
    BlockType.TOGGLE,
    BlockType.ATTACHMENT,
    BlockType.MEETING,
    BlockType.SELECT,
    BlockType.UNKNOWN,
    null -> ChildPlaceholders.EMPTY
}

/**
 * Joins time, company and position with " • ", skipping null or empty parts so no separator leads,
 * trails or doubles. For example, time "2h", company null, position "Dev" gives "2h • Dev"; all
 * three empty gives "".
 */
private fun CommentContent.commentMeta(): String {
    val sb = StringBuilder()
    if (!this.time.isNullOrEmpty()) {
        sb.append(this.time)
    }
    if (!this.time.isNullOrEmpty()) {
        if (!this.company.isNullOrEmpty()) {
            sb.append(" • ")
        }
    }
    if (!this.company.isNullOrEmpty()) {
        sb.append(this.company)
    }
    if (!this.company.isNullOrEmpty() || !this.time.isNullOrEmpty()) {
        if (!this.position.isNullOrEmpty()) {
            sb.append(" • ")
        }
    }
    if (!this.position.isNullOrEmpty()) {
        sb.append(this.position)
    }

    return sb.toString()
}

/**
 * A null data source makes the safe call yield null, and null != false, so text is rendered; it is
 * left raw only when shouldRenderResponse returns false. Each call renders with a fresh
 * RenderValues.
 */
private fun BlockInfo<*, *>.renderText(text: String): String {
    return if (this.dataSource?.shouldRenderResponse() != false) {
        TextRenderer.render(text, RenderValues())
    } else {
        text
    }
}

/**
 * The unchecked cast throws ClassCastException for anything but ImageBlockInfo. The URI and title
 * are rendered, the alt text is passed raw, and the whole actions object is passed rather than its
 * blockAction.
 */
private fun BlockInfo<*, *>.imageChild(): ImageChild {
    val data = (this as ImageBlockInfo).embeddedBlockData
    return ImageChild(
            id = this.id,
            blockTheme = data.blockTheme,
            imageUri = this.renderText(data.content.imageUri),
            imageAlt = data.content.contentDescription,
            titleText = this.renderText(data.content.titleText),
            blockAction = data.actions
    )
}

/**
 * Same cast pattern as imageChild; the image URL and title are rendered, and the block action is
 * read through actions?, so missing actions give a null action.
 */
private fun BlockInfo<*, *>.emptyStateChild(): EmptyStateChild {
    val data = (this as EmptyStateBlockInfo).embeddedBlockData
    return EmptyStateChild(
            id = this.id,
            blockTheme = data.blockTheme,
            imageUrl = this.renderText(data.content.imageUrl),
            titleText = this.renderText(data.content.titleText),
            blockAction = data.actions?.blockAction
    )
}

/**
 * Only the title is rendered; the subtitle is passed through unchanged.
 */
private fun BlockInfo<*, *>.listHeaderChild(): ListHeaderChild {
    val data = (this as ListHeaderBlockInfo).embeddedBlockData
    return ListHeaderChild(
            id = this.id,
            blockTheme = data.blockTheme,
            titleText = this.renderText(data.content.titleText),
            subtitleText = data.content.subtitle,
            blockAction = data.actions?.blockAction
    )
}

/**
 * Needs no cast, so it works for any BlockInfo; only id and theme are carried.
 */
private fun BlockInfo<*, *>.separatorChild(): SeparatorChild {
    return SeparatorChild(
            id = this.id,
            blockTheme = this.embeddedBlockData.blockTheme
    )
}

private fun BlockInfo<*, *>.listRowChild(): ListRowChild {
    val data = (this as ListRowBlockInfo).embeddedBlockData
    // The row texts and image are rendered, but the child only carries id and theme.
    this.renderText(data.content.subtitleText)
    this.renderText(data.content.titleText)
    this.renderText(data.content.rightImageUri)
    data.actions
    return ListRowChild(
            id = this.id,
            blockTheme = data.blockTheme
    )
}

/**
 * Unlike the image and header children, none of these text fields go through renderText, so they
 * reach the child exactly as received.
 */
private fun BlockInfo<*, *>.textChild(): TextChild {
    val data = (this as TextBlockInfo).embeddedBlockData
    return TextChild(
            id = this.id,
            blockTheme = data.blockTheme,
            bodyText = data.content.bodyText,
            subtitleText = data.content.subtitleText,
            titleImageUri = data.content.titleImageUri,
            leftImageUri = data.content.leftImageUri,
            rightImageUri = data.content.rightImageUri,
            blockAction = data.actions
    )
}

/**
 * The safe cast means a non-card block gets an empty item sequence instead of throwing. Elements
 * are mapped eagerly into a list and only then wrapped as a sequence. appScriptInfo exists only
 * when the data is CardBlockData with a non-null cardBlockAction; its params are converted to a
 * map by a new Jackson ObjectMapper on each call.
 */
fun BlockInfo<*, *>.cardChild(): CardChild {
    return CardChild(
            id = this.id,
            feedItems = ((this as? CardBlockInfo)?.embeddedBlockData?.elements ?: emptyList())
                    .map(CardElementMapper::toElement)
                    .asSequence(),
            blockTheme = this.embeddedBlockData.blockTheme,
            appScriptInfo = (this.embeddedBlockData as? CardBlockData)?.cardBlockAction?.let { blockAction ->
                AppScriptInfo.fromPathAndParams(
                        blockAction.actionPath,
                        ObjectMapper().convertValue(blockAction.actionParams, object : TypeReference<Map<String, Any?>>(){})
                )
            }
    )
}

@Suppress("CAST_NEVER_SUCCEEDS")
private fun BlockInfo<*, *>.commentItems(): Sequence<FeedItem> {
    // Both casts must succeed; if either content or actions has another type, the result is an
    // empty sequence, so not even footer or moderator items appear. commentFeedItems accepts null
    // content, but this caller never passes it.
    val topLevelContent = this.embeddedBlockData.content as? CommentContent?

    @Suppress("UNCHECKED_CAST")
    val topLevelActions = this.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions

    return if (topLevelContent == null || topLevelActions == null) {
        emptySequence()
    } else {
        commentFeedItems(topLevelContent, topLevelActions)
    }
}

/**
 * Same rule as commentItems: a topic yields items only when both content and actions cast to their
 * topic types.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
private fun BlockInfo<*, *>.topicItems(): Sequence<FeedItem> {
    val topLevelContent = this.embeddedBlockData.content as? TopicContent?

    @Suppress("UNCHECKED_CAST")
    val topLevelActions = this.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions

    return if (topLevelContent == null || topLevelActions == null) {
        emptySequence()
    } else {
        topicFeedItems(topLevelContent, topLevelActions)
    }
}

/**
 * Items are emitted in a fixed order: header, body, supplementary, inline items, attachments,
 * contextual menu, footer block buttons, footer action buttons, moderator actions. Null content
 * skips the content-derived items but still emits the action-derived ones.
 */
fun commentFeedItems(
        topLevelContent: CommentContent?,
        topLevelActions: MultipleActionBlockData<CommentContent>.Actions
): Sequence<FeedItem> {
    val itemList = mutableListOf<FeedItem>()

    if (topLevelContent != null) {
        // A header needs only an avatar or a title; its meta may still be an empty string when
        // time, company and position are all blank.
        if (topLevelContent.avatarUrl != null || topLevelContent.titleText != null) {
            val header = FeedHeader(
                    imageUrl = topLevelContent.avatarUrl,
                    titleText = topLevelContent.titleText,
                    meta = topLevelContent.commentMeta(),
                    feedChannel = topLevelContent.feedChannel?.let {
                        FeedChannelInfo(
                                preposition = it.preposition,
                                name = it.name
                        )
                    },
                    feedProfile = topLevelActions.feedProfile
            )
            itemList.add(header)
        }

        if (topLevelContent.message != null ||
                topLevelContent.commentImageUrl != null ||
                topLevelContent.videoUrl != null
        ) {

            // fullText is true when explicitly requested or when the message has at most 200
            // characters, with null counted as length 0. The aspect ratio is floored at 1.0: 0.75
            // becomes 1.0 and 1.5 stays 1.5.
            val body = FeedBody(
                    text = topLevelContent.message,
                    fullText = topLevelContent.isShowFullText ||
                            (topLevelContent.message ?: "").length <= 200,
                    imageUrl = topLevelContent.commentImageUrl,
                    imageAspectRatio = (topLevelContent.imageAspectRatio.takeIf { it > 1.0 }
                            ?: 1.0).toFloat(),
                    videoUrl = topLevelContent.videoUrl,
                    linkItems = topLevelContent.linkItems(topLevelActions)
            )
            itemList.add(body)
        }

        topLevelContent.supplementaryItem(topLevelActions)?.let(itemList::add)

        // Inline blocks whose content is not InlineContent return null and are dropped here.
        topLevelContent.inlineBlocks.mapNotNull { it.inlineItem() }.let(itemList::addAll)
        itemList += topLevelContent.attachmentItems()
    }

    topLevelActions.contextualMenu()?.let(itemList::add)
    itemList += topLevelActions.footerBlockButtons()
    itemList += topLevelActions.footerActionButtons()
    topLevelActions.moderatorActionsItem()?.let(itemList::add)

    return itemList.asSequence()
}

/**
 * Differs from the comment order: the topic item comes first, then supplementary, then attachments
 * before inline items, and no contextual menu is added.
 */
fun topicFeedItems(
        topLevelContent: TopicContent?,
        topLevelActions: MultipleActionBlockData<TopicContent>.Actions
): Sequence<FeedItem> {
    val itemList = mutableListOf<FeedItem>()

    if (topLevelContent != null) {
        // A TopicItem is emitted when either title or description is present; fullText is judged
        // on the description length with the same 200-character rule.
        if (topLevelContent.titleText != null || topLevelContent.description != null) {
            val topic = TopicItem(
                    title = topLevelContent.titleText,
                    description = topLevelContent.description,
                    feedChannel = topLevelContent.feedChannel?.let {
                        FeedChannelInfo(preposition = it.preposition, name = it.name)
                    },
                    fullText = topLevelContent.isShowFullText ||
                            (topLevelContent.description ?: "").length <= 200,
                    time = topLevelContent.time,
                    imageUrl = topLevelContent.imageUrl,
                    imageAspectRatio = (topLevelContent.imageAspectRatio.takeIf { it > 1.0 }
                            ?: 1.0).toFloat(),
                    videoUrl = topLevelContent.videoUrl,
                    linkItems = topLevelContent.linkItems(topLevelActions),
                    blockAction = topLevelActions.blockAction
            )
            itemList.add(topic)
        }

        topLevelContent.supplementaryItem(topLevelActions)?.let(itemList::add)
        itemList += topLevelContent.attachmentItems()

        topLevelContent.inlineBlocks.mapNotNull { it.inlineItem() }.let(itemList::addAll)
    }

    itemList += topLevelActions.footerBlockButtons()
    itemList += topLevelActions.footerActionButtons()
    topLevelActions.moderatorActionsItem()?.let(itemList::add)

    return itemList.asSequence()
}

/**
 * Null links give an empty list. When the actions carry a links template, each link gets its own
 * AppScriptInfo from clone, with params copied into a new mutable map. "text" is set to the label
 * and "metadata" is added when present, overwriting any template keys of the same name. Null
 * actions or a null template leave appScriptInfo null.
 */
private fun TopLevelFeedContent.linkItems(
        topLevelActions: MultipleActionBlockData<*>.Actions?
): List<LinkItem> {
    return (links ?: emptyList()).map { link ->
        LinkItem(
                name = link.label,
                index = link.startIndex,
                appScriptInfo = topLevelActions?.links?.let { actionTemplate ->
                    AppScriptInfo.clone(actionTemplate).apply {
                        val updatedParams = (params ?: emptyMap()).toMutableMap().apply {
                            put("text", link.label)
                            link.metadata?.let { put("metadata", it) }
                        }
                        params = updatedParams
                    }
                }
        )
    }
}

/**
 * Returns null when the content is not InlineContent, and callers drop such blocks. Otherwise it
 * emits: an optional load-previous item, a header, a body, footer buttons when actions exist, then
 * nested inline items. The nesting recurses as deep as the data nests.
 */
fun InlineBlockInfo.inlineItem(): InlineItem? {
    val inlineList = mutableListOf<FeedItem>()

    val inlineContent = embeddedBlockData.content as? InlineContent ?: return null

    @Suppress("UNCHECKED_CAST")
    val topLevelActions =
            embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions

    // Requires both a loadPrevious action and a non-empty previousPage, which is why the later !!
    // cannot see null. The page-updated params are assigned back onto the same loadPrevious object
    // held by the actions, and that object becomes the item's action.
    if (topLevelActions?.loadPrevious != null && !inlineContent.previousPage.isNullOrEmpty()) {
        topLevelActions.loadPrevious?.let { loadPrev ->
            val updatedParams = loadPrev.cloneParams().also {
                it["page"] = inlineContent.previousPage!!
            }
            loadPrev.params = updatedParams
            inlineList.add(LoadPreviousItem(
                    name = topLevelActions.loadPrevious?.label ?: "",
                    action = loadPrev)
            )
        }
    }

    // Header and body are always added, even when every field is null. The header meta here is the
    // raw time, without the company and position joining used for comments.
    inlineList.add(FeedHeader(
            imageUrl = inlineContent.avatarUrl,
            titleText = inlineContent.titleText,
            meta = inlineContent.time,
            feedProfile = topLevelActions?.feedProfile
    ))

    inlineList.add(FeedBody(
            text = inlineContent.message,
            imageUrl = inlineContent.imageUrl,
            imageAspectRatio = (inlineContent.imageAspectRatio.takeIf { it > 1.0 } ?: 1.0).toFloat(),
            videoUrl = inlineContent.videoUrl,
            linkItems = inlineContent.linkItems(topLevelActions)
    ))

    if (topLevelActions != null) {
        inlineList += topLevelActions.footerBlockButtons()
        inlineList += topLevelActions.footerActionButtons()
    }

    inlineContent.inlineBlocks.mapNotNull { it.inlineItem() }.let {
        inlineList += it
    }

    // The third argument is passed as null for every inline item.
    return InlineItem(inlineList.asSequence(), id = this.id, null)
}

/**
 * Returns null when the actions have no contextual menu. Each menu action becomes an item whose
 * AppScriptInfo is built from its path and params.
 */
private fun MultipleActionBlockData<*>.Actions.contextualMenu(): ContextualMenu? {
    val menu = this.feedContextualMenu ?: return null

    val items = menu.actions.map { action ->
        ContextualMenu.Item(
                name = action.label,
                appScriptInfo = AppScriptInfo.fromPathAndParams(action.path, action.params)
        )
    }
    return ContextualMenu(items, menu.iconUrl, menu.dismissLabel)
}

/**
 * Returns null only when both the icon URL and the text are null or empty; either one alone is
 * enough to produce the item.
 */
private fun TopLevelFeedContent.supplementaryItem(
        topLevelActions: MultipleActionBlockData<*>.Actions
): SupplementaryItem? {
    if (supplementaryIconUrl.isNullOrEmpty() && supplementaryText.isNullOrEmpty()) {
        return null
    }
    return SupplementaryItem(
            text = supplementaryText,
            imageUrl = supplementaryIconUrl,
            blockAction = topLevelActions.supplementary
    )
}

/**
 * Null attachments give an empty list; each attachment keeps its own action as the block action.
 */
private fun TopLevelFeedContent.attachmentItems(): List<FeedAttachmentItem> {
    return (attachments ?: emptyList()).map {
        FeedAttachmentItem(
                title = it.title,
                subtitle = it.subtitle,
                imageUrl = it.iconUrl,
                blockAction = it.action
        )
    }
}

/**
 * Returns null for a null or empty moderator list, so callers add nothing rather than an empty
 * ModeratorActions.
 */
private fun MultipleActionBlockData<*>.Actions.moderatorActionsItem(): ModeratorActions? {
    val moderatorButtons = (moderatorActions ?: emptyList()).map {
        ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action)
    }
    return if (moderatorButtons.isEmpty()) null else ModeratorActions(buttons = moderatorButtons)
}

/**
 * Reads the toolbar's footerBlock list into FooterButton items; a missing toolbar or list gives
 * none.
 */
private fun MultipleActionBlockData<*>.Actions.footerBlockButtons(): List<FooterButton> {
    return (this.feedToolbarActions?.footerBlock ?: emptyList()).map { appScriptButton ->
        FooterButton(appScriptButton.label, appScriptButton.iconUrl, appScriptButton.action)
    }
}

/**
 * Same as footerBlockButtons, but reads footerActions and builds FooterAction items.
 */
private fun MultipleActionBlockData<*>.Actions.footerActionButtons(): List<FooterAction> {
    return (this.feedToolbarActions?.footerActions ?: emptyList()).map { appScriptButton ->
        FooterAction(appScriptButton.label, appScriptButton.iconUrl, appScriptButton.action)
    }
}

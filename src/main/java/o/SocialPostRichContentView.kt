package o

import androidx.compose.runtime.Composer

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockType

/**
 * Places the masked 32-bit constant in the upper half of a 64-bit Long, leaving the lower 32 bits
 * zero, and hands those raw bits to ColorValue.fromBits instead of building a color from channels.
 */
val mutedTextColor: Long = ColorValue.fromBits((4288387995L.toULong() and 0xffffffffUL) shl 32)

/**
 * The receiver is the comment being drawn. changed carries the caller's per-argument change bits
 * and defaults flags omitted arguments, and only bit 2 (onClick) is checked. parentId decides
 * whether this post counts as selected for video, and showMoreButton reaches only the last reply.
 */
fun FeedComment.SocialPostRichContentView(
    onClick: ((String, AppScriptInfo) -> Unit)?,
    parentId: String?,
    showMoreButton: Boolean,
    parentComposer: Composer,
    changed: Int,
    defaults: Int
) {
    // Opens the restart group that endRestartGroup closes at the very bottom; the scope returned
    // there lets the runtime rerun this function alone when state it read changes.
    val composer = parentComposer.startRestartGroup(-754680660)
    val changedFlags: Int
    val action: ((String, AppScriptInfo) -> Unit)?
    if ((defaults and 2) != 0) {
        // When defaults has bit 2 set, the caller left onClick out, and a no-op lambda takes its
        // place so the later action!! calls have a target.
        action = { _, _ -> }
        // Clears the 0x70 bits of changed, which the code ties to the replaced callback; for
        // example changed=0x7F gives changedFlags=0x0F. Those bits are later forwarded to the
        // child composables.
        changedFlags = changed and 0x70.inv()
    } else {
        // A supplied callback and the caller's change bits pass through untouched, even when
        // onClick itself is null.
        action = onClick
        changedFlags = changed
    }
    // 8 dp of vertical padding, applied before the background, so this gap sits outside the
    // colored area.
    val columnPadding = UiPadding.paddingSymmetric(UiModifier, 0.0f, DpValue.of(8.0f), 1)
    // Theme colors from the composition local are needed to resolve the block's Background3 color
    // just below.
    val themeColors = composer.consume(ThemeLocals.themeColors()) as ThemeColors
    // Looks up the FEED_COMMENT block for this comment's contentId() within the current block
    // config, so the card background can vary per content.
    val block = ThemeHelper.getInstance().getTheme().getBlock(
        BlockType.FEED_COMMENT,
        composer.consume(ThemeLocals.blockConfig()) as JsonNode,
        contentId()
    )
    // Modifier order is outer 8 dp padding, then background, then a 12 dp top padding inside the
    // colored area, then full width. Swapping the paddings would move the 12 dp gap outside the
    // background.
    val columnModifier = SizeModifiers.fillMaxWidth(
        UiPadding.paddingEdges(
            BackgroundModifiers.background(columnPadding, themeColors.colorFor(block, "", ContrastModeColor.Background3)),
            0.0f, DpValue.of(12.0f), 0.0f, 0.0f, 13
        )
    )

    // Outer column holding the whole post
    composer.startReplaceableGroup(-483455358)
    // Outer column stacks its children top to bottom, aligned to the start edge.
    val columnMeasurePolicy = ColumnLayout.measurePolicy(UiArrangement.top(), UiAlignment.start(), composer)
    // Density, layout direction and view configuration read here are written into the new node
    // below, so it lays out with the current values.
    composer.startReplaceableGroup(-1323940314)
    val columnDensity = composer.consume(UiLocals.density()) as UiDensity
    val columnLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
    val columnViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
    // The factory creates the layout node, and the materializer applies columnModifier to it once
    // the node exists.
    val columnFactory = UiNode.factory()
    val columnMaterializer = LayoutMaterializer.materializerOf(columnModifier)
    // Layout nodes can only be applied through the UI applier, and any other applier goes to
    // invalidApplier before a node is created.
    if (composer.applier !is UiApplier) {
        UiRuntime.invalidApplier()
    }
    composer.startReusableNode()
    // On first composition a new node is built from the factory; on recomposition the node already
    // at this slot is reused.
    if (composer.inserting) {
        composer.createNode(columnFactory)
    } else {
        composer.useNode()
    }
    // The four property setters run between disableReusing and enableReusing. The same sequence is
    // repeated for every row, column and box node in this function.
    composer.disableReusing()
    val columnUpdater = UiUpdater.of(composer)
    // Each UiUpdater.set writes one value into the node through its matching setter.
    UiUpdater.set(columnUpdater, columnMeasurePolicy, UiNode.measurePolicySetter())
    UiUpdater.set(columnUpdater, columnDensity, UiNode.densitySetter())
    UiUpdater.set(columnUpdater, columnLayoutDirection, UiNode.layoutDirectionSetter())
    UiUpdater.set(columnUpdater, columnViewConfiguration, UiNode.viewConfigurationSetter())
    composer.enableReusing()
    // Applies columnModifier's background, padding and width to the node before any child is
    // emitted.
    columnMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
    // These two content groups stay open until the bottom divider. They are closed together with
    // endNode and the outer groups just before endRestartGroup.
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)

    // Only the first FeedPageItem counts. items() is scanned again for each kind of part, so when
    // one kind repeats, its order in items() decides which one is shown.
    val pageItem = items().filter { it is FeedPageItem }.firstOrNull() as FeedPageItem?
    if (pageItem == null) {
        // An empty group with its own key keeps the group structure distinct between the shown and
        // the hidden case. Every optional part below follows this pattern.
        composer.startReplaceableGroup(1335282696)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1844188953)
        // The page row gets the resolved action and the 0x70 slot of changedFlags, combined with
        // the constant 8.
        SocialPostPageRow(pageItem, action, composer, (changedFlags and 0x70) or 8)
        composer.endReplaceableGroup()
    }

    // The rest of the post body is only laid out when an author header is present
    val authorItem = items().filter { it is FeedAuthorItem }.firstOrNull() as FeedAuthorItem?
    if (authorItem != null) {
        // Header row: avatar, a name column that takes the remaining width, and an optional menu
        // button, centered vertically with 16 dp horizontal padding.
        composer.startReplaceableGroup(1844189075)
        val headerAlignment = UiAlignment.centerVertically()
        val headerModifier = UiPadding.paddingSymmetric(UiModifier, DpValue.of(16.0f), 0.0f, 2)
        composer.startReplaceableGroup(693286680)
        val headerMeasurePolicy = RowLayout.measurePolicy(UiArrangement.start(), headerAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val headerDensity = composer.consume(UiLocals.density()) as UiDensity
        val headerLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val headerViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
        val headerFactory = UiNode.factory()
        val headerMaterializer = LayoutMaterializer.materializerOf(headerModifier)
        if (composer.applier !is UiApplier) {
            UiRuntime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(headerFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val headerUpdater = UiUpdater.of(composer)
        UiUpdater.set(headerUpdater, headerMeasurePolicy, UiNode.measurePolicySetter())
        UiUpdater.set(headerUpdater, headerDensity, UiNode.densitySetter())
        UiUpdater.set(headerUpdater, headerLayoutDirection, UiNode.layoutDirectionSetter())
        UiUpdater.set(headerUpdater, headerViewConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        headerMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        // The row scope is needed later to give the name column its weight of 1.
        val rowScope: UiRowScope = UiRowScopeInstance
        val avatarUrl = authorItem.avatarUrl()
        var avatarPainter: RemoteImagePainter? = null
        // A null avatar URL skips SocialPostAvatar entirely, so neither an image nor initials
        // appear.
        if (avatarUrl == null) {
            composer.startReplaceableGroup(-409488491)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1952871956)
            // The placeholder avatar is not loaded
            if (avatarUrl.takeIf { !it.contains("icon.nophoto/file.png") } == null) {
                composer.startReplaceableGroup(655933773)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2057050828)
                // The raw URL is passed through ImageUrls.resolve before it becomes the request
                // data.
                val resolvedAvatarUrl = ImageUrls.resolve(avatarUrl, null, false, 6)
                composer.startReplaceableGroup(604400049)
                val avatarLoadCallback = RemoteImagePainter.LoadCallback.DEFAULT
                val avatarImageLoader = ImageLoaderProvider.current(ImageLoaderLocals.localImageLoader(), composer)
                composer.startReplaceableGroup(604401818)
                val avatarContext = composer.consume(AndroidLocals.context()) as Context
                val avatarRequest = RemoteImageRequest.Builder(avatarContext).data(resolvedAvatarUrl)
                // The avatar request is built with AvatarCropTransformation. The menu and
                // attachment icon requests below are built without a transformation.
                avatarRequest.transformation(AvatarCropTransformation())
                // avatarPainter is assigned only on this branch, so a placeholder URL leaves it
                // null.
                avatarPainter = RemoteImagePainters.remember(avatarRequest.build(), avatarImageLoader, avatarLoadCallback, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            val avatarSize = DpValue.of(40.0f)
            val authorName = authorItem.name()
            // Initials come from the author's name, with an empty string when name() is null.
            // Tapping the avatar calls action with the author item's actionType and appScript.
            SocialPostAvatar(
                avatarSize, avatarPainter, UiRuntime.initialsOf(authorName ?: ""), null,
                { action!!.invoke(authorItem.actionType, authorItem.appScript) }, composer, 6, 8
            )
            composer.endReplaceableGroup()
        }
        // The name column is weighted 1 inside the row, has 8 dp start padding, and is clickable
        // with the same author action as the avatar, so tapping the name or the avatar does the
        // same thing.
        val headerColumnArrangement = UiArrangement.center()
        val headerColumnModifier = UiPadding.paddingEdges(
            ClickModifiers.clickable(
                UiRowScope.Defaults.weight(rowScope, UiModifier, 1.0f, null), false, null, null,
                { action!!.invoke(authorItem.actionType, authorItem.appScript) }, 7
            ),
            DpValue.of(8.0f), 0.0f, 0.0f, 0.0f, 14
        )
        composer.startReplaceableGroup(-483455358)
        // The center arrangement keeps the name line and the subtitle vertically centered within
        // the height of the row.
        val headerColumnMeasurePolicy = ColumnLayout.measurePolicy(headerColumnArrangement, UiAlignment.start(), composer)
        composer.startReplaceableGroup(-1323940314)
        val headerColumnDensity = composer.consume(UiLocals.density()) as UiDensity
        val headerColumnLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val headerColumnViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
        val headerColumnFactory = UiNode.factory()
        val headerColumnMaterializer = LayoutMaterializer.materializerOf(headerColumnModifier)
        if (composer.applier !is UiApplier) {
            UiRuntime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(headerColumnFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val headerColumnUpdater = UiUpdater.of(composer)
        UiUpdater.set(headerColumnUpdater, headerColumnMeasurePolicy, UiNode.measurePolicySetter())
        UiUpdater.set(headerColumnUpdater, headerColumnDensity, UiNode.densitySetter())
        UiUpdater.set(headerColumnUpdater, headerColumnLayoutDirection, UiNode.layoutDirectionSetter())
        UiUpdater.set(headerColumnUpdater, headerColumnViewConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        headerColumnMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1163856341)

        // Name line: name followed by the two detail parts
        composer.startReplaceableGroup(-2057049918)
        // Builds a single annotated line with three 14 sp spans: the bold name, normal-weight
        // primary info, and bold secondary info, each colored from the Foreground1 role.
        val nameBuilder = UiAnnotatedString.Builder(0.toByte())
        val nameColor = ThemeColors.Defaults.resolveColor(
            composer.consume(ThemeLocals.themeColors()) as ThemeColors,
            ColorValue.unspecified(), ContrastModeColor.Foreground1, null
        )
        val nameFontSize = UiRuntime.sp(14)
        val nameWeight = UiFontWeight.bold()
        // pushStyle returns an index that pop in the finally block uses, so the style is closed
        // even if building the text fails and the next span does not inherit it.
        val nameStyleIndex = nameBuilder.pushStyle(
            UiSpanStyle(nameColor, nameFontSize, nameWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
        )
        try {
            val title = authorItem.name()
            // A null name adds no text but keeps the span, so the info spans still follow.
            nameBuilder.append(title ?: "")
        } finally {
            nameBuilder.pop(nameStyleIndex)
        }
        val primaryColor = ThemeColors.Defaults.resolveColor(
            composer.consume(ThemeLocals.themeColors()) as ThemeColors,
            ColorValue.unspecified(), ContrastModeColor.Foreground1, null
        )
        val primaryFontSize = UiRuntime.sp(14)
        val primaryWeight = UiFontWeight.normal()
        val primaryStyleIndex = nameBuilder.pushStyle(
            UiSpanStyle(primaryColor, primaryFontSize, primaryWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
        )
        try {
            // Null or empty primary info adds nothing; otherwise a leading space separates it from
            // the name. For example, name "Ann" with primary info "Admin" reads "Ann Admin".
            val primaryInfo = authorItem.details()?.primaryInfo()?.takeIf { it.isNotEmpty() }?.let { " " + it }
            nameBuilder.append(primaryInfo ?: "")
        } finally {
            nameBuilder.pop(primaryStyleIndex)
        }
        val secondaryColor = ThemeColors.Defaults.resolveColor(
            composer.consume(ThemeLocals.themeColors()) as ThemeColors,
            ColorValue.unspecified(), ContrastModeColor.Foreground1, null
        )
        val secondaryFontSize = UiRuntime.sp(14)
        val secondaryWeight = UiFontWeight.bold()
        val secondaryStyleIndex = nameBuilder.pushStyle(
            UiSpanStyle(secondaryColor, secondaryFontSize, secondaryWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
        )
        try {
            // Secondary info follows the same rule and goes back to bold. For example, adding
            // secondary info "Mod" gives "Ann Admin Mod", with "Mod" in bold.
            val secondaryInfo = authorItem.details()?.secondaryInfo()?.takeIf { it.isNotEmpty() }?.let { " " + it }
            nameBuilder.append(secondaryInfo ?: "")
        } finally {
            nameBuilder.pop(secondaryStyleIndex)
        }
        // The name line is composed in its own replaceable group, closed right after
        // toAnnotatedString, before the text is shown.
        val nameText = nameBuilder.toAnnotatedString()
        composer.endReplaceableGroup()
        UiText.showAnnotated(
            nameText, null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, null, null, null, composer, 0, 64, 131070
        )
        // Subtitle: a single 12 sp line that is ellipsized when too long. A null subtitle still
        // composes an empty line, so the column height stays the same.
        val subtitle = authorItem.subtitle()
        val subtitleText = subtitle ?: ""
        val subtitleColor = UiRuntime.colorOf(4286414978L)
        val subtitleFontSize = UiRuntime.sp(12)
        val subtitleWeight = UiFontWeight.normal()
        val subtitleStyle = UiTextStyle(
            subtitleColor, subtitleFontSize, subtitleWeight, null, null,
            null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136
        )
        UiText.show(
            subtitleText, null, 0L, 0L, null, null, null, 0L,
            null, null, 0L, UiTextOverflow.ellipsis(), false, 1,
            null, subtitleStyle, composer, 0, 3136, 22526
        )
        // Closes the name column's content groups, its node, and its layout groups, in reverse
        // order of opening.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // The menu button appears only when a FeedMenuItem exists, and only the first one is used.
        val menuItem = items().filter { it is FeedMenuItem }.firstOrNull() as FeedMenuItem?
        if (menuItem == null) {
            composer.startReplaceableGroup(-409383308)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1952868563)
            composer.startReplaceableGroup(-492369756)
            // The menu open flag is remembered across recompositions and starts closed. The
            // Composer.empty() check makes it be created once, on first composition.
            var menuStateValue = composer.rememberedValue()
            if (menuStateValue === Composer.empty()) {
                menuStateValue = UiRuntime.mutableStateOf(false, null)
                composer.updateRememberedValue(menuStateValue)
            }
            composer.endReplaceableGroup()
            val menuState = menuStateValue as UiMutableState<Boolean>
            val menuAlignment = UiAlignment.center()
            val menuButtonModifier = SizeModifiers.size(UiModifier, DpValue.of(32.0f))
            // openMenu is rebuilt only when menuState differs from the value stored last time or
            // on first composition. Otherwise the same lambda instance is passed to clickable
            // again.
            composer.startReplaceableGroup(1157296644)
            val openStateChanged = composer.changed(menuState)
            var openMenu = composer.rememberedValue()
            if (openStateChanged || openMenu === Composer.empty()) {
                openMenu = { setExpanded(menuState, true) }
                composer.updateRememberedValue(openMenu)
            }
            composer.endReplaceableGroup()
            // A 32 dp box, with its content centered, that opens the menu when tapped.
            val menuModifier = ClickModifiers.clickable(menuButtonModifier, false, null, null, openMenu as () -> Unit, 7)
            composer.startReplaceableGroup(733328855)
            val menuMeasurePolicy = BoxLayout.measurePolicy(menuAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val menuDensity = composer.consume(UiLocals.density()) as UiDensity
            val menuLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val menuViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val menuFactory = UiNode.factory()
            val menuMaterializer = LayoutMaterializer.materializerOf(menuModifier)
            if (composer.applier !is UiApplier) {
                UiRuntime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(menuFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val menuUpdater = UiUpdater.of(composer)
            UiUpdater.set(menuUpdater, menuMeasurePolicy, UiNode.measurePolicySetter())
            UiUpdater.set(menuUpdater, menuDensity, UiNode.densitySetter())
            UiUpdater.set(menuUpdater, menuLayoutDirection, UiNode.layoutDirectionSetter())
            UiUpdater.set(menuUpdater, menuViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            menuMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // The menu icon is resolved the same way as the avatar, and is drawn at 16 dp inside
            // the 32 dp box.
            val menuIconUrl = ImageUrls.resolve(menuItem.iconUrl(), null, false, 6)
            composer.startReplaceableGroup(604400049)
            val menuLoadCallback = RemoteImagePainter.LoadCallback.DEFAULT
            val menuImageLoader = ImageLoaderProvider.current(ImageLoaderLocals.localImageLoader(), composer)
            composer.startReplaceableGroup(604401818)
            val menuContext = composer.consume(AndroidLocals.context()) as Context
            val menuPainter = RemoteImagePainters.remember(
                RemoteImageRequest.Builder(menuContext).data(menuIconUrl).build(),
                menuImageLoader, menuLoadCallback, composer
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            UiImage.show(
                menuPainter, null, SizeModifiers.size(UiModifier, DpValue.of(16.0f)),
                null, null, 0.0f, null, composer, 432, 120
            )
            // The dropdown is shifted 8 dp on both axes from its anchor.
            val menuOffset = UiRuntime.dpOffset(DpValue.of(8.0f), DpValue.of(8.0f))
            // Reading the state during composition means setExpanded recomposes this function,
            // which shows or hides the dropdown.
            val menuExpanded = isMenuExpanded(menuState)
            composer.startReplaceableGroup(1157296644)
            val closeStateChanged = composer.changed(menuState)
            var closeMenu = composer.rememberedValue()
            // The close lambda is cached the same way as openMenu and becomes the dropdown's
            // dismiss handler.
            if (closeStateChanged || closeMenu === Composer.empty()) {
                closeMenu = { setExpanded(menuState, false) }
                composer.updateRememberedValue(closeMenu)
            }
            composer.endReplaceableGroup()
            val dismissMenu = closeMenu as () -> Unit
            // Dropdown content: one clickable text row per entry of menuItem.options, each padded
            // 8 dp, with a null title shown as empty text.
            val menuContent = UiRuntime.composableLambda(
                composer, -819889417,
                { _: UiColumnScope, itemComposer: Composer, itemChanged: Int ->
                    if (((itemChanged and 0x51) xor 0x10) == 0 && itemComposer.skipping) {
                        itemComposer.skipToGroupEnd()
                    } else {
                        for (option in menuItem.options) {
                            val optionTitle = option.title
                            UiText.show(
                                optionTitle ?: "",
                                ClickModifiers.clickable(
                                    UiPadding.paddingAll(UiModifier, DpValue.of(8.0f)), false, null, null,
                                    {
                                        // The menu is closed before the option's action runs, so
                                        // the dropdown is not left open when the action opens
                                        // something else.
                                        setExpanded(menuState, false)
                                        action!!.invoke(option.actionType, option.appScript)
                                    },
                                    7
                                ),
                                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                                itemComposer, 0, 64, 65532
                            )
                        }
                    }
                }
            ) as Function3<*, *, *, *>
            // The dropdown is composed inside the 32 dp box, so that box is its anchor.
            UiDropdownMenu.show(menuExpanded, dismissMenu, null, menuOffset, null, menuContent, composer, 199680, 20)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // Closes the header row opened for the author item.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // The text block, and the media box inside it, exist only when a FeedTextItem is present.
        val textItem = items().filter { it is FeedTextItem }.firstOrNull() as FeedTextItem?
        if (textItem == null) {
            composer.startReplaceableGroup(-745141845)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-301131498)
            // The expanded state is stored under a key of id(). A new comment id resets it to
            // textItem.startsExpanded(); the same id keeps whatever the user has chosen.
            val commentId = id()
            composer.startReplaceableGroup(1157296644)
            val commentIdChanged = composer.changed(commentId)
            var textStateValue = composer.rememberedValue()
            if (!commentIdChanged) {
                if (textStateValue === Composer.empty()) {
                    textStateValue = UiRuntime.mutableStateOf(textItem.startsExpanded(), null)
                    composer.updateRememberedValue(textStateValue)
                }
            } else {
                textStateValue = UiRuntime.mutableStateOf(textItem.startsExpanded(), null)
                composer.updateRememberedValue(textStateValue)
            }
            composer.endReplaceableGroup()
            val textState = textStateValue as UiMutableState<Boolean>
            // The text color comes from the theme helper's primary color, separate from the
            // Foreground1 color resolved for the text style below.
            val textColor = UiRuntime.colorOfArgb(ThemeHelper.getInstance().primaryColor())
            val shownText: String
            if (isTextExpanded(textState)) {
                // When expanded, the full text is shown, or an empty string if text() is null.
                shownText = textItem.text() ?: ""
            } else {
                // Collapsed text shows the first 200 characters
                val fullText = textItem.text()
                // When collapsed, the first 200 characters are kept and "..." is appended. For
                // example, a 250-character text shows 200 characters and then three dots.
                val shortText = (fullText ?: "").substring(0, 200)
                shownText = shortText + "..."
            }
            // Highlights are passed straight to HashtagText together with the click handler.
            val highlights = textItem.highlights()
            val textStyleColor = ThemeColors.Defaults.resolveColor(
                composer.consume(ThemeLocals.themeColors()) as ThemeColors,
                ColorValue.unspecified(), ContrastModeColor.Foreground1, null
            )
            val textFontSize = UiRuntime.sp(14)
            val textStyle = UiTextStyle(
                textStyleColor, textFontSize, null, null, null,
                null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            val textTop = DpValue.of(4.0f)
            val textStart = DpValue.of(16.0f)
            val textEnd = DpValue.of(16.0f)
            val textModifier = UiPadding.paddingEdges(UiModifier, textStart, textTop, textEnd, 0.0f, 8)
            // Finds the span whose text and start offset both match the tapped tag, so the same
            // tag at two positions resolves to its own span. A span without an appScript does
            // nothing, and the action type is always "feed_hashtag".
            val onHashtagClick: (String, Int) -> Unit = { tag, position ->
                val span = textItem.hashtags.firstOrNull { it.text == tag && it.start == position }
                if (span != null) {
                    val script = span.appScript
                    if (script != null) {
                        action!!.invoke("feed_hashtag", script)
                    }
                }
            }
            // The text is padded 4 dp on top and 16 dp at start and end.
            HashtagText(
                shownText, textModifier, textColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, textStyle, highlights, onHashtagClick, null, composer, 0, 16777728, 589816
            )
            // The expand link appears only while the text is collapsed. It sets the state to true
            // through markExpanded, and no control here collapses it again.
            if (!isTextExpanded(textState)) {
                composer.startReplaceableGroup(-1952865830)
                // The label is looked up by key through Localization.
                val expandLabel = Localization.getInstance().translate("feed.text_expand")
                val expandFontSize = UiRuntime.sp(12)
                val expandColor = UiRuntime.colorOfArgb(ThemeHelper.getInstance().primaryColor())
                val expandBase = UiModifier
                // The expand lambda is cached and rebuilt only when textState changes, like the
                // menu lambdas.
                composer.startReplaceableGroup(1157296644)
                val textStateChanged = composer.changed(textState)
                var expandText = composer.rememberedValue()
                if (textStateChanged || expandText === Composer.empty()) {
                    expandText = { markExpanded(textState) }
                    composer.updateRememberedValue(expandText)
                }
                composer.endReplaceableGroup()
                val expandModifier = ClickModifiers.clickable(expandBase, false, null, null, expandText as () -> Unit, 7)
                val expandTop = DpValue.of(8.0f)
                // The label is padded 16 dp at start and 8 dp on top, and it shares the text's
                // primary color at 12 sp.
                UiText.show(
                    expandLabel,
                    UiPadding.paddingEdges(expandModifier, DpValue.of(16.0f), expandTop, 0.0f, 0.0f, 12),
                    expandColor, expandFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 3072, 64, 65520
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1952865398)
                composer.endReplaceableGroup()
            }
            // A full-width box aligned top-start, so the video can sit over the media when both
            // are composed.
            val mediaModifier = SizeModifiers.fillMaxWidth(UiModifier)
            composer.startReplaceableGroup(733328855)
            val mediaMeasurePolicy = BoxLayout.measurePolicy(UiAlignment.topStart(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            val mediaDensity = composer.consume(UiLocals.density()) as UiDensity
            val mediaLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val mediaViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val mediaFactory = UiNode.factory()
            val mediaMaterializer = LayoutMaterializer.materializerOf(mediaModifier)
            if (composer.applier !is UiApplier) {
                UiRuntime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(mediaFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val mediaUpdater = UiUpdater.of(composer)
            UiUpdater.set(mediaUpdater, mediaMeasurePolicy, UiNode.measurePolicySetter())
            UiUpdater.set(mediaUpdater, mediaDensity, UiNode.densitySetter())
            UiUpdater.set(mediaUpdater, mediaLayoutDirection, UiNode.layoutDirectionSetter())
            UiUpdater.set(mediaUpdater, mediaViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            mediaMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope: UiBoxScope = UiBoxScopeInstance
            val imageUrl = textItem.imageUrl()
            // SocialPostMedia is composed only when there is an image URL, and it also receives
            // the video URL and media details.
            if (imageUrl == null) {
                composer.startReplaceableGroup(656134901)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2057044340)
                SocialPostMedia(imageUrl, textItem.videoUrl(), textItem.mediaDetails(), false, composer, 0, 8)
                composer.endReplaceableGroup()
            }
            // The video is only shown while this post is the selected one
            val selected = UiRuntime.derivedStateOf { parentId == id() }
            // derivedStateOf recomputes only when the values it reads change, and gives a Boolean
            // state.
            var videoUrl = textItem.videoUrl()
            // The video URL is dropped unless this post is selected, so at most the selected post
            // composes SocialPostVideo. For example, parentId equal to id() with a video URL shows
            // it; any other parentId hides it.
            if (videoUrl == null || !isSelected(selected)) {
                videoUrl = null
            }
            if (videoUrl == null) {
                composer.startReplaceableGroup(656148014)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2057043917)
                // The box scope is passed so the video can be positioned inside the media box.
                SocialPostVideo(boxScope, isSelected(selected), id(), videoUrl, composer, 6)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // Unlike the single-item parts above, every FeedAttachmentItem gets its own row, in the
        // order it appears in items().
        for (attachmentValue in items().filter { it is FeedAttachmentItem }) {
            val attachment = attachmentValue as FeedAttachmentItem
            val attachmentAlignment = UiAlignment.centerVertically()
            val attachmentArrangement = UiArrangement.start()
            val attachmentTop = DpValue.of(12.0f)
            val attachmentStart = DpValue.of(16.0f)
            val attachmentEnd = DpValue.of(16.0f)
            // In order: outer padding of 16 dp at the sides and 12 dp on top, full width, a fixed
            // height of 64 dp, clickable, a rounded 8 dp background at 75% alpha of the color
            // resource, and inner padding of half of FeedDimens.itemSpacing(). For example, a
            // spacing of 16 gives 8 dp. The inner padding falls within the 64 dp height.
            val attachmentModifier = UiPadding.paddingAll(
                BackgroundModifiers.backgroundWithShape(
                    ClickModifiers.clickable(
                        SizeModifiers.height(
                            SizeModifiers.fillMaxWidth(
                                UiPadding.paddingEdges(UiModifier, attachmentStart, attachmentTop, attachmentEnd, 0.0f, 8)
                            ),
                            DpValue.of(64.0f)
                        ),
                        false, null, null,
                        { action!!.invoke(attachment.actionType, attachment.appScript) },
                        7
                    ),
                    ColorValue.withAlpha(UiRuntime.colorResource(2131099805, composer), 0.75f),
                    UiShapes.roundedCorners(DpValue.of(8.0f))
                ),
                DpValue.of(FeedDimens.itemSpacing() / 2.0f)
            )
            composer.startReplaceableGroup(693286680)
            val attachmentMeasurePolicy = RowLayout.measurePolicy(attachmentArrangement, attachmentAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val attachmentDensity = composer.consume(UiLocals.density()) as UiDensity
            val attachmentLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val attachmentViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val attachmentFactory = UiNode.factory()
            val attachmentMaterializer = LayoutMaterializer.materializerOf(attachmentModifier)
            if (composer.applier !is UiApplier) {
                UiRuntime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(attachmentFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val attachmentUpdater = UiUpdater.of(composer)
            UiUpdater.set(attachmentUpdater, attachmentMeasurePolicy, UiNode.measurePolicySetter())
            UiUpdater.set(attachmentUpdater, attachmentDensity, UiNode.densitySetter())
            UiUpdater.set(attachmentUpdater, attachmentLayoutDirection, UiNode.layoutDirectionSetter())
            UiUpdater.set(attachmentUpdater, attachmentViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            attachmentMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // An empty icon URL counts as missing, so no 48 dp image takes up space in the row.
            val iconUrl = attachment.iconUrl()?.takeIf { it.isNotEmpty() }
            if (iconUrl == null) {
                composer.startReplaceableGroup(656179603)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-2057042898)
                val resolvedIconUrl = ImageUrls.resolve(iconUrl, null, false, 6)
                composer.startReplaceableGroup(604400049)
                val iconLoadCallback = RemoteImagePainter.LoadCallback.DEFAULT
                val iconImageLoader = ImageLoaderProvider.current(ImageLoaderLocals.localImageLoader(), composer)
                composer.startReplaceableGroup(604401818)
                val iconContext = composer.consume(AndroidLocals.context()) as Context
                val iconPainter = RemoteImagePainters.remember(
                    RemoteImageRequest.Builder(iconContext).data(resolvedIconUrl).build(),
                    iconImageLoader, iconLoadCallback, composer
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                UiImage.show(
                    iconPainter, null, SizeModifiers.size(UiModifier, DpValue.of(48.0f)),
                    null, null, 0.0f, null, composer, 432, 120
                )
                composer.endReplaceableGroup()
            }
            // Title and details stack in a plain column to the right of the icon.
            composer.startReplaceableGroup(-483455358)
            val attachmentColumnModifier = UiModifier
            val attachmentColumnMeasurePolicy = ColumnLayout.measurePolicy(UiArrangement.top(), UiAlignment.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val attachmentColumnDensity = composer.consume(UiLocals.density()) as UiDensity
            val attachmentColumnLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val attachmentColumnViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
            val attachmentColumnFactory = UiNode.factory()
            val attachmentColumnMaterializer = LayoutMaterializer.materializerOf(attachmentColumnModifier)
            if (composer.applier !is UiApplier) {
                UiRuntime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(attachmentColumnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val attachmentColumnUpdater = UiUpdater.of(composer)
            UiUpdater.set(attachmentColumnUpdater, attachmentColumnMeasurePolicy, UiNode.measurePolicySetter())
            UiUpdater.set(attachmentColumnUpdater, attachmentColumnDensity, UiNode.densitySetter())
            UiUpdater.set(attachmentColumnUpdater, attachmentColumnLayoutDirection, UiNode.layoutDirectionSetter())
            UiUpdater.set(attachmentColumnUpdater, attachmentColumnViewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            attachmentColumnMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The title is a single line at 16 sp that is ellipsized when too long; a null or
            // empty title is skipped.
            val attachmentTitle = attachment.title()?.takeIf { it.isNotEmpty() }
            if (attachmentTitle == null) {
                composer.startReplaceableGroup(-353344440)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(819885785)
                val titleFontSize = UiRuntime.sp(16)
                UiText.show(
                    attachmentTitle, null, 0L, titleFontSize, null,
                    null, null, 0L, null, null, 0L,
                    UiTextOverflow.ellipsis(), false, 1, null,
                    null, composer, 3072, 3136, 55286
                )
                composer.endReplaceableGroup()
            }
            val attachmentDetails = attachment.details()?.takeIf { it.isNotEmpty() }
            if (attachmentDetails == null) {
                composer.startReplaceableGroup(-353337992)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(819885993)
                // Non-empty details go through DetailsFormatter.format and are shown at 12 sp with
                // no line limit.
                val formattedDetails: String = DetailsFormatter.format(attachmentDetails)
                UiText.show(
                    formattedDetails, null, 0L,
                    UiRuntime.sp(12), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 64, 65526
                )
                composer.endReplaceableGroup()
            }
            // Closes the text column, and then the attachment row that contains it.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // Stats row with 16 dp side padding and 12 dp top padding, items centered vertically.
        val statsTop = DpValue.of(12.0f)
        val statsStart = DpValue.of(16.0f)
        val statsEnd = DpValue.of(16.0f)
        val statsModifier = UiPadding.paddingEdges(UiModifier, statsStart, statsTop, statsEnd, 0.0f, 8)
        val statsAlignment = UiAlignment.centerVertically()
        composer.startReplaceableGroup(693286680)
        val statsMeasurePolicy = RowLayout.measurePolicy(UiArrangement.start(), statsAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val statsDensity = composer.consume(UiLocals.density()) as UiDensity
        val statsLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val statsViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
        val statsFactory = UiNode.factory()
        val statsMaterializer = LayoutMaterializer.materializerOf(statsModifier)
        if (composer.applier !is UiApplier) {
            UiRuntime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(statsFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val statsUpdater = UiUpdater.of(composer)
        UiUpdater.set(statsUpdater, statsMeasurePolicy, UiNode.measurePolicySetter())
        UiUpdater.set(statsUpdater, statsDensity, UiNode.densitySetter())
        UiUpdater.set(statsUpdater, statsLayoutDirection, UiNode.layoutDirectionSetter())
        UiUpdater.set(statsUpdater, statsViewConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        statsMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        // One SocialPostStat for each FeedStatItem, in bold, colored from the Foreground2 role
        // with a fixed fallback color.
        for (statValue in items().filter { it is FeedStatItem }) {
            val stat = statValue as FeedStatItem
            val statColor = ThemeColors.Defaults.resolveColor(
                composer.consume(ThemeLocals.themeColors()) as ThemeColors,
                UiRuntime.colorOf(4286414978L),
                ContrastModeColor.Foreground2, null
            )
            val statWeight = UiFontWeight.bold()
            SocialPostStat(
                stat, action,
                UiTextStyle(
                    statColor, 0L, statWeight, null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, null, 0L, null, 262138
                ),
                composer, (changedFlags and 0x70) or 8
            )
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // The divider color comes from the Background5 role, with a fixed fallback color.
        val dividerColor = ThemeColors.Defaults.resolveColor(
            composer.consume(ThemeLocals.themeColors()) as ThemeColors,
            UiRuntime.colorOf(4292730333L),
            ContrastModeColor.Background5, null
        )
        val dividerTop = DpValue.of(12.0f)
        val dividerStart = DpValue.of(16.0f)
        val dividerEnd = DpValue.of(16.0f)
        // The divider is inset 16 dp at both sides and sits 12 dp below the stats.
        UiDivider.show(
            UiPadding.paddingEdges(UiModifier, dividerStart, dividerTop, dividerEnd, 0.0f, 8),
            dividerColor, 0.0f, 0.0f, composer, 0, 12
        )

        // Button row with the same insets as the stats row.
        val buttonsAlignment = UiAlignment.centerVertically()
        val buttonsTop = DpValue.of(12.0f)
        val buttonsStart = DpValue.of(16.0f)
        val buttonsEnd = DpValue.of(16.0f)
        val buttonsModifier = UiPadding.paddingEdges(UiModifier, buttonsStart, buttonsTop, buttonsEnd, 0.0f, 8)
        composer.startReplaceableGroup(693286680)
        val buttonsMeasurePolicy = RowLayout.measurePolicy(UiArrangement.start(), buttonsAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val buttonsDensity = composer.consume(UiLocals.density()) as UiDensity
        val buttonsLayoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val buttonsViewConfiguration = composer.consume(UiLocals.viewConfiguration()) as UiViewConfiguration
        val buttonsFactory = UiNode.factory()
        val buttonsMaterializer = LayoutMaterializer.materializerOf(buttonsModifier)
        if (composer.applier !is UiApplier) {
            UiRuntime.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(buttonsFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val buttonsUpdater = UiUpdater.of(composer)
        UiUpdater.set(buttonsUpdater, buttonsMeasurePolicy, UiNode.measurePolicySetter())
        UiUpdater.set(buttonsUpdater, buttonsDensity, UiNode.densitySetter())
        UiUpdater.set(buttonsUpdater, buttonsLayoutDirection, UiNode.layoutDirectionSetter())
        UiUpdater.set(buttonsUpdater, buttonsViewConfiguration, UiNode.viewConfigurationSetter())
        composer.enableReusing()
        buttonsMaterializer.invoke(UiSkippableUpdater.box(UiSkippableUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        val buttonsScope: UiRowScope = UiRowScopeInstance
        composer.startReplaceableGroup(1844199538)
        // One SocialPostButton per FeedButtonItem. Shifting changedFlags left by 3 moves the 0x70
        // bits to 0x380; for example 0x10 becomes 0x80.
        for (buttonValue in items().filter { it is FeedButtonItem }) {
            val button = buttonValue as FeedButtonItem
            SocialPostButton(buttonsScope, button, action, composer, ((changedFlags shl 3) and 0x380) or 0x46)
        }
        // Closes the button loop group, the row's content groups, its node, its layout groups, and
        // the author branch.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    } else {
        // With no author item, everything from the header to the buttons is omitted. The page row,
        // summary, replies and bottom divider still appear.
        composer.startReplaceableGroup(1335286478)
        composer.endReplaceableGroup()
    }

    // Only the first FeedSummaryItem is shown, whether or not there is an author.
    val summaryItem = items().filter { it is FeedSummaryItem }.firstOrNull() as FeedSummaryItem?
    if (summaryItem == null) {
        composer.startReplaceableGroup(1335615667)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1844199694)
        SocialPostSummary(summaryItem, action, composer, (changedFlags and 0x70) or 8)
        composer.endReplaceableGroup()
    }

    // Replies are collected into a list so that lastIndex is known while iterating.
    val replies = items().filter { it is FeedReplyItem }.toList()
    composer.startReplaceableGroup(1844199938)
    // showMoreButton reaches only the final reply. For example, with 3 replies only index 2 can
    // receive true, and with no replies the flag has no effect. Each reply also gets threadKey().
    replies.forEachIndexed { index, reply ->
        SocialPostReply(
            reply as FeedReplyItem, action, false,
            showMoreButton && index == replies.lastIndex, threadKey(), composer, (changedFlags and 0x70) or 0x8008, 4
        )
    }
    composer.endReplaceableGroup()
    // A full-width bottom divider in a fixed color, 12 dp below the last part.
    val bottomDividerColor = UiRuntime.colorOf(4292730333L)
    UiDivider.show(
        UiPadding.paddingEdges(UiModifier, 0.0f, DpValue.of(12.0f), 0.0f, 0.0f, 13),
        bottomDividerColor, 0.0f, 0.0f, composer, 54, 12
    )
    // Closes the two content groups opened at the start of the column, the outer column node, and
    // its layout groups.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    // endRestartGroup may return null, and then no restart lambda is registered. Otherwise the
    // rerun passes the resolved action, the same parentId, showMoreButton and defaults, and
    // changed with bit 1 set.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer: Composer, _: Int ->
            SocialPostRichContentView(action, parentId, showMoreButton, nextComposer, changed or 1, defaults)
        }
    }
}

/**
 * Reading the value during composition subscribes this function to changes of the menu flag.
 */
private fun isMenuExpanded(state: UiMutableState<Boolean>): Boolean {
    return state.getValue()
}

/**
 * Read on every composition both to choose between full and clipped text and to decide whether to
 * show the expand link.
 */
private fun isTextExpanded(state: UiMutableState<Boolean>): Boolean {
    return state.getValue()
}

/**
 * Reads the derived selected flag, which is true when parentId equals id().
 */
private fun isSelected(state: UiState<Boolean>): Boolean {
    return state.getValue()
}

/**
 * Used by the menu button with true, and by dismissal and option taps with false. Writing the
 * state triggers recomposition of every reader.
 */
fun setExpanded(state: UiMutableState<Boolean>, expanded: Boolean) {
    state.setValue(expanded)
}

/**
 * Only ever sets the flag to true; nothing in this function collapses the text again.
 */
fun markExpanded(state: UiMutableState<Boolean>) {
    state.setValue(true)
}

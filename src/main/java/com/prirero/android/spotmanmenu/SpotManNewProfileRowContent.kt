/*
 * Builds one profile row as a single function object: a background image, a name row with a gear
 * icon, a subtitle, an events row, an initials circle, an avatar and a divider. `invoke` runs top
 * to bottom on each call and passes the same composer to every step, while the constructor values
 * supply the data (`track`, `node`), the theme and translation helpers on `fragment`, and the
 * click handlers. Each element gets its own reference from `drawModifier`, and its constraint
 * block is built from another element's reference. The name row's block takes `avatarRef`, the
 * subtitle's takes `nameRowRef`, the events row's takes `subtitleRef`, the divider's takes
 * `eventsRowRef`, and both the initials and the avatar take `backgroundRef`. The composer's
 * opening and closing calls must stay paired in the order written.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import coil.size.Scale
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import o.`BorderKt$drawGenericBorder$1`
import o.`BorderKt$drawGenericBorder$3`
import o.`BorderKt$drawRoundRectBorder$2`
import o.`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`CrossfadeKt$Crossfade$4$1$1$1`
import o.`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`
import o.EnterExitState
import o.`EnterExitTransitionKt$createModifier$alpha$2`
import o.`Fragment$5`
import o.`Fragment$InstantiationException`
import o.`Fragment$SavedState`
import o.GetRetainInstanceUsageViolation
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1`
import o.InvalidationResult
import o.`LazyListItemProviderImpl$Item$1`
import o.`LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`
import o.`MagnifierKt$magnifier$4$2`
import o.`MenuKt$DropdownMenuContent$2`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`RippleThemeKt$LocalRippleTheme$1`
import o.`SaveableStateHolderKt$rememberSaveableStateHolder$1`
import o.`ScaffoldKt$ScaffoldLayout$1$1`
import o.`ScrollDraggableState$drag$2`
import o.`ScrollingLogic$doFlingAnimation$2`
import o.`SnapshotIdSet$iterator$1`
import o.`SnapshotKt$mergedWriteObserver$1`
import o.`SurfaceKt$Surface$1$2`
import o.`SwipeableKt$swipeable$1`
import o.`TabRowKt$ScrollableTabRow$2$1$2$3`
import o.`TextFieldScrollerPosition$Companion$Saver$1`
import o.`Transition$animateTo$1$1$1`
import o.SnapshotApplyConflictException
import o.wrapAndTrack
import o.withTypeHandler
import o._outputUptoMillion
import o.unregisterForContextMenu
import o.AudioAttributesImplApi26Parcelizer
import kotlin.Unit

/**
 * Holds everything one row needs so the composer can call it with just a composer and a change
 * mask. `rippleTheme2` supplies the name text style and every icon tint, and `rippleTheme` styles
 * the subtitle and the events label. `onSecondClick` is the only handler wired to a clickable
 * here; `onFirstClick` is stored but never read in `invoke`.
 */
class SpotManNewProfileRowContent(
    private val drawModifier: `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`,
    private val onFirstClick: () -> Unit,
    private val track: wrapAndTrack,
    private val onSecondClick: () -> Unit,
    private val rippleTheme: `RippleThemeKt$LocalRippleTheme$1`,
    private val fragment: SpotManMenuComposeFragment,
    private val node: JsonNode,
    private val rippleTheme2: `RippleThemeKt$LocalRippleTheme$1`
) : Function2<`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit> {
    /**
     * Rebuilds the whole row unless the skip test passes. The `changed` mask decides whether
     * skipping is allowed, and the composer is then asked whether it agrees.
     */
    override fun invoke(composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) xor 2 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            // The skip test passes only when bits 0, 1 and 3 of `changed` equal exactly 2. For
            // example, changed = 2 gives (2 and 0xb) = 2, and 2 xor 2 = 0, so the row may skip;
            // changed = 3 gives 3 xor 2 = 1, so it is rebuilt. Even when the mask allows skipping,
            // `MediaSessionCompat$ResultReceiverWrapper`() must also return true.
            composer.`PlaybackStateCompat$CustomAction`()
            return
        }
        // `AudioAttributesCompatParcelizer` is filled from `write()` only when it is still null,
        // so later passes reuse the value stored on the first one.
        drawModifier.write()
        var references = drawModifier.AudioAttributesCompatParcelizer
        if (references == null) {
            references = drawModifier.write()
            drawModifier.AudioAttributesCompatParcelizer = references
        }
        // The references are created on the scope they belong to
        val backgroundRef = drawModifier.RemoteActionCompatParcelizer()
        val nameRowRef = drawModifier.RemoteActionCompatParcelizer()
        val subtitleRef = drawModifier.RemoteActionCompatParcelizer()
        val avatarRef = drawModifier.RemoteActionCompatParcelizer()
        val eventsRowRef = drawModifier.RemoteActionCompatParcelizer()
        val dividerRef = drawModifier.RemoteActionCompatParcelizer()
        val initialsRef = drawModifier.RemoteActionCompatParcelizer()

        // Background image
        val backgroundUrl = withTypeHandler.IconCompatParcelizer(
            track.AudioAttributesCompatParcelizer,
            _outputUptoMillion.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`(),
            false
        )
        // Together with the write(604401818) after it, this opening call is closed by the two
        // `MediaBrowserCompat$ItemReceiver`() calls that come right after `backgroundPainter` is
        // built.
        composer.write(604400049)
        val transform = unregisterForContextMenu.RemoteActionCompatParcelizer.write_4
        val imageLoader = `Fragment$InstantiationException`.AudioAttributesCompatParcelizer(
            `Fragment$SavedState`.IconCompatParcelizer(),
            composer
        )
        composer.write(604401818)
        // The cast fails with a ClassCastException if the composer returns anything other than an
        // Android Context for this key.
        val context = composer.IconCompatParcelizer(`SurfaceKt$Surface$1$2`.RemoteActionCompatParcelizer()) as Context
        // The request takes the URL derived from `track.AudioAttributesCompatParcelizer` and
        // Coil's Scale.FILL. The painter below is built from the finished request together with
        // `imageLoader` and `transform`.
        val requestBuilder = GetRetainInstanceUsageViolation.AudioAttributesCompatParcelizer(context)
        requestBuilder.read = backgroundUrl
        requestBuilder.AudioAttributesImplBaseParcelizer = Scale.FILL
        val backgroundPainter = `Fragment$5`.read(requestBuilder.IconCompatParcelizer(), imageLoader, transform, composer)
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        val contentScale = `MenuKt$DropdownMenuContent$2`.write.RemoteActionCompatParcelizer()
        // The modifier chain starts from the shared base modifier, attaches `backgroundRef` with
        // its own constraint block, and then applies 0.0f and read(45.0f) with mask 1.
        val backgroundModifier = `BorderKt$drawRoundRectBorder$2`.RemoteActionCompatParcelizer(
            `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                `BorderKt$drawRoundRectBorder$2`.write(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`),
                backgroundRef,
                `SpotManMenuComposeFragment$SpotManNewProfileRow$2$2`.AudioAttributesCompatParcelizer
            ),
            0.0f, `SnapshotIdSet$iterator$1`.read(45.0f), 1
        )
        // The painter, modifier and content scale are passed positionally; the trailing 48 and 104
        // are the integer flags this call takes.
        `EnterExitTransitionKt$createModifier$alpha$2`.RemoteActionCompatParcelizer(
            backgroundPainter, null, backgroundModifier, null, contentScale, 0.0f, null, composer, 48, 104
        )

        // Name row with the gear icon
        val nameRowAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
        // The click lambda is cached through the composer. The cached value is reused unless
        // `onSecondClick` differs from the last pass or the slot still holds the empty sentinel,
        // and in either of those cases a new lambda wrapping `onSecondClick` is stored.
        val nameRowBase = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
        composer.write(1157296644)
        val clickChanged = composer.RemoteActionCompatParcelizer(onSecondClick)
        var nameRowClick = composer.`MediaSessionCompat$QueueItem`()
        if (clickChanged || nameRowClick === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            nameRowClick = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$3$1`(onSecondClick)
            composer.IconCompatParcelizer(nameRowClick)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        // The clickable modifier receives the cached lambda with mask 7 and is then sized with
        // read(48.0f) twice.
        val nameRowClickable = `BorderKt$drawRoundRectBorder$2`.read(
            EnterExitState.AudioAttributesCompatParcelizer(nameRowBase, false, null, null, nameRowClick as Function0<*>, 7),
            `SnapshotIdSet$iterator$1`.read(48.0f),
            `SnapshotIdSet$iterator$1`.read(48.0f)
        )
        val nameRowPaddingStart = `SnapshotIdSet$iterator$1`.read(16.0f)
        val nameRowPaddingEnd = `SnapshotIdSet$iterator$1`.read(16.0f)
        val nameRowPaddingBottom = `SnapshotIdSet$iterator$1`.read(4.0f)
        // The padding values are passed in order start 16, then read(4.0f), end 16 and bottom 4.
        val paddedNameRow = `BorderKt$drawGenericBorder$1`.IconCompatParcelizer(
            nameRowClickable, nameRowPaddingStart,
            `SnapshotIdSet$iterator$1`.read(4.0f), nameRowPaddingEnd, nameRowPaddingBottom
        )
        // This constraint block is keyed on `avatarRef`, so it is rebuilt only when the avatar's
        // reference changes. That ties the name row's placement to the avatar.
        composer.write(1157296644)
        val avatarChanged = composer.RemoteActionCompatParcelizer(avatarRef)
        var nameRowConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (avatarChanged || nameRowConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            nameRowConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$4$1`(avatarRef)
            composer.IconCompatParcelizer(nameRowConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val nameRowModifier = `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            paddedNameRow, nameRowRef, nameRowConstraints as Function1<*, *>
        )
        composer.write(693286680)
        val nameRowMeasurePolicy = `BorderKt$drawGenericBorder$3`.IconCompatParcelizer(
            `Transition$animateTo$1$1$1`.write(), nameRowAlignment, composer
        )
        // Density, layout direction and view configuration are read from the composer and cast,
        // and each cast throws if the stored value has another type. They are written back onto
        // the new node a few steps later.
        composer.write(-1323940314)
        val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write()) as SnapshotApplyConflictException
        val layoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
        val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat()) as `TabRowKt$ScrollableTabRow$2$1$2$3`
        val nodeFactory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
        val materializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(nameRowModifier)
        // The node can only be built under an applier of type
        // `IntrinsicMeasureBlocks$VerticalMinWidth$1`; any other applier stops the pass with
        // IllegalStateException("Invalid applier").
        if (composer.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.`_access$001`()
        // When `ParcelableVolumeInfo`() is true, a fresh node is created from `nodeFactory`;
        // otherwise the existing one is reused through `addOnContextAvailableListener`().
        if (composer.ParcelableVolumeInfo()) {
            composer.write(nodeFactory)
        } else {
            composer.addOnContextAvailableListener()
        }
        composer.read()
        // The four calls store the measure policy, density, layout direction and view
        // configuration on the node, each under its own key from
        // `ScaffoldKt$ScaffoldLayout$1$1`.write. They have to run between read() and write().
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, nameRowMeasurePolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, density, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, layoutDirection, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, viewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer()
        )
        composer.write()
        // The materializer receives the composer wrapped in `LazyListItemProviderImpl$Item$1` and
        // applies `nameRowModifier` before the row's children are emitted.
        materializer.invoke(`LazyListItemProviderImpl$Item$1`(composer), composer, 0)
        composer.write(2058660585)
        composer.write(-678309503)
        val fontWeight = InvalidationResult.RemoteActionCompatParcelizer()
        val name = track.`MediaBrowserCompat$CustomActionResultReceiver`
        // The 8.0f sits in the third value slot and mask 11 marks which slots are set.
        // `nameModifier` is applied to the name text.
        val nameModifier = `BorderKt$drawGenericBorder$1`.read(
            `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`,
            0.0f, 0.0f, `SnapshotIdSet$iterator$1`.read(8.0f), 0.0f, 11
        )
        // The name text comes from `track.MediaBrowserCompat$CustomActionResultReceiver` and is
        // drawn with `fontWeight` and `rippleTheme2`. The trailing 48, 64 and 32732 are flag masks
        // for the many positional defaults.
        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.IconCompatParcelizer(
            name, nameModifier, 0L, 0L, null, fontWeight, null, 0L,
            null, null, 0L, 0, false, 0, null, rippleTheme2, composer, 48, 64, 32732
        )
        // The gear icon is tinted with a colour read through `rippleTheme2`.
        `ScrollingLogic$doFlingAnimation$2`.RemoteActionCompatParcelizer(
            AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer(com.prirero.vibaa17.R.drawable.ic_gear, composer),
            null, null,
            rippleTheme2.AudioAttributesCompatParcelizer.MediaMetadataCompat.AudioAttributesCompatParcelizer(),
            composer, 56, 4
        )
        // These five calls close, in reverse order, the openings made for the row:
        // write(-678309503), write(2058660585), `_access$001`() (matched by
        // `AudioAttributesImplApi21Parcelizer`()), write(-1323940314) and write(693286680).
        // Dropping or reordering any of them unbalances the composer.
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()

        // Subtitle below the name row
        val subtitle = track.AudioAttributesImplBaseParcelizer
        // 16.0f goes in the first value slot with mask 14, so only that side gets padding.
        val subtitleBase = `BorderKt$drawGenericBorder$1`.read(
            `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`,
            `SnapshotIdSet$iterator$1`.read(16.0f), 0.0f, 0.0f, 0.0f, 14
        )
        // This constraint block is keyed on `nameRowRef`, so the subtitle is placed from the name
        // row's reference and is rebuilt only when that reference changes.
        composer.write(1157296644)
        val nameRowChanged = composer.RemoteActionCompatParcelizer(nameRowRef)
        var subtitleConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (nameRowChanged || subtitleConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            subtitleConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$6$1`(nameRowRef)
            composer.IconCompatParcelizer(subtitleConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val subtitleModifier = `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            subtitleBase, subtitleRef, subtitleConstraints as Function1<*, *>
        )
        // The subtitle text is `track.AudioAttributesImplBaseParcelizer`, drawn with the
        // `rippleTheme` style and mask 32764.
        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.IconCompatParcelizer(
            subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, null, rippleTheme, composer, 0, 64, 32764
        )

        // Other events row
        val eventsRowAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
        // Unlike the name row, this click lambda wraps `fragment` and is built anew on every pass
        // rather than cached through the composer. Its size, padding and mask match the name row.
        val eventsRowClickable = `BorderKt$drawRoundRectBorder$2`.read(
            EnterExitState.AudioAttributesCompatParcelizer(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`,
                false, null, null,
                `SpotManMenuComposeFragment$SpotManNewProfileRow$2$7`(fragment),
                7
            ),
            `SnapshotIdSet$iterator$1`.read(48.0f),
            `SnapshotIdSet$iterator$1`.read(48.0f)
        )
        val eventsRowPaddingStart = `SnapshotIdSet$iterator$1`.read(16.0f)
        val eventsRowPaddingEnd = `SnapshotIdSet$iterator$1`.read(16.0f)
        val eventsRowPaddingBottom = `SnapshotIdSet$iterator$1`.read(4.0f)
        val paddedEventsRow = `BorderKt$drawGenericBorder$1`.IconCompatParcelizer(
            eventsRowClickable, eventsRowPaddingStart,
            `SnapshotIdSet$iterator$1`.read(4.0f), eventsRowPaddingEnd, eventsRowPaddingBottom
        )
        // This constraint block is keyed on `subtitleRef`, so the events row is placed from the
        // subtitle's reference.
        composer.write(1157296644)
        val subtitleChanged = composer.RemoteActionCompatParcelizer(subtitleRef)
        var eventsRowConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (subtitleChanged || eventsRowConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            eventsRowConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$8$1`(subtitleRef)
            composer.IconCompatParcelizer(eventsRowConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val eventsRowModifier = `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
            paddedEventsRow, eventsRowRef, eventsRowConstraints as Function1<*, *>
        )
        // The events row opens its node with the same steps, keys and applier check as the name
        // row, and it must be closed by the matching calls after its label.
        composer.write(693286680)
        val eventsRowMeasurePolicy = `BorderKt$drawGenericBorder$3`.IconCompatParcelizer(
            `Transition$animateTo$1$1$1`.write(), eventsRowAlignment, composer
        )
        composer.write(-1323940314)
        val eventsRowDensity = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write()) as SnapshotApplyConflictException
        val eventsRowLayoutDirection = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer()) as LayoutDirection
        val eventsRowViewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat()) as `TabRowKt$ScrollableTabRow$2$1$2$3`
        val eventsRowNodeFactory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
        val eventsRowMaterializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(eventsRowModifier)
        if (composer.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.`_access$001`()
        if (composer.ParcelableVolumeInfo()) {
            composer.write(eventsRowNodeFactory)
        } else {
            composer.addOnContextAvailableListener()
        }
        composer.read()
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, eventsRowMeasurePolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, eventsRowDensity, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, eventsRowLayoutDirection, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer()
        )
        `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
            composer, eventsRowViewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer()
        )
        composer.write()
        eventsRowMaterializer.invoke(`LazyListItemProviderImpl$Item$1`(composer), composer, 0)
        composer.write(2058660585)
        composer.write(-678309503)
        val iconTint = rippleTheme2.AudioAttributesCompatParcelizer.MediaMetadataCompat.AudioAttributesCompatParcelizer()
        // The events icon uses `iconTint` and the same 8.0f third-slot padding with mask 11 as the
        // name text; 440 and 0 are its flag masks.
        `ScrollingLogic$doFlingAnimation$2`.RemoteActionCompatParcelizer(
            AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer(com.prirero.vibaa17.R.drawable.ic_my_events, composer),
            null,
            `BorderKt$drawGenericBorder$1`.read(
                `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`,
                0.0f, 0.0f, `SnapshotIdSet$iterator$1`.read(8.0f), 0.0f, 11
            ),
            iconTint, composer, 440, 0
        )
        // The label is the translation of "section_title.other_events". Its colour comes from
        // `rippleTheme2` and its style from `rippleTheme`.
        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.IconCompatParcelizer(
            fragment.trHelper.translate("section_title.other_events"), null,
            rippleTheme2.AudioAttributesCompatParcelizer.MediaMetadataCompat.AudioAttributesCompatParcelizer(),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, rippleTheme, composer,
            0, 64, 32762
        )
        // These calls close the events row in the same reverse order as the name row.
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()

        // Initials in a circle coloured like the navigation bar
        val initialsColor = `TextFieldScrollerPosition$Companion$Saver$1`.IconCompatParcelizer(
            fragment.themeHelper.getForegroundColor().toULong() shl 32
        )
        // The low 32 bits hold the raw float bits of 24.0f and bit 32 is set, packing a flag and a
        // size into one Long.
        val initialsFontSize = `SnapshotKt$mergedWriteObserver$1`.RemoteActionCompatParcelizer(
            0x100000000L or (24.0f.toBits().toLong() and 0xffffffffL)
        )
        val textAlign = `SaveableStateHolderKt$rememberSaveableStateHolder$1`.read()
        // The initials are derived from the same track field that supplies the name text.
        val initials = AudioAttributesImplApi26Parcelizer.AudioAttributesImplBaseParcelizer(track.`MediaBrowserCompat$CustomActionResultReceiver`)
        val initialsBase = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
        // This constraint block is keyed on `backgroundRef`, so the initials are placed from the
        // background's reference.
        composer.write(1157296644)
        val initialsBackgroundChanged = composer.RemoteActionCompatParcelizer(backgroundRef)
        var initialsConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (initialsBackgroundChanged || initialsConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            initialsConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$10$1`(backgroundRef)
            composer.IconCompatParcelizer(initialsConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        // The constrained modifier gets 16-free padding of read(12.0f) in the first slot with mask
        // 14, and is then sized with read(60.0f).
        val initialsSized = `BorderKt$drawRoundRectBorder$2`.read(
            `BorderKt$drawGenericBorder$1`.read(
                `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                    initialsBase, initialsRef, initialsConstraints as Function1<*, *>
                ),
                `SnapshotIdSet$iterator$1`.read(12.0f), 0.0f, 0.0f, 0.0f, 14
            ),
            `SnapshotIdSet$iterator$1`.read(60.0f)
        )
        val themeHelper: ThemeHelper = fragment.themeHelper
        // The fill colour comes from the theme's default config under navigation_bar →
        // background_color, and -1 is passed to parseColor as the second argument. Jackson's
        // path() returns a missing node rather than throwing when a key is absent. The parsed Int
        // is shifted into the upper 32 bits in the same way as `initialsColor`.
        val initialsBackground = `CrossfadeKt$Crossfade$4$1$1$1`.read(
            initialsSized,
            `TextFieldScrollerPosition$Companion$Saver$1`.IconCompatParcelizer(
                themeHelper.parseColor(
                    themeHelper.getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                    -1
                ).toULong() shl 32
            ),
            `MagnifierKt$magnifier$4$2`.write()
        )
        // The initials use `initialsColor`, `initialsFontSize` and `textAlign` inside the coloured
        // modifier, aligned by the same alignment value the rows use. No theme style is passed
        // here.
        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.IconCompatParcelizer(
            initials,
            `BorderKt$drawRoundRectBorder$2`.AudioAttributesCompatParcelizer(
                initialsBackground,
                `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
            ),
            initialsColor, initialsFontSize, null, null, null, 0L, null,
            `SaveableStateHolderKt$rememberSaveableStateHolder$1`.IconCompatParcelizer(textAlign), 0L, 0, false, 0,
            null, null, composer, 1073744896, 64, 65008
        )

        // Avatar on top of the initials
        val avatarBase = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
        // The avatar's constraint block is also keyed on `backgroundRef`, and the avatar is
        // emitted after the initials.
        composer.write(1157296644)
        val avatarBackgroundChanged = composer.RemoteActionCompatParcelizer(backgroundRef)
        var avatarConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (avatarBackgroundChanged || avatarConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            avatarConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$11$1`(backgroundRef)
            composer.IconCompatParcelizer(avatarConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        // AvatarPic receives both the track and the raw JSON node, along with the constrained
        // modifier; 4168 and 0 are the flag masks passed to it.
        fragment.AvatarPic(
            track, node,
            `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                avatarBase, avatarRef, avatarConstraints as Function1<*, *>
            ),
            composer, 4168, 0
        )

        // Divider under the events row
        val dividerThickness = `SnapshotIdSet$iterator$1`.read(1.0f)
        // The colour depends on `contrastModeHelper.appearance`: Dark picks the first constant and
        // any other value picks the second. The chosen constant is masked to 32 bits and shifted
        // into the upper half.
        val dividerColor = `TextFieldScrollerPosition$Companion$Saver$1`.IconCompatParcelizer(
            ((if (fragment.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) 4282928465L else 4292730333L)
                .toULong() and 0xffffffffUL) shl 32
        )
        val dividerBase = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
        // This constraint block is keyed on `eventsRowRef`, so the divider is placed from the
        // events row's reference.
        composer.write(1157296644)
        val eventsRowChanged = composer.RemoteActionCompatParcelizer(eventsRowRef)
        var dividerConstraints = composer.`MediaSessionCompat$QueueItem`()
        if (eventsRowChanged || dividerConstraints === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
            dividerConstraints = `SpotManMenuComposeFragment$SpotManNewProfileRow$2$12$1`(eventsRowRef)
            composer.IconCompatParcelizer(dividerConstraints)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        // The divider gets the constrained modifier, `dividerColor`, a thickness of read(1.0f) and
        // 0.0f, with flags 384 and 8.
        `ScrollDraggableState$drag$2`.read(
            `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                dividerBase, dividerRef, dividerConstraints as Function1<*, *>
            ),
            dividerColor, dividerThickness, 0.0f, composer, 384, 8
        )
    }
}

/*
 * Supplies an always-empty map of request properties and, through its companion, composes a text
 * field as a row of optional leading content, a box holding the placeholder and the input, and
 * optional trailing content. The composable first folds each argument into 3-bit slots of two flag
 * words, dirty and dirty1. It then takes one of three paths: skip, reuse the arguments as given,
 * or fill in the values whose bits are set in defaults. It then builds a decoration lambda for the
 * row and box and hands every resolved value, with repacked flags, to one inner call. Last, it
 * registers a restart lambda that re-enters itself with the resolved values.
 */
package o

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import okhttp3.Request

/**
 * Satisfies RequestPropertiesProvider without reading the request; the composable in the companion
 * has no link to that interface.
 */
class EmptyRequestPropertiesProvider : RequestPropertiesProvider {

    /**
     * Holds the text-field composable so it can be called as a static function with no instance.
     */
    companion object {
        /**
         * Text field laid out as a row: optional leading content, the input with the placeholder
         * shown while the value is empty, then optional trailing content.
         */
        @JvmStatic
        fun TextFieldContent(
            value: String,
            onValueChange: (String) -> Unit,
            rootBox: `CoreTextFieldKt$CoreTextFieldRootBox$2`?,
            enabled: Boolean,
            readOnly: Boolean,
            rippleState: `RippleThemeKt$LocalRippleTheme$1`?,
            leadingIcon: ((`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit)?,
            trailingIcon: ((`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit)?,
            colors: `ComposableLambdaImpl$invoke$13`?,
            scrollState: `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$1`?,
            semanticsState: `ScrollKt$scroll$2$semantics$1$1`?,
            singleLine: Boolean,
            maxLines: Int,
            visualTransformation: FragmentStrictMode.write?,
            placeholder: String?,
            lineHeight: Long,
            onTextLayout: ((`RippleAnimation$fadeOut$2`) -> Unit)?,
            scrollable: `TextFieldScrollKt$textFieldScrollable$2`?,
            composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The object returned for this fixed key serves every later group, flag query and node
            // call in this function, and gives the restart scope at the end.
            val restartComposer = composer.read(1178492301)
            // Each parameter owns a 3-bit slot, parameter i of the first ten at bits 3i+1..3i+3 of
            // dirty. A set defaults bit forces the slot to 6, a slot the caller already filled in
            // changed is kept, and otherwise the composer's answer picks 4 when true and 2 when
            // false. For value with defaults bit 1 set, a changed of 0 gives 6.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (restartComposer.RemoteActionCompatParcelizer(value)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                // Same rule one slot up: 32 and 16 are 4 and 2 shifted left by 3 into the 0x70
                // slot.
                dirty = dirty or (if (restartComposer.RemoteActionCompatParcelizer(onValueChange)) 32 else 16)
            }
            // The default flag is kept in a local because the later defaults branch tests it again
            // to replace rootBox.
            val rootBoxDefault = defaults and 4
            var rootBoxValue = rootBox
            if (rootBoxDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (restartComposer.RemoteActionCompatParcelizer(rootBox)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            var enabledValue = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                // enabled, readOnly, singleLine and maxLines are compared through
                // AudioAttributesCompatParcelizer; the other slots use
                // RemoteActionCompatParcelizer.
                dirty = dirty or (if (restartComposer.AudioAttributesCompatParcelizer(enabled)) 2048 else 1024)
            }
            val readOnlyDefault = defaults and 0x10
            var readOnlyValue = readOnly
            if (readOnlyDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (restartComposer.AudioAttributesCompatParcelizer(readOnly)) 16384 else 8192)
            }
            // For rippleState a set defaults bit writes 65536, which is 2 in this slot, not 6; the
            // slot is cleared later once the default value is computed. colors, scrollState,
            // semanticsState, onTextLayout and scrollable follow the same pattern.
            if ((changed and 0x70000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x20) == 0 && restartComposer.RemoteActionCompatParcelizer(rippleState)) 131072 else 65536)
            }
            val leadingIconDefault = defaults and 0x40
            if (leadingIconDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (restartComposer.RemoteActionCompatParcelizer(leadingIcon)) 1048576 else 524288)
            }
            val trailingIconDefault = defaults and 0x80
            if (trailingIconDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (restartComposer.RemoteActionCompatParcelizer(trailingIcon)) 8388608 else 4194304)
            }
            // Starts with a literal that stays in place when defaults bit 0x4000 is set, because
            // the defaults branch only overwrites it when that bit is clear.
            var placeholderValue: String? = ""
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x100) == 0 && restartComposer.RemoteActionCompatParcelizer(colors)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or
                    (if ((defaults and 0x200) == 0 && restartComposer.RemoteActionCompatParcelizer(scrollState)) 536870912 else 268435456)
            }
            // dirty1 restarts the slot count at parameter 10, so semanticsState sits at bits 1-3
            // and scrollable at bits 22-24.
            var dirty1 = if ((changed1 and 0xe) == 0) {
                changed1 or
                    (if ((defaults and 0x400) == 0 && restartComposer.RemoteActionCompatParcelizer(semanticsState)) 4 else 2)
            } else {
                changed1
            }
            val singleLineDefault = defaults and 0x800
            var singleLineValue = singleLine
            if (singleLineDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (restartComposer.AudioAttributesCompatParcelizer(singleLine)) 32 else 16)
            }
            val maxLinesDefault = defaults and 0x1000
            var maxLinesValue = maxLines
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (restartComposer.AudioAttributesCompatParcelizer(maxLines)) 256 else 128)
            }
            val visualTransformationDefault = defaults and 0x2000
            if (visualTransformationDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (restartComposer.RemoteActionCompatParcelizer(visualTransformation)) 2048 else 1024)
            }
            val placeholderDefault = defaults and 0x4000
            if (placeholderDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (restartComposer.RemoteActionCompatParcelizer(placeholder)) 16384 else 8192)
            }
            // Slot 0x70000 of dirty1 belongs to lineHeight and gets no check of its own, so it
            // holds only what changed1 brings; onTextLayout uses the slot above it.
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x10000) == 0 && restartComposer.RemoteActionCompatParcelizer(onTextLayout)) 1048576 else 524288)
            }
            var scrollableValue = scrollable
            if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or
                    (if ((defaults and 0x20000) == 0 && restartComposer.RemoteActionCompatParcelizer(scrollable)) 8388608 else 4194304)
            }
            // Each val declared after this is assigned once on every one of the three paths below,
            // which Kotlin's definite-assignment rule requires before the restart lambda can
            // capture it.
            var lineHeightValue = lineHeight
            val rippleStateValue: `RippleThemeKt$LocalRippleTheme$1`?
            val leadingIconValue: ((`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit)?
            val trailingIconValue: ((`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit)?
            val colorsValue: `ComposableLambdaImpl$invoke$13`?
            val scrollStateValue: `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$1`?
            val semanticsStateValue: `ScrollKt$scroll$2$semantics$1$1`?
            val visualTransformationValue: FragmentStrictMode.write?
            val onTextLayoutValue: ((`RippleAnimation$fadeOut$2`) -> Unit)?
            if (((dirty and 0x5b6db6db) xor 0x12492492) == 0 && ((dirty1 and 0x168b6db) xor 0x482492) == 0
                && restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()
            ) {
                // Reached only when every masked slot shows 2 or 6 with bit 8 clear, bit 0 is
                // clear, and the composer allows skipping. A slot of 4 fails: 4 and the slot mask
                // 0b101 leaves 0, which differs from the expected 1. The lineHeight slot is
                // outside the dirty1 mask.
                restartComposer.`PlaybackStateCompat$CustomAction`()
                rippleStateValue = rippleState
                leadingIconValue = leadingIcon
                scrollStateValue = scrollState
                semanticsStateValue = semanticsState
                placeholderValue = placeholder
                onTextLayoutValue = onTextLayout
                trailingIconValue = trailingIcon
                colorsValue = colors
                visualTransformationValue = visualTransformation
            } else {
                // Bit 0 of changed is set by the restart lambda at the end; together with a false
                // answer from the composer, the previous arguments are reused as they stand, with
                // no defaults recomputed.
                if ((changed and 1) != 0 && !restartComposer.`MediaSessionCompat$Token`()) {
                    restartComposer.ResultReceiver()
                    if ((defaults and 0x20) != 0) {
                        // Slots of parameters that would take a computed default are zeroed,
                        // matching what the defaults branch leaves behind, so the inner call sees
                        // the same flags on either path.
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty = dirty and 0x70000000.inv()
                    }
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    // Bit 0x8000 of defaults belongs to lineHeight, which has no pre-check, yet
                    // its dirty1 slot is still cleared here and in the defaults branch.
                    if ((defaults and 0x8000) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    if ((defaults and 0x20000) != 0) {
                        dirty1 = dirty1 and 0x1c00000.inv()
                    }
                    rippleStateValue = rippleState
                    leadingIconValue = leadingIcon
                    trailingIconValue = trailingIcon
                    colorsValue = colors
                    scrollStateValue = scrollState
                    semanticsStateValue = semanticsState
                    visualTransformationValue = visualTransformation
                    placeholderValue = placeholder
                    onTextLayoutValue = onTextLayout
                } else {
                    // The defaults branch: each parameter whose defaults bit is set gets its
                    // fallback value here, and all others pass through.
                    restartComposer.initViewTreeOwners()
                    if (rootBoxDefault != 0) {
                        rootBoxValue = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
                            as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    if (readOnlyDefault != 0) {
                        readOnlyValue = false
                    }
                    if ((defaults and 0x20) != 0) {
                        // The default ripple state comes from the composer for a key built by
                        // write(), not from the caller, so its dirty slot is zeroed instead of
                        // keeping the 2 written earlier.
                        rippleStateValue = restartComposer.IconCompatParcelizer(
                            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.write() as `RowKt$DefaultRowMeasurePolicy$1`
                        ) as `RippleThemeKt$LocalRippleTheme$1`
                        dirty = dirty and 0x70000.inv()
                    } else {
                        rippleStateValue = rippleState
                    }
                    // A defaulted leading or trailing slot becomes null, which later selects the
                    // group key that composes nothing for that side.
                    leadingIconValue = if (leadingIconDefault != 0) null else leadingIcon
                    trailingIconValue = if (trailingIconDefault != 0) null else trailingIcon
                    if ((defaults and 0x100) != 0) {
                        colorsValue = `ComposableLambdaImpl$invoke$13`.read.AudioAttributesCompatParcelizer()
                        dirty = dirty and 0xe000000.inv()
                    } else {
                        colorsValue = colors
                    }
                    if ((defaults and 0x200) != 0) {
                        scrollStateValue = `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$1`.read()
                        dirty = dirty and 0x70000000.inv()
                    } else {
                        scrollStateValue = scrollState
                    }
                    if ((defaults and 0x400) != 0) {
                        // Six nulls plus 63, whose low six bits are set, one per null argument.
                        semanticsStateValue = `ScrollKt$scroll$2$semantics$1$1`(null, null, null, null, null, null, 63)
                        dirty1 = dirty1 and 0xe.inv()
                    } else {
                        semanticsStateValue = semanticsState
                    }
                    if (singleLineDefault != 0) {
                        singleLineValue = false
                    }
                    if (maxLinesDefault != 0) {
                        // Int.MAX_VALUE puts no practical cap on the line count.
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if (visualTransformationDefault != 0) {
                        // Opens a group whose slot holds one visual-transformation object across
                        // recompositions.
                        restartComposer.write(-492369756)
                        var remembered = restartComposer.`MediaSessionCompat$QueueItem`()
                        // A new object is built and handed to the composer only when the stored
                        // value is the identity-equal sentinel, so later runs read back the same
                        // instance.
                        if (remembered === `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
                            remembered = `TextInputServiceAndroid$stopInput$2`() as FragmentStrictMode.write
                            restartComposer.IconCompatParcelizer(remembered as Any)
                        }
                        restartComposer.`MediaBrowserCompat$ItemReceiver`()
                        visualTransformationValue = remembered as FragmentStrictMode.write
                    } else {
                        visualTransformationValue = visualTransformation
                    }
                    if (placeholderDefault == 0) {
                        placeholderValue = placeholder
                    }
                    if ((defaults and 0x8000) != 0) {
                        // The default line height is read through the object that
                        // read(restartComposer) returns, so it depends on the current composition.
                        lineHeightValue = `ScrollingLogic$onDragStopped$1`.read(restartComposer)
                            .RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        // A defaulted onTextLayout becomes a callback that ignores its argument.
                        onTextLayoutValue = { _: `RippleAnimation$fadeOut$2` -> }
                        dirty1 = dirty1 and 0x380000.inv()
                    } else {
                        onTextLayoutValue = onTextLayout
                    }
                    if ((defaults and 0x20000) != 0) {
                        // The default scrollable wraps a value from
                        // AudioAttributesCompatParcelizer together with a zero byte.
                        val cursorColor = `TextFieldScrollerPosition$Companion$Saver$1`.AudioAttributesCompatParcelizer()
                        scrollableValue = `SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$2$emit$2`(cursorColor, 0.toByte())
                            as `TextFieldScrollKt$textFieldScrollable$2`
                        dirty1 = dirty1 and 0x1c00000.inv()
                    }
                    // Runs last in this branch, after every default has been resolved.
                    restartComposer.RemoteActionCompatParcelizer()
                }
                // Built from rootBoxValue after defaults, so a defaulted rootBox feeds the
                // fallback into the modifier.
                val textFieldModifier = `BorderKt$drawRoundRectBorder$2`.read(rootBoxValue)
                // Row: leading content, a weighted box holding the placeholder and the input, trailing content
                val decorationBox = composableLambda(
                    restartComposer,
                    -819908500, true,
                    { innerTextField: (`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit,
                      innerComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
                      innerChanged: Int ->
                        val innerDirty = if ((innerChanged and 0xe) == 0) {
                            // The decoration lambda has a single tracked slot, for innerTextField,
                            // filled with the same 4-or-2 rule as the outer function.
                            innerChanged or (if (innerComposer.RemoteActionCompatParcelizer(innerTextField)) 4 else 2)
                        } else {
                            innerChanged
                        }
                        // Skips the whole row only when the masked flags equal 0x12. An innerDirty
                        // of 2 passes; 4 gives 4 and 0x5b equal to 0, and 0 xor 0x12 is nonzero,
                        // so the row is composed.
                        if (((innerDirty and 0x5b) xor 0x12) == 0 && innerComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                            innerComposer.`PlaybackStateCompat$CustomAction`()
                        } else {
                            val rowAlignment = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer
                                .`MediaBrowserCompat$ItemReceiver`()
                            // Moves the rootBox slot (bits 7-9) down to bits 1-3; a defaulted
                            // rootBox, 0x180, becomes 6.
                            val rowChanged = (dirty shr 6) and 0xe
                            innerComposer.write(693286680)
                            // The row's measure policy comes from a fixed arrangement, the
                            // alignment above and the current composer.
                            val rowPolicy = `BorderKt$drawGenericBorder$3`.IconCompatParcelizer(
                                `Transition$animateTo$1$1$1`.write(), rowAlignment, innerComposer
                            )
                            innerComposer.write(-1323940314)
                            // Three values read by key are cast to the types the node setters
                            // below expect: density, layout direction and view configuration.
                            val density = innerComposer.IconCompatParcelizer(
                                `SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`
                            ) as SnapshotApplyConflictException
                            val layoutDirection = innerComposer.IconCompatParcelizer(
                                `SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`
                            ) as LayoutDirection
                            val viewConfiguration = innerComposer.IconCompatParcelizer(
                                `SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`
                            ) as `TabRowKt$ScrollableTabRow$2$1$2$3`
                            val rowFactory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
                            val rowMaterializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(rootBoxValue)
                            // For rowChanged 6: 6 shl 3 is 0x30, shl 9 is 0x6000, and masking with
                            // 0x1c00 leaves 0, so the result is 6. The same arithmetic also gives
                            // 6 for 2 and 4.
                            val rowContentChanged = ((((rowChanged shl 3) and 0x70) shl 9) and 0x1c00) or 6
                            // The node is only emitted when the applier has the expected type; any
                            // other applier fails right away with IllegalStateException.
                            if (innerComposer.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.`_access$001`()
                            // One branch passes rowFactory to the composer and the other does not;
                            // which one runs depends on the composer's answer.
                            if (innerComposer.ParcelableVolumeInfo()) {
                                innerComposer.write(rowFactory)
                            } else {
                                innerComposer.addOnContextAvailableListener()
                            }
                            innerComposer.read()
                            // Applies the policy, density, layout direction and view configuration
                            // to the node, each paired with its own setter from the same factory
                            // object.
                            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                innerComposer, rowPolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read()
                            )
                            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                innerComposer, density, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer()
                            )
                            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                innerComposer, layoutDirection, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer()
                            )
                            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                innerComposer, viewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer()
                            )
                            innerComposer.write()
                            // With rowContentChanged 6, (6 shr 3) and 0x70 is 0, so the
                            // materialized modifier receives flags 0.
                            rowMaterializer.invoke(
                                `LazyListItemProviderImpl$Item$1`<`ScaffoldKt$ScaffoldLayout$1$1`>(innerComposer),
                                innerComposer,
                                (rowContentChanged shr 3) and 0x70
                            )
                            innerComposer.write(2058660585)
                            innerComposer.write(-678309503)
                            // With rowContentChanged 6, 6 shr 9 is 0, so the first test fails and
                            // the row content is composed.
                            if ((((rowContentChanged shr 9) and 0xe) and 0xb) == 2 && innerComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                innerComposer.`PlaybackStateCompat$CustomAction`()
                            } else {
                                val rowScope = `CanvasKt$Canvas$1`.AudioAttributesCompatParcelizer as `BorderKt$drawRectBorder$1`
                                // rowChanged is at most 0xe, so shifting it right by 6 leaves 0
                                // and scopeChanged is 6; its slot is already nonzero, so
                                // scopeDirty stays 6.
                                val scopeChanged = ((rowChanged shr 6) and 0x70) or 6
                                val scopeDirty = if ((scopeChanged and 0xe) == 0) {
                                    scopeChanged or (if (innerComposer.RemoteActionCompatParcelizer(rowScope)) 4 else 2)
                                } else {
                                    scopeChanged
                                }
                                if (((scopeDirty and 0x5b) xor 0x12) == 0 && innerComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                    innerComposer.`PlaybackStateCompat$CustomAction`()
                                } else {
                                    // Each branch writes its own group key, so switching between
                                    // having and lacking a leading item never reuses the other
                                    // branch's group.
                                    if (leadingIconValue != null) {
                                        innerComposer.write(-78557525)
                                        // Moves the leadingIcon slot (bits 19-21) down to bits
                                        // 1-3, where the callee expects its first slot.
                                        leadingIconValue.invoke(innerComposer, (dirty shr 18) and 0xe)
                                    } else {
                                        innerComposer.write(-78557512)
                                    }
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    val baseModifier = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`
                                        as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                                    // rowScope.read receives 1.0f and true with the fallback
                                    // modifier, and the result becomes the box's modifier.
                                    val boxModifier = rowScope.read(baseModifier, 1.0f, true)
                                    innerComposer.write(733328855)
                                    // The box policy uses a fixed alignment, false and the current
                                    // composer, then goes through the same read, check and set
                                    // sequence as the row.
                                    val boxPolicy = `Transition$updateTarget$2`.read(
                                        `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.RatingCompat(),
                                        false,
                                        innerComposer
                                    )
                                    innerComposer.write(-1323940314)
                                    val boxDensity = innerComposer.IconCompatParcelizer(
                                        `SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`
                                    ) as SnapshotApplyConflictException
                                    val boxLayoutDirection = innerComposer.IconCompatParcelizer(
                                        `SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`
                                    ) as LayoutDirection
                                    val boxViewConfiguration = innerComposer.IconCompatParcelizer(
                                        `SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`
                                    ) as `TabRowKt$ScrollableTabRow$2$1$2$3`
                                    val boxFactory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
                                    val boxMaterializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(boxModifier)
                                    if (innerComposer.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                                        throw IllegalStateException("Invalid applier")
                                    }
                                    innerComposer.`_access$001`()
                                    if (innerComposer.ParcelableVolumeInfo()) {
                                        innerComposer.write(boxFactory)
                                    } else {
                                        innerComposer.addOnContextAvailableListener()
                                    }
                                    innerComposer.read()
                                    `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxPolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read()
                                    )
                                    `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxDensity, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer()
                                    )
                                    `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxLayoutDirection, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer()
                                    )
                                    `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxViewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer()
                                    )
                                    innerComposer.write()
                                    // The box content gets flags 0, with no slot marked.
                                    boxMaterializer.invoke(
                                        `LazyListItemProviderImpl$Item$1`<`ScaffoldKt$ScaffoldLayout$1$1`>(innerComposer),
                                        innerComposer,
                                        0
                                    )
                                    innerComposer.write(2058660585)
                                    innerComposer.write(-2137368960)
                                    // The placeholder is composed only while value is empty; the
                                    // two distinct group keys keep the empty and non-empty layouts
                                    // in separate groups.
                                    if (value.isEmpty()) {
                                        innerComposer.write(1824802350)
                                        // The first flag word moves the placeholder slot (bits
                                        // 13-15) down to bits 1-3. The second keeps rippleState's
                                        // slot in place and ORs in 0x40. 32766 is 0x7FFE, bits 1
                                        // through 14, which under the defaults convention used
                                        // here marks every argument after the first as defaulted.
                                        `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.IconCompatParcelizer(
                                            placeholderValue, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                                            rippleStateValue, innerComposer,
                                            (dirty1 shr 12) and 0xe, (dirty and 0x70000) or 0x40, 32766
                                        )
                                        innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    } else {
                                        innerComposer.write(1824802460)
                                        innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    }
                                    // Called after the placeholder on both paths, so the input is
                                    // always the box's last child; innerDirty and 0xe passes along
                                    // its own slot.
                                    innerTextField.invoke(innerComposer, innerDirty and 0xe)
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.AudioAttributesImplApi21Parcelizer()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    if (trailingIconValue != null) {
                                        innerComposer.write(-78557219)
                                        // Moves the trailingIcon slot (bits 22-24) down to bits
                                        // 1-3.
                                        trailingIconValue.invoke(innerComposer, (dirty shr 21) and 0xe)
                                    } else {
                                        innerComposer.write(-78557205)
                                    }
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                }
                            }
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.AudioAttributesImplApi21Parcelizer()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                        }
                    }
                ) as Function3<(`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>
                // Shifting dirty1 left by 21 moves semanticsState, singleLine and maxLines into
                // the 0x1c00000, 0xe000000 and 0x70000000 slots of the first word.
                val shiftedDirty1 = dirty1 shl 21
                // In the first word value, onValueChange, enabled, readOnly and rippleState keep
                // their slots, scrollState moves from 0x70000000 down to 0x380000, and slot 0x380
                // stays 0. In the second word colors drops to bits 1-3, onTextLayout to 4-6,
                // visualTransformation to 7-9 and scrollable to 10-12. The lambda's slot is fixed
                // at 0x6000, which is 6.
                `MagnifierKt$magnifier$4$4`.read(
                    value,
                    onValueChange,
                    textFieldModifier,
                    enabledValue,
                    readOnlyValue,
                    rippleStateValue,
                    scrollStateValue,
                    semanticsStateValue,
                    singleLineValue,
                    maxLinesValue,
                    colorsValue,
                    onTextLayoutValue,
                    visualTransformationValue,
                    scrollableValue,
                    decorationBox,
                    restartComposer,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00) or (dirty and 0xe000) or (0x70000 and dirty) or
                        ((dirty shr 9) and 0x380000) or (0x1c00000 and shiftedDirty1) or (0xe000000 and shiftedDirty1) or
                        (shiftedDirty1 and 0x70000000),
                    ((dirty shr 24) and 0xe) or 0x6000 or ((dirty1 shr 15) and 0x70) or ((dirty1 shr 3) and 0x380) or
                        ((dirty1 shr 12) and 0x1c00),
                    0
                )
            }
            // When the composer returns a scope, the lambda below is stored there so this call can
            // be run again.
            val scope = restartComposer.AudioAttributesImplApi26Parcelizer()
            if (scope != null) {
                // Re-enters with the values resolved in this run and changed or 1, so the next run
                // may take the reuse branch rather than recompute defaults.
                scope.write { nextComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, _: Int ->
                    TextFieldContent(
                        value,
                        onValueChange,
                        rootBoxValue,
                        enabledValue,
                        readOnlyValue,
                        rippleStateValue,
                        leadingIconValue,
                        trailingIconValue,
                        colorsValue,
                        scrollStateValue,
                        semanticsStateValue,
                        singleLineValue,
                        maxLinesValue,
                        visualTransformationValue,
                        placeholderValue,
                        lineHeightValue,
                        onTextLayoutValue,
                        scrollableValue,
                        nextComposer,
                        changed or 1,
                        changed1,
                        defaults
                    )
                }
            }
        }
    }

    /**
     * Returns an empty map for every request, whatever the request holds.
     */
    override fun properties(request: Request): Map<String, Any> = emptyMap()
}

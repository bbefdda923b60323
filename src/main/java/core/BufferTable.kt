/*
 * Reads fields from a vtable-indexed binary table held in a ByteBuffer, and its companion builds a
 * composable box layout driven by a remembered state holder. init must run before any accessor: it
 * fixes the table start in offset and finds the vtable from it, and offsetOf, vector and
 * vectorLength all measure from those values. In the companion, rememberScrollBy creates or reuses
 * the state object. ScrollableBox takes that state, resolves defaults and change flags from the
 * two bitmasks, and remembers a coroutine scope, an effect block and a connection object. It then
 * emits three nested layout nodes around the content and the indicator, and registers itself to
 * restart with the resolved arguments.
 */
package core

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.unit.LayoutDirection
import java.nio.ByteBuffer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import o.*

open class BufferTable {
    // The buffer being read. It stays null until init is given one, and every accessor
    // dereferences it with !!, so calling one before init, or after init(…, null), throws
    // NullPointerException.
    @JvmField
    var buffer: ByteBuffer? = null
    // Size in bytes of the vtable, taken from the vtable's first short. offsetOf compares byte
    // indexes against it, so an index at or past it means the field is absent.
    private var vtableLength: Int = 0
    // Absolute buffer position of the vtable, derived in init from the table position minus the
    // signed int stored there.
    private var vtableStart: Int = 0
    // Absolute position of the table itself. vector and vectorLength add their field offsets to
    // it.
    @JvmField
    var offset: Int = 0

    // Installs a shared static object the first time any BufferTable is constructed. Later
    // instances leave the existing one in place.
    init {
        if (`WrappedComposition$setContent$1$1$1`.AudioAttributesCompatParcelizer == null) {
            `WrappedComposition$setContent$1$1$1`.AudioAttributesCompatParcelizer = `CollectionInfoKt$toAccessibilityCollectionItemInfo$1`()
        }
    }

    // Follows a relative reference: the int stored at i is a distance from i itself. For example,
    // if the int at 40 is 12, the result is 52.
    protected fun indirect(i: Int): Int = i + buffer!!.getInt(i)

    // Field offset from the vtable, or 0 when the field is not present.
    protected fun offsetOf(i: Int): Int {
        // i is a byte index into the vtable. With a vtableLength of 8, i = 4 reads the short at
        // vtableStart + 4, while i = 8 falls outside and gives 0, meaning the field is absent. A
        // stored 0 also reads as absent.
        return if (i < vtableLength) {
            buffer!!.getShort(vtableStart + i).toInt()
        } else {
            0
        }
    }

    // Points this view at a table. The table starts at position, and the int stored there is the
    // backward distance to its vtable. A null buffer clears all three positions to 0 instead of
    // reading anything.
    fun init(position: Int, byteBuffer: ByteBuffer?) {
        buffer = byteBuffer
        if (byteBuffer != null) {
            offset = position
            // Subtracting the stored int gives the vtable location. With position 100 and a stored
            // 20, the vtable starts at 80.
            vtableStart = position - byteBuffer.getInt(position)
            // Reads through the field just assigned, so this line depends on buffer having been
            // set first.
            vtableLength = buffer!!.getShort(vtableStart).toInt()
            return
        }
        // Only reached for a null buffer. The positions are reset so that none left over from a
        // previous table survives.
        offset = 0
        vtableStart = 0
        vtableLength = 0
    }

    // Start of the vector data, skipping its length prefix.
    protected fun vector(i: Int): Int {
        // Resolves the reference stored at offset + i, then adds 4 to step over the length int.
        // With offset 100, i 8 and a stored 20, the length sits at 128 and the data starts at 132.
        return offset + i + buffer!!.getInt(i + offset) + 4
    }

    // Follows the same reference as vector but returns the int found at its target, which is the
    // element count. In the example above, that is the int at 128.
    protected fun vectorLength(i: Int): Int {
        val i2 = i + offset
        return buffer!!.getInt(i2 + buffer!!.getInt(i2))
    }

    // Static helpers callable from Java through @JvmStatic.
    companion object {
        /**
         * Remembers one scrollBy holder for the calling composition. The group keys must match the
         * matching end calls for the composer's slot table to stay aligned.
         */
        @JvmStatic
        fun rememberScrollBy(value: Boolean, composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`): scrollBy {
            composer.write(46087245)
            composer.write(-3687241)
            var rememberedValue = composer.`MediaSessionCompat$QueueItem`()
            // The empty-slot sentinel means nothing was stored yet, as on the first composition.
            // Only then is a holder built from value and saved, so later calls get the same
            // instance back.
            if (rememberedValue == `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
                rememberedValue = scrollBy(value)
                composer.IconCompatParcelizer(rememberedValue)
            }
            composer.`MediaBrowserCompat$ItemReceiver`()
            val scrollStateHolder = rememberedValue as scrollBy
            // This runs on every call, not just the first. It pushes the current value into the
            // reused holder, because the constructor only ever saw the first value.
            scrollStateHolder.RemoteActionCompatParcelizer.read(value)
            composer.`MediaBrowserCompat$ItemReceiver`()
            return scrollStateHolder
        }

        /**
         * Composes the state-driven layout. changed carries 3-bit change slots for each parameter
         * at bits 1–30, plus a force flag at bit 0. Each set bit in changed1 marks a parameter
         * that should take its default value.
         */
        @JvmStatic
        fun ScrollableBox(
            state: scrollBy,
            onClick: () -> Unit,
            rootBox: `CoreTextFieldKt$CoreTextFieldRootBox$2`,
            swipeEnabled: Boolean,
            triggerDistance: Float,
            alignment: `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`,
            padding: calloc,
            indicator: (scrollBy, `SnapshotIdSet$iterator$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit,
            clip: Boolean,
            content: (`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit,
            composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
            changed: Int,
            changed1: Int,
        ) {
            // Opens a restart group for this call. Its scope, fetched at the end, lets the runtime
            // call the function again on its own.
            val startRestartGroup = composer.read(809263913)
            var changed2: Int
            // For each parameter, a default sets its slot to the fixed pattern 6. If the caller
            // left the slot empty (0), the composer compares the argument with the stored one,
            // giving 4 if it differs and 2 if it matches. Otherwise the caller's bits are kept.
            // The same step repeats below, shifted 3 bits for each later parameter.
            if (changed1 and 1 != 0) {
                changed2 = changed or 6
            } else if (changed and 0xe == 0) {
                changed2 = (if (startRestartGroup.RemoteActionCompatParcelizer(state)) 4 else 2) or changed
            } else {
                changed2 = changed
            }
            if (changed1 and 2 != 0) {
                changed2 = (changed2 or 0x30)
            } else if (changed and 0x70 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(onClick)) 32 else 16)
            }
            val modifierDefault = changed1 and 4
            if (modifierDefault != 0) {
                changed2 = (changed2 or 0x180)
            } else if (changed and 0x380 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(rootBox)) 256 else 128)
            }
            val enabledDefault = changed1 and 8
            if (enabledDefault != 0) {
                changed2 = (changed2 or 0xc00)
            } else if (changed and 0x1c00 == 0) {
                changed2 = changed2 or (if (startRestartGroup.AudioAttributesCompatParcelizer(swipeEnabled)) 2048 else 1024)
            }
            val distanceDefault = changed1 and 0x10
            if (distanceDefault != 0) {
                changed2 = (changed2 or 0x6000)
            } else if (changed and 0xe000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.IconCompatParcelizer(triggerDistance)) 16384 else 8192)
            }
            val alignmentDefault = changed1 and 0x20
            var alignmentValue = alignment
            if (alignmentDefault != 0) {
                changed2 = (changed2 or 0x30000)
            } else if (changed and 0x70000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(alignment)) 131072 else 65536)
            }
            val paddingDefault = changed1 and 0x40
            if (paddingDefault != 0) {
                changed2 = (changed2 or 0x180000)
            } else if (changed and 0x380000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(padding)) 1048576 else 524288)
            }
            val indicatorDefault = changed1 and 0x80
            if (indicatorDefault != 0) {
                changed2 = (changed2 or 0xc00000)
            } else if (changed and 0x1c00000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(indicator)) 8388608 else 4194304)
            }
            val clipDefault = changed1 and 0x100
            if (clipDefault != 0) {
                changed2 = (changed2 or 0x6000000)
            } else if (changed and 0xe000000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.AudioAttributesCompatParcelizer(clip)) 67108864 else 33554432)
            }
            // Bit 9 of changed1 marks content, whose slot covers bits 28–30. That is why the value
            // here is 805306368, which is 6 shifted by 27.
            if (changed1 and 0x200 != 0) {
                changed2 = (changed2 or 805306368)
            } else if (changed and 0x70000000 == 0) {
                changed2 = changed2 or (if (startRestartGroup.RemoteActionCompatParcelizer(content)) 536870912 else 268435456)
            }
            // These start as the raw arguments. On the skip path they are kept as they are, and
            // the restart lambda reuses them.
            var enabled = swipeEnabled
            var distance = triggerDistance
            var clipValue = clip
            val modifier: `CoreTextFieldKt$CoreTextFieldRootBox$2`
            val paddingValue: calloc
            val indicatorValue: (scrollBy, `SnapshotIdSet$iterator$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int) -> Unit
            // Skip when no argument changed and the composer allows skipping.
            if (((0x5b6db6db and changed2) xor 0x12492492) == 0 && startRestartGroup.`MediaSessionCompat$ResultReceiverWrapper`()) {
                // The mask test checks every parameter slot against the "unchanged" pattern and
                // also requires bit 0 to be clear. When it passes, no node is emitted and the
                // arguments are passed through unresolved.
                startRestartGroup.`PlaybackStateCompat$CustomAction`()
                modifier = rootBox
                paddingValue = padding
                indicatorValue = indicator
            } else {
                // Each default below applies only when its changed1 bit was set. Otherwise the
                // caller's argument is used.
                modifier = if (modifierDefault != 0) {
                    `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                } else {
                    rootBox
                }
                var clipToBounds = true
                if (enabledDefault != 0) {
                    enabled = true
                }
                if (distanceDefault != 0) {
                    // The default trigger distance is built from 80.0f by the same conversion used
                    // for the zero padding below.
                    distance = `SnapshotIdSet$iterator$1`.read(80.0f)
                }
                if (alignmentDefault != 0) {
                    alignmentValue = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.MediaDescriptionCompat()
                }
                if (paddingDefault != 0) {
                    // The default padding uses this zero on all four sides.
                    val zero = `SnapshotIdSet$iterator$1`.read(0.0f)
                    paddingValue = `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`(zero, zero, zero, zero, 0.toByte()) as calloc
                } else {
                    paddingValue = padding
                }
                indicatorValue = if (indicatorDefault != 0) {
                    getRecycleChildrenOnDetach.AudioAttributesCompatParcelizer()
                } else {
                    indicator
                }
                if (clipDefault == 0) {
                    clipToBounds = clipValue
                }
                startRestartGroup.write(-723524056)
                startRestartGroup.write(-3687241)
                // Remembers one coroutine-scope holder, built the first time from an empty context
                // and this composer. Later compositions reuse the same scope, so work started in
                // it outlives a single pass.
                var scopeHolder = startRestartGroup.`MediaSessionCompat$QueueItem`()
                if (scopeHolder == `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
                    val newScope: CoroutineScope = `SizeKt$createWrapContentSizeModifier$1`.RemoteActionCompatParcelizer(EmptyCoroutineContext, startRestartGroup)
                    val holder = `PaddingModifier$measure$1`(newScope)
                    startRestartGroup.IconCompatParcelizer(holder)
                    scopeHolder = holder
                }
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                val scope: CoroutineScope = (scopeHolder as `PaddingModifier$measure$1`).read
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                // Wraps onClick so the connection built below can read the latest callback through
                // this wrapper without being rebuilt.
                val updatedOnClick = AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(onClick, startRestartGroup)
                // Reads the state's current Boolean now; it is passed together with the effect
                // block below.
                val booleanValue = (state.IconCompatParcelizer as `LazyListItemProviderImplKt$rememberItemProvider$2$1`<*>).AudioAttributesCompatParcelizer() as Boolean
                startRestartGroup.write(-3686930)
                // The effect block is rebuilt only when state differs from the remembered one or
                // the slot is empty. Otherwise the stored block is reused.
                val stateChanged = startRestartGroup.RemoteActionCompatParcelizer(state)
                var effect = startRestartGroup.`MediaSessionCompat$QueueItem`()
                if (stateChanged || effect == `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
                    // Animates the offset back to 0 once the state reports false.
                    val block: suspend CoroutineScope.() -> Unit = {
                        if (!((state.IconCompatParcelizer as `LazyListItemProviderImplKt$rememberItemProvider$2$1`<*>).AudioAttributesCompatParcelizer() as Boolean)) {
                            // The state's write field serves as the mutex for a Default-priority
                            // mutation that runs scrollBy$1 with a target of 0.0f.
                            val mutex = state.write
                            coroutineScope(
                                `EnterExitTransitionKt$shrinkExpand$1$1`(
                                    MutatePriority.Default, mutex, `scrollBy$1`(state, 0.0f, null), null
                                ) as suspend CoroutineScope.() -> Any?
                            )
                        }
                    }
                    effect = block
                    startRestartGroup.IconCompatParcelizer(effect)
                }
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                // Hands the Boolean read earlier and the block to the composer-side runner.
                `SizeKt$createWrapContentSizeModifier$1`.read(booleanValue, effect as suspend CoroutineScope.() -> Unit, startRestartGroup)
                // Converts distance through the current density local, so the connection receives
                // the converted value rather than the raw argument.
                val distancePx = (startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`) as SnapshotApplyConflictException)
                    .read(distance)
                startRestartGroup.write(-3686552)
                val stateChanged2 = startRestartGroup.RemoteActionCompatParcelizer(state)
                val scopeChanged = startRestartGroup.RemoteActionCompatParcelizer(scope)
                var connection = startRestartGroup.`MediaSessionCompat$QueueItem`()
                // The connection is recreated when either the state or the remembered scope
                // changes. It forwards clicks through the updated wrapper, so a new onClick alone
                // does not recreate it.
                if (stateChanged2 or scopeChanged || connection == `OffsetKt$offset$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()) {
                    connection = prepareForDrop(state, scope, { updatedOnClick.AudioAttributesCompatParcelizer().invoke() })
                    startRestartGroup.IconCompatParcelizer(connection)
                }
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                val prepareForDropLambda = connection as prepareForDrop
                // enabled and the converted distance are written into the reused connection on
                // every full composition, so changes to them take effect without a new object.
                prepareForDropLambda.read = enabled
                prepareForDropLambda.AudioAttributesCompatParcelizer = distancePx
                // The caller's modifier is combined with the connection, and the result becomes
                // the outer node's modifier.
                val scrimModifier = `DrawerKt$ModalDrawer$2`.write(modifier, prepareForDropLambda as `DrawerKt$ModalDrawer$1$2$3$1`, null)

                // Outer box holding the content.
                startRestartGroup.write(-1990474327)
                // Each of the three nodes below follows the same order: pick a measure policy,
                // read the density, layout direction and view-configuration locals, and check the
                // applier type. Then it creates or reuses the node, sets the policy and locals on
                // it, and runs the modifier materializer. Changing that order would misalign the
                // slot table.
                val measurePolicy = `Transition$updateTarget$2`.read(`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.RatingCompat(),
                    false, startRestartGroup)
                startRestartGroup.write(1376089394)
                val density = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`) as SnapshotApplyConflictException
                val layoutDirection = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`) as LayoutDirection
                val viewConfiguration = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`) as `TabRowKt$ScrollableTabRow$2$1$2$3`
                val nodeFactory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
                val materializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(scrimModifier)
                // Nodes can only be emitted into the applier type checked here. Any other applier
                // raises IllegalStateException before anything is inserted.
                if (startRestartGroup.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                startRestartGroup.`_access$001`()
                // When the composer is inserting, a new node is built from the factory. Otherwise
                // the existing node at this position is reused.
                if (startRestartGroup.ParcelableVolumeInfo()) {
                    startRestartGroup.write(nodeFactory)
                } else {
                    startRestartGroup.addOnContextAvailableListener()
                }
                startRestartGroup.read()
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    measurePolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    density, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    layoutDirection, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    viewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer())
                startRestartGroup.write()
                // Applies the materialized modifier to the node just created or reused, before its
                // children are composed.
                materializer.invoke(`LazyListItemProviderImpl$Item$1`<`ScaffoldKt$ScaffoldLayout$1$1`>(startRestartGroup), startRestartGroup, 0)
                startRestartGroup.write(2058660585)
                startRestartGroup.write(-1253629305)
                val boxScope = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer as `TransitionKt$createDeferredAnimation$1`
                // Moves content's own change slot from bits 28–30 down to bits 1–3, the layout
                // content's change argument expects.
                content.invoke(startRestartGroup, changed2 shr 27 and 0xe)
                var indicatorModifier = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
                // The same call, passing true and 61439, is applied to the indicator's base
                // modifier when clipping is off and to the padded modifier when clipping is on.
                // Either way, it is applied exactly once.
                if (!clipToBounds) {
                    indicatorModifier = `TextState$onTextLayout$1`.AudioAttributesCompatParcelizer(indicatorModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null,
                        true, null, 0L, 0L, 61439)
                }
                // The middle node applies paddingValue through the outer box's scope.
                var paddedModifier = boxScope.AudioAttributesCompatParcelizer(`BorderKt$drawGenericBorder$1`.AudioAttributesCompatParcelizer(indicatorModifier,
                    paddingValue))
                // The resolved clip flag decides which modifier receives the call: this padded
                // one, or the base one above.
                if (clipToBounds) {
                    paddedModifier = `TextState$onTextLayout$1`.AudioAttributesCompatParcelizer(paddedModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null,
                        true, null, 0L, 0L, 61439)
                }

                // Box filling the parent with the padding applied.
                startRestartGroup.write(-1990474327)
                val measurePolicy2 = `Transition$updateTarget$2`.read(`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.RatingCompat(),
                    false, startRestartGroup)
                startRestartGroup.write(1376089394)
                val density2 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`) as SnapshotApplyConflictException
                val layoutDirection2 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`) as LayoutDirection
                val viewConfiguration2 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`) as `TabRowKt$ScrollableTabRow$2$1$2$3`
                val nodeFactory2 = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
                val materializer2 = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(paddedModifier)
                if (startRestartGroup.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                startRestartGroup.`_access$001`()
                if (startRestartGroup.ParcelableVolumeInfo()) {
                    startRestartGroup.write(nodeFactory2)
                } else {
                    startRestartGroup.addOnContextAvailableListener()
                }
                startRestartGroup.read()
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    measurePolicy2, `ScaffoldKt$ScaffoldLayout$1$1`.write.read())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    density2, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    layoutDirection2, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    viewConfiguration2, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer())
                startRestartGroup.write()
                materializer2.invoke(`LazyListItemProviderImpl$Item$1`<`ScaffoldKt$ScaffoldLayout$1$1`>(startRestartGroup), startRestartGroup, 0)
                startRestartGroup.write(2058660585)
                startRestartGroup.write(-1253629305)
                // The inner node's modifier places the indicator using alignmentValue, which is
                // either the resolved default or the caller's alignment.
                val alignedModifier = (`TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer as `TransitionKt$createDeferredAnimation$1`)
                    .AudioAttributesCompatParcelizer(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`,
                        alignmentValue)

                // Inner box holding the indicator.
                startRestartGroup.write(-1990474327)
                val measurePolicy3 = `Transition$updateTarget$2`.read(`CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.RatingCompat(),
                    false, startRestartGroup)
                startRestartGroup.write(1376089394)
                val density3 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`) as SnapshotApplyConflictException
                val layoutDirection3 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`) as LayoutDirection
                val viewConfiguration3 = startRestartGroup.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`) as `TabRowKt$ScrollableTabRow$2$1$2$3`
                val nodeFactory3 = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
                val materializer3 = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1`.read(alignedModifier)
                if (startRestartGroup.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                startRestartGroup.`_access$001`()
                if (startRestartGroup.ParcelableVolumeInfo()) {
                    startRestartGroup.write(nodeFactory3)
                } else {
                    startRestartGroup.addOnContextAvailableListener()
                }
                startRestartGroup.read()
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    measurePolicy3, `ScaffoldKt$ScaffoldLayout$1$1`.write.read())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    density3, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    layoutDirection3, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer())
                `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(startRestartGroup,
                    viewConfiguration3, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer())
                startRestartGroup.write()
                materializer3.invoke(`LazyListItemProviderImpl$Item$1`<`ScaffoldKt$ScaffoldLayout$1$1`>(startRestartGroup), startRestartGroup, 0)
                startRestartGroup.write(2058660585)
                startRestartGroup.write(-1253629305)
                // Sends the indicator three change slots. State stays at bits 1–3, the
                // trigger-distance slot moves from bits 13–15 to bits 4–6, and the indicator's own
                // slot moves from bits 22–24 to bits 7–9. The distance argument is rebuilt from
                // the unconverted value.
                indicatorValue.invoke(state, `SnapshotIdSet$iterator$1`.write(distance), startRestartGroup,
                    (changed2 and 0xe) or (changed2 shr 9 and 0x70) or (changed2 shr 15 and 0x380))
                // Closes the groups opened above in reverse order. Each
                // AudioAttributesImplApi21Parcelizer call finishes one of the three nodes,
                // innermost first.
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.AudioAttributesImplApi21Parcelizer()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.AudioAttributesImplApi21Parcelizer()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.AudioAttributesImplApi21Parcelizer()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                startRestartGroup.`MediaBrowserCompat$ItemReceiver`()
                // Stores the resolved clip flag so a restart gets the effective value, not the raw
                // argument.
                clipValue = clipToBounds
            }
            // This is null when the composer keeps no restart scope. Otherwise the registered
            // lambda calls ScrollableBox again with the resolved values and changed or 1, and that
            // set bit 0 makes the skip test fail so the next pass runs in full.
            val recompose = startRestartGroup.AudioAttributesImplApi26Parcelizer()
            if (recompose != null) {
                recompose.write { nextComposer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, _: Int ->
                    ScrollableBox(state, onClick, modifier, enabled, distance, alignmentValue, paddingValue,
                        indicatorValue, clipValue, content, nextComposer, changed or 1, changed1)
                }
            }
        }
    }
}

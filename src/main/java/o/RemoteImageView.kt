/*
 * Composes a box that holds an image loaded from a URL, with an optional second painter drawn over
 * it. The box gets a size, and it is clickable when a click handler is given. Each argument owns
 * one three-bit slot of changed and dirty, and the defaults bits mark the arguments that take
 * their default value. When every slot reports no change, the body is skipped. Otherwise the box
 * layout node and both images are emitted inside balanced groups, and a restart scope is
 * registered that calls the function again with the same values.
 */
package o

import androidx.compose.runtime.Composer

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection

class RemoteImageView : Tasks.Task {

    /**
     * run does nothing; the class only carries the composable in its companion.
     */
    override fun run() {}

    companion object {
        /**
         * Shows the image behind [imageUrl] in a box of the given [size], clickable when [onClick] is set,
         * with [overlay] drawn over it. Bits of [defaults] mark arguments that take their default value,
         * bits of [changed] carry the caller's change state.
         */
        @JvmStatic
        fun RemoteImage(
            size: Float,
            overlay: AsyncPainter?,
            imageUrl: String,
            modifier: UiModifier?,
            onClick: (() -> Unit)?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // This restart group is closed at the endRestartGroup call near the end. That call
            // yields the scope used for recomposition.
            val composer = parentComposer.startRestartGroup(-816778364)
            var dirty: Int
            // The slots are size 0xe, overlay 0x70, imageUrl 0x380, modifier 0x1c00 and onClick
            // 0xe000. A defaulted argument sets both low bits of its slot (6 for size). When the
            // caller left the slot empty, the composer is asked and 4 (changed) or 2 (same) is
            // stored. Otherwise the caller's bits are taken as they are.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(size)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The defaults bit is kept because it is needed again when the body replaces the
            // argument with its default.
            val overlayDefault = defaults and 2
            var currentOverlay = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(overlay)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(imageUrl)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            val onClickDefault = defaults and 0x10
            var currentOnClick = onClick
            if (onClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 16384 else 8192)
            }

            // Nothing changed since the last composition: skip the body
            if (((dirty and 0xb6db) xor 0x2492) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                var clickModifier: UiModifier? = null
                // Defaults are applied only on this path, so the restart lambda captures the
                // replaced values.
                if (overlayDefault != 0) {
                    currentOverlay = null
                }
                if (modifierDefault != 0) {
                    currentModifier = UiModifier.EMPTY as UiModifier
                }
                if (onClickDefault != 0) {
                    currentOnClick = null
                }
                // The size goes on a fresh modifier, not on the caller's. The caller's modifier is
                // used only by the images inside the box.
                val sizedModifier = SizeModifiers.size(UiModifier.EMPTY as UiModifier, size)
                val click = currentOnClick
                if (click != null) {
                    // Without a handler, clickModifier stays null and then() appends EMPTY, so the
                    // box keeps only its size.
                    clickModifier = ClickableModifiers.clickable(
                        UiModifier.EMPTY as UiModifier,
                        false, null, null, { click() }, 7
                    )
                }
                val boxModifier = sizedModifier.then(clickModifier ?: UiModifier.EMPTY as UiModifier)

                // Box layout node
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayouts.rememberMeasurePolicy(BoxAlignment.Defaults.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density()) as ScreenDensity
                val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(UiLocals.viewConfiguration()) as TouchConfiguration
                val nodeFactory = UiNode.Ops.factory()
                val materialized = LayoutMaterializer.materializerOf(boxModifier)
                // The box emits UiNode instances, so any other applier is rejected before a node
                // is created.
                if (composer.getApplier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // On first insertion a new node is created. On later compositions the node already
                // in the slot table is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Measure policy, density, layout direction and view configuration are written to
                // the node between these two calls.
                composer.disableReusing()
                NodeUpdates.set(composer, measurePolicy, UiNode.Ops.setMeasurePolicy())
                NodeUpdates.set(composer, density, UiNode.Ops.setDensity())
                NodeUpdates.set(composer, layoutDirection, UiNode.Ops.setLayoutDirection())
                NodeUpdates.set(composer, viewConfiguration, UiNode.Ops.setViewConfiguration())
                composer.enableReusing()
                // The box modifier, including size and click, is applied to the node here.
                materialized.invoke(NodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)

                // Image loaded from the url
                val imageData = ImageUrl.Parser.parse(imageUrl)
                composer.startReplaceableGroup(604400049)
                val painterDefaults = AsyncPainter.Defaults.INSTANCE
                val imageLoader = ImageLoaders.current(ImageLocals.imageLoader(), composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(AndroidLocals.context()) as Context
                val requestBuilder = ImageRequestSpec.Builder(context)
                requestBuilder.data = imageData
                val painter = ImagePainters.rememberPainter(requestBuilder.build(), imageLoader, painterDefaults, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The image gets the caller's modifier made to fill the box.
                ImageViews.image(
                    painter as PainterBase,
                    null, SizeModifiers.fillMaxSize(currentModifier), null, null, 0.0f, null, composer, 48, 120
                )

                // Optional overlay drawn over the image
                if (currentOverlay == null) {
                    composer.startReplaceableGroup(-538377497)
                } else {
                    composer.startReplaceableGroup(-2095576998)
                    ImageViews.image(
                        currentOverlay as PainterBase,
                        null, SizeModifiers.fillMaxSize(currentModifier), null, null, 0.0f, null, composer, 48, 120
                    )
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            // The scope is null when nothing can trigger recomposition. Otherwise the lambda
            // re-invokes with the current values, changed with bit 0 set, and the original
            // defaults.
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    RemoteImage(
                        size, currentOverlay, imageUrl, currentModifier, currentOnClick,
                        nextComposer, changed or 1, defaults
                    )
                }
            }
        }
    }
}

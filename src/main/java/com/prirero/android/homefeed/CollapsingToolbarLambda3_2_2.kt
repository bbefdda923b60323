/*
 * Draws the toolbar's close icon, tinted with the color read from tint, unless the composer allows
 * skipping. The icon vector is built on first use and kept in ComposeSupport.closeIcon, so later
 * calls reuse it.
 */
package com.prirero.android.homefeed

import o.BlendModeHolder
import o.ColorBox
import o.ComposeSupport
import o.Dimension
import o.DividerHolder
import o.FlingHelper
import o.IconPath
import o.IconPathNode
import o.SelectionMagnifierHolder
import o.SolidBrush
import o.StrokeHolder
import o.UiComposer
import o.VectorIcon

internal class CollapsingToolbarLambda3_2_2(private val tint: DividerHolder<ColorBox>) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Infix calls run left to right, so this tests whether (changed and 0xb) equals exactly 2.
        // For example, changed = 2 gives 2 xor 2 = 0, and the call may skip. Changed = 3 gives 3
        // xor 2 = 1, and the icon is always redrawn.
        if ((changed and 0xb xor 2) == 0 && composer.canSkip()) {
            composer.skipToEnd()
        } else {
            // The tint is read on every drawing pass, even when the cached icon is reused.
            val colors = HomeFeedComposeFragment.readElementsColor(tint)

            // the close icon is built once and then cached
            val imageVector = ComposeSupport.closeIcon ?: run {
                // The declared width and height are both 24, which matches the range of the path
                // points below.
                val builder = VectorIcon.Builder("Filled.Close", Dimension.of(24.0f), Dimension.of(24.0f))
                val fillMode = BlendModeHolder.defaultMode()
                val brush = SolidBrush(ColorBox.defaultValue(), 0.toByte())
                val cap = SelectionMagnifierHolder.defaultValue()
                val join = StrokeHolder.defaultValue()
                // The outline is one closed path: a move to (19, 6.41), eleven line segments, then
                // Close back to that start point.
                val path = IconPath.Builder()
                path.nodes.add(IconPathNode.MoveTo(19.0f, 6.41f))
                path.nodes.add(IconPathNode.LineTo(17.59f, 5.0f))
                path.nodes.add(IconPathNode.LineTo(12.0f, 10.59f))
                path.nodes.add(IconPathNode.LineTo(6.41f, 5.0f))
                path.nodes.add(IconPathNode.LineTo(5.0f, 6.41f))
                path.nodes.add(IconPathNode.LineTo(10.59f, 12.0f))
                path.nodes.add(IconPathNode.LineTo(5.0f, 17.59f))
                path.nodes.add(IconPathNode.LineTo(6.41f, 19.0f))
                path.nodes.add(IconPathNode.LineTo(12.0f, 13.41f))
                path.nodes.add(IconPathNode.LineTo(17.59f, 19.0f))
                path.nodes.add(IconPathNode.LineTo(19.0f, 17.59f))
                path.nodes.add(IconPathNode.LineTo(13.41f, 12.0f))
                path.nodes.add(IconPathNode.Close.instance)
                val icon = builder.addPath(
                    path.nodes,
                    fillMode,
                    "",
                    brush,
                    1.0f,
                    null,
                    1.0f,
                    1.0f,
                    cap,
                    join,
                    1.0f,
                    0.0f,
                    1.0f,
                    0.0f
                ).build()
                // The cache is written only after the whole build finishes, so if the build
                // throws, the cache stays empty and the next call tries again.
                ComposeSupport.closeIcon = icon
                icon
            }

            FlingHelper.show(imageVector, "very empty", null, colors, composer, 48, 4)
        }
    }
}

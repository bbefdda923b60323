/*
 * Composes a radio button by first recording in a dirty bit set which arguments changed. When
 * nothing changed and the composer allows it, the body is skipped. Otherwise defaulted arguments
 * are filled in, the inner dot radius is animated, and a ring and dot are drawn on a canvas. The
 * draw lambda is remembered and rebuilt only when the color or radius state changes. A restart
 * scope re-invokes the function with the resolved arguments and bit 1 of changed set, so default
 * substitution is skipped unless the composer reports defaults invalid.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

import androidx.fragment.app.strictmode.FragmentStrictMode

private val RadioSize = Dimension.of(24f)
private val StrokeWidth = Dimension.of(2f)
private val DotPadding = Dimension.of(20f)
/**
 * Half of DotPadding, 20 / 2 = 10; the ring radius is derived from it before the stroke
 * adjustment.
 */
val DotRadius = Dimension.of(DotPadding / 2f)
private val FocusRadius = Dimension.of(12f)
val FocusStrokeWidth = Dimension.of(2f)

fun RadioButtonFocus(
    selected: Boolean,
    onClick: (() -> Unit)?,
    color: Modifier?,
    enabled: Boolean,
    interactionSource: FragmentStrictMode.write?,
    colors: SelectionColors?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val startTracer = TraceHolder.tracer
    if (startTracer != null && startTracer.isTracing()) {
        // trace event "androidx.compose.material.RadioButton (RadioButton.kt:73)" is not recorded
    }
    val group = composer.startRestartGroup(1314435585)

    // Bit flags telling which arguments changed or were left to their defaults.
    var dirty = changed
    // Each argument owns a three-bit slot. A default writes 6 into it; otherwise a changed value
    // writes 4 and an unchanged one 2, unless the caller already filled that slot in changed.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (group.changedBoolean(selected)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (group.changed(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var rootBox = color
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (group.changed(color)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    var isEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (group.changedBoolean(enabled)) 2048 else 1024)
    }
    val sourceDefault = defaults and 0x10
    var source = interactionSource
    if (sourceDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (group.changed(interactionSource)) 16384 else 8192)
    }
    var selectionColors = colors
    // Colors has no forced default value: a defaulted colors argument is recorded as unchanged
    // (65536) without asking the composer.
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && group.changed(colors)) 131072 else 65536)
    }

    // 74898 is 2+16+128+1024+8192+65536, the unchanged value of all six slots. The mask also
    // reduces a default (6 in slot 0, 0x30 in slot 1) to that unchanged value, so skipping happens
    // only when every argument is unchanged or defaulted.
    if ((dirty and 0x5b6db) == 74898 && group.isSkipping()) {
        group.skipToGroupEnd()
    } else {
        group.startDefaults()
        // The restart block below sets bit 1 of changed; then, unless defaults are invalid, the
        // captured arguments are kept as they are.
        if ((changed and 1) != 0 && !group.isDefaultsInvalid()) {
            group.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                rootBox = Modifier as Modifier
            }
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if (sourceDefault != 0) {
                // A DefaultInteractionSource is created only when nothing is remembered yet and is
                // reused on later compositions.
                group.startReplaceableGroup(-492369756)
                var remembered = group.rememberedValue()
                if (remembered === Composer.Sentinels.empty()) {
                    remembered = DefaultInteractionSource() as FragmentStrictMode.write
                    group.updateRememberedValue(remembered)
                }
                group.endReplaceableGroup()
                source = remembered as FragmentStrictMode.write
            }
            if ((defaults and 0x20) != 0) {
                selectionColors = SelectionColorDefaults.colors(0L, 0L, 0L, group, 7)
            }
        }
        group.endDefaults()

        // The target radius is FocusRadius / 2 = 6 when selected and 0 otherwise, animated with a
        // tween spec of 100.
        val dotRadius = DimensionAnimations.animate(
            if (selected) Dimension.of(FocusRadius / 2f) else Dimension.of(0f),
            AnimationSpecs.tween(100, 0, null, 6) as AnimationSpec, group, 48)
        // Requires non-null colors: when defaults bit 0x20 is clear, the caller's colors argument
        // is used unchanged.
        val dotColor = selectionColors!!.colorState(isEnabled, selected, group)

        group.startReplaceableGroup(1941632354)
        val selectableModifier: Modifier
        // Without onClick there is no selectable behaviour, role or indication, and the modifier
        // stays empty.
        if (onClick != null) {
            val base = Modifier
            val role = SemanticRole.buttonRole()
            val indication = IndicationFactory.create(false, RadioSize, 0L, group, 54, 4)
            selectableModifier = SelectableModifiers.selectable(base as Modifier, selected, source,
                indication, isEnabled, SemanticRole.box(role), onClick)
        } else {
            selectableModifier = Modifier as Modifier
        }
        group.endReplaceableGroup()

        val empty = Modifier as Modifier
        // Chain order is caller modifier, then the click target (only with onClick), then the
        // selectable modifier; the result is centered with wrapContent, padded by StrokeWidth and
        // forced to DotPadding.
        val combined = rootBox!!.then(if (onClick != null) ClickTargetModifiers.clickTarget(empty) else empty)
            .then(selectableModifier)
        val sized = SizeModifiers.requiredSize(
            PaddingModifiers.padding(SizeModifiers.wrapContent(combined, Alignments.Presets.center(), 2), StrokeWidth),
            DotPadding)

        group.startReplaceableGroup(511388516)
        val colorChanged = group.changed(dotColor)
        val radiusChanged = group.changed(dotRadius)
        var onDraw = group.rememberedValue()
        // The lambda captures dotColor and dotRadius, so it is rebuilt when either state object
        // changes or nothing has been remembered yet.
        if ((colorChanged or radiusChanged) || onDraw === Composer.Sentinels.empty()) {
            // Outer ring, then the inner dot while its animated radius is above zero.
            val drawRadio: (DrawArea) -> Unit = { area ->
                val strokeWidth = area.toPixels(FocusStrokeWidth)
                val ringColor = dotColor.current().value
                val ringRadius = area.toPixels(DotRadius)
                val halfStroke = strokeWidth / 2f
                DrawArea.Defaults.drawCircle(area, ringColor, ringRadius - halfStroke, 0L, 0f,
                    StrokeStyle(strokeWidth, 0f, 0, 0, null, 30) as DrawStyle, null, 0, 108, null)
                if (Dimension.compare(dotRadius.current().value, Dimension.of(0f)) > 0) {
                    // Both circles subtract half the stroke: if toPixels maps each unit to one
                    // pixel, the ring radius is 10 - 1 = 9 and a fully grown dot 6 - 1 = 5.
                    DrawArea.Defaults.drawCircle(area, dotColor.current().value,
                        area.toPixels(dotRadius.current().value) - halfStroke, 0L, 0f,
                        FillStyle.INSTANCE as DrawStyle, null, 0, 108, null)
                }
            }
            onDraw = drawRadio
            group.updateRememberedValue(onDraw)
        }
        group.endReplaceableGroup()
        DrawCanvas.canvas(sized, onDraw as Function1<*, *>, group, 0)
    }

    // A non-null scope receives a block that recomposes this button with the values held below.
    val restartScope = group.endRestartGroup()
    if (restartScope != null) {
        // Captured after any default substitution done above, so a restart reuses those values
        // together with the original defaults mask.
        val restartModifier = rootBox
        val restartEnabled = isEnabled
        val restartSource = source
        val restartColors = selectionColors
        val restartBlock: (Composer, Any?) -> Unit = { nextComposer, _ ->
            RadioButtonFocus(selected, onClick, restartModifier, restartEnabled, restartSource, restartColors,
                nextComposer, changed or 1, defaults)
        }
        restartScope.updateScope(restartBlock)
    }

    val endTracer = TraceHolder.tracer
    if (endTracer != null && endTracer.isTracing() && TraceHolder.tracer != null) {
        // trace end hook; nothing is recorded
    }
}

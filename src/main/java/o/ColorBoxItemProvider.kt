/*
 * Animates a packed color for a composable, taking the default spec and listener from bits of
 * defaults and caching a color-space converter in the composition before delegating to
 * animateValueAsState.
 */
package o

import androidx.compose.runtime.Composer

private val defaultColorSpring: SpringMotionSpec<ColorBox> = AnimationSpecs.spring()

// Animates towards a packed color value; the converter is remembered per color space.
fun rememberColorBoxItem(
    value: Long,
    animationSpec: MotionSpec<ColorBox>?,
    finishedListener: ((ColorBox) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
): DividerHolder<ColorBox> {
    composer.startGroup(-309953786)
    // defaults = 6 sets bits 2 and 4, giving the shared spring spec and no listener.
    val spec = if ((defaults and 2) != 0) defaultColorSpring else animationSpec
    val listener = if ((defaults and 4) != 0) null else finishedListener
    val colorSpace = ColorBox.colorSpace(value)
    composer.startGroup(-3686930)
    val invalid = composer.changed(colorSpace)
    var converter = composer.rememberedValue()
    // Rebuilt only when the color space changes or nothing is remembered yet, so new colors in the
    // same space reuse the cached converter.
    if (invalid || converter === Composer.Empty) {
        converter = ColorConverters.vectorConverter(ColorBox.Companion).invoke(ColorBox.colorSpace(value)) as ValueConverter
        composer.updateRememberedValue(converter)
    }
    composer.endGroup()
    val state = ValueAnimations.animateValueAsState(
        ColorBox.box(value),
        converter as ValueConverter,
        spec,
        null,
        listener,
        composer,
        (changed and 0xe) or 0x240 or (0xe000 and (changed shl 6)),
        8
    )
    composer.endGroup()
    return state
}

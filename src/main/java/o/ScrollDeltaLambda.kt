/*
 * Places measured text inside a vertically scrolling layout. It computes the cursor bounds and
 * updates the scroller position with them, the viewport height and the content height. It then
 * places the content shifted up by the current scroll offset.
 */
package o

import androidx.compose.foundation.gestures.Orientation
import kotlin.math.roundToInt

public class ScrollDeltaLambda(private val scrimDismissContext: ScrimDismissContext,
							private val outer: VerticalScrollModifier,
							private val measureResult: TextMeasureResult,
							private val min:Int
):(TextMeasureResult.Scope) -> Unit,Any() {

	public override fun invoke(p1: TextMeasureResult.Scope) {
		// The context must be a DensityScope.
		val  scrollScope = scrimDismissContext as DensityScope
		val  cursorOffset = outer.cursorOffset
		val  transformedText = outer.transformedText
		val  block = outer.textLayoutResultProvider.invoke()
		val  block2 = block?.layout
		val  offset = CursorGeometry.cursorBounds(scrollScope, cursorOffset, transformedText, block2, false, measureResult.width)
		val  verticalScrollUsage = outer.scrollerPosition
		verticalScrollUsage.update(
			Orientation.Vertical,
			offset,
			this@ScrollDeltaLambda.min,
			measureResult.height
		)
		val  scrolled = -((outer.scrollerPosition.offsetState as ObservedValue).value() as Number).toFloat()
		// An offset of 12.6 gives -12.6, which rounds to y = -13.
		val place = scrolled.roundToInt()
		TextMeasureResult.Scope.place(p1, measureResult, 0, place, null)
	}


}

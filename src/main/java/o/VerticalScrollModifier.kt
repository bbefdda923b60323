/*
 * Layout modifier that measures text, clips the layout height to the incoming maximum and hands
 * placement to ScrollDeltaLambda, which applies the scroll offset. The intrinsic methods delegate
 * to MeasuringIntrinsics helpers, and the class acts as a single modifier element with value
 * equality over its four properties.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasuringIntrinsics
import kotlin.math.min

class VerticalScrollModifier(  val scrollerPosition: ScrollerPosition,
                               val cursorOffset: Int,
                               val transformedText: DisplayedText,
                               val textLayoutResultProvider: () -> TextLayoutState.Snapshot?):ModalBottomSheetLayoutScope {

	override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, extent: Int): Int {
		val  companion = MeasuringIntrinsics.IconCompatParcelizer
		return MeasuringIntrinsics.AudioAttributesCompatParcelizer(this,scope,measurable,extent)
	}

	override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, extent: Int): Int {
		val  companion = MeasuringIntrinsics.IconCompatParcelizer
		return MeasuringIntrinsics.read(this,scope,measurable,extent)	}

	override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, extent: Int): Int {
		val  companion = MeasuringIntrinsics.IconCompatParcelizer
		return MeasuringIntrinsics.RemoteActionCompatParcelizer(this,scope,measurable,extent)	}

	override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, extent: Int): Int {
		val  companion = MeasuringIntrinsics.IconCompatParcelizer
		return MeasuringIntrinsics.write(this,scope,measurable,extent)	}

	override fun measure(scope: ScrimDismissContext, measurable: ScrimDismissScope, constraints: Long): ScrimDismissResult {
		// The child is measured against constraints rebuilt from the incoming ones, so its height
		// can exceed what the layout reports.
		val  textMeasureResult = measurable.measure(PackedConstraints.copyWith(constraints,  0, 0, 0, Int.MAX_VALUE, 7))
		// Example: text 900 tall with a maximum of 400 gives a layout 400 tall, and 400 becomes
		// the viewport height passed to ScrollDeltaLambda.
		val height = min(textMeasureResult.height, PackedConstraints.maxHeight(constraints))
		val  width = textMeasureResult.width
		val  measureResult = ScrollDeltaLambda(scope, this,textMeasureResult,height)
		// The lambda is passed as the placement block, with no alignment lines.
		val loop = scope.layout(width,  height, mapOf(), measureResult )
		return   loop
	}

	override fun then(other:Modifier):Modifier{
		// Chaining with the empty Modifier returns this unchanged; anything else is wrapped in a
		// ChainCombinedElement with this first.
		return  if (other === Modifier) this else ChainCombinedElement(
			this, other)
	}

	/**
	 * all is true exactly when the predicate accepts this one element.
	 */
	override fun all(function: (Modifier.Element) -> Boolean): Boolean =
		function(this)

	/**
	 * As a single element, folding in either direction calls the function once with this.
	 */
	override fun <R> foldIn(initial:R,function: (R,Modifier.Element) -> R):R{
		return function(initial,this)
	}

	override fun <R> foldOut(initial:R,function: (Modifier.Element,R) -> R):R{
		return function(this,initial)

	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return  true
		} else if ( other !is VerticalScrollModifier) {
			return false
		}else if ( scrollerPosition != other.scrollerPosition) {
		return  false
		} else if (cursorOffset != other.cursorOffset) {
		return  false
		} else if ( transformedText != other.transformedText) {
		return  false
	} else if (textLayoutResultProvider != other.textLayoutResultProvider) {
		return  false
	} else {
			return  true
		}
	}

	/**
	 * Combines the same four values that equals compares, with 31 as the multiplier, so equal
	 * modifiers get equal hashes.
	 */
	override fun hashCode(): Int {
		val  positionHash = scrollerPosition.hashCode()
		val  cursor = cursorOffset
		val  textHash = transformedText.hashCode()
		return ((positionHash * 31 + cursor) * 31 + textHash) * 31 + textLayoutResultProvider.hashCode()
	}

	override fun toString(): String {
		return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset + ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ')'
	}


}

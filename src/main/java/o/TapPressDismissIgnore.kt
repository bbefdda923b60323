/*
 * Predicate on ModalBottomSheetValue that accepts every value by returning true without reading
 * its argument.
 */
package o

import androidx.compose.material.ModalBottomSheetValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TapPressDismissIgnore : Lambda<Boolean>(1), Function1<ModalBottomSheetValue, Boolean> {

	override fun invoke(p1: ModalBottomSheetValue): Boolean {
		return true
	}
}

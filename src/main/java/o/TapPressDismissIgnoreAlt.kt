/*
 * Predicate on ModalBottomSheetValue that ignores its argument and accepts every value by
 * returning true.
 */
package o

import androidx.compose.material.ModalBottomSheetValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TapPressDismissIgnoreAlt : Lambda<Boolean>(1), Function1<ModalBottomSheetValue, Boolean> {

	override fun invoke(p1: ModalBottomSheetValue): Boolean {
		return true
	}
}

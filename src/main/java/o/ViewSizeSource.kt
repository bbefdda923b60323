/*
 * Gives sizing code a view and a padding choice, so the view's width and height can be worked out.
 * The measurer's companion prefers the layout param size, then the laid-out size, and subtracts
 * padding when hasPadding is true. Pre-draw listeners use it to read the size and to detach
 * themselves. The measurer instance also writes packed measures into a parcel as a type byte and
 * an optional float.
 */
package o

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

public interface ViewSizeSource<T : View> : Violation {

    public fun hasPadding(): Boolean

    public fun view(): T

    public class ViewMeasurer {
        /**
         * The parcel is obtained once per measurer, so each writeSize call appends to the same
         * parcel in call order.
         */
        public var parcel: Parcel = Parcel.obtain()

        public fun writeSize(constraints: Long) {

            // Write the unit type code, then the value unless the type is none.
            val type = PackedMeasure.unitType(constraints)
            // Primary maps to 1, secondary to 2 and none to 0. A type that matches none of the
            // three also gets 0, but its value is still written below.
            val constraintsType = when {
                !MeasureUnitType.same(type, MeasureUnitType.none()) -> MeasureUnitType
                    .let { if (MeasureUnitType.same(type, MeasureUnitType.primary())) 1 else null }
                    ?: MeasureUnitType.let { if (MeasureUnitType.same(type, MeasureUnitType.secondary())) 2 else null }
                    ?: 0
                else -> 0
            }
            parcel.writeByte(constraintsType.toByte())
            // A none type writes only its byte, so a reader must check the byte before reading a
            // float.
            if (!MeasureUnitType.same(PackedMeasure.unitType(constraints), MeasureUnitType.none())) {
                val value = PackedMeasure.value(constraints)
                parcel.writeFloat(value)
            }

        }

        public companion object {
            @JvmStatic
            internal fun <T : View> measureWidth(countable: ViewSizeSource<T>): Int {
                // A view without layout params is treated as MATCH_PARENT, so measure falls
                // through to the laid-out width.
                val width = countable.view().layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
                return measure(
                    countable,
                    width,
                    countable.view().width,
                    if (countable.hasPadding()) {
                        countable.view().paddingLeft + countable.view().paddingRight
                    } else {
                        0
                    },
                    true,
                )
            }

            @JvmStatic
            internal fun <T : View> measureHeight(countable: ViewSizeSource<T>): Int {
                // Despite its name, this holds the layout param height.
                val width = countable.view().layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                return measure(
                    countable,
                    width,
                    countable.view().height,
                    if (countable.hasPadding()) {
                        countable.view().paddingTop + countable.view().paddingBottom
                    } else {
                        0
                    },
                    false,
                )
            }

            // Prefers the layout param size, then the laid-out size, both without padding.
            @JvmStatic
            private fun <T : View> measure(
                countable: ViewSizeSource<T>,
                paramSize: Int,
                viewSize: Int,
                paddingSize: Int,
                horizontal: Boolean,
            ) = when {
                // For example, a param of 300 with padding 20 gives 280. A MATCH_PARENT param of
                // -1 fails this test, and a laid-out size of 500 then gives 480 on the next
                // branch.
                paramSize - paddingSize > 0 -> paramSize - paddingSize
                viewSize - paddingSize > 0 -> viewSize - paddingSize
                // A WRAP_CONTENT view that has no positive laid-out size falls back to the
                // display's full width or height.
                paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    countable.view().context.resources.displayMetrics.let {
                        if (horizontal) {
                            it.widthPixels
                        } else {
                            it.heightPixels
                        }
                    }
                }
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }

            @JvmStatic
            public fun removePreDrawListener(
                countable: ViewSizeSource<*>,
                originalViewTreeObserver: ViewTreeObserver,
                preDrawListener: ViewTreeObserver.OnPreDrawListener,
            ) {
                // An observer that is no longer alive cannot take the removal, so it goes to the
                // view's current observer instead.
                if (originalViewTreeObserver.isAlive) {
                    originalViewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    countable.view().viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    public companion object Factory {
        public fun create(view: View): ViewSizeSource<View> {
            return app.RealViewSizeResolver(view, true)
        }
    }

}

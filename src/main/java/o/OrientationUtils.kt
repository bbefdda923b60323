/*
 * Converts display rotation codes and degrees into EXIF orientation values, builds a centred scale
 * animation that shows or hides a view, and turns raw sensor angles into quarter-turn rotation
 * changes. The animation applies the target visibility only when it ends. The abstract listener
 * tells its subclass about a rotation only when the snapped angle differs from the last one it
 * reported.
 */
package o

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object OrientationUtils {
    @JvmStatic
    fun rotationFromCode(code: Int): Int {
        // Any code other than ROTATION_90, 180 or 270 gives 0.
        return when (code) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    @JvmStatic
    fun toExifOrientation(degree: Int): Int {
        // Adding 360 before the remainder folds one negative turn in, so -90 gives 270 and 450
        // gives 90; any result other than 0, 90, 180 or 270 throws.
        val deg = (degree + 360) % 360
        return when {
            deg == 0 -> ExifInterface.ORIENTATION_NORMAL
            deg == 90 -> ExifInterface.ORIENTATION_ROTATE_90
            deg == 180 -> ExifInterface.ORIENTATION_ROTATE_180
            deg == 270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> throw RuntimeException("The peasant broke physics as we all know it. ($deg) is not a valid degree")
        }
    }

    @JvmStatic
    fun scaleAnimation(view: View, visibility: Int): Animation {
        // Showing scales from 0 to 1, while any other visibility scales from 1 to 0; both axes use
        // the same factors around the view's centre.
        val start = if (visibility == View.VISIBLE) 0f else 1f
        val end = if (visibility == View.VISIBLE) 1f else 0f
        val animation = ScaleAnimation(start, end, start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(anim: Animation) {}
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    // Visibility is set only after the animation ends, so a view being hidden
                    // stays drawn while it shrinks.
                    view.visibility = visibility
                }
            })
        }

        return animation
    }

    abstract class OrientationListener(context: Context) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        var lastOrientation: Int = 0
        var rotation: Int = 0

        abstract fun onRotationChanged(rotation: Int)

        override fun onOrientationChanged(orientation: Int) {
            // The angle is unknown, for example when the device lies flat. The last
            // orientation is kept.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return

            // lastOrientation starts at 0, so the first reading near upright fires no callback.
            if (quantize(orientation) != lastOrientation) {
                lastOrientation = quantize(orientation)
                onRotationChanged(lastOrientation)
            }
        }

        // Snaps a raw sensor angle to the nearest quarter turn
        private fun quantize(orientation: Int): Int {
            return when {
                // Angles above 315 or at most 45 wrap to 0: 350 gives 0, 46 gives 90 and 300 gives
                // 270.
                !(orientation <= 315 && orientation > 45) -> 0
                (orientation in 46..135) -> 90
                (orientation in 136..225) -> 180
                (orientation in 226..315) -> 270
                else -> 0
            }
        }
    }
}

/*
 * Fills a caller-supplied Point with the display's real size in pixels.
 */
package o

import android.graphics.Point
import android.view.Display

object DisplayUtils {

    fun realSize(display: Display, point: Point) {
        display.getRealSize(point)
    }

}

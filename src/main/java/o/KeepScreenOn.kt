package o

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while [keepOn] holds (or lets it sleep again); nothing without an activity. */
fun Activity?.setKeepScreenOn(keepOn: Boolean) {
    val window = this?.window ?: return
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

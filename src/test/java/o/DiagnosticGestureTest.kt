package o

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.elements.DsOverrideDialog
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Hidden diagnostics: the activity's TouchInterceptLayout asks for a password whose values
 * are placeholders, so the test begins behind it, at the layout's own sign-in callback; signed in, the
 * gesture opens the screen itself. The screen's rows reach their hosts: a switch, the device-status
 * report (counted where it starts, as in DeviceStatusTest), the system's app settings and the DS
 * override dialog, whose address the global backend then takes.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticGestureTest {
    @Test
    fun signingInOpensDiagnosticsWhoseRowsWork() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = signedIn(host)
        val started = shadowOf(host).nextStartedActivity
        // Signed in, the gesture opens the screen itself: three two-finger taps, each within 200 ms of the one before.
        repeat(2) { layout.twoFingerTap() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        repeat(2) { layout.twoFingerTap() }
        assertNull(shadowOf(host).nextStartedActivity)
        layout.twoFingerTap()
        assertEquals(DiagnosticActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        val screen = Robolectric.buildActivity(DiagnosticActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, "Enable debugging", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Restart the app to see the changes", ShadowToast.getTextOfLatestToast())
        useDatabase()
        EventSession.current().saveEvent(PrireRoEvent("e41", "p41"))
        var reports = 0
        DeviceStatus.setIoDispatcher(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { reports++ }
        })
        try {
            found.clear()
            screen.window.decorView.findViewsWithText(found, "Create device status document", View.FIND_VIEWS_WITH_TEXT)
            found.single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, reports)
        } finally {
            DeviceStatus.setIoDispatcher(Dispatchers.IO)
            EventSession.current().clear()
        }
        found.clear()
        screen.window.decorView.findViewsWithText(found, "App settings", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        found.clear()
        screen.window.decorView.findViewsWithText(found, "DS Override", View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Its OK keeps the typed address, at which the app's global backend then points.
        val dialog = (screen.supportFragmentManager.fragments.single() as DsOverrideDialog).dialog as AlertDialog
        found.clear()
        dialog.window!!.decorView.findViewsWithText(found, ApiConfig.baseUrl(), View.FIND_VIEWS_WITH_TEXT)
        (found.single() as EditText).setText("http://127.0.0.1:9/ds")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1:9/ds/", ApiConfig.baseUrl())
    }

    @Test
    fun tapsLiftingTheSecondFingerFirstCount() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = signedIn(host)
        shadowOf(host).nextStartedActivity
        // The second finger (pointer index 1) lifts first, so the action carries its index bits.
        repeat(3) { layout.twoFingerTap(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)) }
        assertEquals(DiagnosticActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    private fun signedIn(host: Activity) = TouchInterceptLayout(host).apply { onPasswordMatched(host) }

    private fun TouchInterceptLayout.twoFingerTap(action: Int = MotionEvent.ACTION_POINTER_UP) =
        onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, 2, Array(2) { MotionEvent.PointerProperties().apply { id = it } },
            Array(2) { MotionEvent.PointerCoords() }, 0, 0, 1f, 1f, 0, 0, 0, 0))
}

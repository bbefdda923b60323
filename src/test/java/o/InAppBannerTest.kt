package o

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.NotificationSignalListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.InAppImageListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import com.prirero.vibaa17.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In-app notifications: a signal's notificationPayload (app.NotificationSignalListener) is parsed by
 * o.InAppNotificationParser into the extras PrireRoActivity's InAppNotificationReceiver reads. The parser sends them
 * under a hidden action (its decode), and the activity's flow checks (attachBaseContext, getResources) keep it from
 * being a context, so the test begins behind both: the parser's extras, then the banner as the receiver fills and
 * shows it (its sheet, NotificationViewHolder with the action and duration, InAppImageListener once the icon
 * is loaded or fails).
 */
@RunWith(RobolectricTestRunner::class)
class InAppBannerTest {
    /** The extras the parser sends for [payload], as its steps build them before its hidden action. */
    private fun parsed(payload: Map<String, Any>): Intent {
        val step = { name: String, args: Array<Any> ->
            InAppNotificationParser::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(InAppNotificationParser, *args)
        }
        val parts = listOf("buildContent", "buildStyle", "buildScriptInfo", "readDuration").map { step(it, arrayOf(payload)) }
        return Intent().putExtras(step("buildBundle", parts.toTypedArray()) as Bundle)
    }

    @Test
    fun aSignalsNotificationShowsAsABannerThatATapOrItsDurationHides() {
        // The signal's notificationPayload goes to the parser, as far as its hidden action.
        val signal = mapOf("type" to "notifications/showInAppNotification/p1", "notificationPayload" to mapOf("message" to emptyMap<String, Any>(), "action" to emptyMap<String, Any>()))
        val stop = assertThrows(Throwable::class.java) { NotificationSignalListener("l1", signal["type"] as String).onSignalReceived(signal) }
        assertTrue(stop.stackTrace.any { it.className == InAppNotificationParser::class.java.name && it.methodName == "sendBundle" })

        val intent = parsed(mapOf("message" to mapOf("title" to "Keynote moved", "body" to "Now in Hall B"), "icon" to "",
            "iconColor" to "#FF0000", "contentColor" to "#00FF00", "backgroundColor" to "#0000FF", "action" to mapOf("path" to "agenda/open"), "duration" to 5))
        val data = intent.getParcelableExtra<InAppNotificationContent>("data")!!
        val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")!!
        val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
        assertEquals(listOf("Keynote moved", "Now in Hall B", "agenda/open", 5), listOf(data.title, data.subtitle, action!!.path, intent.getIntExtra("notification_duration", 0)))
        val bare = parsed(mapOf("message" to emptyMap<String, Any>(), "action" to emptyMap<String, Any>()))
        assertEquals(0, bare.getIntExtra("notification_duration", -1))
        // Missing texts are empty, not "null".
        assertEquals(listOf("", ""), bare.getParcelableExtra<InAppNotificationContent>("data")!!.run { listOf(title, subtitle) })

        // The receiver's banner: the bottom sheet, its texts, then shown once the icon (none here) fails to load.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val banner = { durationSeconds: Int, icon: Bitmap? ->
            val sheet = LayoutInflater.from(activity).inflate(R.layout.layout_notification_bottom_sheet, null) as ViewGroup
            val view = InAppNotificationView(sheet, BottomSheetBehavior<View>().apply { setPeekHeight(0); isHideable = true })
            val holder = NotificationViewHolder(view)
            (sheet.findViewWithTag<View>("inAppNotificationTitleTag") as TextView).text = data.title
            val listener = InAppImageListener(holder.withScript(action).withDuration(durationSeconds * 1000L), style)
            if (icon == null) listener.onLoadingFailed(null) else listener.onLoadingComplete(BitmapDrawable(activity.resources, icon))
            view
        }
        val tapped = banner(intent.getIntExtra("notification_duration", 0), null)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, tapped.behavior.state)
        assertEquals(Color.BLUE, (tapped.view.background as ColorDrawable).color)
        assertEquals(Color.GREEN, tapped.view.findViewWithTag<TextView>("inAppNotificationTitleTag").currentTextColor)
        tapped.view.performClick()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, tapped.behavior.state)

        // A loaded icon is shown before the title.
        val icon = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        val titled = banner(0, icon).view.findViewWithTag<TextView>("inAppNotificationTitleTag").compoundDrawablesRelative[0]
        assertEquals(icon, (titled as BitmapDrawable).bitmap)

        val timed = banner(5, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, timed.behavior.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, timed.behavior.state)
    }
}

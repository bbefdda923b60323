package o

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import common.ImageLoadTask

/**
 * One in-app notification banner (PrireRoActivity's InAppNotificationReceiver fills its texts): the
 * app script that a tap on it runs and how long it stays up once shown.
 */
class NotificationViewHolder(private val notification: InAppNotificationView) : ImageLoadTask.Loader {
    val view: ViewGroup get() = notification.view

    private var script: AppScriptInfo? = null
    private var durationMillis = 0L

    fun withScript(script: AppScriptInfo?): NotificationViewHolder = apply { this.script = script }

    fun withDuration(durationMillis: Long): NotificationViewHolder = apply { this.durationMillis = durationMillis }

    /** The step that shows the banner with the loaded icon (none when it is null). */
    override fun create(bitmap: Bitmap?, style: InAppNotificationStyle) = Runnable {
        show(bitmap?.let { BitmapDrawable(view.resources, it) }, style)
    }

    /**
     * Colours the banner with the style (a colour that doesn't parse is left as it is), puts the
     * icon before the title, slides the sheet up and hides it again after the duration (a duration
     * of 0 keeps it up). A tap hides it and runs the script.
     */
    fun show(icon: Drawable?, style: InAppNotificationStyle) {
        parseColor(style.backgroundColor)?.let { view.setBackgroundColor(it) }
        val texts = listOf("inAppNotificationTitleTag", "inAppNotificationSubtitleTag")
            .mapNotNull { view.findViewWithTag<View>(it) as? TextView }
        parseColor(style.contentColor)?.let { color -> texts.forEach { it.setTextColor(color) } }
        if (icon != null) {
            parseColor(style.iconColor)?.let { icon.mutate().setTint(it) }
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            texts.firstOrNull()?.setCompoundDrawablesRelative(icon, null, null, null)
        }
        view.setOnClickListener {
            hide()
            script?.let { NotificationHelper.executeScript(it, null, null) }
        }
        notification.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (durationMillis > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ hide() }, durationMillis)
        }
    }

    private fun hide() {
        notification.behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun parseColor(color: String): Int? = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/*
 * An activity that keeps a navigation controller and an optional Boolean callback, with two nested
 * helpers. A Handler refreshes the device status document, then schedules its next run 30 minutes
 * later, so once started it keeps repeating. A broadcast receiver reads a title and body from the
 * intent extras and shows them in a simple dialog.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.activation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.DeviceStatus
import com.prirero.vibaa17.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`AndroidViewHolder$layoutNode$1$5$measure$1`
import o.`BatchFileOrchestrator$deleteObsoleteFiles$1`
import o.`FileExtKt$listFilesSafe$3`
import o.`LayoutNode$layoutChildren$1`
import o.`SemanticsNode$parent$1`
import o.`TextInputServiceAndroid$TextInputCommand`
import o._finishUnquotedName
import o._nextToken2
import o._outputUptoMillion
import o.`_writeFieldName$1`
import o._writeSegment
import o._writeString
import o.getActivityResultRegistry
import o.includeBinary
import o.reportMappingException
import o.setLifecycleOwner

open class PrireRoActivity : getActivityResultRegistry() {

    companion object {
    }

    /**
     * Holds a callback that takes a Boolean; it starts as null.
     */
    private var resultCallback: Function1<Boolean, Unit>? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navController: setLifecycleOwner

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            // Only message code 0 starts a refresh; any other code is ignored.
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Clearing any queued code-0 messages before posting a new one leaves at most one
                // pending refresh, even if code 0 was sent several times.
                removeMessages(0)
                // 1800000 ms is 30 minutes, the gap between refreshes.
                sendEmptyMessageDelayed(0, 1800000L)
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // If the intent has no extras, no dialog is shown; a missing key gives an empty
            // string.
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                val f = SimpleDialog()
                // Because the class is inner, supportFragmentManager belongs to the enclosing
                // activity.
                f.showSelf(supportFragmentManager, title, body)
            }
        }
    }

}

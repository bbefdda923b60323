package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.DeviceStatus
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.BaseActivity
import o.BaseSettings
import o.BatteryInfo
import o.`BatchFileOrchestrator$deleteObsoleteFiles$1`
import o.ContrastModeProvider
import o.`DatadogDataConstraints$tagTransforms$4`
import o.DialogBuilder
import o.`FileExtKt$canWriteSafe$1`
import o.`MediaSessionCompat$ResultReceiverWrapper`
import o.`PlaybackStateCompat$CustomAction`
import o.ProgressIndicatorView

open class PrireRoActivity : BaseActivity() {
    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var permissionRequester: `MediaSessionCompat$ResultReceiverWrapper`<String>

    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var loadingDialog: `PlaybackStateCompat$CustomAction`? = null

    inner class BatteryStatusReceiver protected constructor() : BroadcastReceiver() {
        private var firstReport = true
        var batteryFilter: IntentFilter? = null

        override fun onReceive(context: Context, intent: Intent) {
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            BatteryInfo.batteryLevelPercentage = 10.0 * level / scale
            BatteryInfo.batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryInfo.batteryStatusUnknown)
            BatteryInfo.batteryPluggedStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryInfo.batteryPluggedStatusNotPlugged)
            if (firstReport) {
                BaseSettings.RemoteActionCompatParcelizer("Sending first device status request")
                statusHandler.sendEmptyMessage(0)
                firstReport = false
            }
        }
    }

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, (30 * 60 * 1000).toLong())
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        private val host = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { bundle ->
                val title = bundle.getString("InAppDialog.title", "")
                val body = bundle.getString("InAppDialog.body", "")
                SimpleDialog().showSelf(host.supportFragmentManager, title, body)
            }
        }
    }

    fun createInAppNotificationView(): InAppNotificationView {
        val context = this
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.layout_notification_bottom_sheet, null) as ViewGroup
        val coordinatorLayoutParams = CoordinatorLayout.write(-1)
        val bottomSheetBehavior = BottomSheetBehavior<View>().apply {
            write(0)
            AudioAttributesCompatParcelizer(true)
        }
        coordinatorLayoutParams.RemoteActionCompatParcelizer(bottomSheetBehavior)
        rootLayout.addView(viewGroup, coordinatorLayoutParams)
        return InAppNotificationView(viewGroup, bottomSheetBehavior)
    }

    fun setWindowBackground(color: Int?) {
        window.setBackgroundDrawable(ColorDrawable(color ?: Color.WHITE))
    }

    fun setImmersiveMode(immersive: Boolean) {
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(!immersive)
            val controller = window.insetsController
            if (controller == null) {
                return
            }
            val flags = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (immersive) {
                controller.hide(flags)
            } else {
                controller.show(flags)
            }
        } else {
            var flags = window.decorView.systemUiVisibility
            flags = if (!immersive) {
                flags and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
            } else {
                flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
            window.decorView.systemUiVisibility = flags
        }
    }

    fun showLoadingDialog(visible: Boolean) {
        try {
            if (visible) {
                val progressBar = ProgressIndicatorView(this).apply {
                    setIndeterminate(true)
                    setShowAnimationBehavior(1)
                    setHideAnimationBehavior(2)
                    setIndicatorDirection(0)
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                }
                val container = FrameLayout(this).apply {
                    addView(progressBar)
                }

                // Only a non-default contrast appearance gets its own background
                val helper = ContrastModeProvider.getContrastModeHelper()
                if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                    val color = helper.getColor(ContrastModeColor.Background3)
                    container.setBackgroundColor(color)
                }

                val verticalPadding = (32 * Resources.getSystem().displayMetrics.density).toInt()
                container.setPadding(0, verticalPadding, 0, verticalPadding)
                loadingDialog = DialogBuilder(this)
                    .setView(container)
                    .setCancelable(false)
                    .create()
                loadingDialog!!.show()
            } else {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            BaseSettings.AudioAttributesCompatParcelizer(e)
        }
    }

    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        permissionCallback = callback
        permissionRequester.read("android.permission.READ_EXTERNAL_STORAGE", null)
    }

    companion object {
        private var counterA = 0
        private var counterB = 0
        private var counterC = 0
        private var counterD = 0
        private var m_keyCharA: Char = 0.toChar()
        private var m_keyCharB: Char = 0.toChar()
        private var m_keyCharC: Char = 0.toChar()
        private var m_keyCharD: Char = 0.toChar()
        val stringKeyBytesG: ByteArray = byteArrayOf()
        val stringKeyBytesD: ByteArray
        val stringKeyBytesA: ByteArray
        private var m_keyChars: CharArray? = null

        protected lateinit var statusHandler: Handler

        // Deciphers the chars in pairs, 16 rounds per pair, keyed by the four key chars
        private fun decodeChars(chars: CharArray, count: Int, result: Array<Any?>) {
            val state = `DatadogDataConstraints$tagTransforms$4`()
            val tableCount = 16
            val tempData = CharArray(chars.size)
            state.AudioAttributesCompatParcelizer = 0
            val group = CharArray(2)
            while (state.AudioAttributesCompatParcelizer < chars.size) {
                group[0] = chars[state.AudioAttributesCompatParcelizer]
                group[1] = chars[state.AudioAttributesCompatParcelizer + 1]
                var arg = 58224
                for (i in 0 until tableCount) {
                    counterD = (counterC + 105) % 128
                    val arg1 = (m_keyCharA.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg2 = (m_keyCharD.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg3 = (m_keyCharB.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg4 = (m_keyCharC.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    group[1] =
                        (group[1].code - (group[0].code + arg xor (group[0].code shl 4) + arg1.code xor
                                (group[0].code ushr 5) + arg2.code)).toChar()
                    group[0] =
                        (group[0].code - (group[1].code + arg xor (group[1].code shl 4) + arg3.code xor
                                (group[1].code ushr 5) + arg4.code)).toChar()
                    arg -= 40503
                }
                tempData[state.AudioAttributesCompatParcelizer] = group[0]
                tempData[state.AudioAttributesCompatParcelizer + 1] = group[1]
                state.AudioAttributesCompatParcelizer += 2
                counterC = (counterD + 33) % 128
            }
            result[0] = String(tempData, 0, count)
        }

        // Takes a slice of the char table, then applies the optional per-char transform,
        // rotation, reversal and shift described by the arguments
        private fun decodeSecret(
            reverse: Boolean,
            mask: ByteArray?,
            secretData: IntArray,
            chars: Array<Any?>?
        ) {
            val idx = `FileExtKt$canWriteSafe$1`()
            val startPos = secretData[0]
            val len = secretData[1]
            val shift = secretData[2]
            val rotate = secretData[3]
            var table = m_keyChars
            if (table != null) {
                counterB = (counterA + 105) % 128
                val decodedTable = CharArray(table.size)
                for (i in table.indices) {
                    decodedTable[i] = try {
                        val decoderClass = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                            (android.os.Process.myPid() shr 22).toChar(),
                            792 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val decodeChar = decoderClass.getMethod(
                            decodeString_g(0.toByte(), 0, 0),
                            Int::class.javaPrimitiveType
                        )
                        decodeChar.invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = decodedTable
            }
            var carr = CharArray(len)
            System.arraycopy(table, startPos, carr, 0, len)
            if (mask != null) {
                val xored = CharArray(len)
                var lastChar: Char = 0.toChar()
                idx.read = 0
                while (idx.read < len) {
                    counterA = (counterB + 103) % 128
                    val pos = idx.read
                    val current = carr[idx.read]
                    xored[pos] =
                        if (mask[idx.read].toInt() != 1) {
                            try {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val decoderClass = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(
                                    (android.os.Process.myPid() shr 22) + 17,
                                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 60954).toChar(),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 560
                                ) as Class<*>
                                val b = (-stringKeyBytesG[3]).toByte()
                                val decodeChar = decoderClass.getMethod(
                                    decodeString_g(0.toByte(), b.toInt(), (b - 3).toByte().toInt()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                val resultLc = decodeChar.invoke(
                                    null, current.code,
                                    lastChar.code
                                ) as Char
                                resultLc
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        } else {
                            try {
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val decoderClass = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(
                                    25 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 947
                                ) as Class<*>
                                val decodeChar = decoderClass.getMethod(
                                    "", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                                val dcV2 = decodeChar.invoke(
                                    null, current.code,
                                    lastChar.code
                                ) as Char
                                dcV2
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    lastChar = xored[idx.read]
                    try {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val decoderClass = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(
                            (ViewConfiguration.getTouchSlop() shr 8) + 9,
                            (39735 - TextUtils.lastIndexOf("", '0')).toChar(),
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 424
                        ) as Class<*>
                        val decodeChar = decoderClass.getMethod(
                            decodeString_g(0.toByte(), 2, 0), Any::class.java, Any::class.java
                        )
                        decodeChar.invoke(null, idx, idx)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                carr = xored
            }
            if (rotate > 0) {
                val tempData = CharArray(len)
                System.arraycopy(carr, 0, tempData, 0, len)
                System.arraycopy(tempData, 0, carr, len - rotate, rotate)
                System.arraycopy(tempData, rotate, carr, 0, len - rotate)
            }
            if (reverse) {
                val tempData = CharArray(len)
                idx.read = 0
                while (idx.read < len) {
                    tempData[idx.read] = carr[len - idx.read - 1]
                    ++idx.read
                }
                carr = tempData
            }
            if (shift > 0) {
                idx.read = 0
                while (idx.read < len) {
                    carr[idx.read] = (carr[idx.read].code - shift).toChar()
                    ++idx.read
                    counterB = (counterA + 35) % 128
                }
            }
            chars!![0] = String(carr)
        }

        private fun decodeString_a(length: Int, aa: Short, bb: Int): String {
            val r = ByteArray(length + 4)
            var counter = aa + 65
            var counter2 = 90 - bb
            var i = 0
            stringKeyBytesA ?: run {
                counter = counter2 + counter - 1
                counter2++
            }
            while (true) {
                r[i] = counter.toByte()
                if (i == r.size - 1) {
                    return String(r, Charsets.ISO_8859_1)
                }
                i++
                counter = counter + stringKeyBytesA[counter2] - 1
                counter2++
            }
        }

        private fun decodeString_d(length: Byte, aa: Short, bb: Byte): String {
            val r = ByteArray(length * 41 + 20)
            var counter = 99 - bb * 26
            var counter2 = 64 - aa * 60

            var i = 0
            stringKeyBytesD ?: run {
                counter2++
                counter += r.size - 1
            }
            while (true) {
                r[i] = counter.toByte()
                if (i == r.size - 1) {
                    return String(r, Charsets.ISO_8859_1)
                }
                counter += stringKeyBytesD[counter2].toInt()
                counter2++
                i++
            }
        }

        private fun decodeString_g(length: Byte, aa: Int, bb: Int): String {
            val r = ByteArray(1 - bb * 4)
            var counter = 107 + aa
            var counter2 = 4 + length * 2

            var i = 0
            stringKeyBytesG ?: run {
                counter += r.size - 1
                counter2++
            }
            while (true) {
                r[i] = counter.toByte()
                val arg = i + 1
                if (i == r.size - 1) {
                    return String(r, Charsets.ISO_8859_1)
                }
                counter += stringKeyBytesG[counter2].toInt()
                counter2++
                i = arg
            }
        }

        fun initKeys() {
            m_keyCharA = 63737.toChar()
            m_keyCharB = 52101.toChar()
            m_keyCharC = 50976.toChar()
            m_keyCharD = 19343.toChar()
        }
    }
}

package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.webkit.ValueCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.vibaa17.R
import java.util.HashSet
import java.util.HashMap
import o.AppLog
import o.DeviceInfo
import common.DeviceIdentity
import o.LoggingWriter
import ui.setVisibleOrGone
import androidx.transition.ChangeBounds
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.transition.Slide
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.navigation.NavController
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.activation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ActivationWithScanFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.ClassResolver
import o.IntArrayHolder
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import o.ObserveEventLambda
import o.AppServices
import o.eventWatcher
import app.EventTracker
import android.content.pm.PackageManager
import com.prirero.android.bottombar.BottomNavigationViewModel
import o.PrireRoApplication
import o.GoogleFitHelper
import o.FragmentManagerSetup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.StartupFragmentTask
import o.StartupState
import o.TaskQueue
import androidx.collection.ArraySet
import android.app.Activity
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.fitness.data.DataType
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.MessageInfo
import com.prirero.android.utils.RenderValues
import common.EventRepository
import app.FileUtils
import common.StringResources
import common.StringResourcesProvider
import common.FragmentRefreshTask
import o.AppScriptNotification
import common.NavigationState
import o.UsageEvent
import common.ResultTracker
import o.DependencyContainer
import o.InputLoader
import java.io.File
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import o.LogFacade
import o.Name
import androidx.lifecycle.MediatorLiveData
import o.SegmentTracker
import android.util.DisplayMetrics
import com.datadog.android.log.model.LogEvent
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDeepLinkRequest
import common.Logger
import androidx.navigation.NavGraph
import androidx.core.os.bundleOf
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.notification.inapp.data.InAppNotificationView
import o.CipherState
import androidx.appcompat.app.AlertDialog
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.progressindicator.CircularProgressIndicator
import android.widget.TextView
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.utils.ObjectMapperFactory
import o.AppLogger
import o.ImageLoader
import o.NotificationViewHolder
import o.FunctionFactory

/**
 * Open activity class. Its companion holds the string tables, the rebuild helpers and the
 * counters, which every instance shares, so a value stepped by one instance is seen by the
 * instance created after a recreation.
 */
open class PrireRoActivity : AppCompatActivity() {
    companion object {
        /**
         * Set by initKeys from the first init block. decodeChars XORs each with the same 64-bit
         * constant and keeps the low 16 bits through toChar, so the raw values here are never used
         * directly. These must stay declared above that init block, because an initializer placed
         * after it would run later and overwrite what initKeys assigned.
         */
        private var keyCharA: Char = '\u0000'
        private var keyCharB: Char = '\u0000'
        private var keyCharC: Char = '\u0000'
        private var keyCharD: Char = '\u0000'
        /**
         * Char table that decodeSecret slices by start and length. While it is null, decodeSecret
         * skips its per-entry mapping and then copies from a null source, which throws, so
         * initKeys has to run first; the first init block makes sure it does.
         */
        private var keyChars: CharArray? = null
        @JvmField
        val stringKeyBytesC: ByteArray = byteArrayOf()
        const val stringKeyLengthB: Int = 64
        private var stringKeyLengthC: Int = 0
        private var stringKeyLengthD: Int = 1
        @JvmField
        val stringKeyBytesE: ByteArray = byteArrayOf()
        const val stringKeyOffsetD: Int = 151
        @JvmField
        val stringKeyBytesF: ByteArray = byteArrayOf()
        const val stringKeyOffsetG: Int = 163
        /**
         * counterA and counterB are stepped only by decodeSecret, each from the other plus a
         * constant modulo 128, so both stay within 0 to 127.
         */
        private var counterA: Int = 0
        private var counterB: Int = 1

        /**
         * Companion init blocks and property initializers run in textual order when the class is
         * first loaded. This block runs after every property above it has its initial value, which
         * is why the assignments made by initKeys persist.
         */
        init {
            initKeys()
        }

        private var stringKeyBytesI: ByteArray = byteArrayOf()
        const val REQUEST_CODE_BASE: Int = 90

        /**
         * Runs after stringKeyBytesI is initialized. lateinit properties have no initializer, so
         * declaring them below this block does not overwrite what initTables sets. Reading
         * stringKeyBytesA, stringKeyBytesD or encodedBytes before this block would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initTables()
        }

        // File chooser
        private const val FILE_CHOOSER_REQUEST_CODE = 10001

        /**
         * Created during companion initialization with the no-argument Handler constructor, which
         * binds it to the looper of the thread doing that initialization. The one handler is
         * shared by every activity instance, and BatteryStatusReceiver sends its first device
         * status message here.
         */
        protected var deviceStatusHandler: Handler = DeviceStatusHandler()
        lateinit var stringKeyBytesD: ByteArray

        lateinit var stringKeyBytesA: ByteArray

        private lateinit var encodedBytes: ByteArray

        private var charKey = '\u0000'

        /**
         * lastCounter and savedCounter are stepped modulo 128 by onCreate, addBottomNavigation,
         * removeBottomNavigation and the activation observers, and some of those methods pick a
         * branch from the parity of a stepped value.
         */
        private var lastCounter = 0
        private var savedCounter = 0
        private const val REQUEST_CODE = 1004

        private const val DEVICE_STATUS = 0

        /**
         * counterC and counterD are stepped once per round and once per pair by decodeChars, and
         * neither one affects the decoded result.
         */
        private var counterC = 0
        private var counterD = 0
        /**
         * Table read by decodeString_g. The walk starts at index 4 plus twice the length argument.
         */
        val stringKeyBytesG: ByteArray = byteArrayOf()
        // Deciphers the chars in pairs, 16 rounds per pair, keyed by the four key chars
        private fun decodeChars(chars: CharArray, count: Int, result: Array<Any?>) {
            // CipherState is used here only as a holder for the running pair index.
            val state = CipherState()
            val tableCount = 16
            val tempData = CharArray(chars.size)
            state.index = 0
            val group = CharArray(2)
            // The loop reads chars[index + 1] without a bounds check, so chars must have an even
            // size; with an odd size the last pair reads past the end.
            while (state.index < chars.size) {
                group[0] = chars[state.index]
                group[1] = chars[state.index + 1]
                // Running round value. It starts at 58224 and drops by 40503 after each round, so
                // it is 17721 after one round and negative after two. It is mixed in as an Int,
                // and only the final toChar cuts the result to 16 bits.
                var arg = 58224
                for (i in 0 until tableCount) {
                    counterD = (counterC + 105) % 128
                    val arg1 = (keyCharA.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg2 = (keyCharD.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg3 = (keyCharB.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    val arg4 = (keyCharC.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar()
                    // Each round first updates group[1] from group[0], then group[0] from the new
                    // group[1]. The subtracted term is (half plus round value) XOR (half shifted
                    // left 4 plus a key) XOR (half shifted right 5 unsigned plus another key).
                    // Infix xor binds more loosely than + in Kotlin, so each addition is done
                    // before the XOR. Swapping the two updates would give a different result.
                    group[1] =
                        (group[1].code - (group[0].code + arg xor (group[0].code shl 4) + arg1.code xor
                                (group[0].code ushr 5) + arg2.code)).toChar()
                    group[0] =
                        (group[0].code - (group[1].code + arg xor (group[1].code shl 4) + arg3.code xor
                                (group[1].code ushr 5) + arg4.code)).toChar()
                    arg -= 40503
                }
                // The pair is written to tempData only after all 16 rounds, and the input array
                // chars is never modified.
                tempData[state.index] = group[0]
                tempData[state.index + 1] = group[1]
                state.index += 2
                // Stepped once per pair; it has no effect on the output.
                counterC = (counterD + 33) % 128
            }
            // count must lie between 0 and chars.size. It lets a caller keep fewer chars than the
            // even-sized input; for example, count 5 from a 6-char input drops the last char.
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
            // Mutable index holder. The same object serves the mask, reversal and shift loops in
            // turn, and each loop resets it to 0 first.
            val idx = CipherState()
            val startPos = secretData[0]
            val len = secretData[1]
            val shift = secretData[2]
            val rotate = secretData[3]
            // keyChars is read on every call and mapped entry by entry into a new array, so
            // keyChars itself stays unchanged between calls.
            var table = keyChars
            if (table != null) {
                counterB = (counterA + 105) % 128
                val decodedTable = CharArray(table.size)
                for (i in table.indices) {
                    // Each table entry is passed as an Int to a static one-Int method, found by
                    // name on the class that ClassResolver.write returns, and the Char that method
                    // returns replaces the entry.
                    decodedTable[i] = try {
                        val decoderClass = ClassResolver.write(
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
                        // Reflective invoke wraps an exception thrown inside the method in
                        // InvocationTargetException. Rethrowing cause gives callers the original
                        // exception, or the reflection error itself when it has no cause. Every
                        // catch block in this file that rethrows cause follows the same rule.
                        throw e.cause ?: e
                    }
                }
                table = decodedTable
            }
            // startPos and len come from secretData. The slice must fit inside the table, or
            // arraycopy throws IndexOutOfBoundsException.
            var carr = CharArray(len)
            System.arraycopy(table, startPos, carr, 0, len)
            // mask has one entry per char of the slice. An entry of 1 selects one two-Int method
            // and any other value selects the other. Both methods receive the current char and the
            // char produced just before it, so each output depends on the previous one, and the
            // first position starts from char 0.
            if (mask != null) {
                val xored = CharArray(len)
                var lastChar: Char = 0.toChar()
                idx.index = 0
                // The loop body never increments idx.index itself. The index changes only if the
                // method invoked with idx twice at the end of the body advances it, so the loop
                // ends only through that call.
                while (idx.index < len) {
                    counterA = (counterB + 103) % 128
                    val pos = idx.index
                    val current = carr[idx.index]
                    xored[pos] =
                        if (mask[idx.index].toInt() != 1) {
                            try {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val decoderClass = ClassResolver.write(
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
                                val decoderClass = ClassResolver.write(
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
                    // lastChar takes the char just produced, not the input char, which chains each
                    // output to the one before it.
                    lastChar = xored[idx.index]
                    try {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val decoderClass = ClassResolver.write(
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
                // Replacing carr with the masked chars means the rotation, reversal and shift
                // below all work on the masked result.
                carr = xored
            }
            // Left rotation: the first rotate chars move to the end. With len 5 and rotate 2,
            // abcde becomes cdeab. rotate must not exceed len, or one of the copies gets a
            // negative length.
            if (rotate > 0) {
                val tempData = CharArray(len)
                System.arraycopy(carr, 0, tempData, 0, len)
                System.arraycopy(tempData, 0, carr, len - rotate, rotate)
                System.arraycopy(tempData, rotate, carr, 0, len - rotate)
            }
            // Reversal runs after rotation. With len 5, rotate 2 and reverse true, abcde first
            // becomes cdeab and then baedc.
            if (reverse) {
                val tempData = CharArray(len)
                idx.index = 0
                while (idx.index < len) {
                    tempData[idx.index] = carr[len - idx.index - 1]
                    ++idx.index
                }
                carr = tempData
            }
            // Each char code is lowered by shift and cut back to 16 bits by toChar, so shift 3
            // turns d into a. A code smaller than shift wraps to the top of the char range.
            if (shift > 0) {
                idx.index = 0
                while (idx.index < len) {
                    carr[idx.index] = (carr[idx.index].code - shift).toChar()
                    ++idx.index
                    counterB = (counterA + 35) % 128
                }
            }
            // chars must be non-null with at least one slot, because the result comes back through
            // slot 0.
            chars!![0] = String(carr)
        }

        /**
         * Builds a string of length + 4 bytes. The first byte is aa + 65, and each later byte adds
         * the table byte at counter2, minus 1, to the previous value, with counter2 starting at 90
         * - bb and rising by one per byte. Values are cut to 8 bits when stored, and ISO_8859_1
         * maps each byte to one char. For example, length 1 and bb 0 build five bytes and read
         * table entries 90 through 93.
         */
        private fun decodeReflectionName(length: Byte, aa: Byte, bb: Byte): String {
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

        /**
         * Uses the same walk with other constants: the size is length * 41 + 20, the first value
         * is 99 - bb * 26, the table index starts at 64 - aa * 60, and each step adds the table
         * byte with no minus 1. Callers must choose arguments that keep every read inside
         * stringKeyBytesD. For example, length 0 and aa 0 build 20 bytes and read entries 64
         * through 82.
         */
        private fun decodeLookupName(length: Byte, aa: Byte, bb: Byte): String {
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

        /**
         * The size is 1 - bb * 4, so bb must be 0 or negative. bb 0 gives a single byte of value
         * 107 + aa and returns before any table read. bb -1 gives five bytes and reads four
         * entries from 4 + length * 2 onward.
         */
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

        // The key tables are empty in this tree; nothing is decoded from them.
        private fun initTables() {
            stringKeyBytesA = byteArrayOf()
            stringKeyBytesD = byteArrayOf()
            encodedBytes = byteArrayOf()
        }

        /**
         * Public, so a later call reassigns the same keys and builds a new table array.
         * decodeSecret reads keyChars on each call and sees whichever array is current.
         */
        fun initKeys() {
            keyCharA = 63737.toChar()
            keyCharB = 52101.toChar()
            keyCharC = 50976.toChar()
            keyCharD = 19343.toChar()
            keyChars = charArrayOf(
                '\u8bdc', '\u8b95', '\u8b89', '\u8b83', '\u8bac', '\u8bb5', '\u8b89', '\u8b8e',
                '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89', '\u8bb5', '\u8bde', '\u8bae', '\u8bb3', '\u8bb5',
                '\u8bad', '\u8bb5', '\u8bb2', '\u8bb3', '\u8bab', '\u8bb4', '\u8bab', '\u8ba2', '\u8ba2', '\u8ba3',
                '\u8ba7', '\u8baf', '\u8bab', '\u8ba9', '\u8bab', '\u8bb3', '\u8bb5', '\u8ba7', '\u8bae', '\u8bab',
                '\u8ba9', '\u8bab', '\u8bbd', '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a', '\u8b94',
                '\u8b95', '\u8b8c', '\u8bac', '\u8ba2', '\u8b82', '\u8b8c', '\u8ba2', '\u8b71', '\u8b7c', '\u8b9d',
                '\u8b9e', '\u8b79', '\u8b7f', '\u8b79', '\u8b7e', '\u8b71', '\u8b91', '\u8b97', '\u8b77', '\u8b71',
                '\u8b73', '\u8b7e', '\u8b72', '\u8b74', '\u8b91', '\u8b9e', '\u8b72', '\u8b73', '\u8b7a', '\u8b7f',
                '\u8b74', '\u8b6a', '\u8b72', '\u8b9e', '\u8b83', '\u8b93', '\u8b64', '\u8b9e', '\u8b96', '\u8b9e',
                '\u8b67', '\u8b99', '\u8b94', '\u8b95', '\u8b94', '\u8b9d', '\u8b93', '\u8b9b', '\u8b9e', '\u8b88',
                '\u8b93', '\u8b9c', '\u8b92', '\u8b9c', '\u8bc1', '\u8bad', '\u8ba1', '\u8baf', '\u8ba9', '\u8bb7',
                '\u8bbc', '\u8bb4', '\u8bb2', '\u8bb5', '\u8ba7', '\u8bae', '\u8bab', '\u8ba9', '\u8bab', '\u8bbd',
                '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a', '\u8b94', '\u8b95', '\u8b8c', '\u8bac',
                '\u8ba2', '\u8b82', '\u8b8c', '\u8b8e', '\u8b95', '\u8b89', '\u8b83', '\u8bac', '\u8bb5', '\u8b89',
                '\u8b8e', '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89', '\u8bb5', '\u8bdb', '\u8ba2', '\u8bae',
                '\u8bd7', '\u8bac', '\u8bb5', '\u8b89', '\u8b8e', '\u8b91', '\u8b8a', '\u8b83', '\u8b81', '\u8b89',
                '\u8bb5', '\u8bdd', '\u8bb0', '\u8b81', '\u8b82', '\u8b8f', '\u8b83', '\u8b89', '\u8bb9', '\u8bb0',
                '\u8b80', '\u8b81', '\u8bac', '\u8ba4', '\u8bab', '\u8ba3', '\u8bac', '\u8bac', '\u8bb7', '\u8bbf',
                '\u8bb7', '\u8baf', '\u8ba7', '\u8baf', '\u8ba9', '\u8ba1', '\u8bb4', '\u8bb5', '\u8ba7', '\u8bae',
                '\u8bab', '\u8ba9', '\u8bab', '\u8bbd', '\u8b8c', '\u8b8b', '\u8ba8', '\u8bb5', '\u8b94', '\u8b8a',
                '\u8b94', '\u8b95', '\u8b8c', '\u8bac', '\u8ba2', '\u8b82', '\u8b8c', '\u8b8e', '\u8b95', '\u8b89'
            )
        }

        private var keyBytes: ByteArray? = null
        private var keyChar: Char = '\u0000'

        // Counters stepped by the obfuscated control flow; an odd step makes some overrides throw.
        private var flowCounter: Int = 0
        private var flowState: Int = 0

        // Rebuilds an obfuscated string from keyBytes and stores it in out[0].
        @JvmStatic
        private fun decode(lengthOffset: Short, seed: Byte, start: Short, out: Array<Any?>) {
            // index starts at start + 4 and is incremented before each read, so the first table
            // byte used is at start + 5. The result has lengthOffset + 16 bytes; for example, a
            // lengthOffset of -14 builds two bytes from a single table read.
            var index = start + 4
            val length = lengthOffset + 16
            val table = keyBytes
            // The first byte is 106 - seed, and each later byte adds the table byte minus 4 to the
            // previous value, cut to 8 bits when stored.
            var value = 106 - seed
            val bytes = ByteArray(length)
            var position: Int
            // With no table, the starting value is raised by length - 4. flowState is stepped on
            // this branch and again on return.
            if (table == null) {
                val step = flowCounter + 21
                flowState = step % 128
                position = 0
                value = value + length - 4
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                position++
                if (position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    val step = flowCounter + 75
                    flowState = step % 128
                    return
                }
                index++
                val delta = table!![index]
                val step = flowState + 29
                flowCounter = step % 128
                value = value + delta - 4
            }
        }
    }

    // Fields to support file chooser
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Keeps the last Uris handed to fileChooserCallback. parseResult returns null for a result
     * other than RESULT_OK, so a cancelled chooser stores null here.
     */
    var fileChooserUris: Array<Uri>? = null
    /**
     * Set by requestStoragePermission and cleared by the permission result, so only the latest
     * request is answered. A second request made before the first result replaces the first
     * callback, and the first callback then never runs.
     */
    private var pendingPermissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Assigned at the end of setupViews. createInAppNotificationView adds sheets to it, so that
     * method must not be called before onCreate has run setupViews.
     */
    private lateinit var inAppNotificationCoordinatorLayout: CoordinatorLayout

    /**
     * navHostFragment, bottomNavigationContainer and mainConstraintLayout are looked up in
     * setupViews. configureForDestination animates the first two inside the third.
     */
    private lateinit var navHostFragment: FragmentContainerView
    private lateinit var bottomNavigationContainer: FragmentContainerView
    private lateinit var mainConstraintLayout: ConstraintLayout

    /**
     * Answers a picker request broadcast. For the action it checks, it opens a system chooser over
     * ACTION_GET_CONTENT for any MIME type, narrowed by EXTRA_MIME_TYPES to the string array
     * extra, or to images and videos when that extra is missing. onActivityResult turns the
     * chooser's result into a PickFromGalleryResult broadcast on the local hub.
     */
    private var documentPickerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            // The comparison ignores case, and a null action never matches.
            if ("".equals(intent.action, true)) {
                val selectIntent = Intent(Intent.ACTION_GET_CONTENT)
                selectIntent.type = "*/*"
                selectIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    intent.getStringArrayExtra("")
                        ?: arrayOf("image/*", "video/*")
                )

                // The result comes back to onActivityResult under request code 10001.
                startActivityForResult(
                    Intent.createChooser(selectIntent, null),
                    FILE_CHOOSER_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Registered with the system in registerBatteryReceiver and unregistered through stopReceiver
     * in onDestroy. Its filter is built once and kept on the receiver.
     */
    private var batteryReceiver: BatteryStatusReceiver = BatteryStatusReceiver()

    /**
     * iconReceiver, inAppDialogReceiver and itemReceiver are created with the activity, and each
     * of these inner receivers keeps a reference to this instance.
     */
    private var iconReceiver: BroadcastReceiver = InAppNotificationReceiver()
    private var inAppDialogReceiver: BroadcastReceiver = InAppDialogReceiver()
    private var itemReceiver: BroadcastReceiver = NavItemReceiver()
    /**
     * Local broadcast hub from DependencyContainer. Receivers registered here are in-process only
     * and are released with releaseReceiver. batteryReceiver instead goes through the activity's
     * own registerReceiver and stopReceiver, and unregistering a receiver through the other path
     * does not remove it.
     */
    private val localBroadcastHub = DependencyContainer.broadcastManager

    /**
     * Destinations for which configureForDestination hides the bottom navigation. A destination
     * outside this set can still hide it by passing a fullscreen argument of true.
     */
    private val fullScreenFragmentIds = HashSet(listOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_landing,
        R.id.fragment_player,
        R.id.fragment_public_login,
        R.id.fragment_email_login,
        R.id.fragment_email_success,
        R.id.fragment_email_form,
        R.id.fragment_third_party,
        R.id.fragment_sso,
        R.id.fragment_event_login,
        R.id.fragment_account_login_landing,
        R.id.fragment_account_login,
        R.id.fragment_account_password,
        R.id.fragment_reset_account_password,
        R.id.fragment_account_create,
        R.id.fragment_password_recover,
        R.id.fragment_universal_login,
        R.id.fragment_activation_list)
    );
    /**
     * Destinations that onNavDestinationChanged locks to portrait; every other destination follows
     * the full sensor. Splash and sync are in both sets, so they are portrait and have no bottom
     * navigation.
     */
    private val mainFragmentIds = HashSet(listOf(
        R.id.fragment_splash,
        R.id.fragment_sync,
        R.id.fragment_event_list
    ));

    /**
     * lateinit, assigned in setupViews during onCreate. Any receiver, callback or method that
     * reaches it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Forwards every destination change to onNavDestinationChanged. setupViews adds it after
     * setGraph.
     */
    private val backStackListener = NavController.OnDestinationChangedListener { _, destination, arguments -> onNavDestinationChanged(destination, arguments) }
    // Hands the result of a permission request to the pending callback once.
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            pendingPermissionCallback?.invoke(isGranted)
            pendingPermissionCallback = null
        }

    /**
     * Handles only message 0. Each one updates the device status document, drops any pending 0 and
     * posts a new one 30 minutes later, so exactly one is pending after each handled message. For
     * example, a send at time t schedules t + 30 min, and another immediate send at t + 10 min
     * moves the next update to t + 40 min.
     */
    class DeviceStatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, 30 * 60 * 1000L) // every 30 minutes
            }
        }
    }

    /**
     * Copies each battery broadcast into DeviceInfo.instance, and the first broadcast also
     * triggers an immediate device status report.
     */
    inner class BatteryStatusReceiver : BroadcastReceiver() {
        /**
         * Built once by registerBatteryReceiver and reused on later registrations of the same
         * receiver.
         */
        var filter: IntentFilter? = null
        /**
         * Kept per receiver instance, so each new activity instance sends one immediate report
         * when its receiver first gets a battery broadcast.
         */
        private var firstStatus = true

        override fun onReceive(context: Context, intent: Intent) {
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Scales the level to 0 through 10 rather than to a percentage: level 55 with scale
            // 100 gives 5.5. The defaults of 0 and 100 make a broadcast without these extras
            // report 0.0. A scale of 0 gives Infinity, or NaN when the level is also 0, because
            // the division is done on doubles.
            val batteryLevel = level * 10.0 / scale

            // Set the current battery status for the device.
            val device = DeviceInfo.instance
            device.setBatteryLevel(batteryLevel)
            // Status and plugged state fall back to the values already stored, so a broadcast
            // missing those extras leaves them unchanged.
            device.setBatteryStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, device.getBatteryStatus()))
            device.setPluggedState(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, device.getPluggedState()))

            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onCreate delivers
            // the latest one right away, and that delivery triggers this first report.
            if (firstStatus) {
                // An immediate report should be send the first time.
                AppLog.log("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                firstStatus = false
            }
        }
    }

    // Shows a simple dialog with the title and body from the broadcast extras.
    inner class InAppDialogReceiver : BroadcastReceiver() {
        private val activity: PrireRoActivity = this@PrireRoActivity
        override fun onReceive(context: Context?, intent: Intent) {
            // Broadcasts without extras are ignored, and a missing title or body defaults to an
            // empty string.
            val extras = intent.extras ?: return
            val title = extras.getString("InAppDialog.title", "")
            val body = extras.getString("InAppDialog.body", "")
            SimpleDialog().showSelf(activity.supportFragmentManager, title, body)
        }
    }

    /**
     * Called for every destination change, including the current destination reported when
     * setupViews adds the listener. The destination id decides both the bottom navigation and the
     * orientation.
     */
    fun onNavDestinationChanged(destination: NavDestination, arguments: Bundle?) {
        AppLog.logFormat("Destination change, destination: %1\$s, arguments: %2\$s", destination, arguments)
        val destinationId = destination.id
        configureForDestination(destinationId, arguments)

        // Main destinations are locked to portrait, the others follow the sensor
        requestedOrientation = if (mainFragmentIds.contains(destinationId)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    /**
     * An empty account name shows no dialog at all.
     */
    private fun showAccountDialog(accountId: String, accountName: String) {
        if (accountName.isEmpty())
            return

        // Only the confirming callback navigates. The event list direction carries new_account,
        // and popping up to and including nav_graph leaves the event list as the only entry.
        YesNoDialog().showSelf(supportFragmentManager, accountId, accountName) { _, _ ->
            val direction = EventListFragment.navDirection(false)
            direction.arguments.putString("new_account", accountId)

            // Pop everything up to and including the nav graph root
            val options = NavOptions.Builder()
            options.setPopUpTo(R.id.nav_graph, true, false)
            navController.navigate(direction, options.build())
        }
    }

    /**
     * Must run after setContentView because it looks up views by id. The nav controller is taken
     * from the nav host view, so that lookup has to follow findViewById.
     */
    private fun setupViews(savedInstanceState: Bundle?) {
        // Records the device id in DeviceInfo before any navigation starts.
        DeviceInfo.instance.setDeviceId(DeviceIdentity.getUdid())

        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostFragment = findViewById(R.id.nav_host_fragment)
        bottomNavigationContainer = findViewById(R.id.flBottomNavigation)
        navController = Navigation.findNavController(navHostFragment)

        // The graph is inflated here, instead of being set by the host, so that destinations can
        // be added to it before setGraph.
        val navGraph = navController.navInflater
            .inflate(R.navigation.nav_graph)

        // Inject the doc into the nav graph
        if (savedInstanceState != null) {
            // Restores the home destination from the NavDoc that onSaveInstanceState saved under
            // home_nav_doc. A missing entry leaves the inflated home destination unchanged.
            val lastDoc = savedInstanceState.getSerializable("home_nav_doc") as NavDoc?
            lastDoc?.let { LoggingWriter.resetHomeDestination(navController.navigatorProvider, navGraph, it) }

            // Each saved entry adds a fragment destination to the graph under its key, so
            // destinations created at runtime exist again before the restored back stack refers to
            // them. The cast fails if the saved value is not a HashMap.
            @Suppress("UNCHECKED_CAST")
            val documents = savedInstanceState.getSerializable("") as HashMap<Int, NavDirectionsType>
            for (entry in documents) {
                val key = entry.key
                val direction = entry.value
                LoggingWriter.addFragmentDestination(navController.navigatorProvider, navGraph, direction, key)
            }
        }

        // setGraph comes after the additions above, so a restored back stack can resolve every
        // destination.
        navController.setGraph(navGraph, null)
        // addOnDestinationChangedListener reports the current destination at once when the back
        // stack is not empty, so onNavDestinationChanged runs here for the start or restored
        // destination.
        navController.addOnDestinationChangedListener(backStackListener)

        // Assigned last; createInAppNotificationView depends on it.
        inAppNotificationCoordinatorLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)
    }

    /**
     * Adds the bottom navigation when the home destination is reached, then shows or hides the bar
     * with an animation while the nav host resizes alongside it.
     */
    private fun configureForDestination(destinationId: Int, arguments: Bundle?) {
        // Only home adds the fragment. Leaving home never removes it; the visibility rule below
        // just hides it.
        if (destinationId == R.id.fragment_home) {
            addBottomNavigation()
        }

        // Animate the nav host and the bottom navigation together.
        val navHostTransition: Transition = ChangeBounds()
        // ChangeBounds animates the nav host growing or shrinking as the bar appears or
        // disappears, and Slide moves the bar from the bottom edge; both run together over 250 ms.
        navHostTransition.addTarget(navHostFragment)
        val bottomTransition: Transition = Slide(Gravity.BOTTOM)
        bottomTransition.addTarget(bottomNavigationContainer)

        val transitionSet = TransitionSet()
        transitionSet.addTransition(navHostTransition).addTransition(bottomTransition)
            .setDuration(250L)
            .setOrdering(TransitionSet.ORDERING_TOGETHER)

        // Missing arguments and a missing fullscreen key both count as false.
        val fullscreen = arguments?.getBoolean("fullscreen") ?: false
        // beginDelayedTransition must come before the visibility change, so that the change is
        // captured and animated on the next frame.
        TransitionManager.beginDelayedTransition(mainConstraintLayout, transitionSet)
        // The bottom navigation shows only outside full screen destinations.
        bottomNavigationContainer.setVisibleOrGone(!fullscreen && !fullScreenFragmentIds.contains(destinationId))
    }
    private val translator: StringResources = StringResourcesProvider.getInstance()


    /**
     * Adds BottomNavigationNavFragment to flBottomNavigation only when there is a current event
     * and the container holds no fragment yet, so repeated visits to home do not stack bars.
     */
    private fun addBottomNavigation() {
        lastCounter = (savedCounter + 31) % 128
        // The current event decides whether a bar is shown at all; without one, the home
        // destination has no bottom navigation.
        val event: PrireRoEvent? = DependencyContainer.appRepository.currentEvent
        if (event != null) {
            savedCounter = (lastCounter + 105) % 128
        }
        if (event == null || supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null) {
            return
        }

        // Uses replace with the tag bottom_navigation. commit() applies the transaction on a later
        // pass of the main thread, not at once.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flBottomNavigation, BottomNavigationNavFragment(), "bottom_navigation")
        }.commit()
    }

    /**
     * Removes whatever fragment flBottomNavigation holds, and does nothing when the container is
     * empty.
     */
    fun removeBottomNavigation() {
        val step = lastCounter + 41
        savedCounter = step % 128
        val bottomNavFragment = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)
        if (step % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        if (bottomNavFragment == null) {
            return
        }
        supportFragmentManager.beginTransaction().remove(bottomNavFragment).commit()
        lastCounter = (savedCounter + 101) % 128
    }

    /**
     * Runs a series of reflective checks before any framework setup, then the usual startup:
     * splash screen, theme, super.onCreate, layout, views and navigation, receivers and the launch
     * intent. On a fresh launch it also starts watching the current event and the activation state
     * to choose the first screen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        lastCounter = (savedCounter + 93) % 128
        // The names for the reflective lookups are rebuilt at runtime. The class and method that
        // every check compares against come from decodeChars, with counts taken from a string
        // resource and from targetSdkVersion. The ApplicationInfo comes from a method whose name
        // decode rebuilds and which is invoked on this activity.
        val classOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), resources.getString(2132017670).substring(2, 4).codePointAt(0) - 14, classOut)
        val timeSourceClass = classOut[0] as String
        // The same catch block that rethrows the cause recurs throughout onCreate, so failures
        // surface as the exception thrown inside the reflective method.
        val appInfo = try {
            val infoClassOut = arrayOfNulls<Any>(1)
            decode((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), infoClassOut)
            val infoSource = Class.forName(infoClassOut[0] as String)
            val infoMethodOut = arrayOfNulls<Any>(1)
            decode(encodedBytes[56].toShort(), encodedBytes[13], encodedBytes[59].toShort(), infoMethodOut)
            infoSource.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val methodOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), appInfo.targetSdkVersion - 16, methodOut)
        val timeSourceMethod = methodOut[0] as String
        // nameSeed is the third argument wherever a holder field name is built as
        // decodeReflectionName(key, key or 0x31, nameSeed).
        val nameSeed: Byte = 86

        // Integrity checks: each compares two stored values (refreshed when outdated) and crashes on a mismatch.
        val firstExpired = try {
            // The first check reads a long field from a holder class. -1 means no value has been
            // stored yet; otherwise the check counts as expired once the compared method returns
            // more than the stored value plus 1874. For example, a stored 1000 stays current up to
            // 2874 and expires at 2875. Any failure in these lookups becomes a bare
            // RuntimeException.
            val holder = ClassResolver.write(((Process.getThreadPriority(0) + 20) shr 6) + 3,
                    TextUtils.indexOf("", "").toChar(), 131 - Color.alpha(0)) as Class<*>
            val key = stringKeyBytesA[18]
            val stored = holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).getLong(null)
            stored == -1L || stored + 1874L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val firstValues: Array<Any?>
        // While the stored value is current, the stored pair array is reused without being
        // computed again.
        if (!firstExpired) {
            firstValues = (ClassResolver.write(3 - (ViewConfiguration.getTapTimeout() shr 16),
                    (MotionEvent.axisFromString("") + 1).toChar(), 179 - AndroidCharacter.getMirror('0').code) as Class<*>)
                    .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).get(null) as Array<Any?>
        } else {
            // On expiry, a new instance is built and passed to a static method, and that method's
            // Int result becomes the expected value.
            val instance = try {
                (ClassResolver.write(26 - Gravity.getAbsoluteGravity(0, 0),
                        ((KeyEvent.getMaxKeyCode() shr 16) + 31797).toChar(), ImageFormat.getBitsPerPixel(0) + 207) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val instanceCode = try {
                val args = arrayOf<Any?>(instance)
                val owner = ClassResolver.write(2 - TextUtils.indexOf("", '0', 0),
                        Color.red(0).toChar(), 130 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                owner.getMethod(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50),
                        ClassResolver.write((ViewConfiguration.getDoubleTapTimeout() shr 16) + 8,
                                (Process.myPid() shr 22).toChar(), 134 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The pair stores 0 as the actual value and the method's result as the expected one,
            // so this comparison matches only when that result is 0. The pair array is written to
            // the holder before the new compared value is stored, and storing that value marks the
            // check current again.
            firstValues = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstValues[0] as IntArray)[0] = 0
            (firstValues[1] as IntArray)[0] = instanceCode
            val minVolume = AudioTrack.getMinVolume()
            (ClassResolver.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3,
                    View.getDefaultSize(0, 0).toChar(), 131 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                    .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).set(null, firstValues)
            val now = try {
                Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holder = ClassResolver.write(3 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(), Color.rgb(0, 0, 0) + 16777347) as Class<*>
            val key = stringKeyBytesA[18]
            holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).set(null, now)
        }
        // Slot 1 holds the expected value and slot 0 the actual one, in every check in this
        // method.
        val firstExpected = (firstValues[1] as IntArray)[0]
        val firstActual = (firstValues[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntArrayHolder(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // The second check uses the same -1 marker for an unset value. Which comparison applies
        // depends on the parity of savedCounter + 97, and that step also updates lastCounter.
        val secondExpired = try {
            val holder = ClassResolver.write(View.getDefaultSize(0, 0) + 37,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 143) as Class<*>
            val key = stringKeyBytesA[30]
            val key2 = stringKeyBytesA[18]
            val stored = holder.getField(decodeReflectionName(key, key2, key2)).getLong(null)
            if (stored == -1L) {
                true
            } else {
                val step = savedCounter + 97
                lastCounter = step % 128
                if (step % 2 != 0) {
                    (stored or 0x78eL) < (Class.forName(timeSourceClass)
                            .getDeclaredMethod(timeSourceMethod, *arrayOfNulls<Class<*>>(1)).invoke(null) as Long)
                } else {
                    stored + 1934L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
                }
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The labelled run lets this check be skipped with return@stepTwo when no context can be
        // obtained; the checks after it still run.
        run stepTwo@{
            val secondValues: Array<Any?>
            if (!secondExpired) {
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37,
                        KeyEvent.keyCodeFromString("").toChar(), TextUtils.getTrimmedLength("") + 142) as Class<*>
                val bs = stringKeyBytesA
                secondValues = holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).get(null) as Array<Any?>
            } else {
                // getBaseContext is overridden below and returns super's value. Only when that is
                // null does a static method named by decodeChars supply a context.
                var baseContext: Context? = getBaseContext()
                if (baseContext == null) {
                    val fallbackInfo = try {
                        val infoClassOut = arrayOfNulls<Any>(1)
                        decode((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), infoClassOut)
                        val infoSource = Class.forName(infoClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decode(encodedBytes[56].toShort(), encodedBytes[13], encodedBytes[59].toShort(), infoMethodOut)
                        infoSource.getMethod(infoMethodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), fallbackInfo.targetSdkVersion - 5, contextClassOut)
                    val contextSource = Class.forName(contextClassOut[0] as String)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), resources.getString(2132017736).substring(2, 4).length + 16, contextMethodOut)
                    baseContext = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                }
                // The application context is used in place of the base context.
                if (baseContext != null) {
                    savedCounter = (lastCounter + 9) % 128
                    baseContext = baseContext.applicationContext
                }
                // With no context, the whole check is skipped. Neither values nor a compared value
                // are stored, so the holder fields keep what they held before.
                if (baseContext == null) {
                    return@stepTwo
                }
                // The expected value comes from a static method whose name decode rebuilds and
                // which receives the activity as an Object. The third, fourth and fifth checks
                // repeat the same lookup.
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = encodedBytes[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decode(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decode(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                    codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Unlike the first check, the values array is produced by a method that receives
                // the context and the code. The array must hold at least two IntArray slots.
                secondValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = baseContext
                    (ClassResolver.write((ViewConfiguration.getLongPressTimeout() shr 16) + 37,
                            (Process.getGidForName("") + 1).toChar(), TextUtils.getOffsetBefore("", 0) + 142) as Class<*>)
                            .getMethod(decodeReflectionName((-stringKeyBytesA[8]).toByte(), stringKeyBytesA[35], 23),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holder = ClassResolver.write(Color.alpha(0) + 37,
                        KeyEvent.keyCodeFromString("").toChar(), TextUtils.lastIndexOf("", '0', 0) + 143) as Class<*>
                val bs = stringKeyBytesA
                holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).set(null, secondValues)
                // Stored after the values, as in the first check.
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val group = 37 - ExpandableListView.getPackedPositionGroup(0L)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeHolder = ClassResolver.write(group,
                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                        141 - TextUtils.lastIndexOf("", '0')) as Class<*>
                val key = stringKeyBytesA[30]
                val key2 = stringKeyBytesA[18]
                timeHolder.getField(decodeReflectionName(key, key2, key2)).set(null, now)
            }
            val expected = (secondValues[1] as IntArray)[0]
            val actual = (secondValues[0] as IntArray)[0]
            if (actual != expected) {
                IntArrayHolder(actual, expected, 512)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // The third check follows the same expiry rule, with a margin of 1872.
        val thirdExpired = try {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holder = ClassResolver.write((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37,
                    (TextUtils.indexOf("", '0') + 1).toChar(), TextUtils.getOffsetAfter("", 0) + 142) as Class<*>
            val stored = holder.getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).getLong(null)
            stored == -1L || stored + 1872L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        run stepThree@{
            val thirdValues: Array<Any?>
            if (!thirdExpired) {
                val holder = ClassResolver.write((ViewConfiguration.getDoubleTapTimeout() shr 16) + 37,
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 142) as Class<*>
                val key = stringKeyBytesA[18]
                thirdValues = holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).get(null) as Array<Any?>
            } else {
                // Falls back to a context in the same way as the second check, with different
                // counts for decodeChars.
                var baseContext: Context? = getBaseContext()
                if (baseContext == null) {
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), packageName.codePointAt(7) - 90, contextClassOut)
                    val contextSource = Class.forName(contextClassOut[0] as String)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), resources.getString(2132017279).substring(0, 4).codePointAt(2) - 18, contextMethodOut)
                    baseContext = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                }
                if (baseContext != null) {
                    baseContext = baseContext.applicationContext
                }
                // Without a context this check is skipped and its holder fields stay as they were.
                if (baseContext == null) {
                    return@stepThree
                }
                val step = savedCounter + 41
                lastCounter = step % 128
                if (step % 2 != 0) {
                    val quotient = 95 / 0
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = encodedBytes[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decode(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decode(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                    codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                thirdValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = baseContext
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.write(Color.blue(0) + 37,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(), 142 - Color.green(0)) as Class<*>)
                            .getMethod(decodeReflectionName(stringKeyBytesA[13], (-stringKeyBytesA[28]).toByte(), stringKeyBytesA[6]),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holder = ClassResolver.write(TextUtils.indexOf("", '0') + 38,
                        TextUtils.getTrimmedLength("").toChar(), TextUtils.indexOf("", '0', 0, 0) + 143) as Class<*>
                val key = stringKeyBytesA[18]
                holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).set(null, thirdValues)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.write(Color.alpha(0) + 37,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        142 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>)
                        .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).set(null, now)
            }
            val expected = (thirdValues[1] as IntArray)[0]
            val actual = (thirdValues[0] as IntArray)[0]
            if (actual != expected) {
                IntArrayHolder(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // The fourth check uses a margin of 1917 and needs no context; its values come from a
        // method that receives only the code.
        val fourthExpired = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassResolver.write(38 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    Color.green(0).toChar(), 142 - Color.alpha(0)) as Class<*>
            val stored = holder.getField(decodeReflectionName((-stringKeyBytesA[8]).toByte(), stringKeyBytesA[35], 23)).getLong(null)
            stored == -1L || stored + 1917L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthValues: Array<Any?>
        // While current, the stored array is reused.
        if (!fourthExpired) {
            val holder = ClassResolver.write(37 - Drawable.resolveOpacity(0, 0),
                    (Process.getGidForName("") + 1).toChar(), 142 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
            val key = stringKeyBytesA[18]
            fourthValues = holder.getField(decodeReflectionName(30, key, (key.toInt() or 0x53).toByte())).get(null) as Array<Any?>
        } else {
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classKey = encodedBytes[25]
                val codeClassOut = arrayOfNulls<Any>(1)
                decode(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                val codeSource = Class.forName(codeClassOut[0] as String)
                val methodKey = encodedBytes[7]
                val codeMethodOut = arrayOfNulls<Any>(1)
                decode(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            fourthValues = try {
                val args = arrayOf<Any?>(instanceCode)
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37,
                        Color.red(0).toChar(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 142) as Class<*>
                val key = stringKeyBytesA[18]
                holder.getMethod(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ClassResolver.write(Drawable.resolveOpacity(0, 0) + 37,
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(), (Process.myPid() shr 22) + 142) as Class<*>
            val key = stringKeyBytesA[18]
            holder.getField(decodeReflectionName(30, key, (key.toInt() or 0x53).toByte())).set(null, fourthValues)
            val now = try {
                Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.write(37 - ExpandableListView.getPackedPositionGroup(0L),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), Color.red(0) + 142) as Class<*>
            timeHolder.getField(decodeReflectionName((-stringKeyBytesA[8]).toByte(), stringKeyBytesA[35], 23)).set(null, now)
        }
        val fourthExpected = (fourthValues[1] as IntArray)[0]
        val fourthActual = (fourthValues[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthValues[2] as String?)
            Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show()
            savedCounter = (lastCounter + 83) % 128
        }

        // The fifth check uses a margin of 1884.
        val fifthExpired = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val length = PointF.length(0.0f, 0.0f)
            val holder = ClassResolver.write((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 26,
                    (60048 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                    KeyEvent.getDeadChar(0, 0) + 179) as Class<*>
            val key = stringKeyBytesA[18]
            val stored = holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).getLong(null)
            stored == -1L || stored + 1884L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        run stepFive@{
            val fifthValues: Array<Any?>
            if (!fifthExpired) {
                lastCounter = (savedCounter + 59) % 128
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ClassResolver.write((ViewConfiguration.getTapTimeout() shr 16) + 27,
                        ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 60048).toChar(),
                        Color.argb(0, 0, 0, 0) + 179) as Class<*>
                val bs = stringKeyBytesA
                fifthValues = holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).get(null) as Array<Any?>
            } else {
                // Falls back to a context as in the second check, and the check is skipped when
                // none is found.
                var baseContext: Context? = getBaseContext()
                if (baseContext == null) {
                    lastCounter = (savedCounter + 17) % 128
                    val contextClassOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), resources.getString(2132017670).substring(2, 4).codePointAt(1) - 74, contextClassOut)
                    val contextSource = Class.forName(contextClassOut[0] as String)
                    val contextMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 18, contextMethodOut)
                    baseContext = contextSource.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                }
                if (baseContext != null) {
                    baseContext = baseContext.applicationContext
                    savedCounter = (lastCounter + 97) % 128
                }
                if (baseContext == null) {
                    return@stepFive
                }
                lastCounter = (savedCounter + 119) % 128
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = encodedBytes[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decode(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decode(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                    codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Passes three arguments: the context, the code and 4. The owner class and method
                // name come from decodeLookupName, and the first parameter type is the class named
                // by decode, the same class that supplied the ApplicationInfo method.
                fifthValues = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = baseContext
                    // ownerKey is derived from stringKeyBytesD[9]. The class name uses it as both
                    // length and aa, and ownerKey - 1 as bb.
                    val ownerKey = (-stringKeyBytesD[9]).toByte()
                    val owner = Class.forName(decodeLookupName(ownerKey, ownerKey, (ownerKey - 1).toByte()))
                    val methodKey = (stringKeyBytesD[9] + 1).toByte()
                    val methodName = decodeLookupName(methodKey, methodKey, (-stringKeyBytesD[9]).toByte())
                    val paramTypes = arrayOfNulls<Class<*>>(3)
                    val paramClassOut = arrayOfNulls<Any>(1)
                    decode((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), paramClassOut)
                    paramTypes[0] = Class.forName(paramClassOut[0] as String)
                    paramTypes[1] = Int::class.javaPrimitiveType
                    paramTypes[2] = Int::class.javaPrimitiveType
                    owner.getMethod(methodName, *paramTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holder = ClassResolver.write((ViewConfiguration.getTapTimeout() shr 16) + 27,
                        (View.combineMeasuredStates(0, 0) + 60048).toChar(), Color.red(0) + 179) as Class<*>
                val bs = stringKeyBytesA
                holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).set(null, fifthValues)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val axis = MotionEvent.axisFromString("") + 28
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeHolder = ClassResolver.write(axis,
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 60047).toChar(),
                        178 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)) as Class<*>
                val key = stringKeyBytesA[18]
                timeHolder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).set(null, now)
            }
            val expected = (fifthValues[1] as IntArray)[0]
            val actual = (fifthValues[0] as IntArray)[0]
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(fifthValues)
                    val length = PointF.length(0.0f, 0.0f)
                    (ClassResolver.write(22 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (63938 - Drawable.resolveOpacity(0, 0)).toChar(),
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1152) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(fifthValues)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassResolver.write(24 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            (63938 - TextUtils.indexOf("", "")).toChar(), Color.green(0) + 1152) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // installSplashScreen must run before super.onCreate, and setTheme must come before
        // super.onCreate and setContentView, so the app theme replaces the splash theme before any
        // view inflates.
        installSplashScreen()
        setTheme(R.style.Theme_PrireRo)
        // Everything above runs before super.onCreate, so fragments and saved state have not been
        // restored yet while the checks run.
        super.onCreate(savedInstanceState)

        val preferenceHelper = DependencyContainer
        // setContentView provides the views that setupViews looks up.
        setContentView(R.layout.activity_prirero)
        ProcessLifecycleOwner.get()
        setupViews(savedInstanceState)
        // Registers the battery, function, notification and teardown receivers, and also the
        // optional navigation receivers when they are set.
        registerBatteryReceiver()
        // The launch intent is handled after setupViews because routing it navigates with
        // navController.
        handleNotification(intent)
        // The ActivationViewModel is scoped to this activity, so it survives configuration changes
        // and is shared with fragments that request the activity's view model.
        val model = ViewModelProvider(this).get(ActivationViewModel::class.java)

        // Runs only on a fresh launch. After a recreation the NavController restores the back
        // stack, so the first screen is not chosen again.
        if (savedInstanceState == null) {
            lastCounter = (savedCounter + 99) % 128
            supportActionBar?.hide()

            val name = AppServices.eventWatcher()
            // Chooses the first screen. A current event goes straight to its sync screen, the flag
            // opens the event list, and otherwise the activation state decides. Every target pops
            // the whole graph, so the chosen screen becomes the root.
            val function: (PrireRoEvent?, Boolean) -> Unit = { event, openEventList ->
                lastCounter = (savedCounter + 117) % 128
                if (event != null) {
                    val controller = this.navController
                    val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                    val builder = NavOptions.Builder()
                    builder.setPopUpTo(R.id.nav_graph, true, false)
                    controller.navigate(directions, builder.build())
                } else if (openEventList) {
                    val controller = this.navController
                    val directions = EventListFragment.navDirection(false)
                    val builder = NavOptions.Builder()
                    builder.setPopUpTo(R.id.nav_graph, true, false)
                    controller.navigate(directions, builder.build())
                } else {
                    // These observers are tied to the activity's lifecycle, and each emitted
                    // activation state is handled by the when below.
                    model.activationInfo.observe(this@PrireRoActivity) { state ->
                        val step = savedCounter + 59
                        lastCounter = step % 128
                        // The sync parameters depend on the parity of savedCounter + 59. An odd
                        // value marks the sync as opened from the event list and as an invitation;
                        // an even value marks neither.
                        val anInvitation: SyncParams = if (step % 2 != 0) {
                            SyncParams.INSTANCE.openedFromEventList(true).isAnInvitation(true)
                        } else {
                            SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false)
                        }
                        when (state) {
                            // ACTIVATE navigates to sync for every activation code emitted, so
                            // each new code restarts the sync flow from the root.
                            ActivationViewModel.ActivationState.ACTIVATE -> {
                                model.activationCode.observe(this@PrireRoActivity) { code ->
                                    val controller = this@PrireRoActivity.navController
                                    val directions = SyncFragment.syncFragmentDirections(code, anInvitation, null)
                                    val builder = NavOptions.Builder()
                                    builder.setPopUpTo(R.id.nav_graph, true, false)
                                    controller.navigate(directions, builder.build())
                                    val codeStep = lastCounter + 75
                                    savedCounter = codeStep % 128
                                    if (codeStep % 2 == 0) {
                                        (null as Array<Any>?)!!.size
                                    }
                                }
                            }
                            // ALREADY_ACTIVATED asks the user first. The title and message are
                            // translated once, before observing, and only a yes goes through
                            // navigate with the same parameters.
                            ActivationViewModel.ActivationState.ALREADY_ACTIVATED -> {
                                val title = translator.getString("instantiation.already_activated")
                                val message = translator.getString("instantiation.reopen_activated_event")
                                model.activationCode.observe(this@PrireRoActivity) { code ->
                                    YesNoDialog().showSelf(supportFragmentManager, title, message,
                                            { _, _ -> navigate(code, anInvitation) })
                                    lastCounter = (savedCounter + 23) % 128
                                }
                            }
                            else -> {
                                lastCounter = (savedCounter + 93) % 128
                                // Only FAILED goes to the landing screen; any other state leaves
                                // the current destination in place.
                                if (state == ActivationViewModel.ActivationState.FAILED) {
                                    val controller = this@PrireRoActivity.navController
                                    val builder = NavOptions.Builder()
                                    builder.setPopUpTo(R.id.nav_graph, true, false)
                                    controller.navigate(R.id.to_fragment_landing, null,
                                            builder.build(), null)
                                }
                            }
                        }
                    }
                    savedCounter = (lastCounter + 17) % 128
                }
            }
            // Launched in the watcher's own scope rather than in lifecycleScope.
            name.scope.launch { ObserveEventLambda(name, function)() }
        }

        // The tracker gets the application context, so it holds no reference to this activity.
        EventTracker.instance.start(applicationContext)
        val binary = PrireRoApplication.instance
        // Both legal document requests use the branding name; the second is a cached request
        // tagged with this activity's name.
        DependencyContainer.legalRequirementsManager
                .makeEventListLegalDocumentRequest(binary.brandingName())
        DependencyContainer.legalRequirementsManager
                .makeCachedLegalDocumentRequest(binary.brandingName(), "PrireRoActivity")
    }

    /**
     * The same object as documentPickerReceiver; onStart registers it on the local hub for
     * PickFromGallery.
     */
    private var galleryReceiver: BroadcastReceiver = documentPickerReceiver
    /**
     * Its filter is built on the first registration and then kept, as batteryReceiver's is.
     */
    private var executeReceiver : FunctionReceiver? = FunctionReceiver()

    /**
     * settingsReceiver, searchReceiver, mediaItemReceiver and volumeReceiver start as null.
     * registerBatteryReceiver registers each one only when it is non-null, and releaseReceiver
     * skips nulls.
     */
    private var settingsReceiver: BroadcastReceiver? = null

    private var searchReceiver: BroadcastReceiver? = null

    private var mediaItemReceiver: BroadcastReceiver? = null

    private var volumeReceiver: BroadcastReceiver? = null

    /**
     * notifyReceiver and teardownReceiver always exist, so registerBatteryReceiver registers them
     * unconditionally.
     */
    private var notifyReceiver: BroadcastReceiver? = MessageReceiver()

    private var teardownReceiver: BroadcastReceiver? = TeardownReceiver()

    private val resultWrapper = ArraySet<String>()

    private val ratingListener = NavController.OnDestinationChangedListener { _, _, _ -> }

    /**
     * An invitation link keeps the invited e-mail as an account holding its token, as a scanned invite
     * does, then opens the event list, where that account's invitations are listed and installed
     * through the sync screen.
     */
    private fun showInvitation(invitationToken: String, email: String) {
        AppLog.log("PrireRoActivity", "invitation link for $email")
        // lifecycleScope cancels the save and the navigation if the activity is destroyed first.
        // Navigation happens only after saveInvitation returns.
        lifecycleScope.launch {
            ActivationWithScanFragment.saveInvitation(invitationToken, email)
            val options = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false)
            navController.navigate(EventListFragment.navDirection(), options.build())
        }
    }

    /**
     * Opens the sync screen for nextScreen with the given parameters, popping everything up to and
     * including nav_graph, so sync becomes the only entry.
     */
    fun navigate(nextScreen: String, params: SyncParams) {
        val navOptions = NavOptions.Builder().apply {
            setPopUpTo(R.id.nav_graph, true, false)
        }
        navController!!.navigate(
                SyncFragment.syncFragmentDirections(
                        nextScreen,
                        params,
                        null
                ), navOptions.build()
        )
    }

    /**
     * Called once from onCreate. onDestroy releases every receiver registered here.
     */
    private fun registerBatteryReceiver() {
        // The filter adds the package name as a category. An intent with no categories still
        // matches a filter that lists some, so the system battery broadcast is delivered.
        if (batteryReceiver!!.filter == null) {
            PrireRoApplication.instance.run {
                batteryReceiver!!.filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
                    addCategory(
                        packageName
                    )
                }
            }
        }

        registerReceiver(batteryReceiver, batteryReceiver!!.filter)

        // The package category on this filter does not exclude local intents that carry no
        // category, for the same reason as with the battery filter.
        if (executeReceiver!!.filter == null) {
            PrireRoApplication.instance.run {
                executeReceiver!!.filter = IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                    addCategory(
                        packageName
                    )
                }
            }
        }
        localBroadcastHub.registerReceiver(
            executeReceiver!!,
            executeReceiver!!.filter!!
        )

        // These action names are stored encoded and decoded at runtime
        val searchOut = arrayOfNulls<Any>(1)
        // secretData holds start, length, shift and rotate. This call takes 54 chars from index 0,
        // rotates them by 40 and applies no shift, with one mask entry per char. The other three
        // calls below use the same layout.
        decodeSecret(
            false,
            byteArrayOf(
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1,
                1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0
            ),
            intArrayOf(0, 54, 0, 40),
            searchOut
        )
        // intern returns the canonical instance of the string; the filter matches actions by
        // equality either way.
        val navToSearchIF = IntentFilter((searchOut[0] as String).intern())
        searchReceiver?.let { localBroadcastHub.registerReceiver(it, navToSearchIF) }

        val mediaItemOut = arrayOfNulls<Any>(1)
        // Takes 48 chars from index 54, shifts each down by 43 and applies no rotation.
        decodeSecret(
            false,
            byteArrayOf(
                0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 1,
                0, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 0, 1
            ),
            intArrayOf(54, 48, 43, 0),
            mediaItemOut
        )
        val navToMediaItemIF = IntentFilter((mediaItemOut[0] as String).intern())
        mediaItemReceiver?.let { localBroadcastHub.registerReceiver(it, navToMediaItemIF) }

        val volumeOut = arrayOfNulls<Any>(1)
        // Takes 46 chars from index 102, rotates them by 15 and applies no shift.
        decodeSecret(
            false,
            byteArrayOf(
                1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0, 1,
                0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 1
            ),
            intArrayOf(102, 46, 0, 15),
            volumeOut
        )
        val navToMediaItemSettingsIF = IntentFilter((volumeOut[0] as String).intern())
        volumeReceiver?.let { localBroadcastHub.registerReceiver(it, navToMediaItemSettingsIF) }

        val settingsOut = arrayOfNulls<Any>(1)
        // Takes 60 chars from index 148, rotates them by 43 and applies no shift.
        decodeSecret(
            false,
            byteArrayOf(
                0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1,
                1, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 1, 0
            ),
            intArrayOf(148, 60, 0, 43),
            settingsOut
        )
        val settingsIF = IntentFilter((settingsOut[0] as String).intern())
        settingsReceiver?.let { localBroadcastHub.registerReceiver(it, settingsIF) }

        // These two literal action names are registered on the local hub, with no category.
        val notificationIF = IntentFilter("notify_or_reload_conversation")
        localBroadcastHub.registerReceiver(notifyReceiver!!, notificationIF)

        val teardownIF = IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
        localBroadcastHub.registerReceiver(teardownReceiver!!, teardownIF)
    }

    /**
     * Handles only request code 1004. A grant leads on to the fitness permission request when
     * those permissions are missing, and a denial ends here with nothing shown. Any other code
     * goes to super, which passes results on to fragments that made their own requests.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {

        // check that it's our request, not some other
        if (requestCode == REQUEST_CODE) {

            // check that permission granted
            val permGranted = (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)

            // An empty grantResults, as after the dialog is cancelled, counts as a denial.
            if (permGranted) {

                // for debug
                AppLog.logf(
                    "REQUEST_ACTIVITY_RECOGNITION_CODE: %s",
                    true
                )

                // get options
                val fitOptions = GoogleFitHelper.buildFitnessOptions()

                // ask for fitness access unless it is already granted
                if (!GoogleFitHelper.hasFitnessPermissions(this, fitOptions)) {

                    // Skipped when the fitness permissions are already held.
                    GoogleFitHelper.requestFitnessPermissions(this, fitOptions)

                }

            }

        } else {

            // else pass to other
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        }

    }

    /**
     * Saves what setupViews and onRestoreInstanceState read back: the home NavDoc, the current
     * event id and the bottom navigation directions.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Persist the nav doc passed to the home destination
        val fabVal = navController!!.graph
            .getAction(R.id.to_fragment_home)?.defaultArguments?.getSerializable("nav_doc") as NavDoc?
        if (fabVal != null) {
            // The NavDoc comes from the default arguments of the to_fragment_home action; nothing
            // is saved when that action or argument is absent.
            outState.putSerializable("home_nav_doc", fabVal)
        }

        // Persist the current event id
        val currentEvent = DependencyContainer.appRepository.currentEvent
        // Nothing is saved without a current event, and onRestoreInstanceState then does nothing.
        if (currentEvent != null) {
            outState.putString("EventEid", currentEvent.eid)
        }

        outState.putSerializable("PrireRoActivity#bottomNavDirections", BottomNavigationViewModel.currentDirections())
    }

    /**
     * Queues the startup fragment task until StartupState reports it handled, installs the
     * fragment manager hook, and registers the gallery receiver on the local hub, on every start.
     */
    override fun onStart() {
        super.onStart()

        val startupState = StartupState.getInstance()
        val fragmentManager = supportFragmentManager
            ?: throw RuntimeException("FragmentManager cannot be NULL!")

        // Queue the startup task while it has not been handled yet
        if (!startupState.handled) {
            val taskQueue = TaskQueue.getInstance()
            // A new task is queued on every start while handled is false, so several starts before
            // it is handled queue several tasks.
            TaskQueue.enqueue(StartupFragmentTask(taskQueue, fragmentManager))
        }

        FragmentManagerSetup.install(supportFragmentManager)

        // Attach broadcast receivers
        localBroadcastHub.run {
            // Registered on every start. onStop unregisters it, except during a configuration
            // change, when onDestroy does.
            registerReceiver(galleryReceiver, IntentFilter("PrireRoActivity#PickFromGallery"))
        }
    }

    override fun onStop() {
        super.onStop()

        // Detach listeners
        if (!isChangingConfigurations) {
            localBroadcastHub.unregisterReceiver(galleryReceiver)
        }
    }

    /**
     * Releases, in one place, everything registered in onCreate and onStart. batteryReceiver goes
     * through the system path and all the others through the local hub.
     */
    override fun onDestroy() {
        stopReceiver(batteryReceiver)
        releaseReceiver(executeReceiver)
        releaseReceiver(settingsReceiver)
        releaseReceiver(searchReceiver)
        releaseReceiver(mediaItemReceiver)
        releaseReceiver(volumeReceiver)
        releaseReceiver(notifyReceiver)
        releaseReceiver(teardownReceiver)
        // Left registered by onStop across a configuration change; this instance is gone now.
        releaseReceiver(galleryReceiver)

        navController!!.removeOnDestinationChangedListener(ratingListener)

        resultWrapper.clear()

        super.onDestroy()
    }

    private var receiver: BroadcastReceiver? = null

    /** Unregisters a receiver that was registered with the system. */
    private fun stopReceiver(receiver: BroadcastReceiver?) {
        // The platform's unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered, and this method does not catch it, unlike the helpers further down.
        receiver?.let { unregisterReceiver(it) }
    }

    /** Unregisters a receiver that was registered with the local hub. */
    private fun releaseReceiver(receiver: BroadcastReceiver?) {
        // Null receivers are skipped.
        receiver?.let { localBroadcastHub.unregisterReceiver(it) }
    }

    /**
     * Marks the result tracker only for OK or CANCELED results. Codes 1003 and 1004 go to the
     * fitness and web file chooser handling, and code 10001 goes to the gallery result broadcast.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val resultTracker = ResultTracker.getInstance()
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            resultTracker.resultReceived = true
        }

        when (requestCode) {
            1003, 1004 -> {
                // Only 1003 with RESULT_OK subscribes to step data; a 1004 result only feeds the
                // file chooser.
                if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
                    GoogleFitHelper.subscribe(this, DataType.TYPE_STEP_COUNT_DELTA)
                    GoogleFitHelper.subscribe(this, DataType.TYPE_STEP_COUNT_CUMULATIVE)
                }
                // This return leaves onActivityResult entirely. The 10001 handling below is
                // unaffected because the request codes differ.
                if (fileChooserCallback == null) return
                // parseResult gives null unless the result is RESULT_OK, and the callback receives
                // that null.
                val uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                fileChooserUris = uris
                fileChooserCallback?.onReceiveValue(uris)
                // Cleared after one delivery, so a later result cannot reach a web callback that
                // already has its answer.
                fileChooserCallback = null
            }
        }

        // 10001 is FILE_CHOOSER_REQUEST_CODE, the gallery chooser that documentPickerReceiver
        // starts.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            val extras = Intent("PrireRoActivity#PickFromGalleryResult")
            // Without a data Uri nothing is broadcast, so listeners waiting for
            // PickFromGalleryResult get no reply.
            intent!!.data?.let { uri ->
                val fileName = File(FileUtils.getPath(PrireRoApplication.instance, uri))
                        .name
                // The first character of the extension is dropped before the MIME lookup, so an
                // extension returned as .mp4 is looked up as mp4 and yields a video type.
                val extension = FileUtils.getExtension(fileName)
                var type = ""
                if (extension.isNotEmpty()) {
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
                    if (mime != null) {
                        type = mime
                    }
                } else {
                    type = "application/octet-stream"
                }
                // Any type containing video, such as video/mp4, is sent as videoUri. Everything
                // else goes out as imageUri, including a file with no extension or one with no
                // known MIME type.
                if (type.contains("video")) {
                    extras.putExtra("PrireRoActivity#videoUri", uri)
                } else {
                    extras.putExtra("PrireRoActivity#imageUri", uri)
                }
                localBroadcastHub.sendBroadcast(extras)
            }
        }
    }

    /**
     * Queues a FragmentRefreshTask for the fragment manager on every change of multi-window mode.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        ResultTracker.getInstance()
        val fm = supportFragmentManager ?: throw RuntimeException("FragmentManager cannot be NULL!")
        val taskRunner = TaskQueue.getInstance()
        TaskQueue.enqueue(FragmentRefreshTask(taskRunner, fm))
    }

    override fun onNewIntent(intent: Intent) {
        // Assigned first, so later reads of intent, such as the one in onSupportNavigateUp, see
        // the new intent rather than the launch one.
        this.intent = intent
        super.onNewIntent(intent)
        // NAV_DIRECTIONS_ID intents are navigated with the NavController of the primary navigation
        // fragment inside the nav host. If either fragment is missing, the intent is dropped.
        if (intent.hasExtra("NAV_DIRECTIONS_ID")) {
            // Navigation requested explicitly through the intent; handed to the NavController
            // of the fragment currently shown in the nav host.
            val navPlaceholder = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val navController = navPlaceholder.childFragmentManager.primaryNavigationFragment ?: return
            // IntentNavActionArgs is built from the whole intent and passed to navigate as the
            // directions.
            val listener = IntentNavActionArgs(
                intent
            )
            val com = NavHostFragment.findNavController(navController)
            com.navigate(listener)
        } else {
            // Else, the intent may come from a notification.
            handleNotification(intent)
        }
    }

    /**
     * Handles PrireRo notification intents. Any other intent that carries data is passed on to [write].
     */
    private fun handleNotification(intent: Intent) {
        // Intents with another action are routed only when they carry a data Uri, as deep links
        // do.
        if ("com.prirero.android.notification" != intent.action) {
            if (intent.data != null) {
                routeIntent(intent)
            }
            return
        }
        // There are three independent triggers: notification URLs, live interactivity and an app
        // script. The last two also require both event_id and person_id.
        val notificationUrls: ArrayList<String>? = intent.getStringArrayListExtra("notification_urls")
        val hasUrls = notificationUrls != null

        val eventId: String? = intent.getStringExtra("event_id")
        val personId: String? = intent.getStringExtra("person_id")
        val isLiveInteractivity = intent.getBooleanExtra("live_interactivity", false)
        val appScript = intent.getSerializableExtra("app_script") as AppScriptInfo?
        val hasAppScript = appScript != null

        // We can only navigate to specific appScript if data is present in Intent
        val shouldNavigate = hasAppScript && eventId != null && personId != null
        val showNotification = isLiveInteractivity && eventId != null && personId != null

        // A usage event is tracked for every notification intent before any lookup, when it
        // validates and do-not-track is off.
        val settingsStore = EventTracker.instance
        val settings = UsageEvent()
        if (EventTracker.isValid(settings) && !EventTracker.isDoNotTrack()) {
            settingsStore.track(settings)
        }

        if (hasUrls || showNotification || shouldNavigate) {
            // Even with URLs alone, nothing happens without both ids, because the event has to be
            // found first.
            if (eventId != null && personId != null) {
                val repository: EventRepository =
                    DependencyContainer.eventRepository

                // Runs with the event found for the two ids. A missing event sends the user to the
                // event list. Otherwise the event is opened, and its callback runs exactly one
                // action, in this order of priority: live interactivity restore, then app script,
                // then URLs. For example, an intent with live_interactivity true and an app script
                // only restores the notification.
                val onEventLoaded: (PrireRoEvent?) -> Unit = onEventLoaded@{ event ->
                    if (event == null) {
                        AppLog.warn("Target event no longer exists: $eventId/$personId")
                        navController.navigate(EventListFragment.navDirection())
                        return@onEventLoaded
                    }
                    // Marked as opened from a notification only for live interactivity or a
                    // script; a notification with only URLs leaves the flag false.
                    NavigationState.setOpenedFromNotification(isLiveInteractivity || shouldNavigate)
                    DependencyContainer.eventRepository.openEvent(event) { openedEvent ->
                        when {
                            showNotification -> AppScriptNotification.restore(openedEvent)
                            shouldNavigate -> {
                                val messageInfo =
                                    intent.getSerializableExtra("message_info") as MessageInfo?
                                NotificationHelper.Holder.getInstance()
                                NotificationHelper.executeScript(appScript, "message", messageInfo)
                            }
                            // Each URL is handed to a new UrlOpener, in list order.
                            hasUrls -> notificationUrls?.forEach {
                                InputLoader.UrlOpener(PrireRoApplication.instance).onMessage(it)
                            }
                        }

                        // "Consume" the notification after handling.
                        intent.replaceExtras(Bundle())
                    }

                    // When a current event exists and differs from the target, the sync screen for
                    // the target's activation code opens. When there is no current event, nothing
                    // is navigated here.
                    if (DependencyContainer.appRepository.currentEvent != null) {
                        if (event != DependencyContainer.appRepository.currentEvent) {
                            navController.navigate(
                                SyncFragment.syncFragmentDirections(
                                    event.actCode,
                                    null,
                                    null
                                )
                            )
                        }
                    }
                }

                // The lookup runs in the repository's scope, and its result goes straight to
                // onEventLoaded.
                repository.scope.launch {
                    onEventLoaded(repository.findEvent(eventId, personId))
                }
            }
        }
    }

    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Wraps the intent in PrireRoIntent and dispatches on its type. An invalid intent or an
     * unlisted type does nothing.
     */
    private fun routeIntent(intent: Intent?) {
        val prireRoIntent = PrireRoIntent(intent)

        if (!prireRoIntent.valid) {
            return
        }
        when (prireRoIntent.type) {
            // Activation links open sync with the link's code, marked as not opened from the event
            // list, on top of the current back stack.
            PrireRoIntent.PrireRoIntentType.ACTIVATION -> {
                val activationIntent = ActivationIntent(intent)
                navController.navigate(
                    SyncFragment.syncFragmentDirections(
                        activationIntent.code,
                        SyncParams.openedFromEventList(
                            false
                        ),
                        null
                    )
                )
            }
            // Invitation links go through showInvitation with the link's token and e-mail.
            PrireRoIntent.PrireRoIntentType.INVITATION -> {
                val invitationIntent = InvitationIntent(intent)
                showInvitation(invitationIntent.invitationToken, invitationIntent.email)
            }
            // The app lock reset is handed off together with the fragment manager.
            PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK -> {
                Name.getInstance().resetPassword(
                    ResetAppLockIntent(intent),
                    supportFragmentManager
                )
            }
            PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY -> {
                val forgottenPasswordIntent = AccountLoginPasswordRecoveryIntent(intent)
                val args = Bundle()
                args.putString("token", forgottenPasswordIntent.token)
                // The recovery token reaches the reset screen as its token argument.
                navController.navigate(R.id.to_fragment_reset_account_password, args, null, null)
            }
            else -> {
            }
        }
    }

    /**
     * Attaches SegmentTracker to the fragment manager after each resume completes.
     */
    override fun onPostResume() {
        super.onPostResume()
        SegmentTracker.attach(supportFragmentManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the back dispatcher, so registered back
                // callbacks run before the default back handling. The method still returns super's
                // result.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * onResume always reports foreground, while onPause skips the background report during a
     * configuration change, so a rotation produces an extra foreground report with no background
     * report before it.
     */
    override fun onResume() {
        super.onResume()
        DependencyContainer.foregroundListener.onForeground()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // With no event loaded, reopen the sync screen for the saved event once it is available.
        val eventState = DependencyContainer.appRepository
        // EventEid is the id that onSaveInstanceState saved.
        val savedEid = savedInstanceState.getString("EventEid")
        if (eventState.currentEvent == null && savedEid != null) {
            val databaseEventList = DependencyContainer.database().prireRoDao().latestEventLiveData()
            // The mediator forwards each value of the DAO's latest-event LiveData. The observer is
            // bound to this activity, so it stops when the activity is destroyed, and every
            // emitted event whose eid matches opens sync from the root.
            val mergedEvents = MediatorLiveData<PrireRoEvent?>()
            mergedEvents.addSource(databaseEventList) { mergedEvents.value = it }
            mergedEvents.observe(this) { event ->
                if (event != null && event.eid == savedEid) {
                    val direction = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                    val builder = NavOptions.Builder()
                    builder.setPopUpTo(R.id.nav_graph, true, false)
                    navController.navigate(direction, builder.build())
                }
                null
            }
        }
    }

    override fun onPause() {
        if (!isChangingConfigurations) {
            DependencyContainer.foregroundListener.onBackground()
        }
        super.onPause()
    }

    private var fragmentContainer: FragmentContainerView? = null
    /**
     * Handles up navigation here instead of calling NavController.navigateUp: it pops when more
     * than one destination is on the stack, and otherwise rebuilds a task stack for the parent or
     * the deep link.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = navController
        // Pops the back stack; when the activity was started from a deep link,
        // relaunches the task up to the parent destination instead
        val handled: Boolean = if (navController.currentBackStack.value.count { it.destination !is NavGraph } != 1) {
            // With more than one non-graph entry, popping is enough. Graph entries are left out of
            // the count because the back stack also holds the NavGraph entries that enclose
            // destinations.
            navController.popBackStack()
        } else run {
            val extras = intent?.extras
            // With no deep link ids, the activity was not started from a deep link task stack, so
            // the parent chain is searched instead.
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                val currentDestination = navController.currentBackStack.value.lastOrNull()?.destination!!
                var destinationId = currentDestination.id
                var parent = currentDestination.parent
                // Walks up while each parent's start destination is the child just left; the first
                // parent that starts somewhere else is the up target. For example, home is the
                // start of nav_graph, so from home the walk reaches the root and returns false,
                // while from the second screen of a nested graph the nested graph itself is the
                // target.
                while (parent != null) {
                    if (parent.startDestinationId != destinationId) {
                        val args = Bundle()
                        // When the current intent has data, it is passed along as the deep link
                        // intent together with the arguments the graph matches from it, so the
                        // relaunched parent gets the same values.
                        if (intent != null && intent.data != null) {
                            args.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    intent
                            )
                            val graph = navController.graph!!
                            val match = graph.matchDeepLink(
                                    NavDeepLinkRequest(intent.data, intent.action, intent.type)
                            )
                            if (match != null) {
                                match.destination.addInDefaultArgs(match.matchingArgs)?.let { args.putAll(it) }
                            }
                        }
                        // A new task is built at the parent and this activity finishes, so up
                        // leaves the current task instead of popping.
                        val builder = NavDeepLinkBuilder(this).setGraph(navController.graph)
                        val parentId = parent.id
                        builder.setDestination(parentId, null)
                        builder.setArguments(args)
                        builder.createTaskStackBuilder().startActivities(null)
                        finish()
                        return@run true
                    }
                    destinationId = parent.id
                    parent = parent.parent
                }
                return@run false
            }

            // deepLinkHandled is internal to the navigation library and is read here with the
            // visibility check suppressed. When it is not set, up is left to super.
            if (@Suppress("INVISIBLE_REFERENCE") !navController.deepLinkHandled) {
                return@run false
            }
            val intent = intent
            val deepLinkExtras = intent.extras!!
            // The last id is the current screen. Removing it, and its argument bundle, leaves the
            // ids of the screens above it.
            val deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
            val deepLinkArgs = deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
            var leafDestinationId = deepLinkIds.removeLast()
            deepLinkArgs?.removeLast()
            // A deep link to a single screen has no parent, so up is not handled here.
            if (deepLinkIds.isEmpty()) {
                return@run false
            }
            val leafDestination = navController.findDestination(leafDestinationId, navController.graph)
            // A graph as leaf resolves to its innermost start destination: a graph whose start is
            // another graph continues into that graph.
            if (leafDestination is NavGraph) {
                // A graph as leaf resolves to its innermost start destination
                leafDestinationId = generateSequence(
                        leafDestination.findNode(leafDestination.startDestinationId)
                ) {
                    if (it is NavGraph) it.findNode(it.startDestinationId) else null
                }.last().id
            }
            val currentDestination = navController.currentBackStack.value.lastOrNull()?.destination
            // The deep link is rebuilt only while the user is still on the screen it opened; after
            // navigating elsewhere, returning false lets super handle up.
            if (currentDestination == null || leafDestinationId != currentDestination.id) {
                return@run false
            }
            val builder = NavDeepLinkBuilder(this).setGraph(navController.graph)
            val extrasBundle = bundleOf()
            val savedExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
            if (savedExtras != null) {
                extrasBundle.putAll(savedExtras)
            }
            builder.setArguments(extrasBundle)
            // The remaining ids are added again in order with their matching argument bundles. For
            // example, ids A, B, C with current screen C relaunch a task showing B above A.
            deepLinkIds.forEachIndexed { index, id ->
                builder.addDestination(id, deepLinkArgs?.get(index))
            }
            builder.createTaskStackBuilder().startActivities(null)
            finish()
            true
        }
        // super runs only when this method did not handle up.
        return handled || super.onSupportNavigateUp()
    }
    
    /**
     * The platform's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; here that exception is caught and logged as a warning.
     */
    private fun unregisterSafely(receiver: BroadcastReceiver) {
        try { unregisterReceiver(receiver) }
        catch (e: IllegalArgumentException) { Logger.warning("Impossible to unregister receiver") }
    }
    
    /**
     * Does the same for the local hub.
     */
    private fun unregisterLocal(receiver: BroadcastReceiver) {
        try { localBroadcastHub.unregisterReceiver(receiver) }
        catch (e: IllegalArgumentException) { Logger.warning("Impossible to unregister receiver") }
    }

    override fun getFragmentManager(): android.app.FragmentManager {
        return super.getFragmentManager()
    }

    /**
     * Applies the default entry of the loaded theme.
     */
    fun applyDefaultTheme() {
        applyTheme(ThemeHelper.getInstance().loadedTheme().default)
    }

    fun applyTheme(themeObject: JsonNode) {
        applyStatusBarColor(themeObject)
    }

    /**
     * A non-default contrast appearance overrides the theme: the status bar takes its Background3
     * color, with black as the fallback. Otherwise the color comes from
     * navigation_bar.background_color. Jackson's path returns a missing node for an absent key,
     * and parseColor is given black as its fallback.
     */
    private fun applyStatusBarColor(themeObject: JsonNode) {
        val contrastMode = DependencyContainer.stringBuffer
        val color = themeObject.path("navigation_bar").path("background_color").asText()
        window.statusBarColor =
                if (contrastMode.appearance !== ContrastModeHelper.Appearance.Default) contrastMode.getColor(
                        ContrastModeColor.Background3,
                        Color.BLACK
                )
                else ThemeHelper.getInstance().parseColor(
                        color,
                        Color.BLACK
                )
    }

    /**
     * Width and height of the default display in dp, cut toward zero and joined width first. For
     * example, 1080 by 2340 pixels at density 2.625 gives 411 and 891.
     */
    private val screenSizeKey: String get() {
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // The density comes from the activity's resources, while the pixel sizes come from the
        // display.
        val density = resources.displayMetrics.density
        val heightDp = (metrics.heightPixels / density).toInt()
        val widthDp = (metrics.widthPixels / density).toInt()

        return widthDp.toString() + "" + heightDp
    }

    private var loadingDialog: AlertDialog? = null

    /**
     * Each call inflates a new sheet and adds it to the coordinator. Its hideable bottom sheet
     * behavior has a peek height of 0, so the sheet takes no space until it is expanded.
     * InAppNotificationView receives both the view and the behavior.
     */
    fun createInAppNotificationView(): InAppNotificationView {
        val context = this
        // Inflated with a null parent, so the coordinator uses the layout params set below.
        val viewGroup = LayoutInflater.from(context).inflate(R.layout.layout_notification_bottom_sheet, null) as ViewGroup
        val coordinatorLayoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val bottomSheetBehavior = BottomSheetBehavior<View>().apply {
            setPeekHeight(0)
            setHideable(true)
        }
        coordinatorLayoutParams.setBehavior(bottomSheetBehavior)
        inAppNotificationCoordinatorLayout.addView(viewGroup, coordinatorLayoutParams)
        return InAppNotificationView(viewGroup, bottomSheetBehavior)
    }

    /**
     * A null color means white.
     */
    fun setWindowBackground(color: Int?) {
        window.setBackgroundDrawable(ColorDrawable(color ?: Color.WHITE))
    }

    /**
     * Hides or shows the status and navigation bars. On API 30 and later it uses the insets
     * controller, with transient bars revealed by a swipe. On older versions it sets or clears six
     * system UI flags together.
     */
    fun setImmersiveMode(immersive: Boolean) {
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Immersive mode draws behind the system bars; turning it off fits the content to them
            // again.
            window.setDecorFitsSystemWindows(!immersive)
            val controller = window.insetsController
            // Without an insets controller, only the decor fitting above has been applied.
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
            // Clearing ANDs with each flag's inverse, so only these six bits change and all other
            // flags keep their values.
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

    /**
     * Shows a non-cancellable dialog with an indeterminate spinner, or dismisses the current one.
     * Any exception thrown while doing so is logged, not rethrown.
     */
    fun showLoadingDialog(visible: Boolean) {
        try {
            if (visible) {
                val progressBar = CircularProgressIndicator(this).apply {
                    setIndeterminate(true)
                    setShowAnimationBehavior(BaseProgressIndicator.SHOW_OUTWARD)
                    setHideAnimationBehavior(BaseProgressIndicator.HIDE_INWARD)
                    setIndicatorDirection(CircularProgressIndicator.INDICATOR_DIRECTION_CLOCKWISE)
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
                val helper = DependencyContainer.stringBuffer
                if (helper.appearance != ContrastModeHelper.Appearance.Default) {
                    val color = helper.getColor(ContrastModeColor.Background3)
                    container.setBackgroundColor(color)
                }

                // Adds 32 dp above and below, using the system density rather than this activity's
                // resources.
                val verticalPadding = (32 * Resources.getSystem().displayMetrics.density).toInt()
                container.setPadding(0, verticalPadding, 0, verticalPadding)
                // Non-cancellable, so only a call to showLoadingDialog(false) dismisses it.
                loadingDialog = AlertDialog.Builder(this)
                    .setView(container)
                    .setCancelable(false)
                    .create()
                loadingDialog!!.show()
            } else {
                // Does nothing when no dialog is shown.
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            LogFacade.error(e)
        }
    }

    /**
     * Stores the callback, then launches the READ_EXTERNAL_STORAGE request; the answer comes back
     * through permissionLauncher.
     */
    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        pendingPermissionCallback = callback
        permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null)
    }


    private var hostReceiver: BroadcastReceiver? = null
    public override fun attachBaseContext(newBase: Context?) {
        val entry = flowState + 5
        flowCounter = entry % 128
        super.attachBaseContext(newBase)
        val exit = flowState + 3
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun getResources(): Resources {
        val entry = flowCounter + 91
        flowState = entry % 128
        val resources = super.getResources()
        val exit = flowState + 17
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return resources
    }

    override fun getBaseContext(): Context {
        val entry = flowState + 105
        flowCounter = entry % 128
        val baseContext = super.getBaseContext()
        val exit = flowCounter + 89
        flowState = exit % 128
        return baseContext
    }

    override fun getApplicationContext(): Context {
        val entry = flowState + 13
        flowCounter = entry % 128
        val applicationContext = super.getApplicationContext()
        if (entry % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return applicationContext
    }

    /**
     * Handles notify_or_reload_conversation broadcasts. The message JSON either updates the
     * conversation on screen or becomes a system notification.
     */
    inner class MessageReceiver : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.extras != null) {
                // A missing message_info falls back to a default string, and any parse failure is
                // caught and logged below.
                val messageInfoString = intent.extras?.getString("message_info", "") ?: ""
                try {
                    val messageData = ObjectMapperFactory.getObjectMapper().readValue(
                        messageInfoString,
                        DisplayMessageContent.MessageData::class.java
                    )
                    var conversationDisplayed = false
                    val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    if (navHostFragment != null) {
                        val primaryFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                        // The message is applied in place only when the primary navigation
                        // fragment is the conversation with this notification id.
                        if (primaryFragment is ConversationNavFragment &&
                            primaryFragment.conversationId == messageData.notificationId
                        ) {
                            primaryFragment.updateConversation(messageData)
                            conversationDisplayed = true
                        }
                    }

                    // Otherwise the message becomes a notification, but only while a current event
                    // is set.
                    if (!conversationDisplayed) {
                        NotificationHelper.Holder.getInstance()
                            .notifyMessage(
                                messageData.notificationId,
                                messageData.message,
                                messageData.notificationJsInfo,
                                // No notification while no event has been set yet
                                TargetEventInfo(
                                    (try {
                                        // An uninitialized current event is treated like a missing
                                        // one, and the return exits onReceive without notifying.
                                        DependencyContainer.appRepository.currentEvent
                                    } catch (notSet: UninitializedPropertyAccessException) {
                                        null
                                    }) ?: return
                                )
                            )
                    }
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
        }
    }

    /**
     * Builds an in-app notification sheet from the broadcast. data and notification_style are
     * required by the !! below.
     */
    inner class InAppNotificationReceiver() : BroadcastReceiver() {

        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {

            val data = intent.getParcelableExtra<InAppNotificationContent>("data")
            val style = intent.getParcelableExtra<InAppNotificationStyle>("notification_style")
            // notification_duration is in seconds and defaults to 0. It is multiplied by 1000 for
            // withDuration, so 5 becomes 5000.
            val action = intent.getSerializableExtra("notification_action") as AppScriptInfo?
            val duration: Int = intent.getIntExtra("notification_duration", 0)

            // Adds a new sheet to the coordinator for each broadcast.
            val view = createInAppNotificationView()
            val holder = NotificationViewHolder(view)

            // The title and subtitle views are found by tag inside the inflated sheet.
            val title = data!!.title
            (holder.view.findViewWithTag<View>("inAppNotificationTitleTag") as TextView).text = title
            val subtitle = data.subtitle
            (holder.view.findViewWithTag<View>("inAppNotificationSubtitleTag") as TextView).text = subtitle

            val executor = holder
                .withScript(action)
                .withDuration(duration * 1000L)

            // The icon loads asynchronously, and InAppImageListener receives the configured holder
            // and the style.
            ImageLoader.load(
                style!!.iconUrl,
                activity,
                callback = InAppImageListener(executor, style)
            )
        }
    }

    /**
     * Navigates on request from a broadcast. With popToRoot, the target becomes the only entry;
     * otherwise it is pushed only when it differs from the current destination, so repeated
     * requests for the screen on display do nothing.
     */
    inner class NavItemReceiver() : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                // A missing destId becomes 0.
                val destinationId = intent.extras?.getInt("Navigation.destId", 0) ?: 0
                val navBundle = intent.extras?.getBundle("Navigation.bundle")
                val popToFirstFragment =
                    intent.extras?.getBoolean("Navigation.popToRoot", false) ?: false

                if (popToFirstFragment) {
                    val options = NavOptions.Builder()
                    options.setPopUpTo(R.id.nav_graph, true, false)
                    activity.navController.navigate(destinationId, navBundle, options.build(), null)
                } else {
                    val currentDestinationId = activity.navController.currentBackStack.value.lastOrNull()?.destination
                    if (currentDestinationId != null && destinationId != currentDestinationId.id) {
                        activity.navController.navigate(destinationId, navBundle, null, null)
                    }
                }
            }
        }
    }

    /**
     * Runs a function on the primary navigation fragment of the nav host; without either fragment,
     * the broadcast is dropped.
     */
    inner class FunctionReceiver : BroadcastReceiver() {
        var filter: IntentFilter? = null
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context, intent: Intent) {
            val navHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val primaryNavFragment =
                navHostFragment.childFragmentManager.primaryNavigationFragment ?: return
            val scriptMap = intent.getSerializableExtra("target_object") as Map<*, *>?
            if (scriptMap != null) {

                // A target_object map takes precedence over the target string. Errors on this path
                // are not caught and propagate out of onReceive, unlike the string path below.
                FunctionFactory.fromMap(scriptMap).build().execute(primaryNavFragment)
            } else {
                try {
                    // A missing target fails the cast to String; that failure and any parse or
                    // execution error are logged.
                    val target = intent.getStringExtra("target")

                    val scriptRunner = FunctionFactory.fromUri(target as String)

                    scriptRunner.build().execute(primaryNavFragment)

                } catch (ex: Exception) {
                    AppLogger.logError(ex, "Unable to execute prirero function!")
                }
            }
        }
    }

    /**
     * Resets navigation after a sync teardown. Both outcomes pop the whole graph before
     * navigating.
     */
    internal inner class TeardownReceiver : BroadcastReceiver() {
        private var activity = this@PrireRoActivity

        override fun onReceive(context: Context?, intent: Intent) {
            val launchInProgressDialog = intent.getBooleanExtra(
                "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                false
            )

            // When the extra is true, the landing screen opens; when it is false or missing, the
            // event list opens.
            if (launchInProgressDialog) {
                val options = NavOptions.Builder()
                options.setPopUpTo(R.id.nav_graph, true, false)
                activity
                    .navController
                    .navigate(R.id.to_fragment_landing, null, options.build(), null)
            } else {
                val navDirection =
                    EventListFragment.navDirection(false)

                val options = NavOptions.Builder()
                options.setPopUpTo(R.id.nav_graph, true, false)
                activity
                    .navController
                    .navigate(navDirection, options.build())
            }
        }
    }

}

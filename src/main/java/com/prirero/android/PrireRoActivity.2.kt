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
        lateinit var stringKeyBytesD: ByteArray

        lateinit var stringKeyBytesA: ByteArray

        private lateinit var encodedBytes: ByteArray

        private var charKey = '\u0000'

        private var lastCounter = 0
        private var savedCounter = 0
    }

    private var resultCallback: Function1<Boolean, Unit>? = null

    lateinit var navController: setLifecycleOwner

    private val translator: _finishUnquotedName = _outputUptoMillion.`MediaSessionCompat$Token`()

    private lateinit var activityDelegate: ActivityDelegate

    private var activityAddon: ActivityAddon? = null

    class DeviceStatusHandler protected constructor() : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                removeMessages(0)
                sendEmptyMessageDelayed(0, 1800000L)
            }
        }
    }

    inner class InAppDialogReceiver protected constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("InAppDialog.title", "")
                val body = extras.getString("InAppDialog.body", "")
                val f = SimpleDialog()
                f.showSelf(supportFragmentManager, title, body)
            }
        }
    }

    private fun addBottomNavigation() {
        lastCounter = (savedCounter + 31) % 128
        val event: PrireRoEvent? = _outputUptoMillion.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`().AudioAttributesCompatParcelizer
        if (event != null) {
            savedCounter = (lastCounter + 105) % 128
        }
        if (event == null || supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null) {
            return
        }

        `SemanticsNode$parent$1`(supportFragmentManager).apply {
            IconCompatParcelizer(R.id.flBottomNavigation, BottomNavigationNavFragment(), "bottom_navigation", 2)
        }.RemoteActionCompatParcelizer()
    }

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
        `SemanticsNode$parent$1`(supportFragmentManager).read(bottomNavFragment).RemoteActionCompatParcelizer()
        lastCounter = (savedCounter + 101) % 128
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        lastCounter = (savedCounter + 93) % 128
        val classOut = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), resources.getString(2132017670).substring(2, 4).codePointAt(0) - 14, classOut)
        val timeSourceClass = classOut[0] as String
        val appInfo = try {
            val infoClassOut = arrayOfNulls<Any>(1)
            decodeBytes((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), infoClassOut)
            val infoSource = Class.forName(infoClassOut[0] as String)
            val infoMethodOut = arrayOfNulls<Any>(1)
            decodeBytes(encodedBytes[56].toShort(), encodedBytes[13], encodedBytes[59].toShort(), infoMethodOut)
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
        val nameSeed: Byte = 86

        // Integrity checks: each compares two stored values (refreshed when outdated) and crashes on a mismatch.
        val firstExpired = try {
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(((Process.getThreadPriority(0) + 20) shr 6) + 3,
                    TextUtils.indexOf("", "").toChar(), 131 - Color.alpha(0)) as Class<*>
            val key = stringKeyBytesA[18]
            val stored = holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).getLong(null)
            stored == -1L || stored + 1874L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val firstValues: Array<Any?>
        if (!firstExpired) {
            firstValues = (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(3 - (ViewConfiguration.getTapTimeout() shr 16),
                    (MotionEvent.axisFromString("") + 1).toChar(), 179 - AndroidCharacter.getMirror('0').code) as Class<*>)
                    .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).get(null) as Array<Any?>
        } else {
            val instance = try {
                (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(26 - Gravity.getAbsoluteGravity(0, 0),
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
                val owner = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(2 - TextUtils.indexOf("", '0', 0),
                        Color.red(0).toChar(), 130 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                owner.getMethod(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50),
                        `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((ViewConfiguration.getDoubleTapTimeout() shr 16) + 8,
                                (Process.myPid() shr 22).toChar(), 134 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            firstValues = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstValues[0] as IntArray)[0] = 0
            (firstValues[1] as IntArray)[0] = instanceCode
            val minVolume = AudioTrack.getMinVolume()
            (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3,
                    View.getDefaultSize(0, 0).toChar(), 131 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                    .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).set(null, firstValues)
            val now = try {
                Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(3 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(), Color.rgb(0, 0, 0) + 16777347) as Class<*>
            val key = stringKeyBytesA[18]
            holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).set(null, now)
        }
        val firstExpected = (firstValues[1] as IntArray)[0]
        val firstActual = (firstValues[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            `FileExtKt$listFilesSafe$3`(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        val secondExpired = try {
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(View.getDefaultSize(0, 0) + 37,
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
        run stepTwo@{
            val secondValues: Array<Any?>
            if (!secondExpired) {
                val minVolume = AudioTrack.getMinVolume()
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37,
                        KeyEvent.keyCodeFromString("").toChar(), TextUtils.getTrimmedLength("") + 142) as Class<*>
                val bs = stringKeyBytesA
                secondValues = holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).get(null) as Array<Any?>
            } else {
                var baseContext: Context? = getBaseContext()
                if (baseContext == null) {
                    val fallbackInfo = try {
                        val infoClassOut = arrayOfNulls<Any>(1)
                        decodeBytes((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), infoClassOut)
                        val infoSource = Class.forName(infoClassOut[0] as String)
                        val infoMethodOut = arrayOfNulls<Any>(1)
                        decodeBytes(encodedBytes[56].toShort(), encodedBytes[13], encodedBytes[59].toShort(), infoMethodOut)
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
                if (baseContext != null) {
                    savedCounter = (lastCounter + 9) % 128
                    baseContext = baseContext.applicationContext
                }
                if (baseContext == null) {
                    return@stepTwo
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = encodedBytes[25]
                    val codeClassOut = arrayOfNulls<Any>(1)
                    decodeBytes(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeBytes(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                    codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                secondValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = baseContext
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write((ViewConfiguration.getLongPressTimeout() shr 16) + 37,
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
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(Color.alpha(0) + 37,
                        KeyEvent.keyCodeFromString("").toChar(), TextUtils.lastIndexOf("", '0', 0) + 143) as Class<*>
                val bs = stringKeyBytesA
                holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).set(null, secondValues)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val group = 37 - ExpandableListView.getPackedPositionGroup(0L)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeHolder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(group,
                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                        141 - TextUtils.lastIndexOf("", '0')) as Class<*>
                val key = stringKeyBytesA[30]
                val key2 = stringKeyBytesA[18]
                timeHolder.getField(decodeReflectionName(key, key2, key2)).set(null, now)
            }
            val expected = (secondValues[1] as IntArray)[0]
            val actual = (secondValues[0] as IntArray)[0]
            if (actual != expected) {
                `FileExtKt$listFilesSafe$3`(actual, expected, 512)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        val thirdExpired = try {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37,
                    (TextUtils.indexOf("", '0') + 1).toChar(), TextUtils.getOffsetAfter("", 0) + 142) as Class<*>
            val stored = holder.getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).getLong(null)
            stored == -1L || stored + 1872L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        run stepThree@{
            val thirdValues: Array<Any?>
            if (!thirdExpired) {
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((ViewConfiguration.getDoubleTapTimeout() shr 16) + 37,
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 142) as Class<*>
                val key = stringKeyBytesA[18]
                thirdValues = holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).get(null) as Array<Any?>
            } else {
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
                    decodeBytes(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeBytes(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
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
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(Color.blue(0) + 37,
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
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(TextUtils.indexOf("", '0') + 38,
                        TextUtils.getTrimmedLength("").toChar(), TextUtils.indexOf("", '0', 0, 0) + 143) as Class<*>
                val key = stringKeyBytesA[18]
                holder.getField(decodeReflectionName(key, (key.toInt() or 0x31).toByte(), nameSeed)).set(null, thirdValues)
                val now = try {
                    Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(Color.alpha(0) + 37,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        142 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>)
                        .getField(decodeReflectionName(24, (stringKeyBytesA[31] - 1).toByte(), 50)).set(null, now)
            }
            val expected = (thirdValues[1] as IntArray)[0]
            val actual = (thirdValues[0] as IntArray)[0]
            if (actual != expected) {
                `FileExtKt$listFilesSafe$3`(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        val fourthExpired = try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(38 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    Color.green(0).toChar(), 142 - Color.alpha(0)) as Class<*>
            val stored = holder.getField(decodeReflectionName((-stringKeyBytesA[8]).toByte(), stringKeyBytesA[35], 23)).getLong(null)
            stored == -1L || stored + 1917L < (Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthValues: Array<Any?>
        if (!fourthExpired) {
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(37 - Drawable.resolveOpacity(0, 0),
                    (Process.getGidForName("") + 1).toChar(), 142 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
            val key = stringKeyBytesA[18]
            fourthValues = holder.getField(decodeReflectionName(30, key, (key.toInt() or 0x53).toByte())).get(null) as Array<Any?>
        } else {
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classKey = encodedBytes[25]
                val codeClassOut = arrayOfNulls<Any>(1)
                decodeBytes(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                val codeSource = Class.forName(codeClassOut[0] as String)
                val methodKey = encodedBytes[7]
                val codeMethodOut = arrayOfNulls<Any>(1)
                decodeBytes(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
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
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37,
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
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(Drawable.resolveOpacity(0, 0) + 37,
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(), (Process.myPid() shr 22) + 142) as Class<*>
            val key = stringKeyBytesA[18]
            holder.getField(decodeReflectionName(30, key, (key.toInt() or 0x53).toByte())).set(null, fourthValues)
            val now = try {
                Class.forName(timeSourceClass).getDeclaredMethod(timeSourceMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(37 - ExpandableListView.getPackedPositionGroup(0L),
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

        val fifthExpired = try {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val length = PointF.length(0.0f, 0.0f)
            val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 26,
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
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((ViewConfiguration.getTapTimeout() shr 16) + 27,
                        ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 60048).toChar(),
                        Color.argb(0, 0, 0, 0) + 179) as Class<*>
                val bs = stringKeyBytesA
                fifthValues = holder.getField(decodeReflectionName(bs[13], (-bs[28]).toByte(), bs[6])).get(null) as Array<Any?>
            } else {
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
                    decodeBytes(classKey.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toShort(), codeClassOut)
                    val codeSource = Class.forName(codeClassOut[0] as String)
                    val methodKey = encodedBytes[7]
                    val codeMethodOut = arrayOfNulls<Any>(1)
                    decodeBytes(encodedBytes[25].toShort(), methodKey, (methodKey.toInt() or 0x14).toByte().toShort(), codeMethodOut)
                    codeSource.getMethod(codeMethodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                fifthValues = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = baseContext
                    val ownerKey = (-stringKeyBytesD[9]).toByte()
                    val owner = Class.forName(decodeLookupName(ownerKey, ownerKey, (ownerKey - 1).toByte()))
                    val methodKey = (stringKeyBytesD[9] + 1).toByte()
                    val methodName = decodeLookupName(methodKey, methodKey, (-stringKeyBytesD[9]).toByte())
                    val paramTypes = arrayOfNulls<Class<*>>(3)
                    val paramClassOut = arrayOfNulls<Any>(1)
                    decodeBytes((-encodedBytes[30]).toByte().toShort(), encodedBytes[32], encodedBytes[9].toShort(), paramClassOut)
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
                val holder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write((ViewConfiguration.getTapTimeout() shr 16) + 27,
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
                val timeHolder = `BatchFileOrchestrator$deleteObsoleteFiles$1`.write(axis,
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
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(22 - KeyEvent.getModifierMetaStateMask().toByte(),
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
                    (`BatchFileOrchestrator$deleteObsoleteFiles$1`.write(24 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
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

        `LayoutNode$layoutChildren$1`(this, 0.toByte()).AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
        setTheme(R.style.Theme_PrireRo)
        super.onCreate(savedInstanceState)

        val preferenceHelper = _writeSegment.IconCompatParcelizer
        setContentView(2131623965)
        _writeString.IconCompatParcelizer()
        handleSavedState(savedInstanceState)
        initActivity()
        handleIntent(intent)
        val model = `TextInputServiceAndroid$TextInputCommand`(this).RemoteActionCompatParcelizer(ActivationViewModel::class.java)

        if (savedInstanceState == null) {
            lastCounter = (savedCounter + 99) % 128
            supportActionBar?.AudioAttributesImplApi21Parcelizer()

            val name = _outputUptoMillion.`MediaBrowserCompat$MediaItem`()
            val function: (PrireRoEvent?, Boolean) -> Unit = { event, openEventList ->
                lastCounter = (savedCounter + 117) % 128
                if (event != null) {
                    val controller = this.navController
                    val directions = SyncFragment.syncFragmentDirections(event.actCode, null, null)
                    val builder = `AndroidViewHolder$layoutNode$1$5$measure$1`.RemoteActionCompatParcelizer()
                    builder.RemoteActionCompatParcelizer = R.id.nav_graph
                    builder.`MediaBrowserCompat$CustomActionResultReceiver` = null
                    builder.AudioAttributesImplBaseParcelizer = true
                    builder.`MediaBrowserCompat$ItemReceiver` = false
                    controller.read(directions, builder.RemoteActionCompatParcelizer())
                } else if (openEventList) {
                    val controller = this.navController
                    val directions = EventListFragment.navDirection(false)
                    val builder = `AndroidViewHolder$layoutNode$1$5$measure$1`.RemoteActionCompatParcelizer()
                    builder.RemoteActionCompatParcelizer = R.id.nav_graph
                    builder.`MediaBrowserCompat$CustomActionResultReceiver` = null
                    builder.AudioAttributesImplBaseParcelizer = true
                    builder.`MediaBrowserCompat$ItemReceiver` = false
                    controller.read(directions, builder.RemoteActionCompatParcelizer())
                } else {
                    model.activationState.read(this@PrireRoActivity) { state ->
                        val step = savedCounter + 59
                        lastCounter = step % 128
                        val anInvitation: SyncParams = if (step % 2 != 0) {
                            SyncParams.INSTANCE.openedFromEventList(true).isAnInvitation(true)
                        } else {
                            SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false)
                        }
                        when (state) {
                            ActivationViewModel.ActivationState.ACTIVATED -> {
                                model.activationCode.read(this@PrireRoActivity) { code ->
                                    val controller = this@PrireRoActivity.navController
                                    val directions = SyncFragment.syncFragmentDirections(code, anInvitation, null)
                                    val builder = `AndroidViewHolder$layoutNode$1$5$measure$1`.RemoteActionCompatParcelizer()
                                    builder.RemoteActionCompatParcelizer = R.id.nav_graph
                                    builder.`MediaBrowserCompat$CustomActionResultReceiver` = null
                                    builder.AudioAttributesImplBaseParcelizer = true
                                    builder.`MediaBrowserCompat$ItemReceiver` = false
                                    controller.read(directions, builder.RemoteActionCompatParcelizer())
                                    val codeStep = lastCounter + 75
                                    savedCounter = codeStep % 128
                                    if (codeStep % 2 == 0) {
                                        (null as Array<Any>?)!!.size
                                    }
                                }
                            }
                            ActivationViewModel.ActivationState.ALREADY_ACTIVATED -> {
                                val title = translator.RemoteActionCompatParcelizer("instantiation.already_activated")
                                val message = translator.RemoteActionCompatParcelizer("instantiation.reopen_activated_event")
                                model.activationCode.read(this@PrireRoActivity) { code ->
                                    YesNoDialog().showSelf(supportFragmentManager, title, message,
                                            _nextToken2(this@PrireRoActivity, code, anInvitation))
                                    lastCounter = (savedCounter + 23) % 128
                                }
                            }
                            else -> {
                                lastCounter = (savedCounter + 93) % 128
                                if (state == ActivationViewModel.ActivationState.NOT_ACTIVATED) {
                                    val controller = this@PrireRoActivity.navController
                                    val builder = `AndroidViewHolder$layoutNode$1$5$measure$1`.RemoteActionCompatParcelizer()
                                    builder.RemoteActionCompatParcelizer = R.id.nav_graph
                                    builder.`MediaBrowserCompat$CustomActionResultReceiver` = null
                                    builder.AudioAttributesImplBaseParcelizer = true
                                    builder.`MediaBrowserCompat$ItemReceiver` = false
                                    controller.AudioAttributesCompatParcelizer(R.id.to_fragment_landing, null,
                                            builder.RemoteActionCompatParcelizer(), null)
                                }
                            }
                        }
                    }
                    savedCounter = (lastCounter + 17) % 128
                }
            }
            name.write.launch(block = `_writeFieldName$1`(name, function, null) as suspend CoroutineScope.() -> Unit)
        }

        reportMappingException.AudioAttributesCompatParcelizer().read(applicationContext)
        val binary = includeBinary.IconCompatParcelizer
        _outputUptoMillion.ensureViewModelStore()
                .makeEventListLegalDocumentRequest(binary.RemoteActionCompatParcelizer())
        _outputUptoMillion.ensureViewModelStore()
                .makeCachedLegalDocumentRequest(binary.RemoteActionCompatParcelizer(), "PrireRoActivity")
    }

}

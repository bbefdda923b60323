/*
 * Loads JSON theme definitions from the app's assets into EventTheme objects and turns their
 * string values into colors, drawables and view styling. Color strings go through parseColor or
 * parseColorOrNull into parseColorString, which expands short hex forms, caches results in
 * colorCache and falls back to regex parsing of separate components. Images follow loadImage into
 * an ImageApplyTask: its doInBackground step opens asset files, decodes bitmaps or nine-patches,
 * tints them and may merge a pressed/selected variant, and its onSuccess step attaches the result
 * to the view. loadImage fills the shared maxTextureSize before starting a task, and scaleBitmap
 * needs that value to be set. checkedContainerTheme runs a reflective, time-stamped check, keeps
 * its result in static fields of a resolved class and then returns the container theme.
 */
package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import o.LogFacade
import common.Dimensions
import o.PrireRoApplication
import o.ReflectionHelper

/**
 * Usually obtained through getInstance; construction reads both asset themes at once, so a missing
 * or unreadable theme file makes the constructor throw.
 */
class ThemeHelper {

    inner class ThemeHolder

    private val ratingHolder = ThemeHolder()
    /**
     * Maps color strings to parsed ARGB ints. It is a ConcurrentHashMap, so parseColorString can
     * be entered both from image tasks (through tintDrawable) and from view code without extra
     * locking.
     */
    private val colorCache = ConcurrentHashMap<String, Int>()
    /**
     * Matched against the raw color string; its groups are parsed as base-16 components.
     */
    private var colorPattern: Pattern = Pattern.compile("")
    /**
     * Tried on the lowercased string when colorPattern fails; its groups are parsed as decimal
     * floats.
     */
    private var lowerCasePattern: Pattern = Pattern.compile("")
    /**
     * Matched against an image path; groups 1 to 4 give the nine-patch insets top, left, bottom
     * and right.
     */
    private var imagePattern: Pattern = Pattern.compile("")
    /**
     * Read from assets with the bundled flag set, and never reassigned.
     */
    @JvmField
    val containerTheme: EventTheme = loadTheme("container_theme.json")
    @JvmField
    val bundleTheme: EventTheme = loadTheme("theme.json")
    /**
     * Stays null until assigned from outside; loadImage falls back to it when no theme is passed,
     * and loadedTheme returns it once it is set.
     */
    @JvmField
    var theme: EventTheme? = null

    //region fetched data
    fun checkedContainerTheme(): EventTheme {
        // Reads a long stamp from a static field of a class resolved by ReflectionHelper. A
        // missing stamp (-1) or an expired one leads to a new computation, and otherwise the
        // cached state array is read back. A new computation needs a Context, a hash of this
        // object and a three-argument call that returns the state. The first ints of state[0] and
        // state[1] are then compared.
        val state: Array<*>
        val stampIndex: Byte = 0
        // stampIndex 0, stampCount 1 and stampSeed 0 name the stamp field through decodeNameA; the
        // same three values are used again when the stamp is written, so the read and the write
        // address one field.
        val stampCount = (stampIndex + 1).toByte()
        val stampSeed = (stampCount - 1).toByte()
        // Decides whether the stored values have to be computed again
        val needsRefresh: Boolean = try {
            // Each argument is a constant adjusted by a platform call that yields zero or a sign
            // for these inputs. For example, normalizeMetaState(0) is 0, so holderId is 27, and
            // PointF.length(0f, 0f) is 0, so the char is 60048.
            val holderId = 27 - KeyEvent.normalizeMetaState(0)
            val length = PointF.length(0f, 0f)
            val holder = ReflectionHelper.resolveClass(holderId,
                    (60048 - (if (length > 0f) 1 else if (length == 0f) 0 else -1)).toChar(),
                    Color.argb(0, 0, 0, 0) + 179) as Class<*>
            val stamp = holder.getField(decodeNameA(stampIndex.toShort(), stampCount.toInt(), stampSeed)).getLong(null)
            // -1 marks a stamp that was never written, so the first call always computes.
            if (stamp == -1L) {
                true
            } else {
                val clockShift = (50 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte()
                val clockLength = 22 - Color.red(0)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockShift, charArrayOf(), clockLength, clockName)
                val clock = Class.forName(clockName[0] as String)
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val timeShift = (29 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toByte()
                val timeLength = 15 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(timeShift, charArrayOf(), timeLength, timeName)
                // Refreshes once the reflectively invoked clock has moved more than 1942 units
                // past the stamp. For example, with stamp 10000, a clock of 11943 refreshes (11942
                // < 11943) but a clock of 11942 does not.
                stamp + 1942L < (clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure becomes a RuntimeException with no message or cause.
            throw RuntimeException()
        }

        if (!needsRefresh) {
            val holder = ReflectionHelper.resolveClass(27 - (android.os.Process.myPid() shr 22),
                    (60048 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                    KeyEvent.normalizeMetaState(0) + 179) as Class<*>
            // The same expression is used at the store below, so the cached state is read from and
            // written to the same field.
            val cacheIndex = (encodedStringsB[5] - 1).toByte()
            val cacheCount = (cacheIndex - 1).toByte()
            state = holder.getField(decodeNameA(cacheIndex.toShort(), cacheCount.toInt(), (cacheCount + 1).toByte())).get(null) as Array<*>
        } else {
            val contextShift = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 112).toByte()
            val realtime = SystemClock.elapsedRealtimeNanos()
            val contextLength = 27 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(contextShift, charArrayOf(), contextLength, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val getterShift = (84 - View.getDefaultSize(0, 0)).toByte()
            val getterLength = 18 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterShift, charArrayOf(), getterLength, getterName)
            // The Context comes from a static getter found by name; its application context is
            // preferred.
            var context = contextClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the method returns before storing anything and leaves the stamp
            // unchanged, so the next call tries again.
            if (context == null) {
                return containerTheme
            }

            // Passes this object to a static one-argument method found by name; its Int result
            // becomes the second argument of the call that follows.
            val hashValue = try {
                val hashArgs = arrayOf<Any?>(this)
                val classShift = encodedBlob[25]
                val classSeed = encodedBlob[25]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeOutName(classShift.toShort(), (classShift.toInt() or 0x25).toByte().toInt(), classSeed, hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeOutName(encodedBlob[25].toShort(), (-encodedBlob[35]).toByte().toInt(), encodedBlob[9], hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective failure (the exception the invoked method
                // threw) when one exists, otherwise the failure itself.
                throw e.cause ?: e
            }

            // Calls the looked-up method as (Context, hash, 4). The first parameter type is
            // resolved by name and the other two are primitive ints. The result must be an array
            // whose first two elements are IntArrays.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = hashValue
                args[0] = context
                val verifier = Class.forName(decodeNameB(encodedStringsA[9].toShort(), encodedStringsA[25].toShort(), encodedStringsA[9]))
                val methodName = decodeNameB(encodedStringsA[25].toShort(), encodedStringsA[9].toShort(), encodedStringsA[25])
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeOutName(encodedBlob[9].toShort(), encodedBlob[25].toInt(), (-encodedBlob[32]).toByte(), contextTypeName)
                parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                verifier.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val holder = ReflectionHelper.resolveClass((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 28,
                    (AndroidCharacter.getMirror('0').code + 60000).toChar(),
                    179 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
            val cacheIndex = (encodedStringsB[5] - 1).toByte()
            val cacheCount = (cacheIndex - 1).toByte()
            // The state is stored before the stamp is written. A call that skips the refresh
            // trusts the stamp, so it never finds the cache field empty behind a fresh stamp.
            holder.getField(decodeNameA(cacheIndex.toShort(), cacheCount.toInt(), (cacheCount + 1).toByte())).set(null, state)

            // The clock is read again here because the earlier read only happens when a stamp
            // already existed.
            val now: Long = try {
                val clockShift = (49 - TextUtils.lastIndexOf("", '0')).toByte()
                val length = PointF.length(0f, 0f)
                val clockLength = (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 22
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockShift, charArrayOf(), clockLength, clockName)
                val clock = Class.forName(clockName[0] as String)
                val timeShift = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 28).toByte()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val timeLength = 15 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val timeName = arrayOfNulls<Any>(1)
                decodeChars(timeShift, charArrayOf(), timeLength, timeName)
                clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ReflectionHelper.resolveClass(Color.red(0) + 27,
                    (60048 - KeyEvent.getDeadChar(0, 0)).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 179) as Class<*>)
                    .getField(decodeNameA(stampIndex.toShort(), stampCount.toInt(), stampSeed)).set(null, now)
        }

        // Equal first ints mean the check passed and the container theme is returned. Any
        // difference takes the failure path.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // Collects the results of two static methods that each receive the whole state array
            // before the forced failure.
            val reports = ArrayList<Any?>()
            val firstReport = try {
                val args = arrayOf<Any?>(state)
                (ReflectionHelper.resolveClass((ViewConfiguration.getDoubleTapTimeout() shr 16) + 23,
                        (63938 - (android.os.Process.myPid() shr 22)).toChar(),
                        1151 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                val args = arrayOf<Any?>(state)
                val holderId = TextUtils.getCapsMode("", 0, 0) + 23
                val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                (ReflectionHelper.resolveClass(holderId,
                        ((if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 63938).toChar(),
                        Color.red(0) + 1152) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            // Deliberately fails with a NullPointerException
            Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }
        // Reached on a fresh check and on a cached one alike whenever the two ints match.
        return containerTheme
    }

    /** The theme the screens are drawn with (Java callers' name for [loadedTheme]). */
    fun getTheme(): EventTheme = loadedTheme()

    /**
     * When theme is null, theme.json is parsed again on every call and the result is not cached in
     * theme. On IOException the error is logged, and the following theme!! throws because theme is
     * still null.
     */
    fun loadedTheme() : EventTheme {
        if (null == theme) {
            try {
                return loadTheme("theme.json")
            } catch (e: IOException) {
                LogFacade.logException(e, "Unable to load bundle theme")
            }
        }

        return theme!!
    }

    fun navigationBarBackgroundColor(): Int {
        // Reads default.navigation_bar.background_color; a missing or unparsable value gives
        // white.
        return parseColor(loadedTheme().default.path("navigation_bar").path("background_color").asText(), Color.WHITE)
    }

    fun navigationBarTitleColor(): Int {
        // Reads default.navigation_bar.title.font_color, with white as the fallback.
        return parseColor(loadedTheme().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
    }

    //endregion

    //region ThemeHelper's tools
    fun parseColorOrNull(colorString: String?): Int? {
        // Returns null for null, empty, the literal text "null" or an unparsable string; only a
        // parse failure is logged.
        var result: Int? = null
        if (!(TextUtils.isEmpty(colorString) || "null" == colorString)) {
            try {
                result = parseColorString(colorString)
            } catch (e: Exception) {
                LogFacade.logFormatted("Can't parse color's string: $colorString")
            }
        }
        return result
    }

    /**
     * Same rules as parseColorOrNull, but any rejected input yields defaultColor instead of null.
     */
    fun parseColor(colorString: String?, defaultColor: Int): Int {
        var result = defaultColor
        if (!(TextUtils.isEmpty(colorString) || "null" == colorString)) {
            try {
                result = parseColorString(colorString)
            } catch (e: Exception) {
                LogFacade.logFormatted("Can't parse string color: " + colorString + "; use default color: " + defaultColor)
            }

        }
        return result
    }

    /**
     * Checks the cache first. It expands short hex forms, sends 7- and 9-character strings to
     * Color.parseColor and parses anything else with the two regexes. Character 0 is never read,
     * because a leading '#' is assumed.
     */
    @Throws(IllegalArgumentException::class)
    private fun parseColorString(colorString: String?): Int {
        @Suppress("NAME_SHADOWING")
        var colorString = colorString
        requireNotNull(colorString) { "Color can't be null" }
        // The lookup uses the string exactly as passed in.
        if (colorCache.containsKey(colorString)) return colorCache[colorString]!!

        // A three-digit form doubles each digit: "#f0a" becomes "#ff00aa".
        if (colorString.length == 4) {
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3]
        }
        // A four-digit form has alpha first: "#8f0a" becomes "#88ff00aa".
        if (colorString.length == 5) {
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3] + colorString[4] + colorString[4]
        }

        if (colorString.length == 7 || colorString.length == 9) {
            // Color.parseColor throws IllegalArgumentException on bad input; the exception reaches
            // the catch blocks in parseColor and parseColorOrNull.
            val result = Color.parseColor(colorString)
            colorCache[colorString] = result
            return result
        } else {
            val isNormalParsing: Boolean
            var matcher: Matcher = colorPattern.matcher(colorString)

            if (matcher.matches()) {
                isNormalParsing = true
            } else {
                matcher = lowerCasePattern.matcher(colorString.lowercase(Locale.getDefault()))
                if (matcher.matches()) {
                    isNormalParsing = false
                } else {
                    throw IllegalArgumentException("Unable to parse color for string: $colorString")
                }
            }

            // A non-empty group 5 means the string carried an alpha component.
            val isDynamic = matcher.groupCount() >= 5 && matcher.group(5) != null && "" != matcher.group(5)

            var alpha: Float
            var shift = 0
            if (!isDynamic) {
                alpha = 1f * 0xFF
            } else {
                // In hex form alpha is group 2, so r, g and b move to groups 3 to 5 (shift 1). In
                // decimal form alpha is group 5, and r, g and b stay in groups 2 to 4.
                val alphaIndex = if (isNormalParsing) 2 else 5
                if (isNormalParsing) {
                    alpha = Integer.parseInt(matcher.group(alphaIndex)!!, 16).toFloat()
                    // An out-of-range hex alpha falls back to fully opaque.
                    if (!(alpha in 0f..255f)) alpha = 1f * 0xFF
                } else {
                    alpha = java.lang.Float.parseFloat(matcher.group(alphaIndex)!!)
                    // Only values strictly between 0 and 1 are treated as fractions: 0.5 becomes
                    // 127.5 and then 127 after toInt, while "1" stays 1 out of 255.
                    if (alpha > 0 && alpha < 1) alpha *= 0xFF
                }
                shift = if (isNormalParsing) 1 else 0
            }

            var r: Float
            var g: Float
            var b: Float
            if (isNormalParsing) {
                r = Integer.parseInt(matcher.group(shift + 2)!!, 16).toFloat()
                g = Integer.parseInt(matcher.group(shift + 3)!!, 16).toFloat()
                b = Integer.parseInt(matcher.group(shift + 4)!!, 16).toFloat()
            } else {
                r = java.lang.Float.parseFloat(matcher.group(shift + 2)!!)
                g = java.lang.Float.parseFloat(matcher.group(shift + 3)!!)
                b = java.lang.Float.parseFloat(matcher.group(shift + 4)!!)

                // Same fraction rule as alpha: 0.2 becomes 51, and 1 stays 1.
                if (r > 0 && r < 1) r *= 0xFF
                if (g > 0 && g < 1) g *= 0xFF
                if (b > 0 && b < 1) b *= 0xFF
            }

            // Any component outside 0 to 255 is forced to 255 rather than rejected.
            if (!(r in 0f..255f)) r = 1f * 0xFF
            if (!(g in 0f..255f)) g = 1f * 0xFF
            if (!(b in 0f..255f)) b = 1f * 0xFF

            val result = Color.argb(alpha.toInt(), r.toInt(), g.toInt(), b.toInt())
            colorCache[colorString] = result
            return result
        }
    }

    /**
     * An unparsable color gives 0, which is transparent. With a selected color, a RippleDrawable
     * ripples in that color over a ColorDrawable of the base color. The single empty state set
     * matches every state.
     */
    fun applyBackground(color: String, colorSelected: String, container: View) {
        val backgroundColor = parseColor(color, 0)
        if (TextUtils.isEmpty(colorSelected) || "null" == colorSelected) {
            container.setBackgroundColor(parseColor(color, 0))
        } else {
            val states = arrayOf<IntArray>(
                    IntArray(0)
            )

            val colors = intArrayOf(
                    parseColor(colorSelected, 0)
            )

            val colorList = ColorStateList(states, colors)
            val background = ColorDrawable(backgroundColor)

            val rippleDrawable = RippleDrawable(colorList, background, null)
            container.background = rippleDrawable
        }
    }
    //endregion

    //region load different drawables
    fun loadImage(imagePath: String?, secondaryImagePath: String?, view: View?, theme: EventTheme?, callback: Runnable?) {
        @Suppress("NAME_SHADOWING")
        var theme = theme

        // A null path or view is a silent no-op, and the callback is not run.
        if (null == imagePath) {
            return
        }
        if (null == view) {
            return
        }

        if (null == theme) {
            theme = this.theme
        }

        // The texture limit is queried once, on the calling thread, before any task can reach
        // scaleBitmap, which dereferences it.
        if (null == maxTextureSize) {
            maxTextureSize = queryMaxTextureSize()
        }

        // The view's current width and height are captured when the task is built, not when it
        // runs.
        val task = ImageApplyTask(view, theme, callback)
        task.imagePath = imagePath
        task.secondaryPath = secondaryImagePath

        task.execute()
    }

    fun setGradientColor(bg: GradientDrawable, itemColor: String?) {
        // Empty, "null" and unparsable colors leave the drawable unchanged.
        if (!(TextUtils.isEmpty(itemColor) || "null" == itemColor)) {
            val mainColor = parseColorOrNull(itemColor)
            if (mainColor == null) {
                LogFacade.logFormatted("main color for drawable was not set")
                return
            }
            bg.setColor(mainColor)
        }
    }

    /**
     * Changes bg in place when the base color parses. If it does not parse, bg is returned
     * untouched even when colorSelected is valid.
     */
    fun applyGradientState(bg: GradientDrawable, color: String?, colorSelected: String?): Drawable {
        val color = parseColorOrNull(color)
        val colorSelected = parseColorOrNull(colorSelected)

        if (color == null) return bg

        bg.setColor(color)
        if (colorSelected == null) {
            return bg
        } else {

            // mutate() on a fresh copy keeps the pressed color from leaking into bg or into other
            // drawables that share its constant state.
            val bgPress = bg.constantState!!.newDrawable().mutate() as GradientDrawable
            bgPress.setColor(colorSelected)

            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), bgPress)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), bgPress)
            // A StateListDrawable uses the first matching entry, so the wildcard has to be added
            // last to act only as the fallback.
            stateListDrawable.addState(StateSet.WILD_CARD, bg)
            return stateListDrawable
        }
    }

    fun tintDrawable(drawable: Drawable?, iconColor: String?) {
        // An unparsable color returns before drawable is touched. Once the color parses, a null
        // drawable throws.
        val colorFilter = parseColorOrNull(iconColor) ?: return


        drawable!!.colorFilter = null
        // MULTIPLY scales each channel by the tint, so white areas take the tint color and black
        // areas stay black.
        drawable.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY)
        drawable.invalidateSelf()
    }

    //endregion

    //region apply different styles to views
    fun applyTextColor(color: String, colorSelected: String, text: TextView) {
        // An empty base color leaves the text unchanged. Unparsable colors fall back to black.
        if (TextUtils.isEmpty(color)) return

        val fontColor = parseColor(color, Color.BLACK)
        if (!TextUtils.isEmpty(colorSelected)) {
            val fontColorSelected = parseColor(colorSelected, Color.BLACK)
            // Pressed and selected share the selected color; the empty set catches every other
            // state.
            val states = arrayOf<IntArray>(
                    intArrayOf(android.R.attr.state_pressed), // pressed
                    intArrayOf(android.R.attr.state_selected), // selected
                    IntArray(0)
            )
            val colors = intArrayOf(
                    fontColorSelected, fontColorSelected, fontColor
            )
            val colorList2 = ColorStateList(states, colors)
            text.setTextColor(colorList2)
        } else {
            text.setTextColor(fontColor)
        }
    }

    /**
     * The offset is "x,y" in dp: "2,3" gives dpToPx(2) and dpToPx(3), each truncated to whole
     * pixels, with a fixed blur of 1.5. A single value such as "2" leaves no index 1, and that
     * error, like a non-integer value, is logged and no shadow is set.
     */
    fun applyTextShadow(color: String?, shadowOffset: String?, text: TextView) {
        if (TextUtils.isEmpty(color)) return

        try {
            val shadowColor = parseColorOrNull(color) ?: return

            var shadowOffsets: Array<String>? = null
            if (shadowOffset != null) {
                val shadowStrings = shadowOffset.split(Regex(","))
                shadowOffsets = shadowStrings.toTypedArray()
            }
            if (shadowOffsets == null) {
                shadowOffsets = arrayOf("0", "0")
            }

            text.setShadowLayer(1.5f, Dimensions.dpToPx(Integer.parseInt(shadowOffsets[0])).toInt().toFloat(), Dimensions.dpToPx(Integer.parseInt(shadowOffsets[1])).toInt().toFloat(), shadowColor)
        } catch (e: Exception) {
            LogFacade.logFormatted("Unable to parse text shadow information")
        }

    }
    //endregion

    //region Theme based image loading
    abstract inner class ThemeImageTask(width: Int, height: Int, private var theme: EventTheme?) : AsyncTask<Void, Void, Drawable?>() {
        private var tintPath: String? = null
        var imagePath: String? = null
        var secondaryPath: String? = null
        /**
         * Width and height are nullable and mutable so a subclass can replace them after
         * construction through setWidth and setHeight; they bound scaleBitmap.
         */
        private var width: Int? = width
        private var height: Int? = height

        init {
            PrireRoApplication.instance.prepare()
        }

        /**
         * Loads the primary image and, if it is given, the secondary one. A secondary image that
         * loads becomes the pressed/selected state over the primary. A null primary makes the
         * final !! throw instead of returning null.
         */
        override fun doInBackground(vararg params: Void): Drawable? {
            var background = loadDrawableForTask(imagePath, width, height)
            if (!TextUtils.isEmpty(tintPath)) tintDrawable(background, tintPath)

            if (secondaryPath != null) {
                val selectedBg = loadDrawableForTask(secondaryPath, width, height)
                if (!TextUtils.isEmpty(tintPath)) tintDrawable(selectedBg, tintPath)

                if (selectedBg != null) {
                    val states = StateListDrawable()
                    states.addState(intArrayOf(android.R.attr.state_pressed), selectedBg)
                    states.addState(intArrayOf(android.R.attr.state_selected), selectedBg)
                    states.addState(intArrayOf(), background)

                    background = states
                }
            }

            return background!!
        }

        /**
         * Resolves the path through densityPath. For bundled themes it tries "theme/" + path first
         * and then the bare path, and the first asset that opens wins. It returns null when no
         * stream was opened.
         */
        private fun loadDrawableForTask(path: String?, width: Int?, height: Int?): Drawable? {
            val binary = PrireRoApplication.instance
            val densePath = densityPath(path)
            val assets = binary.resources.assets

            val remotePath: String? = if (!theme!!.isBundled) {
                val paths = arrayListOf(densePath)
                val iterator = paths.iterator()
                if (iterator.hasNext()) iterator.next() else null
            } else {
                null
            }

            var assetPath: String? = remotePath
            var stream: InputStream? = null
            if (theme!!.isBundled || remotePath == null) {
                for (candidate in arrayListOf("theme/$densePath", densePath)) {
                    try {
                        stream = assets.open(candidate)
                        assetPath = candidate
                        break
                    } catch (e: Exception) {
                    }
                }
            }
            if (stream == null) return null

            // The original path, not densePath, decides whether the image is treated as a
            // nine-patch.
            val matcher = imagePattern.matcher(path)
            val options = BitmapFactory.Options()
            val drawable: Drawable
            if (matcher.matches()) {
                // A bounds-only decode gives the dimensions. The stream is consumed by it, which
                // is why the asset is opened a second time as patchStream.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(stream, null, options)
                stream.close()
                val outHeight = options.outHeight
                val outWidth = options.outWidth
                var top = if (matcher.group(1) != null) Integer.parseInt(matcher.group(1)!!) else 0
                var left = if (matcher.group(2) != null) Integer.parseInt(matcher.group(2)!!) else 0
                val bottom = if (matcher.group(3) != null) Integer.parseInt(matcher.group(3)!!) else 0
                val right = if (matcher.group(4) != null) Integer.parseInt(matcher.group(4)!!) else 0

                val patchStream = assets.open(assetPath!!)
                if (top + left + bottom + right > 0) {
                    val patchRight: Int
                    // When the left and right insets leave no stretchable column, left moves to
                    // the middle and the stretch region becomes one pixel wide. For example, width
                    // 10 with left 6 and right 5 gives 12 > 10, so left is 4 and patchRight is 5;
                    // otherwise patchRight is outWidth − right.
                    if (right != 0 && left != 0 && left + right + 1 > outWidth) {
                        left = (outWidth - 1) / 2
                        patchRight = left + 1
                    } else {
                        patchRight = outWidth - right
                    }
                    val patchBottom: Int
                    // Same rule vertically: height 9 with top 5 and bottom 5 gives 11 > 9, so top
                    // is 4 and patchBottom is 5.
                    if (top != 0 && bottom != 0 && top + bottom + 1 > outHeight) {
                        top = (outHeight - 1) / 2
                        patchBottom = top + 1
                    } else {
                        patchBottom = outHeight - bottom
                    }
                    options.inJustDecodeBounds = false
                    val bitmap = BitmapFactory.decodeStream(patchStream, Rect(left, top, patchRight, patchBottom), options)
                    // holder reference, its value is not used here
                    ratingHolder
                    val resources = binary.resources
                    // Nine-patch chunk: header, offsets and paddings, x and y divs, nine colors
                    val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                    buffer.put(1.toByte())
                    buffer.put(2.toByte())
                    buffer.put(2.toByte())
                    buffer.put(9.toByte())
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(left)
                    buffer.putInt(patchRight)
                    buffer.putInt(top)
                    buffer.putInt(patchBottom)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    buffer.putInt(1)
                    // An empty Rect gives no content padding; assetPath is passed as the
                    // drawable's source name.
                    drawable = NinePatchDrawable(resources, bitmap, buffer.array(), Rect(), assetPath)
                } else {
                    // Zero insets on a path that matches the pattern still yield a plain bitmap
                    // drawable.
                    drawable = BitmapDrawable(binary.resources, BitmapFactory.decodeStream(patchStream))
                }
                patchStream.close()
            } else {
                // A non-patterned image is scaled down by a power of two to fit width and height.
                // Both must be non-null here.
                val bitmap = BitmapFactory.decodeStream(stream, Rect(), options)
                val scaled = scaleBitmap(bitmap, width!!, height!!)
                drawable = BitmapDrawable(binary.resources, scaled)
            }
            stream.close()
            // Dithering is set on both the bitmap and the nine-patch results.
            drawable.setDither(true)
            return drawable
        }

        protected fun setWidth(width: Int?) {
            this.width = width
        }

        protected fun setHeight(height: Int?) {
            this.height = height
        }

        /**
         * Only logs the image path; the view is left as it was.
         */
        override fun onError(thrown: Throwable) {
            LogFacade.log("Unable to parse image path: $imagePath")
        }
    }

    @Throws(IOException::class)
    private fun loadTheme(path: String): EventTheme {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        val assetManager = PrireRoApplication.instance.resources.assets

        val input = assetManager.open(path)

        val theme = EventTheme(objectMapper.readTree(input), true)

        input.close()

        return theme
    }

    /**
     * Takes its bounds from the view. A view that has not been laid out yet (width 0) is bounded
     * by the display size instead.
     */
    inner class ImageApplyTask(private val view: View, theme: EventTheme?, private val callback: Runnable?) : ThemeImageTask(view.width, view.height, theme) {

        init {

            // Only width is tested, but both dimensions are replaced by the display size.
            if (view.width == 0) {
                val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()

                display.getSize(size)

                setWidth(size.x)
                setHeight(size.y)
            }
        }

        override fun onSuccess(d: Drawable?) {
            var drawable: Drawable? = d
            if (drawable == null) return

            try {
                // The padding is saved before the drawable is set and restored afterwards, because
                // setting a background can replace a view's padding with the drawable's own
                // padding (as a nine-patch does).
                val toPadding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

                if (drawable is BitmapDrawable) {
                    // Paths ending in "tiled" repeat on both axes; this only affects plain bitmap
                    // drawables.
                    if (imagePath!!.endsWith("tiled")) drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }

                // An ImageView gets the image as its content. Every other view, ImageButton
                // included, gets it as its background.
                if (view is ImageView && view !is ImageButton) {
                    // When the animate_image tag yields a duration, the image fades in from a
                    // transparent ColorDrawable over that many milliseconds.
                    val transitionDuration = CouchTyper.toIntOrNull(view.getTag(R.id.animate_image))
                    if (transitionDuration != null) {
                        val td = TransitionDrawable(arrayOf(ColorDrawable(0), drawable))
                        view.setImageDrawable(td)
                        td.startTransition(transitionDuration)
                    } else {
                        view.setImageDrawable(drawable)
                    }
                } else {
                    setViewBackground(drawable, view)
                }


                view.setPadding(toPadding.left, toPadding.top, toPadding.right, toPadding.bottom)

                // The callback runs only after the image has been applied; if an exception is
                // caught, it is logged and the callback is skipped.
                callback?.run()
            } catch (e: Exception) {
                LogFacade.logException(e, "At setting image for view: " + view)
            }

        }
    }


    //endregion

    companion object {
        @Suppress("RedundantVisibilityModifier")
        private var instance: ThemeHelper? = null
        /**
         * Shared by all instances. It is null until the first loadImage, and 0 when the GL query
         * failed, which scaleBitmap treats as no limit.
         */
        private var maxTextureSize: Int? = null

        /**
         * Key material for decodeChars, assigned once by initStatics from the companion
         * initializer.
         */
        private var keyChars: CharArray? = null
        private var keyChar: Char = '\u0000'
        @JvmField
        val encodedStringsA = byteArrayOf()
        const val decodeOffsetA = 166
        @JvmField
        val encodedStringsB = byteArrayOf()
        const val decodeOffsetB = 114
        private var encodedBlob = byteArrayOf()
        const val decodeOffsetC = 184

        init {
            initStatics()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): ThemeHelper {
            if (instance == null) {
                instance = ThemeHelper()
            }
            return instance as ThemeHelper
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun setViewBackground(bg: Drawable?, container: View) {
            // A null drawable clears the background.
            container.background = bg
        }

        @JvmStatic
        fun applyTextSize(size: Float?, text: TextView) {
            // A null or negative size leaves the text size unchanged; 0 is accepted.
            if (size != null && size >= 0f) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            }
        }

        /**
         * Scale bitmap down by a power of two, considering maxW, maxH and the max texture size.
         *
         * @param src [Bitmap] to scale
         * @param maxW max allowed width
         * @param maxH max allowed height
         * @return scaled bitmap
         */
        fun scaleBitmap(src: Bitmap?, maxW: Int, maxH: Int): Bitmap {
            // maxTextureSize must already be set, as loadImage ensures; otherwise the !! below
            // throws.
            val srcWidth = src!!.width
            val srcHeight = src.height

            // Halve while both dimensions stay above the requested size
            var inSampleSize = 1
            while (srcHeight / (inSampleSize shl 1) > maxH && srcWidth / (inSampleSize shl 1) > maxW) {
                // For example, 4000×3000 bounded by 900×700 becomes 2 and then 4 (1000×750).
                // Halving again would give 375 ≤ 700, so the result never drops below either
                // bound.
                inSampleSize = inSampleSize shl 1
            }

            if (maxTextureSize!! > 0) {
                // The texture limit can push the sample size further: 5000 wide against a limit of
                // 2048 goes 1 → 2 → 4, giving 1250.
                while (srcHeight / inSampleSize > maxTextureSize!! || srcWidth / inSampleSize > maxTextureSize!!) {
                    inSampleSize = inSampleSize shl 1
                }
            }


            /**
             * Create a matrix to use it for resizing, no need to crop/fit exactly
             * since we're using the same ratio for height/weight
             */
            val matrix = Matrix()
            val scale = 1.0f / inSampleSize
            matrix.postScale(scale, scale)

            // Draws the whole source through the matrix without filtering.
            val destBitmap = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false)

            return destBitmap
        }


        /**
         * Returns the asset path to use for the current screen density.
         * The file name is currently kept as it is.
         * @param path the source path, expected to be of the form "some/dir/icon.png"
         */
        @JvmStatic
        fun densityPath(path: String?): String
        {
            val metrics = PrireRoApplication.instance.resources.displayMetrics
            val currentDensity = metrics.densityDpi

            // barePath is the part after the last '/': "img/bg/icon.png" becomes "icon.png". The
            // extension is only taken when a dot exists after the first character. A null path
            // throws.
            val barePath = path!!.substring(path.lastIndexOf('/') + 1, path.length)

            val chars: CharSequence = barePath
            val ext = if ((chars.indexOf('.', 0, false)) > 0)
                barePath.substring(chars.indexOf('.', 0, false) + 1, barePath.length)
            else
                null

            // The extension is replaced by itself, so "img/bg/icon.png" comes back as
            // "img/bg/icon.png".
            val decoratedPath = path.replace(barePath, if (ext != null) barePath.replace(".$ext", ".$ext", false) else barePath, false)

            return decoratedPath
        }

        private fun queryMaxTextureSize(): Int {
            // Builds a temporary EGL display, pbuffer surface and context, reads
            // GL_MAX_TEXTURE_SIZE, then tears everything down. Any exception leaves the result 0.
            var maxTextureSizeFromGl = 0
            try {
                val egl = EGLContext.getEGL() as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)

                // Initialize EGL
                val version = IntArray(2)
                egl.eglInitialize(display, version)

                // Pick a configuration
                val totalConfigurations = IntArray(1)
                val configurationsList = arrayOfNulls<EGLConfig>(1)
                egl.eglChooseConfig(display, intArrayOf(), configurationsList, 1, totalConfigurations)
                val config = configurationsList[0]

                val surf = egl.eglCreatePbufferSurface(display, config, intArrayOf())
                // Requests a client-version-1 context, which is what the GLES10 query below runs
                // against.
                val final = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL14.EGL_NONE)
                val ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, final)

                // glGetIntegerv needs a current context, so the context is bound first and unbound
                // before it is destroyed.
                egl.eglMakeCurrent(display, surf, surf, ctx)
                val maxSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0)
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(display, surf)
                egl.eglDestroyContext(display, ctx)
                egl.eglTerminate(display)

                maxTextureSizeFromGl = maxSize[0]
            } catch (e: Exception) {
                /* ignore exception */
            }

            return maxTextureSizeFromGl
        }

        /**
         * Runs from the companion initializer, so the key is set before any decoder call.
         */
        private fun initStatics() {
            keyChars = charArrayOf()
            keyChar = '\u85f3'
        }

        /**
         * Transforms each key char with a 64-bit XOR constant and derives the grid side length
         * size from keyChar. Input is taken in pairs: an equal pair is shifted down by shift.
         * Other pairs are looked up on a size×size grid: a shared column moves each char up one
         * row, a shared row moves each left one column, and otherwise the two columns are swapped.
         * Every char is then XORed with 0x359a and the string goes to out[0].
         */
        private fun decodeChars(shift: Byte, input: CharArray, length: Int, out: Array<Any?>) {
            var table = keyChars
            if (table != null) {
                val tableSize = table.size
                val decoded = CharArray(tableSize)
                for (k in 0 until tableSize) {
                    decoded[k] = (table[k].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
                }
                table = decoded
            }

            val size = (0xb6358605ed2185f6uL.toLong() xor keyChar.code.toLong()).toInt().toChar().code
            val chars = CharArray(length)

            val pairEnd: Int
            // An odd length leaves the last char unpaired, and only the shift is applied to it.
            if (length % 2 != 0) {
                pairEnd = length - 1
                chars[pairEnd] = (input[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }

            if (pairEnd > 1) {
                var i = 0
                while (i < pairEnd) {
                    val first = input[i].code
                    val second = input[i + 1].code

                    if (first == second) {
                        chars[i] = (first - shift).toChar()
                        chars[i + 1] = (second - shift).toChar()
                    } else {
                        // With size 5, code 7 is row 1, column 2, and code 12 is row 2, column 2.
                        // Sharing a column, they become rows 0 and 1.
                        var row1 = first / size
                        var col1 = first % size
                        var row2 = second / size
                        var col2 = second % size

                        if (col1 == col2) {
                            row1 = (row1 + size - 1) % size
                            row2 = (row2 + size - 1) % size
                            chars[i] = table!![row1 * size + col1]
                            chars[i + 1] = table[row2 * size + col2]
                        } else if (row1 == row2) {
                            col1 = (col1 + size - 1) % size
                            col2 = (col2 + size - 1) % size
                            chars[i] = table!![row1 * size + col1]
                            chars[i + 1] = table[row2 * size + col2]
                        } else {
                            chars[i] = table!![row1 * size + col2]
                            chars[i + 1] = table[row2 * size + col1]
                        }
                    }
                    i += 2
                }
            }

            for (z in 0 until length) {
                chars[z] = (chars[z].code xor 0x359a).toChar()
            }

            out[0] = String(chars)
        }

        /**
         * Builds 5 − count bytes: the first is seed*5 + 114, and each next one is the previous
         * minus table[pos] minus 2, reading from index*3 + 4 onward. With count 1 and seed 0 there
         * are four bytes, starting at 114. ISO-8859-1 turns each byte into one char.
         */
        private fun decodeNameA(index: Short, count: Int, seed: Byte): String {
            var value = seed * 5 + 114
            val table: ByteArray? = encodedStringsB
            val size = 5 - count
            var pos = index * 3 + 4
            val bytes = ByteArray(size)
            var delta = size - 1
            var written: Int
            val last: Int
            if (table == null) {
                written = 0
                last = delta
            } else {
                bytes[0] = value.toByte()
                written = 1
                if (delta == 0) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                last = delta
                delta = table[pos].toInt()
            }
            while (true) {
                pos++
                val current = written
                value = value - delta - 2
                bytes[current] = value.toByte()
                written = current + 1
                if (current == last) {
                    break
                }
                delta = table!![pos].toInt()
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Builds lengthSeed*43 + 31 bytes, so lengthSeed 0 gives 31. It starts at 99 − seed*34 and
         * adds table bytes in turn from offsetSeed*73 + 4.
         */
        private fun decodeNameB(seed: Short, lengthSeed: Short, offsetSeed: Byte): String {
            var value = 99 - seed * 34
            val table: ByteArray? = encodedStringsA
            var pos = offsetSeed * 73 + 4
            val size = lengthSeed * 43 + 31
            val bytes = ByteArray(size)
            var written = 0
            if (table == null) {
                value += pos
                pos++
            }
            while (true) {
                val next = written + 1
                bytes[written] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![pos]
                pos++
                value += delta
                written = next
            }
        }

        /**
         * Builds lengthSeed*7 + 16 bytes starting at 106 − seed. Each next byte is the previous
         * minus the table byte minus 4, reading from start + 4 onward. The string is returned
         * through out[0].
         */
        private fun decodeOutName(lengthSeed: Short, start: Int, seed: Byte, out: Array<Any?>) {
            var value = 106 - seed
            var pos = start + 4
            val table: ByteArray? = encodedBlob
            val size = lengthSeed * 7 + 16
            val bytes = ByteArray(size)
            val last = size - 1
            var written = 0
            if (table == null) {
                value = pos - last - 4
                pos++
            }
            while (true) {
                bytes[written] = value.toByte()
                if (written == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                written++
                val delta = table!![pos]
                pos++
                value = value - delta - 4
            }
        }
    }
}

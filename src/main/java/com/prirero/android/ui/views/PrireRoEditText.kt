/*
 * Composite input field that inflates a layout holding an autocomplete text box, an optional
 * tinted icon, a divider, a progress bar and a container, then styles them from XML attributes in
 * init and afterwards through setters. The last text given by XML or setText is kept as a
 * baseline. A text watcher compares each edit with that baseline, switches between two states and
 * tells an optional listener whenever the state changes. Several setters store the value in a
 * field and push it to the child view at once. Setting the hint color first runs a reflective
 * check whose results are cached in static fields of another class, and the companion object
 * rebuilds the class, method and field names it needs from masked tables.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import com.prirero.vibaa17.R

import o.ReflectionHelper
import shared.StyleableResources
import o.UploadStatus

class PrireRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Exposed as a plain public field so callers, Java included, can reach the inner autocomplete
     * box directly; the setters below forward only part of its API.
     */
    @JvmField
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    /**
     * Made visible at the end of init only in PICKER mode; otherwise it keeps its current
     * visibility until setContainerVisibility changes it.
     */
    @JvmField
    val container: LinearLayout
    private val progressBar: ProgressBar
    /**
     * Defaults to EDIT_TEXT, changes only through the mode attribute, and is read only once, at
     * the end of init.
     */
    private var mode: Mode = Mode.EDIT_TEXT
    /**
     * Starts UNCHANGED because the baseline text and the shown text are equal right after init.
     */
    private var textState: TextState = TextState.UNCHANGED
    /**
     * Default ARGB colors; the XML attributes can override each of them except progressColor,
     * which only setProgressBarColor changes.
     */
    private var textColor: Int = 0xDE000000.toInt()
    private var hintColor: Int = 0xFF9B9B9B.toInt()
    private var iconTint: Int = 0xFF4A4A4A.toInt()
    private var dividerColor: Int = 0xFFE6E6E6.toInt()
    private var progressColor: Int = 0xFFFB4F15.toInt()
    /**
     * Baseline for change detection. When it is null, any afterTextChanged event counts as a
     * modification, even one that leaves the box empty, because no string equals null.
     */
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    /**
     * IME_FLAG_NO_EXTRACT_UI keeps the full-screen extract editor from covering the field; Done is
     * the action key unless XML supplies imeOptions.
     */
    private var imeOptions: Int = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var textStateListener: TextStateListener? = null

    init {
        inflate(context, R.layout.edit_text, this)
        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)
        // The numeric indices address positions in StyleableResources.EditTextStyleable.ATTRS, so
        // they must follow that array's order. The color, int and boolean getters fall back to the
        // current field value when an attribute is absent; the two string getters return null
        // instead.
        with(context.theme.obtainStyledAttributes(attrs, StyleableResources.EditTextStyleable.ATTRS, 0, 0)) {
            try {
                text = getString(10)
                hint = getString(3)
                iconRes = getResourceId(5, 0)
                textColor = getColor(11, textColor)
                hintColor = getColor(4, hintColor)
                iconTint = getColor(6, iconTint)
                dividerColor = getColor(9, dividerColor)
                maxLines = getInt(7, maxLines)
                focusableInTouchMode = getBoolean(2, focusableInTouchMode)
                imeOptions = getInt(1, imeOptions)
                inputType = getInt(0, inputType)

                // hasValue keeps EDIT_TEXT when the attribute is absent. An integer that matches
                // no Mode value, such as 5, also leaves the current mode in place.
                if (hasValue(8)) {
                    val id = getInt(8, 0)
                    mode = Mode.values().find { it.value == id } ?: mode
                }
            } finally {
                // recycle in finally returns the TypedArray to the pool even when a getter throws;
                // the array must not be read afterwards.
                recycle()
            }
        }

        // The text is set before the watcher is attached below, so the initial value never
        // triggers onModified.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // A resource id of zero means no icon, and GONE makes the icon take no space in the
        // layout.
        if (iconRes != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = GONE
        }
        divider.setBackgroundColor(dividerColor)
        // Only afterTextChanged does work. It runs once per edit, including programmatic setText
        // calls made after this point.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The state flips only when the comparison result changes, so the listener hears
                // one callback per transition, not one per keystroke. With baseline "ab", typing
                // "abc" gives onModified, further typing gives nothing, and deleting back to "ab"
                // gives onUnchanged.
                when (textState) {
                    TextState.UNCHANGED -> if (s.toString() != text) {
                        textState = TextState.MODIFIED
                        textStateListener?.onModified()
                    }
                    TextState.MODIFIED -> if (s.toString() == text) {
                        textState = TextState.UNCHANGED
                        textStateListener?.onUnchanged()
                    }
                }
            }
        })

        // Only the indeterminate tint is set. At this point progressColor still holds its default
        // because no attribute sets it.
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressColor)
        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * The baseline is assigned before the editable so the watcher sees equal strings. If the state
     * was MODIFIED, the watcher already reports onUnchanged and the two lines below report it
     * again, so listeners can hear it twice. The listener is also notified when nothing had
     * changed.
     */
    fun setText(text: String?) {
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        textStateListener?.onUnchanged()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * Unlike init, this applies no color filter, so the new drawable keeps whatever filter init or
     * setIconColor last set.
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = GONE
        }
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        editText.setTextColor(color)
    }

    // A stored check result is reused unless its marker is unset or behind a freshly read value;
    // the color is only applied when both values of the result agree.
    fun setHintColor(color: Int) {
        // Any exception while reading the marker or the fresh value is replaced by a
        // RuntimeException with no message or cause.
        val needsRefresh = try {
            val holder = ReflectionHelper.loadClass(
                View.MeasureSpec.getSize(0) + 27,
                (60048 - KeyEvent.getDeadChar(0, 0)).toChar(),
                179 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            ) as Class<*>
            // A stored marker of -1 means the holder has never been filled, which forces the
            // refresh branch.
            val marker = holder.getField(decodeFieldName(-1, 1, 1)).getLong(null)
            if (marker == -1L) {
                true
            } else {
                val sourceClass = Class.forName(
                    decodeString(
                        Color.alpha(0) - 1481440969,
                        View.getDefaultSize(0, 0) + 1647802326,
                        ((Process.myPid() shr 22) - 102).toByte(),
                        (-84 - PointF.length(0f, 0f).compareTo(0f)).toShort(),
                        -13 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
                    )
                )
                val sourceMethod = decodeString(
                    View.resolveSize(0, 0) - 1481440965,
                    1647802347 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f) - 112).toByte(),
                    (42 - (ViewConfiguration.getScrollBarSize() shr 8)).toShort(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) - 20
                )
                // Example: with a marker of 1000, a fresh value of 3008 gives 3007 < 3008, so the
                // cached results are refreshed. A fresh value of 3007 or less reuses them.
                marker + 2007L < (sourceClass.getDeclaredMethod(sourceMethod).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val results: Array<*>
        // Cached path: the results array is read back from a static field on the holder class. Its
        // name comes from decodeFieldName, with fieldNameBytes[5] as start and a length offset two
        // smaller than that byte.
        if (!needsRefresh) {
            val holder = ReflectionHelper.loadClass(
                27 - Color.argb(0, 0, 0, 0),
                (60048 - TextUtils.getOffsetBefore("", 0)).toChar(),
                179 - ((Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>
            val start = fieldNameBytes[5]
            val length = (start - 2).toByte()
            results = holder.getField(decodeFieldName(start.toInt(), length.toInt(), length.toInt())).get(null) as Array<*>
        } else {
            // Refresh path: a Context comes from a static no-argument method found by reflection,
            // and its application context is used.
            val contextClass = Class.forName(
                decodeString(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 1481440969,
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1647802361,
                    (-106 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte(),
                    (SystemClock.uptimeMillis().compareTo(0L) + 21).toShort(),
                    KeyEvent.getDeadChar(0, 0) - 9
                )
            )
            val contextMethod = decodeString(
                (ViewConfiguration.getLongPressTimeout() shr 16) - 1481440967,
                1647802387 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 56).toByte(),
                (65 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toShort(),
                -17 - (ViewConfiguration.getLongPressTimeout() shr 16)
            )
            val appContext = (contextClass.getMethod(contextMethod).invoke(null) as Context?)?.applicationContext
            // Without a Context the check cannot run, so the color is applied directly and the
            // method returns before the cached results are touched.
            if (appContext == null) {
                hintColor = color
                editText.setHintTextColor(color)
                return
            }
            // The provider is a static method taking a Context and two ints. It receives the
            // application context, the requested color and 4, and must return an array whose first
            // two entries are IntArray values.
            results = try {
                val seed = nameBytes[35].toInt()
                // nameBytes[35] serves as both seed and length factor here, so it fixes the class
                // name's length through decodeName's size rule.
                val providerClass = Class.forName(decodeName(seed, seed, nameBytes[66].toInt()))
                // The method name is built from the negated byte at nameBytes[66], which also
                // served as the start index for the class name, with nameSeed as the start.
                val negatedSeed = (-nameBytes[66]).toByte().toInt()
                val providerMethod = decodeName(negatedSeed, negatedSeed, nameSeed)
                val contextType = Class.forName(decodeTypeName())
                providerClass.getMethod(
                    providerMethod,
                    contextType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, appContext, color, 4) as Array<*>
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so the underlying cause
                // is rethrown to keep the provider's own exception type.
                throw e.cause ?: e
            }
            val holder = ReflectionHelper.loadClass(
                27 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (60048 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                180 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
            ) as Class<*>
            val start = fieldNameBytes[5]
            val length = (start - 2).toByte()
            // Results are stored before the marker is refreshed below. If reading the fresh value
            // fails, the new results stay paired with the old marker.
            holder.getField(decodeFieldName(start.toInt(), length.toInt(), length.toInt())).set(null, results)
            // The marker stores the raw fresh value without the 2007 offset; the next call adds
            // that offset when it compares.
            val refreshedMarker = try {
                val sourceClass = Class.forName(
                    decodeString(
                        -1481440969 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        Color.alpha(0) + 1647802326,
                        (ExpandableListView.getPackedPositionType(0L) - 102).toByte(),
                        (-84 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toShort(),
                        -13 - View.MeasureSpec.getMode(0)
                    )
                )
                val sourceMethod = decodeString(
                    -1481440965 - ((Process.getThreadPriority(0) + 20) shr 6),
                    TextUtils.indexOf("", '0', 0) + 1647802348,
                    (-112 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f)).toByte(),
                    (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 41).toShort(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) - 20
                )
                sourceClass.getDeclaredMethod(sourceMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ReflectionHelper.loadClass(
                AudioTrack.getMinVolume().compareTo(0f) + 27,
                (TextUtils.getOffsetAfter("", 0) + 60048).toChar(),
                179 - View.resolveSize(0, 0)
            ) as Class<*>).getField(decodeFieldName(-1, 1, 1)).set(null, refreshedMarker)
        }

        // Only index 0 of each IntArray is compared. A shorter array or a different entry type
        // throws before the color is applied.
        val current = (results[1] as IntArray)[0]
        val expected = (results[0] as IntArray)[0]
        // On a mismatch the results array is passed to two static methods of another reflectively
        // loaded class, with reflection errors unwrapped as above.
        if (expected != current) {
            val collected = ArrayList<Any?>()
            val first = try {
                (ReflectionHelper.loadClass(
                    TextUtils.indexOf("", "") + 23,
                    (63939 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                    1152 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, results)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            collected.add(first)
            val second = try {
                (ReflectionHelper.loadClass(
                    (ViewConfiguration.getScrollBarSize() shr 8) + 23,
                    (ImageFormat.getBitsPerPixel(0) + 63939).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 1152
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, results)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            collected.add(second)
            val missingValue: Int? = null
            // The non-null assertion on a null Int throws NullPointerException here, so on a
            // mismatch the Toast is never built and the two hint color lines below do not run.
            Toast.makeText(null, expected + missingValue!!, Toast.LENGTH_LONG).show()
        }
        hintColor = color
        editText.setHintTextColor(color)
    }

    /**
     * SRC_ATOP keeps the drawable's alpha shape and replaces its color. The filter stays on the
     * ImageView, so icons set later through setIconRes keep it.
     */
    fun setIconColor(color: Int) {
        this.iconTint = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(color: Int) {
        this.progressColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * Only one listener is held, and a new call replaces the old one. It is not told the current
     * state when it is registered.
     */
    fun setTextStateListener(textStateListener: TextStateListener) {
        this.textStateListener = textStateListener
    }

    fun setDropDownAnchor(id: Int) {
        editText.dropDownAnchor = id
    }

    /**
     * A null adapter removes suggestions; filtering begins once the text reaches the count set by
     * setThreshold.
     */
    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    /**
     * AutoCompleteTextView treats values of zero or less as 1.
     */
    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = listener
    }

    /**
     * The description goes on the inner text box, not on this FrameLayout, so accessibility
     * services announce the field itself.
     */
    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * Called by the text watcher on each state transition; onUnchanged is also called by every
     * setText.
     */
    interface TextStateListener {
        fun onModified()
        fun onUnchanged()
    }

    enum class TextState {
        MODIFIED, UNCHANGED
    }

    /**
     * value is the integer expected in the mode XML attribute; init maps it back by a linear
     * search over values().
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0), SUGGESTIONS(1), PICKER(2)
    }

    companion object {
        private const val XOR_KEY = 0x164fc120d0494549L

        /**
         * decodeString reads this short table whenever stringBytes is null.
         */
        private val stringShorts: ShortArray? = null

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 48

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameSeed: Int = 57

        private var typeNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val typeNameSeed: Int = 54

        /**
         * These masked integers are unmasked on every use in decodeString, giving the table
         * offset, the base of the first character and the length offset.
         */
        private var stringIndexKey = 1300352355
        private var stringCharKey = -2012890525
        private var stringBytes: ByteArray? = byteArrayOf()
        private var stringLengthKey = -800504470

        /**
         * Only the low 32 bits of XOR_KEY matter because toInt drops the high half. The result
         * equals value xor XOR_KEY.toInt(), and applying it twice restores the input.
         */
        private fun unmask(value: Int): Int = (value.toLong() xor XOR_KEY).toInt()

        // Rebuilds a string from the masked tables, walking them backwards from a computed index.
        private fun decodeString(charBase: Int, start: Int, mask: Byte, shift: Short, lengthBase: Int): String {
            // UploadStatus only carries the loop state here: the read index, the counter and the
            // current and previous characters.
            val status = UploadStatus()
            val builder = StringBuilder()
            // A computed length of exactly -1 means the real length is stored in the table at the
            // start position. extra then shifts the read index one place to allow for that stored
            // entry.
            var length = lengthBase + unmask(stringLengthKey)
            val extra = if (length == -1) 1 else 0
            if (extra != 0) {
                val bytes = stringBytes
                length = if (bytes != null) {
                    (unmask(bytes[start + unmask(stringIndexKey)].toInt()).toByte() + unmask(stringLengthKey))
                        .toByte().toInt()
                } else {
                    (unmask(stringShorts!![start + unmask(stringIndexKey)].toInt()).toShort() + unmask(stringLengthKey))
                        .toShort().toInt()
                }
            }
            // Lengths of zero or less yield an empty string. Characters are delta-coded: each
            // table entry plus shift is truncated, XORed with mask and added to the previous
            // character, while the table is read from its end back toward start.
            if (length > 0) {
                status.index = start + length - 2 + unmask(stringIndexKey) + extra
                status.current = (charBase + unmask(stringCharKey)).toChar()
                builder.append(status.current)
                status.previous = status.current
                val bytes = stringBytes
                status.counter = 1
                while (status.counter < length) {
                    if (bytes != null) {
                        val next = unmask(bytes[status.index--].toInt()).toByte()
                        status.current = (status.previous.code + ((next + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val next = unmask(stringShorts!![status.index--].toInt()).toShort()
                        status.current = (status.previous.code + ((next + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(status.current)
                    status.previous = status.current
                    status.counter++
                }
            }
            return builder.toString()
        }

        /**
         * Produces 5 minus lengthOffset bytes, so the offset of 1 used for the marker field gives
         * four characters. The first byte is 119 minus five times seed. Each later byte is the
         * previous one minus the next table entry, read from start plus 5 onward, minus 2.
         * ISO-8859-1 maps each byte to one char.
         */
        private fun decodeFieldName(start: Int, lengthOffset: Int, seed: Int): String {
            val source = fieldNameBytes
            var index = start + 4
            var value = 119 - seed * 5
            val result = ByteArray(5 - lengthOffset)
            var position = 0
            while (true) {
                result[position] = value.toByte()
                index++
                if (position == result.size - 1) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value - source[index] - 2
            }
        }

        /**
         * Builds 50 minus 30 times lengthFactor bytes, so a factor of 1 gives 20 and 0 gives 50,
         * while 2 or more makes the size negative and throws. The first byte is 99 minus 26 times
         * seed. Each later byte subtracts the next table entry, read from start plus 5 onward, and
         * adds 1.
         */
        private fun decodeName(seed: Int, lengthFactor: Int, start: Int): String {
            val source = nameBytes
            var value = 99 - seed * 26
            var index = start + 4
            val result = ByteArray(50 - lengthFactor * 30)
            var position = 0
            while (true) {
                index++
                result[position] = value.toByte()
                position++
                if (position == result.size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value - source[index] + 1
            }
        }

        /**
         * Always yields 23 bytes. It starts at 97, and each following byte subtracts the next of
         * typeNameBytes entries 4 through 25, plus 8, from the previous byte.
         */
        private fun decodeTypeName(): String {
            val source = typeNameBytes
            val result = ByteArray(23)
            var value = 97
            var index = 4
            var position = 0
            result[position] = value.toByte()
            while (position != 22) {
                value = value - source[index] - 8
                index++
                position++
                result[position] = value.toByte()
            }
            return String(result, Charsets.ISO_8859_1)
        }
    }
}

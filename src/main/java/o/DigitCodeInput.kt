/*
 * A six-box digit entry view: it inflates a layout, binds six EditText boxes plus a hidden text
 * field, and passes text changes from the hidden field to a presenter through onInput. The
 * presenter is built with this view and the host, so display calls such as showDigits and
 * digitCount come back here. Before passing text on, the watcher resolves classes through
 * HiddenClassResolver and reflection, then reads or rebuilds a two-slot array and a stored long
 * stamp held in static fields. It compares the first ints of that array's two IntArrays and then
 * calls onInput. Root taps go to DigitClickListener, and focusHiddenInput moves focus and the soft
 * keyboard to the hidden field.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.databinding.DigitLayoutBinding
import kotlinx.android.extensions.LayoutContainer

class DigitCodeInput(@JvmField val context: Context, host: DigitCodeContract.Host) : DigitCodeContract.Display, LayoutContainer {
    companion object {
        @JvmStatic
        fun focusHiddenInput(reference: DigitCodeInput) {
            // Focus is requested before the keyboard is shown so the keyboard opens for the hidden
            // field.
            val editText: View = reference.binding.hiddenDigitText

            editText.requestFocus()
            SoftKeyboardUtil.showKeyboard(editText.context, editText)
        }
    }

    @JvmField
    val root: View
    @JvmField
    var binding: DigitLayoutBinding
    @JvmField
    val digits: List<EditText>
    private val listener: DigitCodeContract.Presenter

    init {
        // Inflated with a null parent, so the root gets no layout params until the host attaches
        // it.
        this.root = LayoutInflater.from(context).inflate(2131624047, null)
        this.binding = DigitLayoutBinding.bind(root)
        // List order is box order: showDigits writes the first character into digit0 and the sixth
        // into digit5.
        this.digits = listOf(binding.digit0, binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5)
        this.listener = DigitCodePresenter(this, host)
        this.root.setOnClickListener(DigitClickListener(this))
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            // The four key chars are used only in decodeChars, each XORed with the same 64-bit
            // constant and cut back to a char before use.
            private var keyOne = '\u8614'
            private var keyThree = '\u8cb8'
            private var keyFour = '\ua276'
            private var keyTwo = '\ub0db'
            // Byte table read by index in decodeString and in the arguments built for it.
            private val bytesA: ByteArray = byteArrayOf()
            private val lengthB = 27

            // Compares two counters kept in a reflectively resolved class before the text is passed on.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Set in both branches below; slots 0 and 1 must hold IntArrays for the comparison
                // at the end.
                val entries: Array<*>
                // True only when the stored stamp is not -1 and stamp + 2001 is not below the
                // current clock value; for example, stamp 10000 stays cached at clock 12001 and is
                // rebuilt at 12002.
                val cached = run check@{
                    try {
                        // MeasureSpec.getMode(0) is 0, so i is 37, and for a positive uptime the
                        // char argument is 0.
                        val i = 37 - View.MeasureSpec.getMode(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val stamp = (HiddenClassResolver.resolve(i,
                                ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 142) as Class<*>)
                                .getField(decodeString(bytesA[20].toInt(), (bytesA[12] + 1).toByte().toInt(), (bytesA[17] - 1).toByte().toInt()))
                                .getLong(null)
                        // A stamp of -1 means no value has been stored yet, so the array is
                        // rebuilt.
                        if (stamp == -1L) {
                            return@check false
                        }
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val i1 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 22
                        val out1 = arrayOfNulls<Any>(1)
                        decodeChars(charArrayOf(), i1, out1)
                        val clock = Class.forName(out1[0] as String)
                        val length = PointF.length(0.0f, 0.0f)
                        val i2 = 15 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        val out2 = arrayOfNulls<Any>(1)
                        decodeChars(charArrayOf(), i2, out2)
                        if (stamp + 2001L < (clock.getDeclaredMethod(out2[0] as String).invoke(null) as Long)) {
                            return@check false
                        }
                        true
                    } catch (e: Exception) {
                        // Any reflective failure here is rethrown as a bare RuntimeException
                        // without the original cause.
                        throw RuntimeException()
                    }
                }
                if (cached) {
                    // Reads the array stored by an earlier rebuild from the same field written in
                    // the other branch.
                    val i = TextUtils.indexOf("", '0', 0, 0) + 38
                    val c = View.resolveSizeAndState(0, 0, 0).toChar()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val holder = HiddenClassResolver.resolve(i, c,
                            143 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)) as Class<*>
                    val bs = bytesA
                    entries = holder.getField(decodeString((-bs[17]).toByte().toInt(), bs[34].toInt(), (lengthB - 3).toByte().toInt())).get(null) as Array<*>
                } else {
                    // Rebuild path: gets a Context from a reflectively called static method, then
                    // switches to its application context.
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val i = 25 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                    val out1 = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), i, out1)
                    val c = Class.forName(out1[0] as String)
                    val i1 = KeyEvent.normalizeMetaState(0) + 18
                    val out2 = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), i1, out2)
                    var appContext = c.getMethod(out2[0] as String).invoke(null) as Context?
                    if (appContext != null) {
                        appContext = appContext.applicationContext
                    }
                    // Without a Context the check is skipped, but the text is still passed to the
                    // presenter.
                    if (appContext == null) {
                        listener.onInput(s)
                        return
                    }
                    entries = try {
                        // Argument order matches the looked-up signature (Context, int): the
                        // Context goes first and start second.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = start
                        args[0] = appContext
                        val i2 = 37 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val c1 = TextUtils.indexOf("", "").toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val resolver = HiddenClassResolver.resolve(i2, c1,
                                142 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                        val b = (lengthB + 2).toByte()
                        val b1 = (bytesA[17] - 1).toByte()
                        resolver.getMethod(decodeString(b.toInt(), b1.toInt(), (b1.toInt() or 0x17).toByte().toInt()), Context::class.java, Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Array<*>
                    } catch (e: Throwable) {
                        // Unwraps the invocation wrapper, so callers see the exception thrown by
                        // the called method itself.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    val holder = HiddenClassResolver.resolve(Color.alpha(0) + 37,
                            TextUtils.indexOf("", "").toChar(), 142 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                    val bs = bytesA
                    // Stores the rebuilt array in the field read by the cached branch, so later
                    // changes can reuse it.
                    holder.getField(decodeString((-bs[17]).toByte().toInt(), bs[34].toInt(), (lengthB - 3).toByte().toInt())).set(null, entries)
                    val longValue: Long = try {
                        val i2 = 22 - ExpandableListView.getPackedPositionType(0L)
                        val out3 = arrayOfNulls<Any>(1)
                        decodeChars(charArrayOf(), i2, out3)
                        val clock = Class.forName(out3[0] as String)
                        val i3 = 15 - View.MeasureSpec.getSize(0)
                        val out4 = arrayOfNulls<Any>(1)
                        decodeChars(charArrayOf(), i3, out4)
                        clock.getDeclaredMethod(out4[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val stampHolder = HiddenClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 142) as Class<*>
                    val bs1 = bytesA
                    // Saves the current clock value as the stamp, which starts a new 2001-unit
                    // window for the cached check.
                    stampHolder.getField(decodeString(bs1[20].toInt(), (bs1[12] + 1).toByte().toInt(), (bs1[17] - 1).toByte().toInt())).set(null, longValue)
                }
                // Only the first element of each IntArray is compared.
                val expected = (entries[1] as IntArray)[0]
                val actual = (entries[0] as IntArray)[0]
                if (actual != expected) {
                    CountMismatch(actual, expected, 4)
                    val values = IntArray(actual)
                    val last = actual - 1
                    values[last] = 1
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
                }
                // Reached after either branch unless a call above threw.
                listener.onInput(s)
            }

            // Works on chars two at a time. In each of 16 rounds it updates the second char from
            // the first, then the first from the second, using shifts by 4 and 5, the keys and a
            // running sum that starts at 58224 and drops by 40503 per round. toChar keeps every
            // value to 16 bits. cs must have an even size, because index + 1 is read, and length
            // must not exceed cs.size.
            private fun decodeChars(cs: CharArray, length: Int, out: Array<Any?>) {
                val counter = IndexCounter()
                val result = CharArray(cs.size)
                counter.index = 0
                val pair = CharArray(2)
                while (counter.index < cs.size) {
                    pair[0] = cs[counter.index]
                    pair[1] = cs[counter.index + 1]
                    var sum = 58224
                    repeat(16) {
                        pair[1] = (pair[1].code - ((pair[0].code + sum)
                                xor ((pair[0].code shl 4) + (keyTwo.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                                xor ((pair[0].code ushr 5) + (keyThree.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                        pair[0] = (pair[0].code - ((pair[1].code + sum)
                                xor ((pair[1].code shl 4) + (keyFour.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                                xor ((pair[1].code ushr 5) + (keyOne.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                        sum -= 40503
                    }
                    result[counter.index] = pair[0]
                    result[counter.index + 1] = pair[1]
                    counter.index += 2
                }
                // Keeps only the first length chars of the decoded pairs.
                out[0] = String(result, 0, length)
            }

            // Builds a string of 28 - sizeOffset bytes. The first byte is 119 - seed, and each
            // later byte subtracts the next table entry, starting at bytesA[offset + 5]. For
            // example, sizeOffset 24 gives 4 bytes, which read bytesA[offset + 5] through
            // bytesA[offset + 7]. sizeOffset must be below 28, because at least one byte is
            // written.
            private fun decodeString(offset: Int, seed: Int, sizeOffset: Int): String {
                val tmp = 28 - sizeOffset
                val tmp1: ByteArray? = bytesA
                var tmp2 = 119 - seed
                var tmp3 = offset + 4
                val returnString = ByteArray(tmp)
                var index: Int
                if (tmp1 == null) {
                    index = 0
                    tmp2 = -tmp3 + tmp2
                } else {
                    index = 0
                }
                while (true) {
                    val next = index + 1
                    returnString[index] = tmp2.toByte()
                    if (next == tmp) {
                        // ISO-8859-1 maps each byte to exactly one char.
                        return String(returnString, Charsets.ISO_8859_1)
                    }
                    tmp3++
                    val b = tmp1!![tmp3]
                    index = next
                    tmp2 = -b + tmp2
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        })
    }

    override val containerView: View
        get() = root

    override fun digitCount(): Int {
        // Always 6, the number of boxes bound in init.
        return digits.size
    }

    /**
     * Writes one character per box from the first box onward, then clears the boxes after the
     * text. For example, "123" fills boxes 0 to 2, and takeLast(3) clears boxes 3 to 5. Text
     * longer than six characters indexes past the list.
     */
    override fun showDigits(complexParcelable: CharSequence) {
        var j = 0
        run {
            var i = 0
            while (i < complexParcelable.length) {
                digits[j].setText(complexParcelable[i].toString())
                i++
                j++
            }
        }
        for (view in digits.takeLast(digits.size - complexParcelable.length)) {
            view.setText("")
        }
    }
}

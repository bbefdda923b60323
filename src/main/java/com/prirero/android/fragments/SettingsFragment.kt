/*
 * Shows the app settings screen from an XML preference resource and titles the action bar with a
 * translated string. When the current event's manifest has an "event-lock" entry, it also finds
 * the lock-code preference, gives it translated text and shows that preference's own dialog in
 * place of the default one. The preference key is not a literal: decodeString builds it at runtime
 * from the companion's static key state, reflective helper calls and a running sum over a data
 * table. decodeConstant supplies the helper method names for those calls.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import shared.AppComponents
import o.EventSession
import o.ReflectionHelper
import shared.Translations
import o.UploadStatus

open class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Set only by loadEditLockCodePreferenceIfNecessary, so it stays null when the manifest has no
     * lock entry.
     */
    private var editLockCodePreference: EditLockCodePreference? = null
    /**
     * Read once when the fragment is constructed, so an event session must already be current at
     * that point.
     */
    private val eventManifest = EventSession.current().event.manifest
    internal val trHelper = AppComponents.getTrHelper()
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflation must come first because the lock setup looks the preference up in the inflated
        // hierarchy.
        addPreferencesFromResource(R.xml.settings)
        loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called and the title would not be set a
        // second time there.
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }

    /**
     * The lock preference brings its own dialog fragment. The isAdded check stops a second copy
     * from being shown while one is open, and the target fragment links the dialog back to this
     * screen. Every other preference uses the default dialog.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is EditLockCodePreference) {
            preference.editDialog.let {
                if (!it.isAdded) {
                    it.setTargetFragment(this, 0)
                    it.show(parentFragmentManager, "event_lock_settings")
                }
            }
        } else super.onDisplayPreferenceDialog(preference)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    /**
     * The cast throws if the host activity is not a PrireRoActivity. When there is no action bar,
     * the title is skipped.
     */
    private fun setActionBarTitle(translationDataHelper: Translations) {
        (activity as PrireRoActivity).supportActionBar?.title =
            translationDataHelper.translate("section_title.app_settings")
    }

    private fun loadEditLockCodePreferenceIfNecessary() {
        // only set up the lock code preference when the event defines a lock
        if (eventManifest["event-lock"] == null) return

        val maxVolume = AudioTrack.getMaxVolume()
        // Each sign test gives -1, 0 or 1, so each argument stays within one of a fixed constant.
        // For example, a positive max volume gives shift 55 and offset -2027302083, and a positive
        // zoom timeout gives mask -126.
        val shift = ((if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 54).toShort()
        val maxVolume1 = AudioTrack.getMaxVolume()
        val offset = -2027302082 - (if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val mask = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 127).toByte()
        val lengthSeed = (Process.myTid() shr 22) - 94
        val charSeed = (ViewConfiguration.getScrollBarSize() shr 8) + 642360998
        // The double-bang throws if no preference in the XML matches the decoded key. intern
        // returns the canonical instance of that string.
        val currentValue = findPreference<EditLockCodePreference>(decodeString(shift, offset, mask, lengthSeed, charSeed).intern())!!
        editLockCodePreference = currentValue
        currentValue.setTitle(trHelper.translate("event_lock.settings.title"))
        currentValue.setSummary(trHelper.translate("event_lock.settings.subtitle"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the view to exist already; it gets a white background.
        view!!.setBackgroundColor(Color.WHITE)
    }

    companion object {
        const val TAG = "SettingsFragment"
        const val NAME_KEY = 228

        @JvmField
        val nameData = byteArrayOf()

        private const val CIPHER_KEY = 0x164fc120d0494549L

        /**
         * Mutable static state that initKeys sets and decodeString reads. Calling initKeys again
         * restores these values.
         */
        private var indexKey = 0
        private var baseKey = 0
        private var cipherData: ByteArray? = null
        private var cipherShorts: ShortArray? = null
        private var keySeed = 0

        init {
            // Runs once, when the companion is first initialized.
            initKeys()
        }

        @JvmStatic
        internal fun initKeys() {
            indexKey = -1465947766
            baseKey = 167714038
            cipherData = byteArrayOf()
            keySeed = -800504539
        }

        // Decodes an obfuscated string constant with the help of reflectively resolved helpers
        @JvmStatic
        private fun decodeString(shift: Short, offset: Int, mask: Byte, lengthSeed: Int, charSeed: Int): String {
            // The status object carries the table index, loop counter and current and previous
            // characters across the reflective call and the loop.
            val status = UploadStatus()
            val builder = StringBuilder()
            val seed = keySeed
            val nameBase = 0
            val lengthMethod = nameBase or 6
            // The first reflective call takes lengthSeed and keySeed and returns the string
            // length. A result of -1 means the length must be read from the data table instead.
            var length = try {
                val helperClass = ReflectionHelper.resolve(2 - TextUtils.indexOf("", '0', 0, 0),
                    (12284 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                    453 - KeyEvent.keyCodeFromString("")) as Class<*>
                helperClass.getMethod(decodeConstant(nameBase, lengthMethod.toShort(), nameBase.toShort()),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, lengthSeed, seed) as Int
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked method, so the underlying cause is
                // rethrown when there is one.
                throw e.cause ?: e
            }
            val lengthFromData = length == -1
            // Each byte goes through a reflective helper into a new array. Afterwards only the
            // null state of mapped is used, not its contents.
            if (lengthFromData) {
                var mapped = cipherData
                if (mapped != null) {
                    val converted = ByteArray(mapped.size)
                    for (index in mapped.indices) {
                        converted[index] = try {
                            (ReflectionHelper.resolve(View.getDefaultSize(0, 0) + 3,
                                (TextUtils.lastIndexOf("", '0') + 16457).toChar(),
                                View.getDefaultSize(0, 0) + 472) as Class<*>)
                                .getMethod(decodeConstant(nameBase, (nameBase or 7).toShort(), nameBase.toShort()),
                                    Int::class.javaPrimitiveType)
                                .invoke(null, mapped[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    mapped = converted
                }
                length = if (mapped != null) {
                    val data = cipherData!!
                    val dataIndex = try {
                        (ReflectionHelper.resolve(3 - View.resolveSizeAndState(0, 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 12285).toChar(),
                            452 - TextUtils.lastIndexOf("", '0')) as Class<*>)
                            .getMethod(decodeConstant(nameBase, lengthMethod.toShort(), nameBase.toShort()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, offset, indexKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The byte at the helper-resolved index is XORed with CIPHER_KEY, and keySeed
                    // XOR CIPHER_KEY is added to it. The sum is truncated to a byte, so a length
                    // taken from the table falls in -128..127.
                    val dataByte = (data[dataIndex].toLong() xor CIPHER_KEY).toByte()
                    val keyPart = keySeed.toLong() xor CIPHER_KEY
                    (dataByte + keyPart.toInt()).toByte().toInt()
                } else {
                    // When there is no byte table, the length comes from the short table, with the
                    // index taken directly from offset and indexKey.
                    val shorts = cipherShorts!!
                    ((shorts[offset + (indexKey.toLong() xor CIPHER_KEY).toInt()].toLong() xor CIPHER_KEY).toInt().toShort()
                            + (keySeed.toLong() xor CIPHER_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less returns an empty string.
            if (length > 0) {
                // The start index depends on offset, length and indexKey, plus one when the length
                // came from the table. The loop then moves the index downward, so entries are read
                // from the end toward the front.
                status.index = offset + length - 2 + (indexKey.toLong() xor CIPHER_KEY).toInt() + (if (lengthFromData) 1 else 0)
                val result = try {
                    val pointLength = PointF.length(0f, 0f)
                    val helperClass = ReflectionHelper.resolve((ViewConfiguration.getEdgeSlop() shr 16) + 3,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 12284).toChar(),
                        (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1) + 453) as Class<*>
                    // The helper receives status, charSeed, baseKey and the builder and returns
                    // the builder. The first character is then taken from status.current.
                    helperClass.getMethod(decodeConstant(nameBase, nameBase.toShort(), nameBase.toShort()),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                        .invoke(null, status, charSeed, baseKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(status.current)
                status.previous = status.current
                val hasByteData = cipherData != null
                status.counter = 1
                // Each later character is the previous character's code plus the table entry,
                // XORed with CIPHER_KEY, plus shift, truncated and then XORed with mask. For
                // example, previous code 65, a truncated entry of 5 and mask 1 give 65 + (5 xor 1)
                // = 69.
                while (status.counter < length) {
                    if (hasByteData) {
                        val dataByte = (cipherData!![status.index--].toLong() xor CIPHER_KEY).toByte()
                        status.current = (status.previous.code + ((dataByte + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val dataShort = (cipherShorts!![status.index--].toLong() xor CIPHER_KEY).toShort()
                        status.current = (status.previous.code + ((dataShort + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(status.current)
                    status.previous = status.current
                    status.counter++
                }
            }
            return builder.toString()
        }

        // Builds a reflective method name from nameData
        @JvmStatic
        private fun decodeConstant(offset: Int, limit: Short, limit2: Short): String {
            // The output has limit2 * 3 + 1 characters. The first is 111 - limit, and each later
            // one subtracts the next nameData byte from the running value, starting at index 4 - 4
            // * offset. Every call here passes zero for limit2, so the size is one and the method
            // returns before reading nameData.
            var decode = 111 - limit
            var input = 3 - offset * 4
            val size = limit2 * 3 + 1
            val data = nameData
            val out = ByteArray(size)
            val last = size - 1
            var index = 0
            while (true) {
                input++
                out[index] = decode.toByte()
                val next = index + 1
                // Bytes map one to one onto characters in ISO-8859-1, so every byte value survives
                // the conversion.
                if (index == last) return String(out, Charsets.ISO_8859_1)
                val value = data[input]
                index = next
                decode += -value
            }
        }
    }
}

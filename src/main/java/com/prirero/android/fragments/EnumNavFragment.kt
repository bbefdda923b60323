/*
 * Displays an enum navigation document in a fragment and keeps it current as app data changes.
 * onCreateView wraps the inflated layout in an EnumNavDocView and refreshes it. getReloadTriggers
 * collects triggers from the data sources of the doc's headers and elements. App reload events
 * arrive through a receiver that forwards them to onNotify or onDocumentChanged. The second of
 * these either runs a background task that installs a nav doc or only refreshes the view,
 * depending on whether the doc id matches a decoded string; navDoc and navView, inherited from
 * NavFragment, are the shared state.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.BackgroundTask
import o.CharDecodeState
import o.EnumNavDocView
import o.ReflectionHelper
import java.util.ArrayList
import java.util.HashMap

/**
 * [NavFragment] which handles an enum navigation.
 */
public class EnumNavFragment() : NavFragment<EnumNavDoc, EnumNavDocView>() {
    companion object {
        private val TAG = "EnumNavFragment"

        private val nameTable = byteArrayOf()
        private val cipherKey = 5832184521692661262L

        // Decodes a protected string into out[0] through reflectively loaded helpers.
        private fun decodeString(encoded: CharArray, offset: Int, out: Array<Any?>) {
            val state = CharDecodeState()
            val chars = CharDecodeState.decode(cipherKey xor 0x8c652fbd88c748c8uL.toLong(), encoded, offset)
            // Decoding starts at index 4 because the first four chars serve as a repeating mix
            // source (index % 4), and the result string leaves them out.
            state.index = 4
            // Nothing in this loop body assigns state.index directly, so the loop ends only if the
            // reflective calls advance it.
            while (state.index < chars.size) {
                val decoded = try {
                    val cipherClass = ReflectionHelper.loadClass(
                        3 - Color.red(0),
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        903 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ) as Class<*>
                    cipherClass.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java, Any::class.java)
                        .invoke(null, state, state, chars)
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in an exception whose cause is the real
                    // error, so the cause is rethrown when present.
                    throw e.cause ?: e
                } as CharArray
                // The index is captured before the next reflective call so the char is written to
                // the position that was current when it was mixed.
                val index = state.index
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val seed = state.seed
                val key = cipherKey
                val value = try {
                    val charClass = ReflectionHelper.loadClass(
                        TextUtils.indexOf("", '0', 0) + 4,
                        (View.MeasureSpec.getSize(0) + 41096).toChar(),
                        840 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    charClass.getMethod(decodeName(0, 1, 0), Long::class.java, Long::class.java, Long::class.java)
                        .invoke(null, mixed, seed, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
                try {
                    (ReflectionHelper.loadClass(
                        11 - View.MeasureSpec.getSize(0),
                        (11631 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        Color.alpha(0) + 935
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Requires at least four chars; a shorter array gives a negative count and the String
            // constructor throws.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Builds a string of length * 2 + 1 bytes: the first is 106 - start * 3 and each later
         * byte adds a delta read from nameTable starting at offset * 3 + 4. With length 0, as in
         * both calls here, size is 1 and the loop returns after writing one byte without reading
         * the table.
         */
        private fun decodeName(length: Int, start: Int, offset: Short): String {
            var index = offset * 3 + 4
            val table = nameTable
            val size = length * 2 + 1
            var value = 106 - start * 3
            val bytes = ByteArray(size)
            var pos = 0
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == size) {
                    // This String constructor takes 0 as the high byte of every char, so each char
                    // equals its byte's low eight bits.
                    return java.lang.String(bytes, 0).toString()
                }
                val b = table[index]
                index++
                pos = next
                value += b
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // The toolbar is shown only when this is not a spot-man fragment.
        this.hasToolbar = !isSpotManFragment()
        val view = this.inflateFragmentView(inflater, container, R.layout.fragment_enum_nav)
        val navDocView = view as ViewGroup

        val navView = EnumNavDocView(this, this.navDoc, navDocView)

        // The view is refreshed once before being stored, so navView is never set to a view that
        // has not been populated.
        navView.refresh()
        this.navView = navView

        return this.navView?.getView()
    }

    /**
     * Adds the triggers of every header and element that has a data source to the superclass set;
     * with no nav doc, only the superclass set is returned.
     */
    protected override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()
        if (this.navDoc == null) {
            return triggers
        }
        for (header in this.navDoc!!.getHeaders()) {
            val dataSource = header.getDataSource()
            if (dataSource != null) {
                triggers.addAll(dataSource.getReloadTriggers())
            }
        }
        for (element in this.navDoc!!.getElements()) {
            val dataSource = element.getDataSource()
            if (dataSource != null) {
                triggers.addAll(dataSource.getReloadTriggers())
            }
        }
        return triggers
    }

    protected fun isEnumHomeFragment(): Boolean {
        val doc = this.navDoc ?: return false
        val decoded = arrayOfNulls<Any>(1)
        // compareTo returns -1, 0 or 1, so the offset is 0 whenever elapsed CPU time is positive.
        decodeString(charArrayOf(), android.os.Process.getElapsedCpuTime().compareTo(0L) - 1, decoded)
        // The comparison ignores case.
        return (decoded[0] as String).intern().equals(doc.getId(), true)
    }

    /**
     * Each read of this property builds a new receiver; notification data is ignored and handled
     * like a plain notify.
     */
    override val appReloadReceiver: BaseAppReloadReceiver get() {
        return object : BaseAppReloadReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    /**
     * Reloads the nav doc on the home enum screen, otherwise refreshes the view.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        // The changed docs list is not inspected; only the fragment's own doc id decides the
        // branch.
        if (isEnumHomeFragment()) {
            ReloadNavDocTask().execute(*arrayOf<Void>())
        } else {
            (navView)?.refresh()
        }
    }

    protected fun onNotify() {
        (navView)?.refresh()
    }

    inner class ReloadNavDocTask() : BackgroundTask() {
        private var updatedNavDoc: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground() {
            // Throws if navDoc has become null since the task started, and the failure then stays
            // inside the task.
            this@EnumNavFragment.navDoc!!.getId()
        }

        override fun onSuccess() {
            // The fragment's doc is replaced first; if no view exists yet, nothing else changes.
            this@EnumNavFragment.setNavDoc(this.updatedNavDoc)
            val enumNavView = this@EnumNavFragment.navView ?: return
            enumNavView.navDoc = this.updatedNavDoc
            enumNavView.refresh()
        }
    }

    protected override fun onReloadTriggered() {
        // Nothing to do on reload.
    }
}

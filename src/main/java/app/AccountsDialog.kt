/*
 * Shows a dialog that lists stored accounts and installed events, each row with a delete control,
 * and keeps both lists in step with the view model's LiveData while the dialog is open. The
 * constructor inflates the layout and observes both lists forever, and onDismiss removes those
 * observers again. Each emission clears its container and rebuilds every row. Account rows come
 * from createAccountView, which first loads or rebuilds a reflected table held in static fields
 * with a timestamp, and throws if two of its entries differ. The companion handles deletion and
 * holds the string builders those reflective lookups use.
 */
package app

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.vibaa17.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import common.Localizer
import o.AccountClickListener
import o.AppServices
import o.BlockHelper
import o.ReflectionHelper
import ui.findActivity

class AccountsDialog(
    private val viewModel: EventListViewModel,
    context: Context
) : AppCompatDialog(context), DialogInterface.OnDismissListener {

    private lateinit var root: View

    private lateinit var accountContainer: LinearLayout
    private lateinit var eventContainer: LinearLayout

    private lateinit var toolbar: androidx.appcompat.widget.Toolbar

    private val strings = AppServices.strings

    /**
     * Rebuilds the whole account list on every emission rather than diffing. An empty list leaves
     * the container blank.
     */
    private val accountsObserver = Observer<List<DBAccount>> { accounts ->
        accountContainer.removeAllViews()
        accounts.forEach { account ->
            accountContainer.addView(createAccountView(account))
        }
    }

    /**
     * Keyed by eid followed directly by pid, so an event with eid "e1" and pid "p2" is stored
     * under "e1p2". A later event with the same key replaces the earlier row in the map.
     */
    private val eventViews = mutableMapOf<String, View>()

    /**
     * Same rebuild-everything approach as the accounts observer, but each row is inflated inline
     * here rather than through a helper method.
     */
    private val eventsObserver = Observer<List<PrireRoEvent>> { events ->
        eventContainer.removeAllViews()

        events.forEach { event ->
            val inflater: LayoutInflater = getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // Inflated without a parent, so the row's root layout params are not resolved until
            // addView attaches it to eventContainer.
            val eventLayout = inflater.inflate(R.layout.row_account_event, null)

            val eventName = eventLayout.findViewById<TextView>(R.id.event_name)
            val info = eventLayout.findViewById<TextView>(R.id.info)
            val info2 = eventLayout.findViewById<TextView>(R.id.info2)
            val delete = eventLayout.findViewById<ImageView>(R.id.trash)

            // MULTIPLY darkens the trash icon's existing pixels by the tint colour instead of
            // replacing them.
            delete.setColorFilter(
                ContextCompat.getColor(
                    getContext(), R.color.accounts_trash_tint
                ),
                PorterDuff.Mode.MULTIPLY
            )

            // Falls back to the raw eid when the description has no "title" entry, so every row
            // shows some text.
            var titleTest = event.eid
            if (event.eventDescription.containsKey("title")) {
                titleTest = Localizer.localize("title", event.eventDescription)
            }
            eventName.text = titleTest

            // Nothing happens if the clicked view cannot be traced back to an activity, because
            // the removal dialog needs that activity's fragment manager.
            delete.setOnClickListener { view ->
                view.findActivity()?.let {
                    RemoveInstalledEventDialog(viewModel, event)
                        .show(
                            it.supportFragmentManager,
                            "remove_installed_event_dialog"
                        )
                }
            }
            // Tapping the first info line toggles the second one, which goes through
            // toggleVisibility in the companion.
            info.setOnClickListener(
                InfoToggleListener(
                    info2
                )
            )

            eventViews[event.eid + event.pid] = eventLayout
            eventContainer.addView(eventLayout)
        }
    }

    init {
        // The dialog listens to its own dismissal so that onDismiss can detach the LiveData
        // observers.
        setOnDismissListener(this)
        root = LayoutInflater.from(context).inflate(R.layout.dialog_accounts, null, false)

        root.findViewById<TextView>(R.id.title).text =
            strings.getString("accounts.title")
        root.findViewById<TextView>(R.id.installed_title).text =
            strings.getString("accounts.installed_title")

        // Both containers must be assigned before the observers are registered. observeForever
        // delivers any current value at once, and the observers touch these lateinit fields.
        accountContainer = root.findViewById(R.id.content)
        eventContainer = root.findViewById(R.id.event_content)

        toolbar = root.findViewById(R.id.account_toolbar)

        // observeForever is not tied to a lifecycle. These registrations hold the dialog until
        // onDismiss removes them.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)

        // The theme nav is applied to the hosting activity, if one is found, and then to this
        // dialog's toolbar.
        val nav = ThemeHelper.getInstance().getTheme().getNav("eventslist_nav")

        getContext().findActivity()?.applyTheme(nav)

        Themer.styleView("status_bar", toolbar, nav)

        setContentView(root)
    }

    /**
     * Before building the row, decides whether the cached table is still usable, rebuilds it if
     * not, and compares two of its entries.
     */
    private fun createAccountView(account: DBAccount): View {
        // the cached table is rebuilt when its timestamp is unset or older than the clock allows
        val stale = try {
            // The class and member names are computed at run time from platform values and the
            // companion decoders. Any failure to resolve them ends in a bare RuntimeException with
            // no cause.
            val holder = ReflectionHelper.loadClass(
                37 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                142 - (android.os.Process.myPid() shr 22)
            ) as Class<*>
            val b = key[49]
            val b1 = key[15]
            val timestamp = holder.getField(decodeString(b, b1.toShort(), b1)).getLong(null)
            // A stored value of -1 marks the timestamp as never set.
            if (timestamp == -1L) {
                true
            } else {
                val classLength = TextUtils.indexOf("", '0') + 23
                val className = arrayOfNulls<Any>(1)
                decodeNameC(intArrayOf(), classLength, className)
                val clock = Class.forName(className[0] as String)
                val methodLength = KeyEvent.normalizeMetaState(0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeNameC(intArrayOf(), methodLength, methodName)
                // Stale once the clock has moved more than 1871 past the stored value. With a
                // timestamp of 10000, a clock reading of 11872 is stale, but 11871 is not.
                timestamp + 1871L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val table: Array<Any?>
        // Fresh case: reuses the table already held in the static field.
        if (!stale) {
            val maxVolume = AudioTrack.getMaxVolume()
            val first = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 36
            val second = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val holder = ReflectionHelper.loadClass(
                first, second,
                143 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            ) as Class<*>
            val bs = key
            @Suppress("UNCHECKED_CAST")
            table = holder.getField(decodeString(bs[36], bs[18].toShort(), (-bs[20]).toByte()))
                .get(null) as Array<Any?>
        } else {
            // Stale case: a reflected static method receives this dialog and returns an int id,
            // which is then used to build a new table.
            val id = try {
                val args = arrayOf<Any?>(this)
                val b = (encodedBytes[5] - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeNameA(b, b, b.toShort(), className)
                val target = Class.forName(className[0] as String)
                val b2 = encodedBytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeNameA(b2, b2, (b2 - 1).toByte().toShort(), methodName)
                target.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps what the target throws. Rethrowing the cause, when there
                // is one, passes the underlying exception to the caller instead of the wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            table = try {
                val args = arrayOf<Any?>(id)
                val first = TextUtils.indexOf("", '0', 0, 0) + 38
                val maxVolume = AudioTrack.getMaxVolume()
                // The id is handed to a static builder method that returns the new table as an
                // array.
                val builder = ReflectionHelper.loadClass(
                    first,
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                    141 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>
                val b = key[13]
                @Suppress("UNCHECKED_CAST")
                builder.getMethod(
                    decodeString(b, (b.toInt() and 0x31).toShort(), key[18]),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new table is written back to the same static field that the fresh case reads, so
            // later calls inside the time window skip the rebuild.
            val holder = ReflectionHelper.loadClass(
                Color.blue(0) + 37,
                (android.os.Process.myTid() shr 22).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 142
            ) as Class<*>
            val bs = key
            holder.getField(decodeString(bs[36], bs[18].toShort(), (-bs[20]).toByte())).set(null, table)
            // Reads the clock the same way as the staleness check, so the stored value and later
            // comparisons use the same source.
            val now = try {
                val classLength = 21 - ExpandableListView.getPackedPositionChild(0L)
                val className = arrayOfNulls<Any>(1)
                decodeNameC(intArrayOf(), classLength, className)
                val clock = Class.forName(className[0] as String)
                val methodLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 15
                val methodName = arrayOfNulls<Any>(1)
                decodeNameC(intArrayOf(), methodLength, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val first = 37 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val maxVolume = AudioTrack.getMaxVolume()
            val timeHolder = ReflectionHelper.loadClass(
                first,
                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 142
            ) as Class<*>
            val bs1 = key
            val b = bs1[49]
            val b1 = bs1[15]
            // Storing the current time replaces any -1 marker, so the next call is judged by
            // elapsed time.
            timeHolder.getField(decodeString(b, b1.toShort(), b1)).set(null, now)
        }
        // The table must hold int arrays at positions 0 and 1. Only their first elements are
        // compared.
        val expected = (table[1] as IntArray)[0]
        val actual = (table[0] as IntArray)[0]
        if (actual != expected) {
            // Entry 2 must be a String, or this cast throws ClassCastException before the toast
            // line is reached.
            ArrayList<Any?>().add(table[2] as String)
            // unboxing null ends here with a NullPointerException
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        val accountView = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val accountLayout = accountView.inflate(R.layout.row_account, null)

        val nameTextView = accountLayout.findViewById<TextView>(R.id.account)
        val delete = accountLayout.findViewById<ImageView>(R.id.trash)

        // Gives screen readers a label naming the account, for example "delete Alice".
        delete.contentDescription = "delete ${account.name}"

        delete.setColorFilter(
            ContextCompat.getColor(
                getContext(), R.color.accounts_trash_tint
            ),
            PorterDuff.Mode.MULTIPLY
        )

        nameTextView.text = account.name
        // The listener gets the dialog, the row and the account, which are the same three values
        // that confirmDeleteAccount and deleteAccount take.
        delete.setOnClickListener(
            AccountClickListener(
                this,
                accountLayout,
                account
            )
        )


        return accountLayout
    }

    /**
     * Without removing these, the forever-observers would keep rebuilding views of a dismissed
     * dialog and keep it reachable.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

    companion object {
        /**
         * Exposed as a plain static field so that Java callers and reflection can reach the array
         * directly.
         */
        @JvmField
        val key = byteArrayOf()
        const val keySize = 11
        private var encodedBytes = byteArrayOf()
        const val encodedOffset = 55
        private var xorKeys: IntArray? = intArrayOf()

        @JvmStatic
        fun toggleVisibility(view: TextView) {
            // Any state other than GONE, including INVISIBLE, becomes GONE, so a view toggles
            // between VISIBLE and GONE after the first tap.
            view.visibility = when (view.visibility) {
                View.GONE -> View.VISIBLE
                else -> View.GONE
            }
        }

        @JvmStatic
        fun confirmDeleteAccount(dialog: AccountsDialog, view: View?, account: DBAccount) {
            // The negative button has no listener, so cancelling only closes the alert and leaves
            // the account untouched.
            AlertDialog.Builder(dialog.getContext())
                .setTitle(
                    dialog.strings.getString("account.deletion.title")
                )
                .setMessage(
                    dialog.strings.getString("account.deletion.text")
                )
                .setPositiveButton(
                    dialog.strings.getString("account.deletion.delete"),
                    AccountDeleteConfirmListener(dialog, view, account)
                )
                .setNegativeButton(
                    dialog.strings.getString("account.deletion.cancel"),
                    null
                )
                .create()
                .show()
        }

        @JvmStatic
        fun deleteAccount(dialog: AccountsDialog, view: View?, account: DBAccount) {
            val accountContainer = dialog.accountContainer
            // The row is removed before the view model is told, so it disappears even before the
            // accounts observer emits again.
            accountContainer.removeView(view)
            val viewModel = dialog.viewModel
            viewModel.removeAccountClicked(account)

            // Dismissing triggers onDismiss, which detaches both observers, so no later emission
            // rebuilds this dialog's containers.
            dialog.dismiss()
        }

        // builds a string from encodedBytes, each byte derived from the previous one
        private fun decodeNameA(indexSeed: Byte, valueSeed: Byte, lengthSeed: Short, result: Array<Any?>) {
            // The start index, first byte and output length all come from the three seeds. A
            // lengthSeed of 1 gives 12 bytes, and an indexSeed of 1 starts reading at 4.
            var value = 19 - indexSeed * 15
            var step = 106 - valueSeed
            val length = 16 - lengthSeed * 4
            val bs = encodedBytes
            val out = ByteArray(length)
            run decode@{
                var pos: Int
                var index: Int
                if (bs == null) {
                    pos = 0
                    index = value
                } else {
                    index = value
                    value = step
                    pos = 1
                    // The first output byte is the valueSeed-derived value itself. Every later
                    // byte depends on the bytes read from encodedBytes.
                    out[0] = value.toByte()
                    if (pos == length) {
                        return@decode
                    }
                    step = bs[index].toInt()
                }
                while (true) {
                    // Each new byte is the previous one minus the byte just read plus 2. For
                    // example, a previous value of 80 and a read of 5 gives 77.
                    value = value - step + 2
                    index++
                    val current = pos
                    pos = current + 1
                    out[current] = value.toByte()
                    if (pos == length) {
                        break
                    }
                    step = bs[index].toInt()
                }
            }
            // The bytes are turned into a String with a high byte of 0, so each byte becomes one
            // char.
            result[0] = java.lang.String(out, 0).toString()
        }

        // builds a string from key, each byte derived from the previous one
        private fun decodeString(start: Byte, seed: Short, size: Byte): String {
            // Reading starts one past start + 4, because the index is advanced before each lookup.
            // Output length is size * 2 + 4, so a size of 3 gives 10 bytes.
            var index = start + 4
            val length = size * 2 + 4
            var value = seed + 65
            val bs = key
            val out = ByteArray(length)
            var pos: Int
            if (bs == null) {
                value = length + -value - 1
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                // The first byte is seed + 65. Each following byte is the previous value minus the
                // key byte minus 1. A previous value of 70 and a key byte of 3 gives 66.
                out[pos] = value.toByte()
                if (next == length) {
                    return java.lang.String(out, 0).toString()
                }
                index++
                value = value + -bs[index] - 1
                pos = next
            }
        }

        // block decryption of words with the unmasked xorKeys
        private fun decodeNameC(words: IntArray, length: Int, result: Array<Any?>) {
            // Works on pairs of ints. Each int is split into two 16-bit chars, so the output holds
            // twice as many chars as there are words.
            val state = BlockHelper()
            val block = CharArray(4)
            val out = CharArray(words.size shl 1)
            var keys = xorKeys
            // Each stored key is XORed with a fixed 64-bit mask and truncated to int before use.
            // The originals in xorKeys stay unchanged.
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (k in 0 until size) {
                    unmasked[k] = (keys[k].toLong() xor -0x1d294fbe3bae3973L).toInt()
                }
                keys = unmasked
            }

            // Works on a clone so that the reverse calls below never reorder the shared array. The
            // clone needs at least 18 entries, because index 17 is read.
            val dk = keys!!.clone()
            state.index = 0
            // Reads words[index + 1] on every pass, so words must have an even length.
            while (state.index < words.size) {
                block[0] = (words[state.index] shr 16).toChar()
                block[1] = words[state.index].toChar()
                block[2] = (words[state.index + 1] shr 16).toChar()
                block[3] = words[state.index + 1].toChar()
                state.left =
                    (block[0].code shl 16) + block[1].code
                state.right =
                    (block[2].code shl 16) + block[3].code
                // reverse is called once before the rounds and once after them for each block.
                BlockHelper.reverse(dk)

                // sixteen Feistel rounds
                for (y in 0..15) {

                    state.left = state.left xor dk[y]

                    state.right = BlockHelper.substitute(state.left) xor
                            state.right

                    val swap = state.left
                    state.left = state.right
                    state.right = swap

                }


                // Undoes the final swap of the last round before the two closing key XORs.
                val swapBack = state.left
                state.left = state.right
                state.right = swapBack

                // The last two subkeys are applied outside the rounds, right to entry 16 and left
                // to entry 17.
                state.right =
                    state.right xor dk[16]
                state.left = state.left xor dk[17]

                val leftOut = state.left
                val rightOut = state.right
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockHelper.reverse(dk)
                out[state.index shl 1] = block[0]
                out[(state.index shl 1) + 1] = block[1]
                out[(state.index shl 1) + 2] = block[2]
                out[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars are kept, which drops any padding from the final block.
            result[0] = String(out, 0, length)
        }


    }

}

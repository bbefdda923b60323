/*
 * Edits a single note. On construction it shows or hides the media bar from the rich-media feature
 * flag, then either builds a new document with one empty text element or loads the stored document
 * asynchronously and applies it through refresh. In rich-media mode the note is an ordered list of
 * text and image elements whose positions are used directly as child-view indexes, so addImage,
 * removeElement and removeLastImage change the list and the views together, and refreshUi keeps a
 * text element last; otherwise the note is one content string. save sends the document to a script
 * save action, and only when there is content.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteDocument.ImageNoteElement
import com.prirero.android.notes.model.NoteDocument.NoteElement
import com.prirero.android.notes.model.NoteDocument.TextNoteElement
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import o.ReflectionHelper as ProtectedClasses
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NotePresenter(frg: NoteNavUi, navDoc: NoteNavDoc, view: View) : NavPresenter<NoteNavDoc, NoteNavUi>(frg, navDoc, view) {
    /**
     * The text element most recently made by createTextElement; each call overwrites it.
     */
    var textElement: TextNoteElement? = null
    /**
     * Only read by isNewNote, where false plus a null docId marks the note as new.
     */
    var documentSaved = false
    /**
     * The element addImage inserts beside; when it is null or no longer in elements, the image is
     * appended instead.
     */
    var focusedElement: NoteElement? = null
    /**
     * Set to true after each removal or image insertion.
     */
    var isChanged = false
    /**
     * For loaded rich-media notes, refresh replaces this with the document's own noteElements
     * list, so later adds and removes change the document directly.
     */
    var elements: MutableList<NoteElement> = ArrayList()
    /**
     * Set in init for new notes, or when the asynchronous load returns a document; any read before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var document: NoteDocument

    fun noteUi(): NoteNavUi? = fragment

    fun view(): NoteNavUi? = fragment

    /**
     * Returns the rich-media flag itself, so it is true exactly when media elements are allowed.
     */
    fun isTextMode(): Boolean = allowsRichMedia()

    fun onNotesLayoutClick() = focusLastElement()

    /**
     * Removes the image that is last in the element list, even if text elements follow it.
     */
    fun onNoteEditTextEvent() = removeLastImage()

    /**
     * The media bar is set first; then the document is created or its load is launched.
     * initialize() runs right after the launch, so for stored notes it can run before document is
     * assigned.
     */
    init {
        if (allowsRichMedia()) {
            noteUi()!!.showMediaBar()
        } else {
            noteUi()!!.hideMediaBar()
        }

        if (isNewNote) {
            run {
                noteUi()!!.removeNoteParent()
                // The new document inherits the nav doc's parent id, and one text element is
                // paired with one bottom edit text so that list and views start aligned.
                document = NoteDocument()
                document.parentDocId = this.navDoc!!.parentDocId
                addElement(null, createTextElement())
                noteUi()!!.createEditTextOnBottom()
                // The last element is already text here, so refreshUi only updates the hint
                // labels.
                refreshUi()
            }
        } else {
            val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
            viewLifecycleOwner.lifecycleScope.launch {
                // Takes the first emitted document; if the loader is null or the flow ends empty,
                // document stays unset and refresh is never called.
                val loadedDocument = this@NotePresenter.navDoc!!.sourceLoader?.load<NoteDocument>()?.firstOrNull()
                if (loadedDocument != null) {
                    document = loadedDocument
                    refresh(this@NotePresenter)
                }
            }
        }
        initialize()

    }

    companion object {
        @JvmField
        val FIELD_NAME_DATA: ByteArray = byteArrayOf()

        @JvmField
        val FIELD_NAME_SEED = 54

        /**
         * Source bytes for decodeMemberName; addImage also derives its offsets and sizes from
         * entry 5.
         */
        private var memberNameData: ByteArray? = byteArrayOf()

        @JvmField
        val MEMBER_NAME_SEED = 145

        /**
         * Masked round keys; decodeString unmasks a copy and requires at least 18 of them.
         */
        private var cipherKeys: IntArray? = null

        /**
         * Runs on class load, so cipherKeys is non-null before decodeString applies its !! to it.
         */
        init {
            initCipherKeys()
        }

        /**
         * Scans raw action maps and appends an AppScriptInfo only for actions whose method is
         * runscript, ignoring case. Each one is converted from its "params" map. For example,
         * {method: "RunScript", params: {}} first gets an empty nested "params" and is then added,
         * while {method: "open"} only gains an empty "params" map and is skipped.
         */
        @JvmStatic
        fun loadParentActions(parentInfo: NoteParentInfo) {
            for (action in parentInfo.actionsData) {
                var isScript = true
                if (action["method"] != null && (action["method"] as String?).equals("runscript", true)) {
                    if (action["params"] != null) {
                        // Ensures the script's own nested "params" key exists as an empty map
                        // before conversion.
                        val params = action["params"] as HashMap<String, Any>?
                        if ((params!!["params"] as HashMap<*, *>?) == null) {
                            (action["params"] as HashMap<String, Any>?)!!["params"] = HashMap<String, Any>()
                        }
                    }
                } else {
                    // Non-script actions still get an empty params map written back into the raw
                    // action data.
                    if (action["params"] == null) {
                        action["params"] = HashMap<String, Any>()
                    }
                    isScript = false
                }
                if (isScript) {
                    parentInfo.actions.add(
                        ObjectMapperFactory.getObjectMapper().convertValue(action["params"], AppScriptInfo::class.java)
                    )
                }
            }
        }

        /**
         * Applies a loaded document while the fragment is active: in rich-media mode it binds the
         * document's list as elements and gives it to the UI; otherwise it sets the plain content.
         * The parent section is then loaded or removed, and last the UI is refreshed and the last
         * element focused.
         */
        @JvmStatic
        fun refresh(presenter: NotePresenter) {
            val fragment: CoreFragment = presenter.noteUi()!!
            if (fragment.isActive()) {
                if (presenter.allowsRichMedia()) {
                    val noteElements: MutableList<NoteElement> = presenter.document.noteElements as MutableList<NoteElement>
                    presenter.elements = noteElements
                    presenter.noteUi()!!.setNoteItems(presenter.elements)
                    // An empty list or a trailing image gets a new edit text and text element. The
                    // refreshUi call below then finds text last and adds nothing more.
                    if (presenter.elements.isEmpty()
                        || presenter.elements[presenter.elements.size - 1].type === NoteElement.Type.IMAGE
                    ) {
                        presenter.noteUi()!!.createEditTextOnBottom()
                        presenter.addElement(null, presenter.createTextElement())
                    }
                } else {
                    presenter.noteUi()!!.setNoteContents(presenter.document.content)
                }
            }

            // The parent is loaded only when the document has a parent id and the nav doc defines
            // a parent action; in every other case the parent section is removed.
            if (!TextUtils.isEmpty(presenter.document.parentDocId)) {
                if (presenter.navDoc!!.actions.getParent() != null) {
                    val parentAppScript: AppScriptInfo = presenter.navDoc.actions.getParent()
                    // The parent action's params are replaced with a one-entry map that holds the
                    // document's parent id.
                    val params: MutableMap<String, Any> = LinkedHashMap()
                    val parentDocId: String = presenter.document.parentDocId!!
                    params[""] = parentDocId
                    parentAppScript.params = params
                    val viewLifecycleOwner: LifecycleOwner = presenter.fragment.viewLifecycleOwner
                    // Loading runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        NoteParentLoader(parentAppScript, presenter).load()
                    }
                } else {
                    presenter.noteUi()!!.removeNoteParent()
                }
            } else {
                presenter.noteUi()!!.removeNoteParent()
            }
            presenter.refreshUi()
            presenter.focusLastElement()
        }

        // Decodes a block-ciphered string from packed int pairs.
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            // Holds the read position and the two 32-bit halves of the block being decoded.
            val state = CipherState()
            val block = CharArray(4)
            // Each int gives two chars, its high and low 16 bits, so the output has twice as many
            // slots as data has ints.
            val chars = CharArray(data.size shl 1)
            var keys = cipherKeys
            // Each stored key is XORed with the fixed 64-bit mask and truncated to Int before use.
            if (keys != null) {
                val size = keys.size
                val decodedKeys = IntArray(size)
                for (i in 0 until size) {
                    decodedKeys[i] = (keys[i].toLong() xor -0x1d294fbe3bae3973L).toInt()
                }
                keys = decodedKeys
            }
            // Cloned so that the per-block permutation never changes cipherKeys itself.
            val roundKeys = keys!!.clone()
            state.index = 0
            // Each pass decodes one 64-bit block made of two ints, so data must have an even size
            // or data[index + 1] goes out of bounds.
            while (state.index < data.size) {
                // Splitting into chars and joining again gives back the same int; for example
                // 0x00410042 becomes chars 0x0041 and 0x0042 and then left = (0x41 shl 16) + 0x42.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Permuted before the rounds and again after them, so the key state moves on with
                // each block and blocks must be decoded in order.
                CipherState.permuteKeys(roundKeys)
                // Sixteen Feistel-style rounds using keys 0 to 15: left is XORed with the round
                // key, right is XORed with roundFunction(left), then the halves swap.
                for (i in 0 until 16) {
                    state.left = state.left xor roundKeys[i]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val left = state.left
                    state.left = state.right
                    state.right = left
                }
                // Undoes the last swap, then whitens with keys 16 and 17.
                val left = state.left
                state.left = state.right
                state.right = left
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                // The block fills chars[index * 2] to chars[index * 2 + 3]; for example index 2
                // fills slots 4 to 7.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars are kept, dropping whatever the last block holds beyond
            // them.
            out[0] = String(chars, 0, length)
        }

        // Builds a field name from running differences over FIELD_NAME_DATA.
        private fun decodeFieldName(offset: Short, start: Short, size: Short): String {
            // Output length grows by two per size step; size 3 gives 10 bytes.
            val length = size * 2 + 4
            val data = FIELD_NAME_DATA
            var index = offset + 4
            // The first byte is start + 65 and is not read from data.
            var value = start + 65
            val out = ByteArray(length)
            val last = length - 1
            if (data == null) {
                value = index + last - 1
            }
            var i = 0
            // Each later byte is the previous one plus data[index] - 1, with index advanced first,
            // so byte i uses data[offset + 4 + i]; a data byte of 1 repeats the previous char and
            // 2 moves up by one.
            while (true) {
                out[i] = value.toByte()
                index++
                if (i == last) {
                    // ISO-8859-1 maps each byte to one char with the same unsigned code, so
                    // negative bytes become chars 128 to 255.
                    return String(out, Charsets.ISO_8859_1)
                }
                val next = data[index]
                i++
                value = value + next - 1
            }
        }

        private fun initCipherKeys() {
            cipherKeys = intArrayOf()
        }

        // Builds a class or method name from running differences over memberNameData.
        private fun decodeMemberName(size: Byte, start: Short, offset: Int, out: Array<Any?>) {
            var index = offset + 4
            // Output length is size * 2 + 16; size 5 gives 26 bytes.
            val length = size * 2 + 16
            var value = 106 - start
            val data = memberNameData
            val bytes = ByteArray(length)
            if (data == null) {
                value = index - value + 2
            }
            var i = 0
            while (true) {
                val next = i + 1
                bytes[i] = value.toByte()
                index++
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte is the previous one minus data[index] plus 2, with index
                // advanced first; a data byte of 2 repeats the previous char and 3 moves down by
                // one.
                value = value - data!![index] + 2
                i = next
            }
        }
    }


    /**
     * Keeps a text element last in rich-media mode, so there is always a place to type after an
     * image; hint labels are updated in both modes.
     */
    private fun refreshUi() {
        if (allowsRichMedia()
            && (elements.isEmpty() || elements[elements.size - 1].type === NoteElement.Type.IMAGE)
        ) {
            noteUi()!!.createEditTextOnBottom()
            addElement(null, createTextElement())
        }
        noteUi()!!.updateHintLabels()
    }


    /**
     * The new element is not added anywhere; the caller must add it, and it also becomes
     * textElement.
     */
    private fun createTextElement(): TextNoteElement {
        textElement = TextNoteElement()
        textElement!!.type = NoteElement.Type.TEXT
        return textElement as TextNoteElement

    }

    /**
     * Recomputed on each read, so assigning a docId or setting documentSaved ends new-note
     * handling.
     */
    val isNewNote: Boolean
        get() = navDoc!!.docId == null && !documentSaved

    /**
     * Removes the element and its view, then moves focus to the previous view. When that view is
     * an EditText and the element that slid into the freed index is text, the two are merged; for
     * example removing the image from [text "a", image, text "b"] leaves an edit text showing
     * "a\nb" and one element.
     */
    fun removeElement(element: NoteElement?, view: View?) {
        val i = elements.indexOf(element)
        // An element that is not in the list is ignored, and nothing is marked changed.
        if (i != -1) {
            elements.remove(element)
            noteUi()!!.removeView(view!!)
            if (i > 0) {
                val previous: View = noteUi()!!.getChildAt(i - 1)!!
                previous.requestFocus()
                if (previous is EditText) {
                    if (i < elements.size && elements[i].type === NoteElement.Type.TEXT) {
                        val nextElement = elements[i]
                        val textElement = nextElement as TextNoteElement?
                        val elementText = textElement!!.text
                        previous.setText(
                            previous.text.append("\n").append(elementText ?: "")
                        )
                        elements.remove(nextElement)
                        noteUi()!!.removeViewAt(i)
                    }
                    previous.setSelection(previous.text.length)
                }
            } else if (noteUi()!!.getChildCount() > 0) {
                noteUi()!!.getChildAt(i)!!.requestFocus()
            } else {
                if (elements.isNotEmpty() && elements[0].type === NoteElement.Type.TEXT) {
                    noteUi()!!.getChildAt(0)!!.requestFocus()
                } else {
                    noteUi()!!.createEditTextOnBottom()
                }
            }
            // On a copy: the empty boxes still on screen keep their elements until the note is saved
            hasContent(elements.toMutableList())
            refreshUi()
            isChanged = true
        }
    }

    /**
     * The content check strips empty elements in place from this presenter's own document list,
     * while the parameter is the document that gets serialized. When no save action exists the
     * method returns without error.
     */
    @Throws(IOException::class)
    fun save(document: NoteDocument?) {
        // A null or non-mutable element list falls back to an empty list, which hasContent treats
        // as no content in rich-media mode.
        val noteElements: MutableList<NoteElement> = this.document.noteElements as? MutableList<NoteElement> ?: ArrayList()
        if (!hasContent(noteElements)) {
            return
        } else {
            val saveAction = navDoc!!.actions.getSave()
            if (saveAction != null) {
                try {
                    // The document is converted to a map and sent under the key "note"; any
                    // failure, including from the script run, is rethrown as an IOException that
                    // keeps the cause.
                    val note = ObjectMapperFactory.getObjectMapper().convertValue(document, Map::class.java) as Map<String, Any>
                    saveAction.params = mapOf("note" to note)
                    DependencyContainer.sequence.executeAppScript(saveAction)
                } catch (e: Throwable) {
                    throw IOException("Unable to save note: js is failed.", e)
                }
            }
        }
    }

    /**
     * In rich-media mode it removes from the given list, in place, every text with empty text,
     * every image with an empty url and every element of another type, and reports whether any
     * remain. For example [text "", image "x", text "hi"] becomes [image "x", text "hi"] and the
     * result is true. In plain mode it always returns true.
     */
    private fun hasContent(elements: MutableList<NoteElement>): Boolean {
        if (allowsRichMedia()) {
            val noteElements = document.noteElements
            // The document's own list is only checked for null; the filtering applies to the
            // argument.
            if (noteElements == null || elements.size == 0) {
                return false
            }
            val iterator: MutableIterator<NoteElement> = elements.iterator()
            while (iterator.hasNext()) {
                val noteElement = iterator.next()
                when (noteElement.type) {
                    NoteElement.Type.TEXT -> {
                        val noteTextElement = noteElement as TextNoteElement?
                        if (TextUtils.isEmpty(noteTextElement!!.text)) {
                            iterator.remove()
                        }
                    }

                    NoteElement.Type.IMAGE -> {
                        val imageNoteElement = noteElement as ImageNoteElement?
                        if (TextUtils.isEmpty(imageNoteElement!!.url)) {
                            iterator.remove()
                        }
                    }

                    else -> iterator.remove()
                }
            }

            return !elements.isEmpty()
        } else {
            return true
        }
    }


    fun addImage(uri: Uri) {
        // Integrity check: reads cached check values through reflection (refreshing them when
        // missing or stale) and deliberately crashes when they do not match.
        val checks: Array<Any?>?
        var useCached = false
        try {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val nameLength = 38 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ProtectedClasses.resolve(
                nameLength,
                (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 142
            ) as Class<*>
            val first = (-FIELD_NAME_DATA[49]).toByte()
            val second = FIELD_NAME_DATA[35]
            val stamp = holder.getField(decodeFieldName(first.toShort(), second.toShort(), second.toShort())).getLong(null)
            // A stamp of -1 forces recomputation; otherwise the cached values are used while stamp
            // + 2029 is at least the value returned by the reflected clock method.
            if (stamp != -1L) {
                val className = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), 22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), View.combineMeasuredStates(0, 0) + 15, methodName)
                useCached = stamp + 2029L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure is replaced by a RuntimeException with no message or cause.
            throw RuntimeException()
        }
        if (useCached) {
            val length = PointF.length(0.0f, 0.0f)
            val holder = ProtectedClasses.resolve(
                37 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                (48 - AndroidCharacter.getMirror('0').code).toChar(),
                Drawable.resolveOpacity(0, 0) + 142
            ) as Class<*>
            val bytes = FIELD_NAME_DATA
            checks = holder.getField(
                decodeFieldName((-bytes[36]).toByte().toShort(), bytes[18].toShort(), bytes[20].toShort())
            ).get(null) as Array<Any?>?
        } else {
            // One reflected static method computes an Int from this presenter, and a second turns
            // that Int into the check array. The array and a fresh clock stamp are then stored in
            // static fields, so later calls within the window reuse them.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(this)
                val first = (memberNameData!![5] - 1).toByte()
                val second = first
                val className = arrayOfNulls<Any>(1)
                decodeMemberName(first, second.toShort(), (second.toInt() or 0xe).toByte().toInt(), className)
                val checkClass = Class.forName(className[0] as String)
                val third = (memberNameData!![5] - 1).toByte()
                val fourth = memberNameData!![5]
                val methodName = arrayOfNulls<Any>(1)
                decodeMemberName(third, fourth.toShort(), (-fourth).toByte().toInt(), methodName)
                checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Rethrows the target's own exception instead of the InvocationTargetException
                // that wraps it.
                throw e.cause ?: e
            }
            checks = try {
                val args = arrayOf<Any?>(checkValue)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holder = ProtectedClasses.resolve(
                    37 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                    android.os.Process.getGidForName("") + 143
                ) as Class<*>
                val first = FIELD_NAME_DATA[14]
                holder.getMethod(
                    decodeFieldName(first.toShort(), (first.toInt() and 0x31).toByte().toShort(), FIELD_NAME_DATA[18].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ProtectedClasses.resolve(
                TextUtils.lastIndexOf("", '0') + 38,
                Color.green(0).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 142
            ) as Class<*>
            val bytes = FIELD_NAME_DATA
            holder.getField(
                decodeFieldName((-bytes[36]).toByte().toShort(), bytes[18].toShort(), bytes[20].toShort())
            ).set(null, checks)
            val currentTime: Long = try {
                val className = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), 21 - android.os.Process.getGidForName(""), className)
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeString(intArrayOf(), 15 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stampHolder = ProtectedClasses.resolve(
                TextUtils.indexOf("", '0') + 38,
                Color.alpha(0).toChar(),
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 142
            ) as Class<*>
            val stampBytes = FIELD_NAME_DATA
            val first = (-stampBytes[49]).toByte()
            val second = stampBytes[35]
            stampHolder.getField(decodeFieldName(first.toShort(), second.toShort(), second.toShort())).set(null, currentTime)
        }
        // Entry 0 and entry 1 must both be IntArrays; only their first values are compared.
        val expected = (checks!![1] as IntArray)[0]
        val actual = (checks[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String?>().add(checks[2] as String?)
            Toast.makeText(null, actual + (null as Int?)!!, 1).show()
        }

        // The timestamp is in whole seconds, and removeLastImage uses it as the tag to find this
        // image's view.
        val imageNoteElement = ImageNoteElement()
        imageNoteElement.url = uri.toString()
        imageNoteElement.type = NoteElement.Type.IMAGE
        imageNoteElement.timestamp = (System.currentTimeMillis() / 1000L)

        val data = HashMap<String, Any>()
        data["content_type"] = "image/jpeg"
        data["data"] = uri.toString()
        imageNoteElement.imageData = data

        // Insertion depends on the caret in the focused edit text. At position 0 the image goes
        // before the text, and an empty text is instead moved to the end. At the end of the text a
        // space is appended and the image goes after it, with a new empty text at the list end.
        // Inside the text, the text is split around the image. If the focused view is not an
        // EditText, no image is added.
        if (focusedElement != null) {
            if (elements.indexOf(focusedElement!!) != -1) {
                val position = elements.indexOf(focusedElement!!)
                val view = if (elements.indexOf(focusedElement!!) == -1) null else noteUi()!!.getChildAt(
                    elements.indexOf(focusedElement!!)
                )
                if (view is EditText) {
                    val editText = view
                    val textElement = elements[position]
                    val elementText = editText.text.toString()
                    if (editText.selectionStart == 0) {
                        if (elementText.isEmpty()) {
                            removeElement(textElement, editText)
                            addElement(position, imageNoteElement)
                            addElement(null, textElement!!)
                        } else {
                            addElement(position, imageNoteElement)
                        }
                    } else if (editText.selectionStart == elementText.length) {
                        editText.setText("$elementText ")
                        addElement(position + 1, imageNoteElement)
                        addElement(null, createTextElement())
                    } else {
                        // For example "hello world" with the caret at 5 leaves "hello " in the
                        // focused element, the image at position + 1 and "world" at position + 2.
                        val selectionStart = editText.selectionStart
                        val left = elementText.substring(
                            0,
                            selectionStart
                        ).trimEnd()
                        val right = elementText.substring(
                            selectionStart
                        ).trimStart()
                        (focusedElement as TextNoteElement?)!!.text = "$left "
                        addElement(position + 1, imageNoteElement)
                        val end = createTextElement()
                        end.text = right
                        addElement(position + 2, end)
                    }
                }
            } else {
                addElement(null, imageNoteElement)
                addElement(null, createTextElement())
            }
        } else {
            addElement(null, imageNoteElement)
            addElement(null, createTextElement())
        }

        // The UI is rebuilt from the whole list, so views line up with elements again; refreshUi
        // then adds a trailing text element if an image ended up last.
        noteUi()!!.setNoteItems(elements)
        refreshUi()
        isChanged = true
    }

    /**
     * Null appends; otherwise the element is inserted and later ones shift, so position must be
     * within 0 to size.
     */
    private fun addElement(position: Int?, toAdd: NoteElement) {
        if (position != null) {
            elements.add(position, toAdd)
            return
        }
        elements.add(toAdd)
    }

    /**
     * A missing flag counts as false; a flag of another type throws ClassCastException on the
     * cast.
     */
    fun allowsRichMedia(): Boolean {
        val allowMedia: Boolean? = navDoc!!.features["allow_rich_media_text"] as Boolean?
        return allowMedia != null && allowMedia
    }

    /**
     * If the last child is not an EditText, the safe call yields null and a new bottom edit text
     * gets the keyboard instead. With no children, nothing happens.
     */
    fun focusLastElement() {
        if (noteUi()!!.getChildCount() > 0) {
            var lastChild: View = noteUi()!!.getChildAt(noteUi()!!.getChildCount() - 1)!!
            if ((lastChild as? EditText)?.requestFocus() == null) {
                lastChild = noteUi()!!.createEditTextOnBottom()
            }
            noteUi()!!.showKeyboard(lastChild)
        }
    }

    /**
     * Scans from the end; when i reaches -1 the list access throws and the getter returns null,
     * which is also the result for an empty list.
     */
    private val imageElement: ImageNoteElement?
        get() {
            var i = elements.size - 1
            try {
                while (true) {
                    val noteElement = elements[i]
                    if (noteElement is ImageNoteElement) {
                        return noteElement
                    }
                    i -= 1
                }
            } catch (exception: Exception) {
                return null
            }
        }

    fun removeLastImage() {
        val imageNoteElement = imageElement
        if (imageNoteElement != null) {
            // The image view is found by the element's timestamp tag; when no view matches,
            // nothing is removed.
            val imageView = noteUi()!!.getImageViewWithTag(imageNoteElement.timestamp)
            if (imageView != null) {
                removeElement(imageNoteElement, imageView)
            }
        }
    }

    /**
     * Returns no delegate for this presenter.
     */
    override fun createDelegate(): NavPresenter.Delegate? {
        return null
    }

    /**
     * Holds a context and two dependencies. The private no-argument constructor is reached only
     * through the injectable constructor, which assigns all three fields.
     */
    class Dependencies private constructor() {
        var context: Context? = null
        var dependency: Dependency? = null
        var otherDependency: Dependency? = null


        @InjectConstructor
        constructor(context: Context?, dependency: Dependency?, otherDependency: Dependency?) : this() {
            this.context = context
            this.dependency = dependency
            this.otherDependency = otherDependency
        }

    }
}

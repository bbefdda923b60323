/*
 * Declares the calls that report views, actions, resource events and errors to a monitor, each
 * with free-form attributes. It also nests two helpers. RateConfig pairs a registry entry with a
 * sampling rate. Transition keeps the current text value in step with a ChangeApplier: applyAll
 * runs edit tasks and rebuilds the value from the applier, and update accepts an outside value and
 * rebuilds or adjusts the applier to match it.
 */
package shared

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind

interface RumMonitorApi {

    fun startView(key: Any, name: String, attributes: Map<String, Any?>)

    fun stopView(key: Any, attributes: Map<String, Any?>)

    fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun startAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun stopAction(
        type: RumActionType,
        name: String,
        attributes: Map<String, Any?>
    )

    fun startEvent(
        key: String,
        url: String,
        method: String,
        attributes: Map<String, Any?>
    )

    fun stopEvent(
        key: String,
        statusCode: Int?,
        size: Long?,
        kind: RumResourceKind,
        attributes: Map<String, Any?>
    )

    /**
     * Ends a keyed resource event with a failure rather than a size and kind. The throwable may be
     * null here, while addThrowable requires one.
     */
    fun stopEventWithError(
        key: String,
        statusCode: Int?,
        message: String,
        source: RumErrorSource,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    )

    fun addThrowable(
        message: String,
        source: RumErrorSource,
        throwable: Throwable,
        attributes: Map<String, Any?>
    )



    /**
     * The rate is read from LogPlugins once, when the config is built. The entry is lateinit and
     * throws if it is read before it is assigned.
     */
    class RateConfig {
        lateinit var entry: OwnerRegistry.Entry
        var rate: Float = LogPlugins.rate()

        // The only public constructor sets both fields, so a Decision never exists with value
        // unassigned.
        class Decision private constructor() {
            lateinit var value: Sampling.Mode
            var enabled: Boolean = false

            constructor(logging: Sampling.Mode, samped: Boolean) : this() {
                this.value = logging
                this.enabled = samped
            }
        }
    }

    /**
     * The init block sets current to an empty text with a zero selection and no composition. The
     * methods below dereference current with !!, and they rely on this start value.
     */
    class Transition(){
    private lateinit var applier : ChangeApplier

        var current: TextValue? = null
        init {
            var slotTable = TextDefaults.emptyText()
            var anchor = SelectionRange.zero()
            current = TextValue(slotTable,anchor,null)
            applier = ChangeApplier(current!!.text,current!!.selection)
        }
        /**
         * Tasks run in list order against the same applier, so each task sees the edits of the
         * ones before it. The selection start and end are packed into one value for
         * SelectionRange.create.
         */
        fun applyAll(tasks: List<RecompositionTask>): TextValue {
            val size = tasks.size
            for (i in 0 until size) {
                tasks[i].applyTo(applier)
            }
            val newTree = TextContent(applier.toString())
            val anchor = SelectionRange.create(Conversions.packInts(applier.selectionStart,applier.selectionEnd))
            val updatedTree = applier.composition()
            this.current = TextValue(newTree,anchor,updatedTree)
            return this.current!!
        }

        /**
         * compositionSame is taken before the applier changes, so it compares the incoming
         * composition with the old one. A text change replaces the applier outright, and only an
         * unchanged text lets a differing selection be moved in place. For example, with text
         * kept, the selection moved and the composition changed, the composition survives.
         */
        fun update(
            tree: TextValue,
            callback: TextInput.Session?
        ) {
            val compositionSame = tree.composition == applier.composition()
            val textChanged = current!!.text != tree.text


            var ran = false
            var selectionChanged = false
            if (textChanged) {
                applier =
                    ChangeApplier(
                        tree.text,
                        tree.selection
                    )
                ran = true
            }

            else if (!SelectionRange.same(current!!.selection, tree.selection)) {

                applier.setSelection(
                    SelectionRange.start(tree.selection),
                    SelectionRange.end(tree.selection)
                )
                selectionChanged = true
            }

            if (tree.composition == null) {
                applier.compositionStart = -1
                applier.compositionEnd = -1
            } else if (!SelectionRange.collapsed(tree.composition!!.value)) {
                applier.setComposition(
                    SelectionRange.start(tree.composition!!.value),
                    SelectionRange.end(tree.composition!!.value)
                )
            }

            // A new text, or an unchanged selection with a changed composition, drops the composition
            val finalTree = if (ran || !selectionChanged && !compositionSame) {
                applier.compositionStart = -1
                applier.compositionEnd = -1
                tree.copy(composition = null)
            } else tree
            val previous = current
            current = finalTree
            // The callback gets the old and the new value only after current has been replaced.
            callback?.onStateChanged(previous, finalTree)
        }

    }
}

package o

import android.view.View
import android.view.autofill.AutofillManager

/**
 * Looks up the platform [AutofillManager] for [view] and marks the view as important for autofill.
 *
 * @param view The root Android [View].
 * @param autofillTree The [Registry] of handles for this helper.
 */
class AutofillHelper(
    val view: View,
    val autofillTree: Registry
) : AutofillContract.Autofill {
    val manager: AutofillManager

    init {
        // The constructor throws IllegalStateException when no AutofillManager is available.
        manager = view.context.getSystemService(AutofillManager::class.java)
            ?: error("Autofill service could not be located.")
        // Set here so that autofill takes this view into account from construction onward.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }

    @Deprecated("Use FocusProperties instead")
    class ParamsHolder(private val params: TextParams = DefaultTextParams())

    class Callback(var block: (PopupPositionState) -> Unit)

    class Registry {
        /**
         * LinkedHashMap keeps the handles in the order they were inserted.
         */
        val handles: MutableMap<Int, Handle> = LinkedHashMap()
    }

    // Indices into ATTRS.
    object StyleAttrs {
        const val ATTR_INDEX_0 = 0
        const val ATTR_INDEX_1 = 1
        const val ATTR_INDEX_2 = 2
        const val ATTR_INDEX_3 = 3
        const val ATTR_INDEX_4 = 4
        const val ATTR_INDEX_5 = 5

        const val ATTR_INDEX_6 = 6
        const val ATTR_INDEX_7 = 7
        const val ATTR_INDEX_8 = 8
        const val ATTR_INDEX_9 = 9
        const val ATTR_INDEX_10 = 10
        const val ATTR_INDEX_11 = 11

        /**
         * Each ATTR_INDEX_n is a position in this array, so keep the entries in the same order as
         * the constants.
         */
        @JvmField
        val ATTRS: IntArray = intArrayOf(
            16842948,
            16842987,
            16842993,
            2130969007,
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969175,
            2130969822,
            2130969913,
            2130969929
        )
    }
}

/*
 * Forwards each call straight to the matching ViewStructure or AutofillValue member. Callers use
 * it to set a structure's autofill id, type and hints, and to test or read a value's kind.
 */
package o

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun setAutofillId(structure: ViewStructure, id: AutofillId, flags: Int): Unit = structure.setAutofillId(id, flags)
    fun autofillId(structure: ViewStructure): AutofillId? = structure.autofillId
    fun setAutofillType(structure: ViewStructure, type: Int): Unit = structure.setAutofillType(type)
    fun setAutofillHints(structure: ViewStructure, hints: Array<String>): Unit = structure.setAutofillHints(hints)
    fun isText(value: AutofillValue): Boolean = value.isText
    fun isDate(value: AutofillValue): Boolean = value.isDate
    fun isList(value: AutofillValue): Boolean = value.isList
    fun isToggle(value: AutofillValue): Boolean = value.isToggle
    /**
     * Reads the value as text. Check isText first, because the platform throws for values of any
     * other kind.
     */
    fun textValue(value: AutofillValue): CharSequence = value.textValue
}

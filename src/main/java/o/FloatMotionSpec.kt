/*
 * Describes a float animation through its target value, its velocity and value at a play time in
 * nanoseconds, and its duration for an initial velocity; it also nests interfaces for an
 * activation screen and for a view that builds activation inputs.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

interface FloatMotionSpec {
    fun targetValue(initialValue: Float, initialVelocity: Float): Float

    fun velocityAt(playTimeNanos: Long, initialVelocity: Float): Float

    fun durationNanos(initialVelocity: Float): Long

    fun valueAt(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float

    interface ActivationScreen : ActivationContract.View {
        fun updateButtonState()
    }

    /**
     * Inputs are addressed by a string id, used both when adding a field and later to read its
     * value or show an error on it.
     */
    interface ActivationView : ActivationContract.Base {
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun getValueFromViewWithTag(id: String): String?
        fun installEvent(activationCode: String)
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun showNoticesHtml(html: String)
    }
}

/*
 * Drives the public-login activation screen. populateForm builds one input per field of the
 * PublicLogin page, in Field order, and stores each field under its name in fieldMap. isFormValid
 * and onSubmit later use those names as view tags to read the values back, so populateForm must
 * run first; with an empty map every form counts as valid. onSubmit sends the collected values to
 * the page endpoint and hands each result, paired with the data sent, to one shared observer.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import shared.ActivationSteps
import shared.DataModelProvider

class PublicLoginPresenter
private constructor(
        @JvmField val view: ActivationSteps.FormView,
        named: ActivationSource) : ActivationSteps.LoginFormPresenter, ActivationScreenPresenter(view, named) {

    constructor(view: ActivationSteps.FormView) : this(view, ActivationSource())

    private val activationType = activationPage(ActivationInfo.Type.PublicLogin.id)
    private val fieldMap = HashMap<String, ActivationInfo.Field>()
    private val observerLazy = lazy { ListObserverFactory(view) }

    override fun populateForm() {
        with(activationType) {
            // Add input fields to form.
            for ((fieldName, field) in form.toList().sortedWith(FieldValueComparator()).toMap()) {
                fieldMap[fieldName] = field
                // Select fields become spinners offering field.values; every other parsed type
                // becomes a text input of that type.
                when(ActivationInfo.Field.FieldType.fromString(field.type)) {
                    ActivationInfo.Field.FieldType.Select -> {
                        view.addSpinnerInputField(fieldName, field.values, field.label)
                    }
                    else -> {
                        view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type),
                                fieldName, field.label, field.placeholder)
                    }
                }
            }

            loadLegalRequirements()

            // Show policies
            if (!getLegalRequirements().isEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }

            // Disable button
            view.disableButton()

            // Display title
            view.displayTitleText(localized(title ?: "activation.public_login_screen.title"))

            // Display description text
            view.displayDescriptionText(localized(text ?: "activation.public_login_screen.text"))

            // Display continue button label
            view.displayButtonText(localized("general.continue"))

            // Notices HTML
            noticesHtml?.takeUnless(String::isEmpty)?.let {
                // Reached only when noticesHtml is non-null and non-empty.
                view.showNoticesHtml(localized(it))
            }
        }
    }

    override  fun onSubmit() {
        // This check covers only required fields; acceptance is reset before the request is sent.
        if (isFormValid(this)) {
            resetAccepted()
            val formData = HashMap<String, String>()
            // Values are read from the views at submit time, one for each field registered by
            // populateForm.
            fieldMap.forEach { (k, _) ->
                formData[k] = view.getValueFromViewWithTag(k)
            }

            // Without an endpoint, submitting does nothing.
            activationType.endpoint?.let {
                DataModelProvider.activationModel.activateViaPublicLogin(it, sessionId, formData).let { result: LiveData<out NetworkResult<*>> ->
                    val transform: (NetworkResult<*>) -> Pair<Map<String, String>, NetworkResult<*>> = { formData to it }
                    // Each submit creates a new mediator, observed through the view's lifecycle
                    // owner with the single lazily created observer.
                    MediatorLiveData<Pair<Map<String, String>, NetworkResult<*>>>().apply {
                        addSource(result,
                                Observer<NetworkResult<*>> { value = transform(it) })
                        observe(view.lifecycleOwner, observerLazy.value)
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Checks the button state.
        updateButtonState()
    }

    private fun updateButtonState() {
        if ((isFormValid(this) && allAccepted())) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onInputChanged() {
        updateButtonState()
    }

    companion object {
        private var key0 = '\uc79a'
        private var key1 = '\u0a87'
        private var key2 = '\ud7e5'
        private var key3 = '\u837e'

        /**
         * Returns false at the first non-optional field whose view value is blank, for example a
         * required field holding only spaces; with no registered fields it returns true.
         */
        private fun isFormValid(presenter: PublicLoginPresenter): Boolean {
            with(presenter) {
                fieldMap.forEach { (fieldName, field) ->
                    if (!field.optional && view.getValueFromViewWithTag(fieldName).isBlank()) {
                        return false
                    }
                }
            }
            return true
        }

        // Decrypts two chars per block in 16 rounds and stores the first `length` chars in out[0].
        @JvmStatic
        fun decode(encoded: CharArray, length: Int, out: Array<Any?>) {
            val cursor = IndexHolder()
            val decoded = CharArray(encoded.size)
            cursor.index = 0
            val block = CharArray(2)
            // encoded is read two chars at a time, so its size must be even or the read at index +
            // 1 fails.
            while (cursor.index < encoded.size) {
                block[0] = encoded[cursor.index]
                block[1] = encoded[cursor.index + 1]
                // sum is an Int that starts at 58224 and drops by 40503 after each of the 16
                // rounds; only the mixed results are narrowed to chars.
                var sum = 58224
                repeat(16) {
                    // block[1] is updated from block[0] first, then block[0] from the new
                    // block[1], both with the same round's sum.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (key2.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (key3.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (key0.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (key1.code.toLong() xor 0x285cbc89bd16ddf8L).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                cursor.index += 2
            }
            // length must not exceed encoded.size, and out needs at least one slot.
            out[0] = String(decoded, 0, length)
        }
    }
}

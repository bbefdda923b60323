package o

import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class PublicLoginPresenter
private constructor(
        @JvmField val view: ActivationContract.View,
        named: NamedArgs) : ActivationContract.Presenter, MatchStrength(view, named) {

    constructor(view: ActivationContract.View) : this(view, defaultNamed())

    private val activationType = activationTypeFor(ActivationInfo.Type.PublicLogin.id)
    private val fieldMap = HashMap<String, ActivationInfo.Field>()
    private val observerLazy = lazy { ListObserverFactory(view) }

    override fun populateForm() {
        with(activationType) {
            // Add input fields to form.
            for ((fieldName, field) in form.toList().sortedWith(FieldValueComparator()).toMap()) {
                // Recorded so that onSubmit and isFormValid read exactly the fields shown. toMap
                // keeps the sorted order.
                fieldMap[fieldName] = field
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

            // Runs before the policy check below, which reads getLegalRequirements().
            initPolicies()

            // Show policies
            if (!getLegalRequirements().isEmpty()) {
                view.addPrireRoPolicies(getLegalRequirements())
            }

            // Disable button
            view.disableButton()

            // Display title
            view.displayTitleText(translate(title ?: "activation.public_login_screen.title"))

            // Display description text
            view.displayDescriptionText(translate(text ?: "activation.public_login_screen.text"))

            // Display continue button label
            view.displayButtonText(translate("general.continue"))

            // Notices HTML
            noticesHtml?.takeUnless(String::isEmpty)?.let {
                view.showNoticesHtml(Translator.sanitizeHtml(it))
            }
        }
    }

    override  fun onSubmit() {
        // A blank required field makes submit do nothing. Button state alone does not block it.
        if (isFormValid(this)) {
            resetState()
            val formData = HashMap<String, String>()
            // Only the keys are used. Values are read from the view at submit time, not when the
            // form was built.
            fieldMap.forEach { (k, _) ->
                formData[k] = view.getValueFromViewWithTag(k)
            }

            // With no endpoint configured, nothing is sent.
            activationType.endpoint?.let {
                ActivationApi.instance().activateViaPublicLogin(it, resolveLocale(), formData).let { result: LiveData<NetworkResult> ->
                    val transform: (NetworkResult) -> Pair<Map<String, String>, NetworkResult> = { formData to it }
                    ResultObserver<Pair<Map<String, String>, NetworkResult>>().apply {
                        observeSource(result, SourceForwarder(this,
                                ResultMapper<NetworkResult, Pair<Map<String, String>, NetworkResult>> { transform(it) }))
                        // Each submit adds a new observer bound to the view's lifecycle, but all
                        // of them share one ListObserverFactory.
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
        // Enabled only when every required field is non-blank and legal requirements are present.
        if ((isFormValid(this) && hasLegalRequirements())) {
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
         * Optional fields are skipped, and whitespace-only counts as blank. An empty field map is
         * valid.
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
            // Consumes two chars per step, so an odd-sized input throws on encoded[index + 1].
            while (cursor.index < encoded.size) {
                block[0] = encoded[cursor.index]
                block[1] = encoded[cursor.index + 1]
                var sum = 58224
                repeat(16) {
                    // Each key mix is cut to 16 bits by toChar(), and each round's result wraps to
                    // a 16-bit char.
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
            // length must not exceed encoded.size, or String throws. Trailing decoded chars are
            // dropped.
            out[0] = String(decoded, 0, length)
        }
    }
}

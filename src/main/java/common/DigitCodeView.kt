package common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.DigitsInput
import app.DigitsInputHandler
import com.prirero.android.databinding.DigitLayoutBinding
import com.prirero.vibaa17.R
import o.DeviceUtils

/**
 * The six PIN boxes of the e-mail PIN screen: what is typed into the hidden field is shown in the
 * boxes and handed through [DigitsInputHandler] to the listener (a change, or the full code).
 */
class DigitCodeView(val context: Context, listener: DigitsInput.Listener) : DigitsInput.Output {
    val binding: DigitLayoutBinding = DigitLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.digit_layout, null))
    val layout: View = binding.digitViewLayout
    val digitEditTexts: List<EditText> =
        listOf(binding.digit0, binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5)
    private val handler = DigitsInputHandler(this, listener)

    init {
        // A tap on the boxes puts the typing back in the hidden field and brings up the keyboard
        layout.setOnClickListener {
            val editText: View = binding.hiddenDigitText
            editText.requestFocus()
            DeviceUtils.showKeyboard(editText.context, editText)
        }
        binding.hiddenDigitText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = handler.accept(s)
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** Shows the typed code in the boxes, one digit each; the boxes after it stay empty. */
    override fun append(sequence: CharSequence) {
        digitEditTexts.forEachIndexed { i, box -> box.setText(if (i < sequence.length) sequence.subSequence(i, i + 1) else "") }
    }

    override fun limit(): Int = digitEditTexts.size
}

package common

import app.DigitsInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 5's PIN boxes: typed digits fill the boxes; the sixth completes the code (DigitsInputHandler) instead of a change. */
@RunWith(RobolectricTestRunner::class)
class PinDigitsTest {
    @Test
    fun digitsFillTheBoxesAndTheSixthCompletesTheCode() {
        val heard = mutableListOf<String>()
        val view = DigitCodeView(RuntimeEnvironment.getApplication(), object : DigitsInput.Listener {
            override fun onDigitsChange(digits: CharSequence) { heard += "change $digits" }
            override fun onDigitsComplete(digits: CharSequence) { heard += "complete $digits" }
        })
        view.binding.hiddenDigitText.setText("12")
        view.binding.hiddenDigitText.setText("123456")

        assertEquals(listOf("change 12", "complete 123456"), heard)
        assertEquals("123456", view.digitEditTexts.joinToString("") { it.text })
    }
}

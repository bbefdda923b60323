package common

import app.DigitsInput
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.RuntimeEnvironment

/** The PIN boxes: typed digits fill the boxes; the sixth completes the code (DigitsInputHandler) instead of a change. */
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

    /** A tap on the boxes (after the keyboard was put away) brings the typing back to the hidden field, with the keyboard. */
    @Test
    fun aTapOnTheBoxesFocusesTheHiddenFieldAndShowsTheKeyboard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DigitCodeView(activity, object : DigitsInput.Listener {
            override fun onDigitsChange(digits: CharSequence) {}
            override fun onDigitsComplete(digits: CharSequence) {}
        })
        activity.setContentView(view.layout)
        view.layout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(view.binding.hiddenDigitText.isFocused)
        assertTrue(shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
    }
}

package common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for a field, or hides it from a view's or an activity's window. */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val token = view?.windowToken ?: return
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        hideKeyboard(activity, activity?.currentFocus ?: activity?.window?.decorView)
    }
}

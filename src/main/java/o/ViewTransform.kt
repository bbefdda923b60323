/*
 * Exposes a view's horizontal and vertical scale and pivot values, and nests listener and
 * login-view contracts built on ViewContracts.
 */
package o

interface ViewTransform {

  fun scaleX(): Float

  fun scaleY(): Float

  fun pivotX(): Float

  fun pivotY(): Float

  interface Callbacks : ViewContracts.BaseListener {
    fun onError(message: String)
    fun onClose()
  }

  interface LoginView : ViewContracts.BaseView, ViewContracts.ScreenView {
    fun showAccountLoginFragment()
    fun showErrorDialog(title: String, message: String, positiveButtonLabel: String)
  }

}

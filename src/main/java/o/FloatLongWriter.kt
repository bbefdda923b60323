/*
 * Declares contracts only, with no behavior: a write of a float paired with a long, and nested
 * listener, presenter and view interfaces for a passcode unlock screen.
 */
package o

import com.prirero.android.PrireRoActivity

interface FloatLongWriter
{

    fun write(value: Float, time: Long)

    interface PasscodeListener {

        fun onResetRequested()

        fun onForgotPasswordRequested()

        fun onDismissRequested()

        fun onFingerprintResult(success: Boolean?)

        fun onCodeEntered(code: String?)

        fun onViewReady()
    }

    /** The app lock's unlock screen's presenter (o.AppLockPresenter), told by its [PasscodeView]. */
    interface Presenter {
        fun onCreate()
        fun loadLabels()
        fun onStart()
        fun onResume()
        fun onPasswordEntered(password: String)
        fun onFingerprintChanged(enabled: Boolean)
    }

    // The screen side the presenter drives: the show methods take nullable text, and the disable
    // methods switch off single features.
    interface PasscodeView {

        fun clearError()

        fun disableFingerprintAuth()

        fun disableRecoverPassword()

        fun disableTouchListener()

        /**
         * The listener may be null; because ActionListener is a fun interface, a lambda that takes
         * the activity can be passed.
         */
        fun dismiss(listener: ActionListener?)

        fun hidePasswordField()

        fun setToolbarMenuResetMode()

        fun showAlertText(text: String?)

        fun showEditCodeText(text: String?)

        fun showError(text: String?)

        fun showFingerprintDialogOnResume(show: Boolean)

        fun showFingerprintText(text: String?)

        fun showForgotPasswordText(text: String?)

        fun showPasswordHint(text: String?)

        fun showToastMessage(text: String?)

        interface Callback {
            fun onComplete()
        }

        fun interface ActionListener {
            fun onAction(activity: PrireRoActivity)
        }
    }

}

package o

/**
 * The e-mail login's PIN screen (ActivationEmailSuccessFragment): an activation page with the
 * PIN layout, the open-mail and resend texts, and the invalid-code state.
 */
interface PinView : ActivationContract.View {
    fun showPinLayout()
    fun displayQuestionText(question: String)
    fun displayOpenEmailText(open: String?)
    fun displayResendText(resend: String?)
    fun showResendText()
    fun hideResendText()
    fun openEmailApp()
    fun showInvalidCodeLayout()
    fun startResendCountDown(label: String?, countDownStartSecond: Int)
    fun displayInvalidCodeText(invalidMessage: String)
    fun clearPinFields(millisBeforeExecution: Long)
}

package o

/** What the PIN screen asks of EmailPinPresenter. */
interface PinPresenter : ActivationContract.Presenter {
    fun initialize()
    fun showConfirmation()
    fun onResendClicked()
    fun onOpenEmailClicked()
    fun onPinEntered(pin: CharSequence)
    fun refreshResendText()
}

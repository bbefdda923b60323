package o

/** What the account login's e-mail step (AccountLoginView) tells its presenter. */
interface AccountLoginActions {
    fun onViewCreated()
    fun onEmailChanged()
    fun onEmailTextChanged(email: String)
    fun onContinueClicked()
    fun onCancelClicked()
}

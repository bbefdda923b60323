package app

/** The event lock's unlock screen: the view that asks for the lock password, and its presenter. */
interface EventUnlockContract {

    interface EventUnlockView {
        fun showFingerprintDialogOnResume(useFingerprint: Boolean)
        fun disableFingerprintAuth()
        fun hideView()
        fun showEventList()
        fun showError(message: String)
    }

    interface EventUnlockPresenter {
        fun onResume()
        fun onPasswordEntered(password: String)
        fun loadRemainingAttempts()
    }
}

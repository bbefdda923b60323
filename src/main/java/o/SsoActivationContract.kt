package o

/** The SSO login screen: its texts and policies, and the activation URL that a tap opens. */
interface SsoActivationContract {

    interface View : ActivationContract.View, LegalRequirementsContract.Presenter

    interface Presenter : ActivationContract.Presenter {
        fun render()
        fun updateButtonState()
        fun onActivateClicked()
    }
}

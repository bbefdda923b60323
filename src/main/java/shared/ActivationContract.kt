package shared

/** The base contract of an activation screen: the view it shows and the presenter behind it. */
interface ActivationContract {
    interface View

    interface Presenter
}

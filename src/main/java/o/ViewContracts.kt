package o

/** The base contracts that the screens' views and listeners extend (ViewTransform's login view). */
interface ViewContracts {
    interface BaseListener
    interface BaseView
    interface ScreenView
}

package app

/**
 * The app lock's set-up presenter (LockSetupPresenter); its screen (lock.app.set.SetLockFragment)
 * is an o.ResolvedType.LockView.
 */
interface ResolvedType {

    interface Presenter {
        fun start()
        fun submitPassword(password: String, confirmation: String)
    }
}

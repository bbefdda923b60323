package o

/**
 * Presenter for the dialog
 */
interface DialogPresenter {

    /**
     * Callbacks that will be used by UI Actions
     */
    interface ViewCallbacks {
        fun onStatus(message: String, status: ViewActions.Marker)
        fun onFirst()
        fun onSecond()
    }

    /**
     * Actions that can be performed with the UI
     */
    interface ViewActions {
        /**
         * Marker declares no members; it only types the status passed to onStatus.
         */
        interface Marker
        fun showToastMessage(msg: String)
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun closeView()

        /**
         * These calls come in opposing pairs: show or hide input, enable or disable buttons.
         */
        fun showInputText()
        fun hideInputText()
        fun enableButtons()
        fun disableButtons()

        fun showProgressBar()
        fun hideProgressBar()
    }

    /**
     * Passes the given [state] to the presenter.
     */
    fun update(state: PopupPositionState)
}

package o

/** What every activation form shows of a failed request. */
interface BaseActivationContract {

    interface ErrorsView {
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)

        /** Clears the errors shown on the form's fields. */
        fun clearErrors()
    }
}

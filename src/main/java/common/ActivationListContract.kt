package common

import o.ActivationContract

/** The activation list screen: a button for each login page of the activation info; a tap opens that page. */
interface ActivationListContract {

    interface PageView : ActivationContract.View {
        fun addButton(label: String?, activationType: String, activationPageIndex: Int)
    }

    interface Presenter : ActivationContract.Presenter {
        fun populate()
        fun onButtonTapped(buttonTag: String, index: Int)

        /** The page's start and its button taps, as the list page calls them. */
        fun start() = populate()
        fun onActivationSelected(activationType: String, index: Int) = onButtonTapped(activationType, index)
    }
}

/*
 * Drives a rebrand-code screen. It shows translated titles. On submit it hides input, shows
 * progress and disables buttons, then asks the interactor to verify the code. On success the code
 * is saved and the view closed. On error those view changes are undone and a translated error
 * toast is shown. The nested Wrapper is a bindable item that forwards binding to a delegate built
 * from its constructor arguments.
 */
package o

class RebrandPresenter private constructor(
    private val view: RebrandContract.View,
    private val interactor: RebrandInteractor
) : RebrandContract.Presenter {
    /**
     * Public construction always takes the interactor from Injector.
     */
    constructor(view: RebrandContract.View) : this(view, Injector.provideRebrandInteractor())

    private val strings = Injector.provideTranslations()

    override fun showTitles() {
        view.setTitle(strings.translate("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(strings.translate("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    override fun submit(rebrandCode: String, callback: RebrandContract.View.Listener) {
        view.hideInputText()
        view.showProgressBar()
        view.disableButtons()

        interactor.verifyCode(
            password = rebrandCode,
            callback = object : RebrandInteractor.Callback {
                override fun onSuccess() {
                    // The code is saved only once verification succeeds, and before the view
                    // closes.
                    interactor.saveCode(rebrandCode)
                    view.closeView()
                }

                // Restores the input, hides progress and re-enables the buttons hidden or disabled
                // in submit, so another code can be entered.
                override fun onError() {
                    view.hideProgressBar()
                    view.showInputText()
                    view.enableButtons()
                    view.showToastMessage(strings.translate("rebranding.brand_error_text"))
                }
            }
        )
    }

    override fun close() {
        view.closeView()
    }

    class Wrapper(
        title: String,
        value: Float,
        enabled: Boolean,
        widget: WidgetScope,
        preferences: ItemCallback,
        patchResponse: ItemCallback,
        themedRun: ItemCallback,
        config: ItemConfig,
        inflater: ViewInflation.Inflater?
    ) :
        BindableItem {
        override val animation: ItemAnimation = ItemAnimation(title)
        /**
         * The delegate receives this wrapper itself plus every constructor argument except title,
         * which only feeds the animation.
         */
        private val delegate: BindableItem = BindableItemDelegate(this, value, enabled, widget, preferences, patchResponse, themedRun, config, inflater)

        override fun bind(extra: BindExtras, content: BindContent<Any>): BindableItem {
            delegate.bind(extra, content)
            // Returns this wrapper rather than anything from the delegate, so callers keep working
            // with the wrapper.
            return this
        }
    }
}

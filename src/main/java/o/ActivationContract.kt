/*
 * Declares the contract an activation screen's parts share, as nested interfaces inside
 * ActivationContract. The view side receives display, navigation, dialog and button-state
 * commands. The presenter side receives start, activation-code, theming and login-logging calls.
 * Callbacks report messages, completion, cancellation, retries and login outcomes outward.
 * Callbacks, ActivationView and PasswordFields each also hold a nested class that implements
 * another interface with bodies that store nothing.
 */
package o

import android.content.Context
import android.os.Bundle
import com.datadog.android.core.model.NetworkInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import java.io.File

interface ActivationContract {

    /**
     * onLoginEvent and onLoginError take the same arguments: the login type, its state and a
     * nullable error code.
     */
    interface Callbacks {
        fun onMessage(message: String)
        fun onComplete()
        fun onCancel()
        fun onRetry()
        fun onLoginEvent(type: ActivationInfo.Type, state: LoginProperty.State, errorCode: Int?)
        fun onLoginError(type: ActivationInfo.Type, state: LoginProperty.State, errorCode: Int?)

        /**
         * Keeps no state: getSubscriber always returns null and subscribe/unsubscribe ignore their
         * argument, so a registered subscriber is never kept.
         */
        class NoOpCallbacks : SubscriberRegistry {
            override fun getSubscriber(): Subscriber? {
                return null
            }

            override fun subscribe(method: Subscriber) {}
            override fun unsubscribe(method: Subscriber) {}
        }
    }

    interface ActivationView {
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)
        fun showActivationWithScanFragment()
        fun showActivationEventLoginFragment()
        fun showEventListFragment(email: String)
        fun showActivationThirdPartyLoginFragment()
        fun showActivationListPageFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationAccountLoginLandingFragment()
        fun showActivationSsoFragment()
        fun showActivationPublicLoginFragment()
        fun showActivationUniversalLoginFragment()
        /**
         * The error code is required, while the translation key may be null.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun showNoInternetDialog()
        fun showProgressBar()
        fun hideProgressBar()
        fun showButton()
        fun hideButton()
        fun disableButton()
        fun enableButton()
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)
        /**
         * Exposes a LifecycleOwner so observers can be tied to the view's lifecycle.
         */
        val lifecycleOwner: androidx.lifecycle.LifecycleOwner
        fun showEventPolicyDialog(activationCode: String, legalRequirements: java.util.ArrayList<LegalRequirement>)
        fun showToastMessage(message: String)
        /**
         * addToBackStack and clearBackStack are separate flags; nothing here stops a caller from
         * passing true for both.
         */
        fun showFragment(id: Int, bundle: Bundle, addToBackStack: Boolean, clearBackStack: Boolean)
        /**
         * negativeButtonLabel and additionalArg have defaults, so a caller may pass only title,
         * message and the positive label.
         */
        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String = "", additionalArg: Any? = null)

        /**
         * Every FileSelector method returns null, whatever set or index is passed.
         */
        class ActivationViewDefaults : FileSelector {
            override fun getReadableFile(set: Set<File>): File? {
                return null
            }
            override fun getWritableFile(i: Int): File? {
                return null
            }
            override fun getRootDirectory(): File? {
                return null
            }
        }
    }

    /**
     * The two getters read the current input values; the display methods only push text, plus a
     * colour code for the description.
     */
    interface PasswordFields {
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
        fun displayPasswordDescription(description: String, colorCode: Int)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)

        /**
         * register and unregister do nothing, and getLatestNetworkInfo builds a new default
         * NetworkInfo on every call.
         */
        class Defaults : NetworkInfoSource {
            override fun register(context: Context) {}
            override fun unregister(context: Context) {}
            override fun getLatestNetworkInfo(): NetworkInfo {
                return NetworkInfo()
            }
        }
    }

    /** The view of an activation screen: the ActivationView members. */
    interface View : ActivationView

    /** A view that also shows password fields. */
    interface PasswordView : PasswordFields

    interface Presenter {
        fun onStart()
        /**
         * logSuccess and logFailure mirror the Callbacks login methods, with the nullable Int
         * named eventId.
         */
        fun logSuccess(type: ActivationInfo.Type, state: LoginProperty.State, eventId: Int?)
        fun logFailure(type: ActivationInfo.Type, state: LoginProperty.State, eventId: Int?)
        fun onActivationCode(code: String)
        fun clearStrengthCache()
        fun applyTheme()
    }

    /**
     * This and the following interfaces declare no members, so implementing them adds nothing to
     * satisfy.
     */
    interface Base

    interface BaseView

    interface BasePresenter

    interface Listener

    interface Callback

    interface Loader

    interface Navigation

    interface ButtonTarget

    interface ActionTarget

    /**
     * The element type allows null entries in the returned list.
     */
    fun getCodes(): List<Int?>

    fun findItem(index: Int): ResultHolder<ActivationItem>
}

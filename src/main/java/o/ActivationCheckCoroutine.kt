/*
 * Checks with the event repository whether an email has already been activated and picks the next
 * screen step from the answer. If it has, the view shows a reopen dialog with localized texts.
 * Otherwise activation goes ahead with the type's pax field and the email input.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import java.util.Locale

class ActivationCheckCoroutine(private val email: String, private val presenter: ActivationPagePresenter) {


    suspend fun execute() {
        // The email is uppercased with a fixed English locale, so the lookup key does not change
        // with the device language.
        val result = DependencyContainer.eventRepository.isAlreadyActivated(email.uppercase(Locale.ENGLISH))
        if (result) {
            // Already activated: offer to reopen the event instead of activating it again
            val alreadyActivated = presenter.localizer.resolve("instantiation.already_activated") ?: ""
            val reopenText = presenter.localizer.resolve("instantiation.reopen_activated_event") ?: ""

            presenter.view.showReopenEventDialog(email, alreadyActivated, reopenText)
        } else {
            presenter.view.activateWithActivationPlus(email, NodeInfo.ActivationPlus(presenter.activationType.paxField, presenter.view.getEmailInputValue()))
        }
    }
}

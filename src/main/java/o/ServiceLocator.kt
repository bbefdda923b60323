package o

import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.helpers.ContrastModeHelper
import kotlinx.coroutines.CoroutineScope
import shared.AppComponents
import shared.Translations

/**
 * The services the event-login presenter reaches by name: the texts, the policies' manager, the
 * accounts' store and the app-wide scope.
 */
object ServiceLocator {

    @JvmStatic
    fun localizer(): Localizer = Localizer()

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = DependencyContainer.legalRequirementsManager

    /** Where the app's accounts are kept (the scanned invitation's email account). */
    @JvmStatic
    fun accountStore(): EventDaoImpl = AppServices.getDescriptor()

    /** The invitations an account's token stands for. */
    @JvmStatic
    fun invitationRepository(): core.InvitationRepository = core.InvitationRepository()

    /** The open event's texts, by key. */
    @JvmStatic
    fun getTranslator(): Translations = AppComponents.getTranslator()

    /** The app's contrast-mode helper. */
    @JvmStatic
    val instance: ContrastModeHelper get() = AppServices.contrastModeHelper()

    /** The open event. */
    @JvmStatic
    fun eventHolder(): EventSession = EventSession.current()

    @JvmStatic
    fun translations(): Translations = getTranslator()

    val scope: CoroutineScope
        get() = AppServices.scope

}

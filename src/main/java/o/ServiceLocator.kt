package o

import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.helpers.ContrastModeHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import shared.ActivationState
import shared.AppComponents
import shared.Translations
import java.net.CookieManager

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

    /** The stored events and the node calls of an activation (the app's one event repository). */
    @JvmStatic
    fun eventRepository(): EventRepository = AppServices.eventWatcher()

    /** The global backend's address. */
    @JvmStatic
    fun domainSettings(): ApiConfig = ApiConfig

    /** The cookies of the app's HTTP calls. */
    @JvmStatic
    fun cookieManager(): CookieManager = DependencyContainer.cookieManager

    /** The app's local broadcasts. */
    @JvmStatic
    fun localBroadcastHub(): LocalBroadcastManager = DependencyContainer.broadcastManager

    /** The app's remote configuration. */
    val remoteConfigUseCase: RemoteConfig by lazy { RemoteConfig() }

    /** Whether the new event's activation has come through to its home screen. */
    @JvmStatic
    fun newEventData(): ActivationState = ActivationState

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = instance

}

package o

import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The services the event-login presenter reaches by name: the texts, the policies' manager and
 * the app-wide scope.
 */
object ServiceLocator {

    @JvmStatic
    fun localizer(): Localizer = Localizer()

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = DependencyContainer.legalRequirementsManager

    val scope: CoroutineScope
        get() = AppServices.scope

}

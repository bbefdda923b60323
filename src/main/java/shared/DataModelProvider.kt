/*
 * Holds one activation, password and account data model for the whole process, each wired to its
 * remote or network data source. Each model is built on the first read of its property, because
 * Kotlin's default lazy is synchronized. Every later read returns that same instance, so all
 * callers share its state.
 */
package shared

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object DataModelProvider {
    private val activationLazy: Lazy<ActivationDataModel> = lazy {
        ActivationDataModel(ActivationRemoteSource())
    }
    private val passwordLazy: Lazy<PasswordDataModel<PasswordNetworkDataSource>> = lazy {
        PasswordDataModel(PasswordNetworkDataSource())
    }
    private val accountLazy: Lazy<AccountDataModel<AccountNetworkDataSource>> = lazy {
        AccountDataModel(AccountNetworkDataSource())
    }

    val activationModel: ActivationDataModel get() = activationLazy.value
    /**
     * The out projections let callers read a model typed to any subtype of the source. They cannot
     * swap in a model typed to a different source.
     */
    val passwordModel: PasswordDataModel<out PasswordNetworkDataSource> get() = passwordLazy.value
    val accountModel: AccountDataModel<out AccountDataSource> get() = accountLazy.value
}

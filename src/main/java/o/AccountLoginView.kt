package o

import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account login's e-mail step (AccountLoginEmailPresenter's view): the typed e-mail, then the password or sign-up page for it. */
interface AccountLoginView : ActivationContract.View {
    val emailInputValue: String
    fun displayEmailInputHint(hint: String)
    fun showErrorOnEmailInputField(error: String)
    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    fun showNoticesHtml(html: String)

    /** An account has this e-mail: its password page. */
    fun showExistingAccount(email: String)

    /** No account has this e-mail: the sign-up page for it. */
    fun showNewAccount(email: String)
}

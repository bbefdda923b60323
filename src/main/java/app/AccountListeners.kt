package app

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.prirero.android.domain.db.dto.DBAccount

/** A tap on an installed event's info shows or hides its second line. */
class InfoToggleListener(private val info: TextView) : View.OnClickListener {
    override fun onClick(view: View) = AccountsDialog.toggleVisibility(info)
}

/** The yes of that question: the account goes. */
class AccountDeleteConfirmListener(
    private val dialog: AccountsDialog,
    private val accountView: View?,
    private val account: DBAccount,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) = AccountsDialog.deleteAccount(dialog, accountView, account)
}

/*
 * Forwards a click to the accounts dialog's delete-confirmation step, passing the dialog, view and
 * account captured at construction.
 */
package o;

import android.view.View;

import app.AccountsDialog;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountClickListener implements View.OnClickListener {
    private DBAccount account;
    private View view;
    private AccountsDialog owner;

    public AccountClickListener(AccountsDialog owner, View view, DBAccount account) {
        this.owner = owner;
        this.view = view;
        this.account = account;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view handed to onClick is ignored; only the stored view is passed on.
        AccountsDialog.confirmDeleteAccount(this.owner, this.view, this.account);
    }
}

package common;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import o.AppLockDataSource;
import o.AppServices;
import o.LocalizedStrings;
import o.LockContract;
import o.LockManager;
import o.LockUserData;

/**
 * The app lock's change-code dialog (EditLockDialog): the stored code, then the new one twice,
 * checked against the app lock's properties (assets/app_lock.json) before the new code is saved.
 */
public final class LockPresenter implements LockContract.Listener {
    private final AppLockDataSource repository;
    private final LockContract.LockView view;
    private final LocalizedStrings strings = AppServices.getStrings();

    public LockPresenter(AppLockDataSource repository, LockContract.LockView view) {
        this.repository = repository;
        this.view = view;
    }

    /** Shows the dialog's texts and the keyboard of the lock's type. */
    @Override
    public void onAction() {
        LockManager.getInstance().addListener(properties -> {
            view.showKeyboard(LockType.fromValue(properties.getLockType()));
            view.showTitle(strings.getString("app_lock.label.change_password"));
            view.showSubtitle(strings.getString(properties.getLockSubtitle()));
            view.showOldPasswordHint(strings.getString("app_lock.label.old_password"));
            view.showNewPasswordHint(strings.getString("app_lock.label.password"));
            view.showConfirmNewPasswordHint(strings.getString("app_lock.label.password_confirm"));
        });
    }

    @Override
    public void onAction(String oldPassword, String newPassword, String confirmNewPassword) {
        LockProperties properties = LockManager.getInstance().getProperties();
        LockUserData stored = repository.getUserData();
        view.clearErrors();
        boolean valid = true;
        if (stored == null || !stored.lockPassword.equals(oldPassword)) {
            view.showError(LockFieldType.OLD_PASSWORD, strings.getString("app_lock.error.old_password_wrong"));
            valid = false;
        }
        if (properties != null && newPassword.length() < properties.getMinLength()) {
            view.showError(LockFieldType.PASSWORD, strings.getFormatted("app_lock.error.password_length", properties.getMinLength()));
            valid = false;
        } else if (!newPassword.equals(confirmNewPassword)) {
            view.showError(LockFieldType.CONFIRM_PASSWORD, strings.getString("app_lock.error.password_different"));
            valid = false;
        }
        if (!valid) return;
        repository.saveUserData(new LockUserData(newPassword, stored.useFingerprint), new AppLockDataSource.Callback<LockUserData>() {
            @Override
            public void onLoaded(LockUserData value) {
            }

            @Override
            public void onSaved() {
                view.showToastMessage(strings.getString("app_lock.message.code_saved"));
                view.hide();
            }
        });
    }
}

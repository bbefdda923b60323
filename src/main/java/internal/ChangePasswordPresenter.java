/*
 * Presenter for the app lock's change-password screen. The no-argument onAction requests the lock
 * properties through a callback, which stores them and shows the keyboard for their lock type,
 * then sets the title, subtitle and three field hints. The three-argument onAction checks the
 * entered passwords against the stored settings and those properties, and saves the new password
 * when every check passes. Wrong old passwords are counted down in the appLockPreferences store
 * under appLeftAttempts, where -1 means no count is running.
 */
package internal;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import app.LockController;
import app.LockSettings;
import o.AppLockRepository;
import o.AppServices;
import o.LocalizedStrings;
import o.LockContract;
import o.LockEnvironment;

public final class ChangePasswordPresenter implements LockContract.Listener {
    /**
     * Set only by the properties callback; a submit made before it arrives fails when the minimum
     * length is read.
     */
    private LockProperties lockProperties;
    private int remainingAttempts;
    private LocalizedStrings strings = AppServices.getStrings();
    private AppLockRepository repository;
    private LockContract.LockView view;

    public ChangePasswordPresenter(AppLockRepository lockRepository, LockContract.LockView view) {
        LockEnvironment.INSTANCE.prepare();
        this.repository = lockRepository;
        this.view = view;
    }

    @Override
    public final void onAction() {
        this.repository.loadProperties(new o.LockController.OnPropertiesLoadedListener() {
            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                ChangePasswordPresenter.this.lockProperties = lockProperties;
                // A null result is fatal: the callback throws instead of showing a keyboard.
                if (ChangePasswordPresenter.this.lockProperties != null) {
                    ChangePasswordPresenter.this.view.showKeyboard(LockType.fromValue(ChangePasswordPresenter.this.lockProperties.getLockType()));
                    return;
                }
                throw new RuntimeException("AppLockProperties is NULL!");
            }
        });
        this.view.showTitle(this.strings.getString("app_lock.label.change_password"));
        this.view.showSubtitle(this.strings.getString("app_lock.label.subtitle"));
        this.view.showOldPasswordHint(this.strings.getString("app_lock.label.old_password"));
        this.view.showNewPasswordHint(this.strings.getString("app_lock.label.new_password"));
        this.view.showConfirmNewPasswordHint(this.strings.getString("app_lock.label.confirm_new_password"));
    }

    @Override
    public final void onAction(String oldPassword, String newPassword, String confirmPassword) {
        String error = "";
        // Missing lock settings skip every check and end in the exception after this block.
        if (this.repository.lockSettings() != null) {
            String currentPassword = this.repository.lockSettings().lockPassword;
            int minLength = this.lockProperties.getMinLength();
            this.view.clearErrors();
            // With no stored count the attempts start from the maximum. For a maximum of 5, a
            // wrong old password stores 4, and later submits continue from the stored value.
            if (AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
                this.remainingAttempts = this.lockProperties.getMaxFailedAttempts();
            } else {
                this.remainingAttempts = AppServices.preferences("appLockPreferences").getInt("appLeftAttempts", -1);
            }
            if (!currentPassword.equals(oldPassword)) {
                // Math.max keeps the count from going below zero; at zero the view is hidden, and
                // the error message still reports the remaining count.
                this.remainingAttempts = Math.max(0, this.remainingAttempts - 1);
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", this.remainingAttempts).apply();
                if (this.remainingAttempts == 0) {
                    this.view.hide();
                }
                error = this.strings.getFormatted("app_lock.error.old_password_wrong", Integer.valueOf(this.remainingAttempts));
                this.view.showError(LockFieldType.OLD_PASSWORD, error);
            }
            // The checks do not stop at the first failure. Each one that fails replaces error and
            // calls showError, so one field can get several calls, and only whether error ends up
            // non-empty decides the save.
            if (newPassword.isEmpty()) {
                error = this.strings.getString("app_lock.error.password_empty");
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            if (!newPassword.equals(confirmPassword)) {
                error = this.strings.getString("app_lock.error.password_different");
                this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
            }
            // For example, with minLength 6, "abc12" fails here even when it matches the
            // confirmation.
            if (newPassword.length() < minLength) {
                error = this.strings.getFormatted("app_lock.error.password_length", Integer.valueOf(minLength));
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            if (newPassword.equals(currentPassword)) {
                error = this.strings.getString("app_lock.error.same_old_password");
                this.view.showError(LockFieldType.PASSWORD, error);
            }
            // A successful change resets the count to -1 before saving; hiding the view and
            // showing the toast wait for the save callback.
            if (error.isEmpty()) {
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
                this.repository.savePassword(new LockSettings(newPassword), new LockController.SaveCallback() {
                    @Override
                    public final void onSaved() {
                        ChangePasswordPresenter.this.view.hide();
                        ChangePasswordPresenter.this.view.showToastMessage(ChangePasswordPresenter.this.strings.getString("app_lock.message.code_saved"));
                    }
                });
                return;
            }
            return;
        }
        throw new RuntimeException("LockData cannot be NULL!");
    }
}

/*
 * Drives the app-lock password setup screen. start loads the lock properties asynchronously
 * through the controller and fills the view's keyboard, title, subtitle and hints with localized
 * text. submitPassword loads the properties again and hands them to a local validator, which
 * serves as both the load and the save callback. The validator checks the two entries, shows
 * per-field errors and saves only when no check failed. After the save it resets the stored
 * attempt counter, shows a confirmation toast and dismisses the view.
 */
package app;

import android.content.SharedPreferences;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import o.AppServices;
import o.LocalizedStrings;
import o.Name;
import shared.AppLock;

public final class LockSetupPresenter implements ResolvedType.Presenter {
    private LocalizedStrings strings = AppServices.getStrings();
    Name nameHolder = Name.getInstance();
    private LockController controller;
    private AppLock state = AppLock.Companion.getInstance();
    private o.ResolvedType.LockView view;

    public LockSetupPresenter(LockController controller, o.ResolvedType.LockView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void start() {
        final LockSetupPresenter self = this;
        this.controller.loadProperties(new LockController.PropertiesCallback() {

            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                // The loaded lock type picks the keyboard; the title and subtitle come from the
                // properties as keys and are resolved through the localized strings.
                self.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
                self.view.showTitleText(self.strings.getString(lockProperties.getLockTitle()));
                self.view.showSubtitleText(self.strings.getString(lockProperties.getLockSubtitle()));
                self.view.showPasswordHint(self.strings.getString("app_lock.label.password"));
                self.view.showPasswordConfirmHint(self.strings.getString("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submitPassword(String str, String str2) {
        // Validates the entered password against the lock properties, then saves it.
        final class PasswordValidator implements LockController.PropertiesCallback, LockController.SaveCallback {
            private String password;
            private String confirmPassword;

            PasswordValidator(String str, String str2) {
                this.password = str;
                this.confirmPassword = str2;
            }

            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                String str;
                int minLength = lockProperties.getMinLength();
                LockSetupPresenter.this.view.clearErrors();
                // str holds the last error message; it stays empty only if all three checks pass,
                // and that is what gates the save below.
                String str2 = "";
                if (this.password.isEmpty()) {
                    String message = LockSetupPresenter.this.strings.getString("app_lock.error.password_empty");
                    LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, message);
                    str = message;
                } else {
                    str = str2;
                }
                // The checks do not stop early: an empty password that differs from its
                // confirmation shows both errors, and a later length error overwrites str.
                if (!this.password.equals(this.confirmPassword)) {
                    str = LockSetupPresenter.this.strings.getString("app_lock.error.password_different");
                    LockSetupPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, str);
                }
                // With minLength 6, "abc123" passes this check, while "abc12" shows the formatted
                // length message with 6.
                if (this.password.length() < minLength) {
                    str = LockSetupPresenter.this.strings.getFormatted("app_lock.error.password_length", Integer.valueOf(minLength));
                    LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, str);
                }
                if (str.isEmpty()) {
                    // Passes itself as the save callback, so onSaved runs after the controller
                    // stores the password.
                    LockSetupPresenter.this.controller.savePassword(new LockSettings(this.password), this);
                }
            }

            @Override
            public final void onSaved() {
                AppLock lockState = LockSetupPresenter.this.state;
                SharedPreferences.Editor edit = AppServices.preferences("appLockPreferences").edit();
                // Writes -1 for the remaining-attempts key; apply commits the edit asynchronously.
                edit.putInt("appLeftAttempts", -1);
                edit.apply();
                LockSetupPresenter.this.view.showToastMessage(LockSetupPresenter.this.strings.getString("app_lock.message.code_saved"));
                // Dismisses the view with an action built around this validator.
                LockSetupPresenter.this.view.dismiss(new DismissAction(this));
            }
        }
        // Validation waits for the properties because the minimum length comes from them.
        this.controller.loadProperties(new PasswordValidator(str, str2));
    }
}

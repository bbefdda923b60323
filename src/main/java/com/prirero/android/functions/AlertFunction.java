/*
 * Shows an alert dialog whose title, message and buttons come from the parameters. When the app
 * lock is enabled but not yet set, the dialog is held back until the lock-set listener fires.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import shared.AppLock;
import common.TemplateRenderer;

class AlertFunction extends PrireRoFunction {
    /**
     * Holds the dialog so the deferred listener can show it later. Each execute call replaces it.
     */
    private AlertDialogFragment alertDialogFragment;
    private AppLock appLockManager;

    public AlertFunction() {
        appLockManager = AppLock.getInstance();
    }

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();

        if (params != null) {
            List<Map<String, Object>> buttons = (List<Map<String, Object>>) params.get("buttons");

            // Title and message pass through TemplateRenderer with a newly created RenderValues.
            String title = TemplateRenderer.render((String) params.get("title"), new RenderValues());
            String message = TemplateRenderer.render((String) params.get("message"), new RenderValues());

            // An empty parameter map shows nothing.
            if (!params.isEmpty()) {
                alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.setButtons(buttons);
                alertDialogFragment.setTitle(title);
                alertDialogFragment.setMessage(message);
                alertDialogFragment.setBeforeStart(getUri().beforeStart);
                alertDialogFragment.setParentNavFragment(fragment);

                // The child fragment manager ties the dialog to the calling fragment.
                FragmentManager fragmentManager = fragment.getChildFragmentManager();

                showAlertAfterSetLockHasBeenDismissedIfNecessary(fragmentManager);
            }
        }
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(final FragmentManager fragmentManager) {
        // While the lock still has to be set, the dialog is marked beforeStart and shown only from
        // the listener. The listener is a Kotlin function, so it returns Unit.
        if (appLockManager.isLockEnabled() && !AppLock.isLockSet()) {
            alertDialogFragment.setBeforeStart(true);
            appLockManager.setOnLockSetListener(() -> {
                showAlertDialogFragment(fragmentManager);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            showAlertDialogFragment(fragmentManager);
        }
    }

    private void showAlertDialogFragment(final FragmentManager fragmentManager) {
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }
}

package common;

import o.AppServices;

/**
 * The app-wide text lookup used by the dialogs: the app's translations (AppServices.getStrings()).
 * A key without a text comes back as the key itself, so a screen shows "general.ok" rather than nothing.
 */
public final class StringResourcesProvider {
    private StringResourcesProvider() {
    }

    public static StringResources getInstance() {
        return AppServices.getStrings();
    }
}

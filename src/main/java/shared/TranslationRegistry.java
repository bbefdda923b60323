package shared;

import common.StringResourcesProvider;

/** Hands out the current translations: the app-wide text lookup. */
public final class TranslationRegistry {
    private TranslationRegistry() {
    }

    public static Translations current() {
        return key -> StringResourcesProvider.getInstance().getString(key);
    }
}

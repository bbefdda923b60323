package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide text lookup used by the dialogs. A key without a loaded text comes back as the key
 * itself, so a screen shows "general.ok" rather than nothing.
 */
public final class StringResourcesProvider implements StringResources {
    private static final StringResourcesProvider INSTANCE = new StringResourcesProvider();

    private final Map<String, String> texts = new ConcurrentHashMap<>();

    private StringResourcesProvider() {
    }

    public static StringResources getInstance() {
        return INSTANCE;
    }

    @Override
    public String getString(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}

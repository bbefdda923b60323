package common;

/** Looks up the app's texts by their translation key, e.g. "general.ok". */
public interface StringResources {
    String getString(String key);
}

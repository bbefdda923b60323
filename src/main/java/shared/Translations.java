package shared;

/** Translates a text key, e.g. "diagnostic.validation.alert.title". */
public interface Translations {
    String translate(String key);
}

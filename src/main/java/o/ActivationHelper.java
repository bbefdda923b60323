/*
 * Loads the activation screen configuration from the API for the current locale and falls back to
 * a bundled JSON asset when the request, parsing or page check fails. Both load paths store the
 * parsed i18n map in the shared static translations field. translate and lookup then read that map
 * through one Translator, and both return an empty string until a load has set it.
 */
package o;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * A helper class related to fetching the activation screen configurable elements.
 */
public final class ActivationHelper {
    private static final String TAG = ActivationHelper.class.getSimpleName();

    private static final AppEnvironment environment = AppEnvironment.instance;

    private static Map<String, Object> translations;

    private static final Translator translator = LocaleProvider.createTranslator();

    public static ActivationInfo fetchLoginConfig() throws IOException {
        String language = LocaleProvider.getLocale().toLanguageTag();
        // An empty language tag is replaced by the environment's default language, so the request
        // never goes out with a blank language.
        if (language.isEmpty()) {
            language = environment.getDefaultLanguage();
        }
        ApiCall apiCall = new ApiCall(RequestFactory.buildRequest(language));
        InputStream valuesIn = null;
        ActivationInfo activationInfo;
        try {
            valuesIn = apiCall.execute().body().byteStream();
            ActivationInfo activationInfo2 = ObjectMapperFactory.getObjectMapper().readValue(valuesIn, ActivationInfo.class);
            valuesIn.close();
            // get translations from the json
            translations = activationInfo2.i18n;
            // translations is already set at this point, so a response without pages still ends in
            // the fallback, which overwrites it.
            if (activationInfo2.pages == null) {
                throw new Exception("no pages from the api");
            }
            activationInfo = activationInfo2;
        } catch (Exception e) {
            CrashReporter.report(TAG, "Unable to load login config [1720]", e);
            AnalyticsLogger.logger.logEvent(1720, "activation.login_conf_failed");
            activationInfo = loadFallbackConfig();
        }
        return activationInfo;
    }

    public static ActivationInfo loadFallbackConfig() throws IOException {
        // Cleared first so that a failed fallback parse leaves no map from an earlier load behind;
        // translate then returns an empty string.
        translations = null;
        InputStream fallback = environment.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo activationInfo = ObjectMapperFactory.getObjectMapper().readValue(fallback, ActivationInfo.class);
        fallback.close();
        translations = activationInfo.i18n;
        return activationInfo;
    }

    public static String translate(String key) {
        if (translations == null) {
            return "";
        }
        return translator.interpolate(key, translations);
    }

    public static String lookup(String key, String defaultValue) {
        if (translations == null) {
            return "";
        }
        // A null or empty key is never looked up and is answered from defaultValue through
        // getEmptyValue.
        if (key == null || key.isEmpty()) {
            return translator.getEmptyValue(defaultValue);
        }
        // When find gives back the key itself, ignoring case, the key counts as untranslated and
        // defaultValue is used instead.
        if (translator.find(key, translations).equalsIgnoreCase(key)) {
            return translator.getDefaultValue(defaultValue);
        }
        return translator.interpolate(key, translations);
    }
}

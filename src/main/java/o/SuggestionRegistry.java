/*
 * Lazily created singleton that holds a map from string keys to suggestion data. getSuggestions
 * returns the live map itself rather than a copy, so callers read and modify one shared store
 * directly.
 */
package o;

import com.prirero.android.models.block.common.HintEditTextBlockCreator;

import java.util.HashMap;
import java.util.Map;

public final class SuggestionRegistry {
    private static SuggestionRegistry instance;
    private Map<String, HintEditTextBlockCreator.SuggestionData> suggestions = new HashMap();

    private SuggestionRegistry() {
    }

    public static SuggestionRegistry getInstance() {
        if (instance == null) {
            instance = new SuggestionRegistry();
        }
        return instance;
    }

    public final Map<String, HintEditTextBlockCreator.SuggestionData> getSuggestions() {
        return this.suggestions;
    }
}

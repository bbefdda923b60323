package o;

import com.prirero.android.models.navdoc.NavDoc;
import java.util.List;
import java.util.Map;

/**
 * What a screen's loaders (SourceLoadAction, ParticipantSearchLoader) hand their results to:
 * the presenter that owns the screen's document.
 */
public interface BufferOwner {
    NavDoc getNavDoc();

    /** A source's first result, for the list under {@code key}. */
    void applyResult(String key, List<Map<String, Object>> result);

    /** The search results for {@code search}. */
    void applySearchResult(String search, List<Map<String, Object>> result);
}

package o;

import com.prirero.android.models.NoDataPlaceholder;

/** Reacts to a tap on a no-data placeholder. */
public interface PlaceholderHandler {
    void onPlaceholderClick(NoDataPlaceholder placeholder);
}

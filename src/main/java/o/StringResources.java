package o;

import android.content.Context;

public interface StringResources {
    /**
     * Retrieve a localized quantity string using the given context
     */
    String getQuantityString(Context context, int id, int quantity, Object... args);

    String getString(Context context, int id);

    String getFormattedString(Context context, int id, Object... args);
}

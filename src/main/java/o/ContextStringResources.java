/*
 * Implements StringResources by reading strings from the resources of the passed Context. Every
 * method throws IllegalArgumentException for a null context instead of resolving anything.
 */
package o;

import android.content.Context;

public final class ContextStringResources implements StringResources {
    @Override
    public final String getQuantityString(Context context, int id, int quantity, Object... args) {
        if (context != null) {
            // Picks the plural form of id for quantity under the current locale's rules, then
            // formats that form with args.
            return context.getResources().getQuantityString(id, quantity, args);
        }
        throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }

    @Override
    public final String getString(Context context, int id) {
        if (context != null) {
            return context.getString(id);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @Override
    public final String getFormattedString(Context context, int id, Object... args) {
        if (context != null) {
            return context.getString(id, args);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
}

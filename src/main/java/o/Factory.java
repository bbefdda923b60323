/*
 * Builds a value of type T from a given datatransport CreationContext.
 */
package o;

import com.google.android.datatransport.runtime.backends.CreationContext;

public interface Factory<T> {
    T create(CreationContext context);
}

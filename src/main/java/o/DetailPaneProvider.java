/*
 * Factory that builds a DetailPane bound to the given navigation host fragment.
 */
package o;

import androidx.navigation.fragment.NavHostFragment;

public interface DetailPaneProvider<T, Y> {
   DetailPane<T, Y> provide(NavHostFragment host);
}

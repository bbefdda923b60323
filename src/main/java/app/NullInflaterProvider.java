/*
 * InflaterProvider that supplies no inflater: inflater() always returns null.
 */
package app;

import androidx.appcompat.app.AppCompatViewInflater;

final class NullInflaterProvider extends InflaterProvider {

    @Override
    public final AppCompatViewInflater inflater() {
        return null;
    }
}

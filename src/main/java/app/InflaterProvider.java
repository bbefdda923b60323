/*
 * Abstract source of an AppCompatViewInflater; subclasses choose what to return.
 */
package app;

import androidx.appcompat.app.AppCompatViewInflater;

public abstract class InflaterProvider {

    public abstract AppCompatViewInflater inflater();
}

/*
 * Abstract source of a Uri; each subclass decides how getUri produces it.
 */
package o;

import android.net.Uri;

public abstract class UriSource {

    public abstract Uri getUri();
}

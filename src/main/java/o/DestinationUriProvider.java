/*
 * Resolves a name, optionally with a qualifier, to a destination Uri delivered asynchronously
 * through a ListenableFuture.
 */
package o;
import com.google.common.util.concurrent.ListenableFuture;

import android.net.Uri;

public interface DestinationUriProvider {
    ListenableFuture<Uri> getDestinationUri(String name);

    ListenableFuture<Uri> getDestinationUri(String name, String qualifier);
}

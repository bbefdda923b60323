package o;

import android.net.Uri;

public interface DestinationUriProvider {
    AsyncValue<Uri> getDestinationUri(String name);

    AsyncValue<Uri> getDestinationUri(String name, String qualifier);
}

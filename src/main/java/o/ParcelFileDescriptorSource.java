/*
 * Glide local-URI fetcher that loads content URIs as ParcelFileDescriptors through a
 * ContentResolver. loadResource opens the descriptor, getDataClass names the type produced, and
 * close releases what was loaded.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorSource extends LocalUriFetcher {
    @Override // o.UriDataFetcher
    protected final void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    public ParcelFileDescriptorSource(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override // o.UriDataFetcher
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override // o.UriDataFetcher
    protected final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // The descriptor is opened read-only. A null descriptor from the resolver becomes a
        // FileNotFoundException naming the URI, so a null result is never returned.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("FileDescriptor is null for: ");
        sb.append(uri);
        throw new FileNotFoundException(sb.toString());
    }
}

/*
 * A Robolectric test that writes the bytes 7, 8 and 9 to a temporary PNG file, opens its file uri
 * through AssetFileDescriptorFetcher with the application's content resolver, and expects the
 * first byte read back to be 7.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An image uri is opened for reading as an AssetFileDescriptor. */
@RunWith(RobolectricTestRunner.class)
public class AssetFileDescriptorFetcherTest {
    @Test
    public void aFileUriIsOpenedForReading() throws Exception {
        File file = File.createTempFile("image", ".png");
        // The temporary file is removed when the JVM exits, so repeated runs leave nothing behind.
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        Uri uri = Uri.fromFile(file);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        AssetFileDescriptor descriptor = (AssetFileDescriptor) new AssetFileDescriptorFetcher(resolver, uri).loadResource(uri, resolver);
        // Try-with-resources closes the stream even when the assertion fails.
        try (FileInputStream in = descriptor.createInputStream()) {
            assertEquals(7, in.read());
        }
    }
}

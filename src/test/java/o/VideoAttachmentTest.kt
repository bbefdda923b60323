package o

import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * A picked video for an attachment: the length limit lets a video exactly at the limit
 * through and refuses a longer one; the accepted video is converted into the app's movies folder.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAttachmentTest {
    @Test
    fun lengthLimitAndConversion() {
        val context = RuntimeEnvironment.getApplication()
        val bytes = ByteArray(64) { it.toByte() }
        val uri = Uri.fromFile(File(context.cacheDir, "clip.mp4").apply { writeBytes(bytes) })
        val source = DataSource.toDataSource(context, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")

        assertFalse(VideoUtils.isDurationOver(uri, 30_000))
        assertTrue(VideoUtils.isDurationOver(uri, 29_999))

        val path = VideoUtils.copyToAppFolder(uri)!!
        assertTrue(path, path.endsWith("Northwind/Videos/file.mp4"))
        assertArrayEquals(bytes, File(path).readBytes())
    }

    /** A video whose length can't be read is not over the limit (it goes on to the conversion). */
    @Test
    fun aVideoWithoutALengthIsNotOverTheLimit() {
        val uri = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "nolength.mp4").apply { writeBytes(ByteArray(64)) })
        assertFalse(VideoUtils.isDurationOver(uri, 30_000))
    }
}

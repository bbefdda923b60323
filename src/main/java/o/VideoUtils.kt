/*
 * Video helpers that use the application instance as context. They copy a content URI into a
 * subfolder of the app's external Movies directory through VideoConverter, at the source's own
 * width and height. They also build a thumbnail and compare the duration against a limit. Sizes
 * and durations come from MediaMetadataRetriever. getVideoSize feeds both the copy and the Android
 * Q thumbnail branch.
 */
package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import java.io.File
import androidx.core.os.BuildCompat
import app.FileUtils
import common.VideoConverter

object VideoUtils {
    fun copyToAppFolder(uri: Uri): String? {
        // The output name passed to the converter is always file.mp4 inside this folder.
        val appFolder = File(
            PrireRoApplication.instance.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "Northwind/Videos"
        )
        val videoSize = getVideoSize(uri)

        val file = VideoConverter.convert(
            PrireRoApplication.instance,
            uri,
            appFolder.path,
            "file.mp4",
            videoSize.width,
            videoSize.height
        )

        // Null when the converter returns no file.
        return file?.absolutePath
    }

    fun getThumbnail(uri: Uri): Bitmap? {
        return try {
            // The path is resolved before the version check but used only on the pre-Q branch. An
            // exception here or in either branch makes the method return null.
            val fileDescriptor = FileUtils.getPath(
                PrireRoApplication.instance,
                uri
            )
            if (BuildCompat.isAtLeastQ()) {
                val videoSize = getVideoSize(uri)
                // On Q and later the thumbnail is requested at the video's own dimensions, which
                // are 0x0 when the metadata lacks them.
                PrireRoApplication.instance.contentResolver.loadThumbnail(uri, videoSize, null)
            } else {
                ThumbnailUtils.createVideoThumbnail(fileDescriptor, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isDurationOver(url: Uri, duration: Long): Boolean {
        val metaRetriever = MediaMetadataRetriever()
        val videoDuration = try {
            metaRetriever.setDataSource(PrireRoApplication.instance, url)
            // Missing duration metadata counts as 0 ms, so such a video is never over a
            // non-negative limit.
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } finally {
            // Released in finally, so the retriever is freed even when setDataSource or parsing
            // throws.
            metaRetriever.release()
        }

        // The comparison is strict: a 60000 ms video against a 60000 ms limit is not over.
        return (videoDuration > duration)
    }

    private fun getVideoSize(uri: Uri): Size {
        val metaRetriever = MediaMetadataRetriever().also { it.setDataSource(PrireRoApplication.instance, uri) }
        // if android metadata can't get video size, we add 0 as a default value
        val videoHeight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
        val videoWidth = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
        metaRetriever.release()

        // Both values are parsed from metadata strings; a missing dimension arrives as "0" and
        // becomes 0.
        return Size(videoWidth.toInt(), videoHeight.toInt())
    }
}

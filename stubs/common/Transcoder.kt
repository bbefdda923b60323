/*
 * Stand-in for the video transcoder that common.VideoConverter calls (an outside video-compression
 * engine that no registry serves, and that would need the device's MediaCodec encoders). It lets the
 * app's own conversion code run: transcode copies the picked video, unchanged, to destDir/name and
 * hands that file out as outputFile; the target size and bit rate are not applied (no re-encoding).
 * Only the members that the app calls.
 */
package common

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream

class Transcoder private constructor() {

    /**
     * Writes the video at [inputUri] (or at [sourcePath] when given) to [destDir]/[name]; true when
     * the file was written.
     */
    fun transcode(context: Context, inputUri: Uri, sourcePath: String?, destDir: File, name: String,
                  width: Int, height: Int, bitrate: Int): Boolean {
        destDir.mkdirs()
        val target = File(destDir, name)
        val input = if (sourcePath != null) FileInputStream(sourcePath)
        else context.contentResolver.openInputStream(inputUri) ?: return false
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        outputFile = target
        return true
    }

    companion object {
        private val instance = Transcoder()

        /** The last file that transcode wrote. */
        @JvmStatic
        var outputFile: File? = null

        @JvmStatic
        fun getInstance(): Transcoder = instance
    }
}

/*
 * Transcodes a video to half the given width and height and returns Transcoder's output file,
 * whether the transcode reports done or still in progress; a URISyntaxException is logged and
 * yields null.
 */
package common

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException

object VideoConverter {
    fun convert(context: Context, inputUri: Uri, input: String, output: String, w: Int, h: Int): File? {
        return try {
            // For example, w=1920 and h=1080 request a 960x540 output.
            if (Transcoder.getInstance().transcode(context, inputUri, null, File(input), output, w / 2, h / 2, 0)) {
                Logger.log("Video Conversion Complete")
            } else {
                Logger.log("Video conversion in progress")
            }

            Transcoder.outputFile
        } catch (e: URISyntaxException) {
            Logger.logException(e)
            null
        }
    }
}

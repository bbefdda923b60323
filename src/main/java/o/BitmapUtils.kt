/*
 * Loads, rotates, scales, converts and stores Android bitmaps. loadBitmap decodes a content URI
 * with ImageDecoder when ImageDecoderSupport allows it, and with MediaStore otherwise. Only on the
 * MediaStore path does it ask getOrientation for a rotation, which tries the EXIF tag through
 * readExifOrientation and falls back to the MediaStore orientation column. That rotation is
 * applied after scaleBitmap caps the long side at 1200 pixels. The other helpers stand alone: JPEG
 * compression, view capture, drawable conversion and writing a stream into the app cache.
 */
package o

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import common.AppContext

import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import common.ErrorLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Objects

class BitmapUtils {

    companion object {
        /**
         * Default for a missing Orientation tag; it equals ExifInterface.ORIENTATION_UNDEFINED, so
         * such images map to -1 below.
         */
        private const val FALLBACK_ORIENTATION = 0

        /** Bytes the bitmap takes in memory, as memory caches count it. */
        @JvmStatic
        fun allocationSize(bitmap: Bitmap): Int = bitmap.allocationByteCount

        /**
         * Maps the EXIF Orientation tag to degrees: -1 when undefined or missing, and 0 for
         * normal, flipped or unknown values and on read failure; the stream is closed in every
         * case.
         */
        private fun readExifOrientation(inputStream: InputStream?): Int {
            var result = 0
            try {
                val exif = ExifInterface(inputStream!!)
                result = exif.getAttributeInt("Orientation", FALLBACK_ORIENTATION)
                return when (result) {
                    ExifInterface.ORIENTATION_UNDEFINED -> -1
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                return 0
            } finally {
                try {
                    inputStream?.close()
                } catch (e2: IOException) {
                }
            }
        }

        /**
         * Quality 60 trades detail for size, and the whole JPEG is held in memory.
         */
        @JvmStatic
        fun compressToJpeg(bitmap: Bitmap): ByteArrayOutputStream {
            val bao = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bao)
            return bao
        }

        /**
         * Captures the root view of the window holding the view, not the view alone; the cache is
         * copied before it is disabled, because disabling it may release the cached bitmap.
         */
        @JvmStatic
        fun captureView(view: View): Bitmap {
            val rootRootView = view.rootView
            rootRootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rootRootView.drawingCache)
            rootRootView.isDrawingCacheEnabled = false
            return bitmap
        }

        /**
         * Degrees to rotate the image at uri. EXIF wins when it holds a defined value; otherwise
         * the MediaStore orientation column is read, and a null cursor, an empty result, an absent
         * column or an unopenable URI leaves 0.
         */
        private fun getOrientation(uri: Uri): Int {
            var orientation = FALLBACK_ORIENTATION
            try {
                // The stream is opened twice because readExifOrientation closes the one it reads.
                if (readExifOrientation(AppContext.current().contentResolver.openInputStream(uri)) >= 0) {
                    orientation = readExifOrientation(AppContext.current().contentResolver.openInputStream(uri))
                } else {
                    val context = AppContext.current()
                    val cursor = context.contentResolver.query(uri, arrayOf<String>("_data", "orientation"), null as String?, null, null)
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex("orientation")
                                if (columnIndex >= 0) {
                                    orientation = cursor.getInt(columnIndex)
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                }
            } catch (ignored: FileNotFoundException) {
            }

            return orientation
        }

        /**
         * Returns the drawable's own bitmap when it has one, shared rather than copied; other
         * drawables are drawn into a new ARGB bitmap of their intrinsic size, or 1x1 when they
         * have none, as a ColorDrawable does.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) {
                return null
            }

            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }

            val canvasWrapper = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(canvasWrapper)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return canvasWrapper
        }

        /**
         * Throws BitmapDecoderException when decoding yields nothing, including after a logged
         * IOException; a null URI path fails earlier with NullPointerException.
         */
        @JvmStatic
        @Throws(BitmapDecoderException::class)
        fun loadBitmap(contentResolver: ContentResolver, imageUri: Uri, checkType: Boolean): Bitmap {
            Objects.requireNonNull(imageUri.path, "URI Path should not be null")
            var original: Bitmap? = null
            try {
                original = if (ImageDecoderSupport.isAvailable()) {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri))
                } else {
                    MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                }
            } catch (e: IOException) {
                ErrorLogger.logError(e)
            }

            if (original == null) {
                throw BitmapDecoderException(imageUri.toString())
            }

            val matrix = Matrix()
            // With ImageDecoder the matrix stays identity.
            if (!ImageDecoderSupport.isAvailable()) matrix.preRotate(getOrientation(imageUri).toFloat())
            val scaled = scaleBitmap(original)
            // Rotates after scaling, so a 4000x3000 image with orientation 90 becomes 1200x900,
            // then 900x1200.
            return Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, false)
        }

        @JvmStatic
        fun saveToCache(data: ByteArrayInputStream, inputName: String): String {
            val file = try {
                val context = AppContext.current()
                val rootFile = if (Environment.getExternalStorageState() == "mounted") context.externalCacheDir else context.cacheDir
                CacheFileWriter.write(data, inputName, rootFile)
            } catch (e: Exception) {
                val errorMsg = "Unable to send image $inputName"
                ErrorLogger.logError(e, errorMsg)
                throw IllegalArgumentException(errorMsg, e)
            } finally {
                IOUtils.closeQuietly(data)
            }
            return file.absolutePath
        }

        /**
         * Sets the longer side to 1200 and the other by the aspect ratio, enlarging small images
         * too. Example: 3000x4000 gives ratio 0.75, so 900x1200; square images take the else
         * branch and become 1200x1200.
         */
        @JvmStatic
        fun scaleBitmap(bitmapSrc: Bitmap?): Bitmap {
            val source = Objects.requireNonNull<Bitmap>(bitmapSrc, "Bitmap to scale is NULL!")
            val sourceWidth = source.width
            val sourceHeight = source.height
            val ratio = sourceWidth.toDouble() / sourceHeight.toDouble()
            val destWidth: Int
            val destHeight: Int
            if (sourceHeight > sourceWidth) {
                destHeight = 1200
                destWidth = (ratio * 1200.0).toInt()
            } else {
                destHeight = (1200.0 / ratio).toInt()
                destWidth = 1200
            }
            return Bitmap.createScaledBitmap(source, destWidth, destHeight, false)
        }
    }
}

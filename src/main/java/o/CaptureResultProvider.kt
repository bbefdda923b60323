/*
 * Declares a source of camera capture data (the capture result, timestamp, flash state and tags),
 * plus a way to write EXIF data and two nested callback interfaces built on ActivationContract
 * targets.
 */
package o

import android.hardware.camera2.CaptureResult

import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData

interface CaptureResultProvider {
    fun getCaptureResult(): CaptureResult?

    fun getTimestamp(): Long

    fun getFlashState(): CameraCaptureMetaData.FlashState

    /**
     * Takes an ExifData.Builder, so implementations write their metadata into it instead of
     * returning a value.
     */
    fun setExifData(exifData: ExifData.Builder)

    fun getCaptureInfo(): TagBundle

    interface ButtonListener : ActivationContract.ButtonTarget {
        fun addButton(label: String, activationType: String, activationPageIndex: Int)
    }

    interface Listener : ActivationContract.ActionTarget {
        fun onAction(action: String, index: Int)
    }
}

/*
 * Implements DataUploader with an upload that ignores the given bytes and returns
 * UploadStatus.SUCCESS, and nests a holder of fixed integer id arrays that the uploader itself
 * never reads.
 */
package app

import com.datadog.android.core.internal.net.UploadStatus

/** Uploader that discards the data and always reports success. */
class NoOpDataUploader : DataUploader {
    /**
     * The byte array is never read, so callers see success even for empty input.
     */
    override fun upload(data: ByteArray): UploadStatus {
        return UploadStatus.SUCCESS
    }

    /** Styleable attribute id arrays. */
    class Attrs {
        companion object {
            @JvmField
            val icon = intArrayOf(
                16842901,
                16842904,
                16842965,
                16843014,
                16843087,
                16843173,
                16843782,
                16843958,
                2130968788,
                2130968870,
                2130969063,
                2130969402,
                2130969886
            )
            /**
             * All five ids here also appear in audioAttributes.
             */
            @JvmField
            val remoteAction = intArrayOf(
                2130969098,
                2130969099,
                2130969870,
                2130970007,
                2130970036
            )
            /**
             * Like the other two arrays, these ids are in ascending numeric order.
             */
            @JvmField
            val audioAttributes = intArrayOf(
                16843296,
                16843364,
                2130969043,
                2130969087,
                2130969089,
                2130969098,
                2130969099,
                2130969327,
                2130969347,
                2130969870,
                2130970007,
                2130970036
            )
        }
    }
}

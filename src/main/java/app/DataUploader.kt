/*
 * Contract for sending a byte array and getting back its UploadStatus.
 */
package app

import com.datadog.android.core.internal.net.UploadStatus

interface DataUploader {
    fun upload(data: ByteArray): UploadStatus
}

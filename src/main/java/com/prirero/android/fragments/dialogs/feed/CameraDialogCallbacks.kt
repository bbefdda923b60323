package com.prirero.android.fragments.dialogs.feed

import android.graphics.Bitmap
import android.net.Uri

/**
 * What the camera dialog hands its caller: a saved photo or a recorded video. The dialog reports
 * them as available (a photo's uri may be missing when the media store refuses the entry; a video
 * comes with its thumbnail); a caller takes each as taken or recorded.
 */
interface CameraDialogCallbacks {
    fun onPhotoTaken(photoUri: Uri)

    fun onVideoRecorded(videoUri: Uri)

    fun onImageAvailable(imageUri: Uri?) {
        if (imageUri != null) onPhotoTaken(imageUri)
    }

    fun onVideoAvailable(videoUri: Uri, thumbnail: Bitmap?) = onVideoRecorded(videoUri)
}

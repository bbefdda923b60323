package com.prirero.android.fragments.dialogs.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.prirero.vibaa17.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 16, the attachment block's camera: the dialog reads the block's arguments under the keys
 * AttachmentBlockCreator puts them under, so a block that takes only images offers no video
 * recording (a long press on the capture button). The dialog's onCreate stops at its hidden check,
 * so the view is made as the dialog makes it, behind that point.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDialogArgumentsTest {

    private fun captureButtonFor(supportedTypes: ArrayList<String>): android.view.View {
        val context = RuntimeEnvironment.getApplication()
        val dialog = CameraDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", 20)
            putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", supportedTypes)
        }
        val view = dialog.onCreateView(LayoutInflater.from(context), RelativeLayout(context), null)
        return view.findViewById(R.id.btnCapture)
    }

    @Test
    fun anImageOnlyBlockOffersNoVideoRecording() {
        assertFalse(captureButtonFor(arrayListOf("image")).isLongClickable)
        assertTrue(captureButtonFor(arrayListOf("image", "video")).isLongClickable)
    }
}

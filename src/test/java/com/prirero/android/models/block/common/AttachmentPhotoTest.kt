package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.until

/**
 * A photo for an attachment block: a doc's block_common_attach_image_preview makes the
 * attachment block, which shows its picker; a photo handed on as the camera dialog's onPhotoTaken
 * does is scaled, compressed (JPEG) to a file in the cache and sent as the block's input; remove goes back
 * to the picker and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentPhotoTest {
    @Test
    fun photoIsCompressedIntoTheBlocksInputUntilRemoved() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = ObjectMapperFactory.getObjectMapper().readValue("""
            {"_id": "a1", "type": "block_common_attach_image_preview", "input_key": "media",
             "data": {"content": {"video_max_length": 30, "remove_label": "Remove"}}}""", BlockInfo::class.java)
        val creator = info.newBlockCreator.createNewBlockView(FrameLayout(activity), 1) as AttachmentBlockCreator
        val holder = creator.setupBlockView().viewHolder
        assertEquals(View.VISIBLE, holder.mPickerLayout.visibility)

        // A photo handed on by its content uri, as the camera dialog and the gallery do.
        fun handOn(width: Int, height: Int, id: Int): Map<*, *> {
            val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val uri = Uri.parse("content://photos.test/$id")
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo.toByteArray()) }
            creator.mediaUri = uri
            creator.showPreviewImage(uri)
            until { (holder.getInputValue() as Map<*, *>).isNotEmpty() }
            return holder.getInputValue() as Map<*, *>
        }

        val input = handOn(40, 30, 7)
        assertEquals("image/jpeg", input["contentType"])
        val saved = File(input["data"] as String)
        assertTrue(saved.path, saved.length() > 0)
        assertEquals(mapOf("image_height" to 900, "image_width" to 1200), input["size"]) // scaled to 1200 on its longer side
        assertEquals(View.VISIBLE, holder.mPreviewLayout.visibility)

        holder.mRemoveBtn.performClick()
        assertEquals(View.VISIBLE, holder.mPickerLayout.visibility)
        assertTrue((holder.getInputValue() as Map<*, *>).isEmpty())

        // A portrait photo is scaled to 1200 on its longer side too, its height.
        assertEquals(mapOf("image_height" to 1200, "image_width" to 900), handOn(30, 40, 8)["size"])
    }

    @Test
    fun aRemovedPhotoIsNotKeptForARestore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = ObjectMapperFactory.getObjectMapper().readValue("""
            {"_id": "a1", "type": "block_common_attach_image_preview", "input_key": "media",
             "data": {"content": {"video_max_length": 30, "remove_label": "Remove"}}}""", BlockInfo::class.java)
        val creator = info.newBlockCreator.createNewBlockView(FrameLayout(activity), 1) as AttachmentBlockCreator
        val holder = creator.setupBlockView().viewHolder
        // The photo's source, once compressed to the cache, as showPreviewImage hands it on.
        val uri = Uri.parse("content://photos.test/9")
        creator.mediaUri = uri
        creator.placePreviewImage(File(activity.cacheDir, "9.jpg").path)
        assertEquals(uri, creator.getBundleToRestore().getParcelable("imageUri", Uri::class.java))

        holder.mRemoveBtn.performClick()
        assertNull(creator.getBundleToRestore().getParcelable("imageUri", Uri::class.java))
    }
}

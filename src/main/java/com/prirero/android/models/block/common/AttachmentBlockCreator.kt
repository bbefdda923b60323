/*
 * Runs an attachment input block that lets the user pick an image or video from the gallery or
 * capture one through a camera dialog, then shows it as a preview with a remove button. Media goes
 * from the picker callbacks into showPreviewImage or showPreviewVideo, which do the file work on
 * the IO dispatcher and then hand a cached or copied path to placePreviewImage or
 * placePreviewVideo. The view holder keeps the state that getInputValue reads back: the image path
 * in the image view's tag, the video uri and thumbnail, and isVideoPost, which chooses between the
 * image and video maps. The remove button clears that state and returns to picker mode. The video
 * controller is created per preview, follows block visibility, and is saved and restored through a
 * bundle.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

import java.io.ByteArrayInputStream
import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.appcompat.app.AlertDialog
import shared.AppComponents
import o.AppContextHolder
import android.widget.ImageView
import shared.AppUtils
import o.BitmapUtils
import common.ErrorReporter
import app.FileUtils
import common.TemplateRenderer
import o.VideoPlayer
import shared.VideoControllerFactory
import o.PlayerWrapperView
import o.VideoUtils
import shared.ViewUtils
import common.ImageLoader.load as loadImage

/**
 * Block creator bound to AttachmentContent and the nested view holder; super.setupBlockView runs
 * before the mode is chosen, so the view holder exists when the picker or preview layout is shown.
 */
class AttachmentBlockCreator : NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {
    /**
     * Last picked or captured media; the url getter falls back to it when the content has no url,
     * placePreviewImage copies it into viewHolder.imageUri for saving, and clearPreviewStatus
     * resets it.
     */
    internal var mediaUri: Uri? = null
    /**
     * Created in placePreviewVideo and replaced on each new video; the play, pause and release
     * calls use safe calls, so they do nothing until a video has been previewed.
     */
    private var controller: VideoPlayer? = null

    /**
     * Kept so the coroutine and its exception handler can dismiss the same dialog; it is only
     * assigned when an activity was found.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null

    /**
     * Compresses the picked image to JPEG, writes it to the cache and then places the cached file
     * as the preview; on failure the user can retry through the gallery.
     */
    internal fun showPreviewImage(imageUri: Uri) {
        // The bitmap is decoded on the calling thread, before the coroutine starts. The handler
        // below only covers the coroutine, not this decode.
        val bitmapImageUri = BitmapUtils.loadBitmap(AppContextHolder.getApplication().contentResolver, imageUri, true)

        // Any failure inside the coroutine is reported and then offers a dialog whose positive
        // button reopens the gallery picker.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            ErrorReporter.report(exception)
            val translator = AppComponents.getTranslator()
            AlertDialog.Builder(viewHolder.blockView.context)
                    .setMessage(translator.translate("camera_nav.image_format_not_supported"))
                    .setPositiveButton(translator.translate("general.try_again")) { _, _ ->
                        requestMediaFromGallery()
                    }
                    .setNegativeButton(translator.translate("general.dismiss")) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }

        // The file work runs inside withContext on the IO dispatcher; placePreviewImage runs only
        // after the cached path is returned, back on the scope's own dispatcher.
        AppComponents.instance.getCoroutineScope().launch(coroutineExceptionHandler) {
            val compressedImagePath = withContext(Dispatchers.IO) {
                // Only the last path segment of this path is used, as the cache file name; for a
                // path ending in "photo.png" the cached file is named "photo.png".
                val unmodifiedUriString = FileUtils.getPath(AppContextHolder.getApplication(), imageUri)

                //  Compress the image
                val outputStream = BitmapUtils.compressToJpeg(bitmapImageUri)
                // The bytes are copied out before the stream is closed, and the copy is what gets
                // written to the cache.
                val compressedImage = outputStream.toByteArray()
                IOUtils.closeQuietly(outputStream)
                val inputStream = ByteArrayInputStream(compressedImage)

                BitmapUtils.saveToCache(inputStream, Uri.parse(unmodifiedUriString).lastPathSegment)
            }
            placePreviewImage(compressedImagePath)
        }
    }

    /**
     * Decodes the cached file and stores its path in the image view's tag, which imageInput later
     * sends as the data path; a failed decode leaves a null bitmap, and imageInput then returns an
     * empty map.
     */
    internal fun placePreviewImage(compressedImagePath: String) {
        val bitmap: Bitmap? = BitmapFactory.decodeFile(compressedImagePath)
        this.setImagePreviewMode()
        this.viewHolder.mImage.setImageBitmap(bitmap)
        this.viewHolder.mImage.tag = compressedImagePath
        this.viewHolder.imageUri = mediaUri
    }

    /**
     * Rejects videos longer than the content's limit with a toast; otherwise shows a progress
     * dialog, copies the video off the main thread and then places the preview.
     */
    private fun showPreviewVideo(videoUri: Uri) {
        //  ...videoMaxLength is in seconds so convert it to milliseconds
        if (VideoUtils.isDurationOver(videoUri, videoMaxLengthInMillis)) {
            val videoContent = blockContent
            Toast.makeText(AppContextHolder.getApplication(), "Video cannot last more than " + videoContent.videoMaxLength + " sec", Toast.LENGTH_SHORT).show()
        } else {
            // Shown before launching so it is visible during the copy; both the success path and
            // the exception handler dismiss it.
            showCompressingVideoDialog()

            val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
                ErrorReporter.report(exception)
                dismissCompressingVideoDialog()

                Toast.makeText(AppContextHolder.getApplication(), "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
            }

            AppComponents.instance.getCoroutineScope().launch(coroutineExceptionHandler) {
                val compressedVideoPath = withContext(Dispatchers.IO) {
                    prepareVideo(videoUri)
                }
                dismissCompressingVideoDialog()
                placePreviewVideo(compressedVideoPath)
            }
        }
    }

    /**
     * The seconds value is widened to Long before multiplying, so the millisecond result is
     * computed in Long arithmetic; 60 seconds gives 60000.
     */
    private val videoMaxLengthInMillis: Long
        get() {
            val videoContent = blockContent
            return videoContent.videoMaxLength.toLong() * 1000
        }

    //  Show a "compressing" video ui here before the process finishes
    private fun showCompressingVideoDialog() {
        // When no activity is found for the item view, no dialog is shown and the field keeps its
        // previous value.
        val fragmentActivity = ViewUtils.getPrireRoActivity(viewHolder.itemView)
        if (fragmentActivity != null) {
            val dialog = CompressingVideoDialog.newInstance()
            dialog?.show(fragmentActivity.supportFragmentManager, "FeedCompressVideoDialog")
            compressingVideoDialog = dialog
        }
    }

    internal fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Stores the video's thumbnail on the view holder, where videoInput and getBundleToRestore
     * read it, and returns the path of the copy made in the app folder.
     */
    internal fun prepareVideo(videoUri: Uri): String {
        val videoThumbnail: Bitmap? = VideoUtils.getThumbnail(videoUri)
        viewHolder.videoThumbnail = videoThumbnail

        return VideoUtils.copyToAppFolder(videoUri)!!
    }

    /**
     * Marks the holder as a video post so getInputValue returns the video map, then builds a new
     * looping controller for the path and attaches it to the player view.
     */
    internal fun placePreviewVideo(videoUrl: String?) {
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)

        controller = VideoControllerFactory.instance.create()
        controller!!.load(videoUrl!!)
        controller!!.setRepeat(true)
        viewHolder.playerView.setController(controller)
        this.setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
    }

    /**
     * An empty or null url, meaning neither content url nor picked media, starts in picker mode;
     * anything else shows the image preview.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()

        if (TextUtils.isEmpty(url)) {
            this.setPickerMode()
        } else {
            this.setImagePreviewMode()
        }
        return this
    }

    /**
     * Url of the attachment, falling back to the picked media uri.
     */
    private val url: String?
        get() {
            // The content's url takes precedence; mediaUri is only used when it is null.
            var attachmentUrl = blockContent.url
            if (attachmentUrl == null) {
                attachmentUrl = if (mediaUri != null) mediaUri!!.toString() else null
            }
            return attachmentUrl
        }

    /**
     * Shows the picker layout and loads each tile icon only when its rendered url is non-empty, so
     * a missing icon leaves the image view as it is.
     */
    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        val galleryIcon = blockContent.galleryIconUrl
        val galleryIconUrl = this.optionalRender(galleryIcon)
        if (!TextUtils.isEmpty(galleryIconUrl)) {
            loadImage(galleryIconUrl, viewHolder.mGalleryIcon)
        }
        val cameraIcon = blockContent.cameraIconUrl
        val cameraIconUrl = this.optionalRender(cameraIcon)
        if (!TextUtils.isEmpty(cameraIconUrl)) {
            loadImage(cameraIconUrl, viewHolder.mCameraIcon)
        }
        // Resolves the theme's borderless selectable background and applies the same resource to
        // both tiles.
        val outValue = TypedValue()
        (viewHolder.blockView.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true))
        viewHolder.rlGallery.setBackgroundResource(outValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(outValue.resourceId)

        // The camera tile is shown only when the device reports at least one camera; otherwise it
        // is hidden and only the gallery tile remains.
        @Suppress("DEPRECATION")
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            // Uses the debounced listener helper with a 2000 ms window; any exception raised while
            // setting up the dialog is reported by the catch below.
            ViewUtils.safeSetDebouncedClickListener(viewHolder.rlCamera, 2000L) {
                try {
                    // The parent fragment must be a BlocksNavFragment; any other result makes the
                    // cast throw, which the catch reports.
                    val fragmentInParent = AppUtils.findParentFragment(viewHolder.itemView) as BlocksNavFragment
                    fragmentInParent.requestCameraPermission {
                        // Init Params as Arguments
                        val args = Bundle()
                        // Center of the camera button on screen
                        val point = intArrayOf(0, 0)
                        // The dialog gets the tile's centre on screen: a tile at (100, 500)
                        // measuring 200 by 80 gives (200, 540).
                        viewHolder.rlCamera.getLocationOnScreen(point)
                        point[0] = point[0] + viewHolder.rlCamera.measuredWidth / 2
                        point[1] = point[1] + viewHolder.rlCamera.measuredHeight / 2
                        val px = point[0]
                        val py = point[1]
                        args.putInt("FeedCameraDialogFragment#EVENT_X", px)
                        args.putInt("FeedCameraDialogFragment#EVENT_Y", py)

                        val content = blockContent
                        args.putInt("FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH", content.videoMaxLength)
                        args.putStringArrayList("FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG", content.supportedTypes)

                        // Snapshot Info
                        val activity = ViewUtils.getPrireRoActivity(viewHolder.itemView)!!
                        // A capture of the window's root view is passed to the dialog under this
                        // key.
                        args.putParcelable("CameraDialogFragment#ClippingBackground", BitmapUtils.captureView(activity.window.decorView.rootView))

                        val fragmentDialog = CameraDialogFragment()
                        fragmentDialog.setArguments(args)
                        // Each callback sets mediaUri before starting the preview, so
                        // placePreviewImage can copy it into viewHolder.imageUri.
                        fragmentDialog.setCameraDialogCallbacks(object : CameraDialogCallbacks {
                            override fun onPhotoTaken(photoUri: Uri) {
                                mediaUri = photoUri
                                showPreviewImage(photoUri)
                            }

                            override fun onVideoRecorded(videoUri: Uri) {
                                mediaUri = videoUri
                                showPreviewVideo(videoUri)
                            }
                        })
                        fragmentDialog.show(
                                activity.supportFragmentManager, "FeedCameraDialog"
                        )
                    }

                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }
        viewHolder.rlGallery.setOnClickListener {
            requestMediaFromGallery()
        }
    }

    /**
     * Asks the parent fragment for a gallery item and picks the preview path by MIME type; types
     * that are neither image nor video are ignored, and mediaUri is still set, also to null.
     */
    internal fun requestMediaFromGallery() {
        try {
            val fragmentInParent = AppUtils.findParentFragment(viewHolder.itemView) as BlocksNavFragment
            fragmentInParent.requestMediaFromGallery { uri ->
                mediaUri = uri
                if (uri != null) {
                    val contentType = FileUtils.getMimeType(uri)
                    if (AppUtils.isImage(contentType)) {
                        showPreviewImage(uri)
                    } else if (AppUtils.isVideo(contentType)) {
                        showPreviewVideo(uri)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

    /**
     * Saves the holder's image uri, video uri and thumbnail under the keys restoreFromBundle
     * reads; null values are stored as null.
     */
    override fun getBundleToRestore(): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("imageUri", viewHolder.imageUri)
            bundle.putParcelable("videoUri", viewHolder.videoUri)
            bundle.putParcelable("videoThumbnail", viewHolder.videoThumbnail)
            return bundle
        }

    /**
     * The state is read from a nested bundle named after the block's input key, for example
     * "blocks_nav_photo" for key "photo".
     */
    override fun restoreFromBundle(bundle: Bundle) {
        val attachmentBundle = bundle.getBundle("blocks_nav_" + blockInputKey)

        if (null != attachmentBundle) {
            val imageUri = attachmentBundle.getParcelable<Parcelable>("imageUri") as Uri?
            if (null != imageUri) {
                // A restored image runs through the full compression path again, just as a newly
                // picked one does.
                this.mediaUri = imageUri
                this.showPreviewImage(imageUri)
            }

            val videoUri = attachmentBundle.getParcelable<Parcelable>("videoUri") as Uri?
            if (null != videoUri) {
                // The thumbnail is restored before placing the video so that videoInput can build
                // its thumbnail map.
                val videoThumbnail = attachmentBundle.getParcelable<Parcelable>("videoThumbnail") as Bitmap?
                viewHolder.videoThumbnail = videoThumbnail
                // The saved uri was parsed from the copied file path, so its encoded path leads
                // back to that copy and no new copy is made.
                this.placePreviewVideo(videoUri.encodedPath)
            }
        }
    }

    /**
     * Shows the preview layout, loads the url into the image view when it renders to a non-empty
     * string, and labels the remove button with the photo label or its fallback.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        val url = this.url
        if (url != null) {
            val imageUrl = this.optionalRender(url)
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(imageUrl, viewHolder.mImage)
            }
        }

        val blockContent = blockContent
        viewHolder.mRemoveBtn.text = this.optionalRender(getRemoveImageLabel(blockContent))

        // Removing resets all preview state before the picker is shown again, so the block's input
        // becomes empty.
        viewHolder.mRemoveBtn.setOnClickListener {
            this.clearPreviewStatus()
            this.setPickerMode()
        }
    }

    /**
     * Unlike image mode nothing is loaded into the image view; the player view attached in
     * placePreviewVideo shows the video.
     */
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        val blockContent = blockContent
        viewHolder.mRemoveBtn.text = this.optionalRender(getRemoveVideoLabel(blockContent))

        viewHolder.mRemoveBtn.setOnClickListener {
            // The player is released before the state is cleared; the controller field itself is
            // kept until the next video replaces it.
            this.releaseExoVideoPlayer()
            this.clearPreviewStatus()
            this.setPickerMode()
        }
    }

    /**
     * Resets everything getInputValue, the url getter and getBundleToRestore read, including the
     * content's url, so setupBlockView would choose picker mode again.
     */
    private fun clearPreviewStatus() {
        // Clearing the drawable is what makes imageInput return an empty map. The tag is left
        // as it is.
        viewHolder.mImage.setImageDrawable(null)
        viewHolder.imageUri = null
        viewHolder.videoUri = null
        blockContent.url = null
        this.mediaUri = null
        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
    }

    /**
     * Falls back to the generic label when the specific one is empty: removePhotoLabel "" with
     * removeLabel "Remove" gives "Remove".
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removePhotoLabel
        }
    }

    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removeVideoLabel
        }
    }

    /**
     * Applies optional directives to the remove button: a label colour rendered with renderValues
     * and then parsed, and a horizontal gravity.
     */
    override fun themeBlockView(): AttachmentBlockCreator {
        val blockDirectives = blockDirectives

        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            val textColorStr = blockDirectives.path(THEME_LABEL_COLOR).asText()
            val textColorRef = TemplateRenderer.render(textColorStr, renderValues)
            viewHolder.mRemoveBtn.setTextColor(ThemeHelper.getInstance().parseColorOrNull(textColorRef)!!)
        }

        if (blockDirectives.has(THEME_BUTTON_GRAVITY)) {
            val gravityStr = blockDirectives.path(THEME_BUTTON_GRAVITY).asText()
            val lParams = viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams
            // Only "right" and "center" are recognised; "left" and any other value give left
            // gravity.
            lParams.gravity = when (gravityStr) {
                "right" -> Gravity.RIGHT
                "center" -> Gravity.CENTER_HORIZONTAL
                else -> Gravity.LEFT
            }
            // The params are assigned back so the button takes on the changed gravity.
            viewHolder.mRemoveBtn.layoutParams = lParams
        }

        return this
    }

    /**
     * Holds the layout's views plus the picked media state, and turns that state into the block's
     * input value.
     */
    class AttachmentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * isVideoPost is set only by placePreviewVideo and reset by clearPreviewStatus.
         */
        override fun getInputValue(): Any {
            return if (isVideoPost) videoInput else imageInput
        }

        private val videoInput: Any
            get() {
                // Without a thumbnail the video input is an empty map.
                videoThumbnail ?: return HashMap<String, Any>()

                val params = HashMap<String, Any>()
                var size = videoThumbnail!!
                val width = size.width
                val height = size.height
                // The longer side is set to 1200: a 1080 by 1920 thumbnail gives ratio 0.5625 and
                // 675 by 1200, 1920 by 1080 gives 1200 by 675, and a square goes through the else
                // branch as 1200 by 1200.
                val ratio: Double = width.toDouble() / height
                var imageHeight = 1200
                var imageWidth: Int
                if (height > width) {
                    imageWidth = (imageHeight * ratio).toInt()
                } else {
                    imageWidth = imageHeight
                    imageHeight = (imageWidth / ratio).toInt()
                }

                // The thumbnail is always written under the same cache name; if that fails, the
                // data entry is an empty string and the error is reported.
                val thumbnailData = try {
                    val outputStream = BitmapUtils.compressToJpeg(videoThumbnail!!)
                    val compressedImage = outputStream.toByteArray()
                    BitmapUtils.saveToCache(ByteArrayInputStream(compressedImage), "video_thumbnail.jpg")
                } catch (exception: Exception) {
                    ErrorReporter.report(exception)
                    ""
                }

                val thumbnail = HashMap<String, Any>()
                thumbnail["contentType"] = "image/jpeg"
                thumbnail["data"] = thumbnailData
                val thumbnailSize = HashMap<String, Any>()
                thumbnailSize["height"] = imageHeight
                thumbnailSize["width"] = imageWidth
                thumbnail["size"] = thumbnailSize
                params["thumbnail"] = thumbnail

                try {
                    // The data entry is the uri's string form, which is "null" when no video uri
                    // is set.
                    params["data"] = videoUri.toString()
                    params["contentType"] = "video/mp4"

                    // Video size uses the thumbnail dimensions (max 1200px)
                    val videoSize = HashMap<String, Any>()
                    videoSize["height"] = imageHeight
                    videoSize["width"] = imageWidth
                    params["size"] = videoSize

                } catch (exception: Exception) {
                    ErrorReporter.report(exception)
                }

                return params
            }

        private val imageInput: Any
            get() {
                // Both a drawable and a non-empty tag are needed, so a cleared preview or an image
                // loaded only from a url gives an empty map.
                if (mImage.drawable != null && mImage.tag != null && mImage.tag.toString().isNotEmpty()) {
                    // The drawable is read as a BitmapDrawable, which is what setImageBitmap in
                    // placePreviewImage sets.
                    val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                    val imagePath: String? = mImage.tag.toString()
                    return generateImageInputParams(bitmap, imagePath!!)
                }

                return HashMap<String, Any>()
            }

        /**
         * Views bound from the attachment block layout when the holder is built.
         */
        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)

        val mPreviewLayout: LinearLayout = blockView.findViewById(R.id.llPreview)

        val rlGallery: RelativeLayout = blockView.findViewById(R.id.rlGallery)

        val rlCamera: RelativeLayout = blockView.findViewById(R.id.rlCamera)

        val mGalleryIcon: ImageView = blockView.findViewById(R.id.ivGallery)

        val mCameraIcon: ImageView = blockView.findViewById(R.id.ivCamera)

        val mImage: ImageView = blockView.findViewById(R.id.ivImage)

        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)

        val playerView: PlayerWrapperView = blockView.findViewById(R.id.pvVideo)

        /**
         * Media state written by the creator and read by getInputValue and getBundleToRestore.
         */
        var isVideoPost: Boolean = false
        var imageUri: Uri? = null
        var videoUri: Uri? = null
        var videoThumbnail: Bitmap? = null

        /**
         * Size keys here are image_height and image_width, while the video map uses height and
         * width; the values come from the decoded bitmap.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            params["contentType"] = "image/jpeg"
            params["data"] = savedImagePath

            val size = HashMap<String, Any>()
            size["image_height"] = bitmap.height
            size["image_width"] = bitmap.width
            params["size"] = size

            return params
        }

        override fun getBlockTitleId(): Int {
            return 0
        }
    }

    /**
     * Resumes the preview video when the block becomes visible; without a video it does nothing.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()
        this.resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        controller?.play()
    }

    /**
     * Pauses the preview video while the block is hidden, so it does not keep playing off screen.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
        this.pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        controller?.pause()
    }

    /**
     * Keys looked up in the block directives by themeBlockView.
     */
    companion object {

        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }
}

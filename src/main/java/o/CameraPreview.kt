/*
 * Shows a live preview from the legacy android.hardware.Camera API on a SurfaceView. The surface
 * callbacks tie the holder to the camera: surfaceCreated stores the holder and attaches it if a
 * camera is open, and surfaceChanged stops the preview, reapplies focus, flash, size and rotation,
 * and starts it again. openCamera, releaseCamera and the camera error callback manage the camera's
 * lifetime, and `released` tells later calls to leave a released camera alone. The size, flash and
 * torch setters only store values, which take effect at the next surfaceChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package o

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.text.KeyCommand
import java.io.IOException

class CameraPreview : SurfaceView, SurfaceHolder.Callback, Camera.ErrorCallback {

    /**
     * Read by displayOrientation and by the reopen step in surfaceChanged.
     */
    @JvmField
    var cameraIndex: Int = 0
    private var activity: Activity? = null
    private var camera: Camera? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    /**
     * Holds a Camera.Parameters flash constant; the default "auto" equals FLASH_MODE_AUTO.
     */
    private var flashMode: String = "auto"
    /**
     * When true and the camera lists torch mode, torch overrides flashMode.
     */
    private var torchEnabled: Boolean = false
    private var previewCallback: Camera.PreviewCallback? = null
    /**
     * Set true by releaseCamera and reset by openCamera; stops calls such as stopPreview from
     * reaching a released camera.
     */
    private var released = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Throws ClassCastException unless the context is an Activity; the activity is needed to
        // read the display rotation.
        this.activity = context as Activity
        holder.addCallback(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val minWidth = this.suggestedMinimumWidth
        val minHeight = this.suggestedMinimumHeight
        // resolveSize takes the spec size when it is EXACTLY, the smaller of the minimum and the
        // spec size when it is AT_MOST, and the minimum when it is UNSPECIFIED.
        val viewWidth = resolveSize(minWidth, widthMeasureSpec)
        val viewHeight = resolveSize(minHeight, heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) return

        // Does nothing until a camera has been opened.
        camera?.let { camera ->
            if (!this.released) {
                camera.stopPreview()
            }
            camera.let {
                try {
                    val params = it.parameters
                    try {
                        val supportedFocusModes = params.supportedFocusModes
                        // Focus preference is continuous-picture, then macro, then auto; if none
                        // is listed, the camera's current mode is kept.
                        when {
                            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ->
                                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO) ->
                                params.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                            supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ->
                                params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                        }
                    } catch (e: Exception) {
                        logException("Unable to set Auto Focus", e)
                    }

                    try {
                        val flashModes = params.supportedFlashModes
                        // If torch is requested but not supported, the stored flashMode is used
                        // instead, and only if the camera lists it. Any exception here is only
                        // logged, so the remaining parameters are still applied.
                        if (this.torchEnabled && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        } else if (flashModes.contains(flashMode)) {
                            params.flashMode = flashMode
                        }
                    } catch (e: Exception) {
                        logMessage("Unable to set flash mode: ${e.message}")
                    }

                    val pWidth = previewWidth
                    val pHeight = previewHeight

                    // These stay null until findPreviewSize picks a camera size, so the camera's
                    // own size is kept until then.
                    if (pWidth != null && pHeight != null) {
                        try {
                            params.setPreviewSize(pWidth, pHeight)
                            params.setPictureSize(pWidth, pHeight)
                        } catch (e: Exception) {
                            logException("Unable to apply camera photo size", e)
                        }
                    }

                    // If the camera rejects the combined parameters, the outer catch logs it and
                    // the preview still restarts below.
                    it.setParameters(params)
                } catch (e: Exception) {
                    logWarning("Unable to setCameraParameters.", e)
                }
            }

            try {
                // Worked out again on each surface change so that the preview follows the current
                // screen rotation.
                camera.setDisplayOrientation(displayOrientation())
            } catch (e: Exception) {
                logMessage("Unable to set display orientation: $e")
            }

            // The holder is rebound and the one-shot callback re-armed before startPreview.
            setHolder(holder)
            setOneShotPreviewCallback(previewCallback)

            try {
                // Reopens with cameraIndex if the field was cleared during the steps above, for
                // example by releaseCamera.
                if (this.camera == null) openCamera(cameraIndex)
                this.camera?.startPreview()
            } catch (e: Exception) {
                logException("Unable to start camera preview!", e)
            }
        }
    }

    /**
     * Example: back camera with sensor orientation 90 on a display rotated 90 gives (90 - 90 +
     * 360) % 360 = 0. Front camera with orientation 270 at rotation 0 gives (360 - 270) % 360 =
     * 90.
     */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, info)

        var degrees = 0
        // A missing activity or an unknown rotation leaves degrees at 0.
        when (this.activity?.windowManager?.defaultDisplay?.rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The holder is stored even without a camera, so openCamera can attach it later.
        this.surfaceHolder = holder
        if (this.camera == null || this.released) {
            return
        }

        try {
            this.camera?.setPreviewDisplay(holder)
            setOneShotPreviewCallback(previewCallback)
        } catch (e: IOException) {
            logWarning("Unable to start display", e)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // nothing for us
    }

    fun openCamera(cameraIndex: Int): Camera {
        // A null result from Camera.open becomes an exception, so the caller never gets a null
        // camera.
        this.camera = Camera.open(cameraIndex) ?: throw Exception("Camera not open")
        this.camera?.setPreviewCallback(previewCallback)
        this.camera?.setErrorCallback(this)

        // Attaches the stored surface if one already exists; otherwise surfaceCreated attaches it
        // later.
        this.surfaceHolder?.let { this.camera?.setPreviewDisplay(it) }

        this.released = false
        return camera as Camera
    }

    fun releaseCamera() {
        val camera = this.camera ?: return
        // Clears the repeating callback before release so that no frames reach it afterwards.
        camera.setPreviewCallback(null)
        camera.release()
        this.camera = null
        this.released = true
    }

    fun setFlashMode(flashMode: String?) {
        // Null or unrecognised values keep the current mode.
        flashMode?.let {
            when (it) {
                "auto" -> this.flashMode = Camera.Parameters.FLASH_MODE_AUTO
                "on" -> this.flashMode = Camera.Parameters.FLASH_MODE_ON
                "off" -> this.flashMode = Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }

    fun setPreviewCallback(previewCallback: Camera.PreviewCallback?) {
        this.previewCallback = previewCallback
    }

    /**
     * With no open camera the argument is dropped, not even stored. Otherwise it replaces
     * previewCallback, which the next openCamera registers as a repeating callback.
     */
    fun setOneShotPreviewCallback(sh: Camera.PreviewCallback?) {
        if (this.camera == null || this.released) {
            return
        }

        this.previewCallback = sh
        this.camera?.setOneShotPreviewCallback(sh)
    }

    fun setTorchMode(torchMode: String?) {
        torchMode?.let {
            // Any non-null value other than "on" turns the torch off; null keeps the current
            // setting.
            this.torchEnabled = it == "on"
        }
    }

    fun setCameraIndex(cameraIndex: Int) {
        this.cameraIndex = cameraIndex
    }

    /**
     * Returns null when there is no camera, when either dimension is 0, or when anything below
     * throws.
     */
    fun findPreviewSize(width: Int, height: Int): Camera.Size? {
        val camera = this.camera ?: return null
        if (width == 0 || height == 0) return null

        try {
            val params = camera.parameters

            // Start with all preview sizes.
            val supported = params.supportedPreviewSizes

            // Now pick the closest size to what we want that is also supported for photos.
            // It's assumed that the supported sizes provided by the camera are in
            // descending order. If that isn't the case and you didn't read this comment, good luck!
            var optimalSize: Camera.Size? = null
            if (supported != null) {
                // Assumes sizes run from largest to smallest, stops at the first size smaller than
                // the request in either dimension, and keeps the last earlier size that is also a
                // picture size. Example: [1920x1080, 1280x720, 640x480] with a 1000x700 request
                // stops at 640x480 and picks 1280x720.
                for (previewSize in supported) {
                    if (previewSize.width < width || previewSize.height < height) {
                        break
                    }
                    var supportsPhoto = false
                    params.supportedPictureSizes.forEach { photoSize ->
                        if (previewSize.width == photoSize.width && previewSize.height == photoSize.height) {
                            supportsPhoto = true
                        }
                    }
                    if (supportsPhoto) {
                        optimalSize = previewSize
                    }
                }
            }

            if (optimalSize == null) {
                // If nothing qualifies, falls back to the first (largest) listed size; an empty
                // list throws and ends up as null.
                optimalSize = supported?.get(0)
            }

            optimalSize?.let {
                val orientation = displayOrientation()
                var targetWidth = width
                var targetHeight = height
                // Example: at orientation 90, width 1080 and size 1280x720 give targetHeight
                // 1080*1280/720 = 1920. Otherwise a height of 720 gives targetWidth 720*1280/720 =
                // 1280.
                if (orientation == 90 || orientation == 270) {
                    // The camera preview size is in landscape e.g. {1280, 720}, not portrait.
                    // So we need to swap the layout aspect ratio for calculations
                    // (width of targetWidth's layout will actually be targetHeight and vice versa)
                    // due to the camera size being landscape.
                    targetHeight = (width.toDouble() * it.width.toDouble() / it.height.toDouble()).toInt()
                } else {
                    targetWidth = (height.toDouble() * it.width.toDouble() / it.height.toDouble()).toInt()
                }
                // stash the actual used size
                previewWidth = it.width
                previewHeight = it.height
                // apply new size
                it.width = targetWidth
                it.height = targetHeight
            } ?: throw IOException("Unable to get supported sizes from camera")

            return optimalSize
        } catch (e: Exception) {
            logException("Unable to apply camera preview size", e)
        }

        return null
    }

    fun setHolder(holder: SurfaceHolder) {
        // The holder is stored even without a camera; a binding failure is only logged.
        this.surfaceHolder = holder
        val camera = this.camera ?: return
        try {
            camera.setPreviewDisplay(holder)
        } catch (e: Exception) {
            logText("Unable to bind camera to holder")
        }
    }

    override fun onError(error: Int, camera: Camera) {
        // Any camera error releases the camera, so later calls see no camera until openCamera runs
        // again.
        this.releaseCamera()
    }

    interface KeyMapper {
        /**
         * A null result means the event maps to no command.
         */
        fun map(event: KeyEvent): KeyCommand?
    }
}

/*
 * Shows a screen before a video call where the user sees the front camera and can toggle the
 * microphone and camera before joining. Join opens VideoCallActivity with the extras this screen
 * was started with, and close just finishes. Each camera toggle, and onCreate, runs showCamera,
 * which checks the permission, switches the preview and placeholder, and binds the front camera
 * asynchronously.
 */
package common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.android.ui.videocall.VideoCallActivity
import o.AppServices

/**
 * The step before a conversation's video call: the user sees the front camera's picture and
 * chooses microphone and camera before joining (sessionId is the call's, null before it started).
 */
class VideoCallOnboardingActivity : AppCompatActivity() {

    private lateinit var binding: DialogVideoCallOnboardingBinding

    /**
     * Null until the first asynchronous bind has fetched the provider, so an unbind before that
     * does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    private var muted = false

    /**
     * Starts on, so the preview shows at once when the camera permission is already granted.
     */
    private var cameraOn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVideoCallOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.join.text = AppServices.strings.getString("video_calls.labels.join")
        binding.close.setOnClickListener { finish() }
        binding.join.setOnClickListener {
            // putExtras copies the session and conversation ids from this screen's intent, and
            // finish keeps back from the call from returning here.
            startActivity(Intent(this, VideoCallActivity::class.java).putExtras(intent))
            finish()
        }
        binding.fabMute.setOnClickListener {
            muted = !muted
            binding.fabMute.isSelected = muted
        }
        binding.fabDisableCamera.setOnClickListener {
            cameraOn = !cameraOn
            // Selected while the camera is off, whereas the mute button is selected while muted.
            binding.fabDisableCamera.isSelected = !cameraOn
            showCamera()
        }
        showCamera()
    }

    /** Binds the preview while the camera is on and allowed; otherwise shows the placeholder. */
    private fun showCamera() {
        // No permission is requested here, so without it the placeholder shows whatever the toggle
        // says.
        val allowed = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val show = cameraOn && allowed
        binding.cameraPreview.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.noVideoPlaceholder.visibility = if (show) View.GONE else View.VISIBLE
        // Unbinding first stops a running preview when the camera is switched off.
        cameraProvider?.unbindAll()
        if (!show) return

        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so the views and the lifecycle binding are
        // touched on the main thread.
        future.addListener({
            try {
                val provider = future.get().also { cameraProvider = it }
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.cameraPreview.surfaceProvider) }
                // Clearing earlier bindings keeps a single preview bound when showCamera runs
                // again.
                provider.unbindAll()
                // The camera then runs while this activity is started and is released as its
                // lifecycle ends.
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
            } catch (e: Exception) {
                // A failure, such as no front camera, is logged and leaves the preview area blank.
                ErrorLogger.logException(e, "Failed binding the video call preview")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    companion object {
        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        @JvmStatic
        fun newIntent(context: Context, sessionId: String?, conversationId: String): Intent =
            Intent(context, VideoCallOnboardingActivity::class.java)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
    }
}

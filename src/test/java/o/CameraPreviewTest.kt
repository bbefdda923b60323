package o

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The scan screen's camera (scan_nav) on the host's camera: the preview takes the largest
 * listed size that photos support too (640x480; 1280x720 has no photo size), and the layout keeps
 * its width and takes that size's aspect in portrait; frames reach the scan callback until the
 * camera is released.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewTest {
    @Test
    fun previewSizeAndFramesUntilReleased() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val preview = CameraPreview(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        val camera = preview.openCamera(0)
        shadowOf(camera.parameters).addSupportedPreviewSize(1280, 720)
        val size = preview.findPreviewSize(300, 200)!!
        assertEquals(300 to 400, size.width to size.height)
        // Once its surface is there, the camera previews and takes photos at the chosen size itself, turned for the
        // portrait screen (the host's own holder has no surface here).
        val surface = Surface(SurfaceTexture(0))
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, m, _ ->
            if (m.name == "getSurface") surface else null
        } as SurfaceHolder
        preview.surfaceChanged(holder, 0, 300, 400)
        assertEquals(640 to 480, camera.parameters.pictureSize.run { width to height })
        assertEquals(90, shadowOf(camera).displayOrientation)

        val frames = mutableListOf<ByteArray>()
        preview.setOneShotPreviewCallback { data, _ -> frames.add(data) }
        shadowOf(camera).invokePreviewCallback(ByteArray(4))
        assertEquals(1, frames.size)

        preview.releaseCamera()
        assertTrue(shadowOf(camera).isReleased)
        assertNull(preview.findPreviewSize(300, 200))
    }
}

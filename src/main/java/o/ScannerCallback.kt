package o

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/** What ScannerCameraRunnable hands back to ScannerCameraFragment: the camera provider that has become ready. */
class ScannerCallback(val cameraProvider: ListenableFuture<ProcessCameraProvider>)

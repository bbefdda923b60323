/*
 * Shows a back-camera preview and passes its frames to an ML Kit scanner that looks only for QR
 * codes, reporting to the ScannerViewModel given through withViewModel. onViewCreated marks the
 * camera as loading and waits for the camera provider. Once the provider is ready,
 * bindCameraFromProvider calls bindCamera, which builds the preview and analysis use cases and
 * clears the loading flag. When a frame holds codes, the first raw value is dispatched as
 * CodeScanned. onDestroyView releases the executor and scanner that bindCamera created, so a new
 * view gets fresh ones.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerCameraBinding
import common.ErrorLogger
import o.ScannerCallback
import o.ScannerCameraRunnable
import shared.ScannerAction
import shared.ScannerViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The scanner's camera: a back-camera preview whose frames ML Kit reads for QR codes. The camera is
 * bound once its provider is ready, through ScannerCameraRunnable.
 */
class ScannerCameraFragment : Fragment(R.layout.fragment_scanner_camera) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; bindCamera reads it to skip binding once
     * the view is gone.
     */
    private var _binding: FragmentScannerCameraBinding? = null

    /**
     * Every dispatch goes through ?., so without withViewModel before the view is created, loading
     * and scan events are dropped.
     */
    private var viewModel: ScannerViewModel? = null

    private var analysisExecutor: ExecutorService? = null

    private var barcodeScanner: com.google.mlkit.vision.barcode.BarcodeScanner? = null

    fun withViewModel(scannerViewModel: ScannerViewModel) {
        viewModel = scannerViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerCameraBinding.bind(view)
        // Loading stays true until bindCamera finishes or bindCameraFromProvider catches a
        // failure.
        viewModel?.dispatch(ScannerAction.CameraLoading(true))

        val cameraProvider = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread after the provider future completes.
        cameraProvider.addListener(
            ScannerCameraRunnable(this, ScannerCallback(cameraProvider)),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analysisExecutor?.shutdown()
        analysisExecutor = null
        barcodeScanner?.close()
        barcodeScanner = null
        _binding = null
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        // If the view was destroyed before the provider became ready, nothing is bound.
        val binding = _binding ?: return
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.cameraPreviewView.surfaceProvider)
        }
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        ).also { barcodeScanner = it }
        // A single thread, so frames are analysed one at a time and off the main thread.
        val executor = Executors.newSingleThreadExecutor().also { analysisExecutor = it }
        // KEEP_ONLY_LATEST drops frames that arrive while one is still open, so a slow scan delays
        // results instead of queueing frames.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(executor) { image -> analyze(scanner, image) }

        // Clears use cases from an earlier binding before binding to the view's lifecycle, which
        // stops the camera with the view.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        viewModel?.dispatch(ScannerAction.CameraLoading(false))
    }

    @OptIn(ExperimentalGetImage::class)
    private fun analyze(scanner: com.google.mlkit.vision.barcode.BarcodeScanner, image: ImageProxy) {
        val mediaImage = image.image
        // A frame with no media image is closed at once so the analyzer can get the next one.
        if (mediaImage == null) {
            image.close()
            return
        }
        // The frame is closed only when ML Kit completes, on success or failure; until then no
        // newer frame is analysed. For codes whose raw values are [null, "abc"], "abc" is
        // dispatched; a frame with no raw value dispatches nothing.
        scanner.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener(ContextCompat.getMainExecutor(requireContext())) { codes ->
                codes.firstNotNullOfOrNull { it.rawValue }?.let { viewModel?.dispatch(ScannerAction.CodeScanned(it)) }
            }
            .addOnCompleteListener { image.close() }
    }

    companion object {
        /** Binds the camera once ScannerCameraRunnable has run. */
        @JvmStatic
        fun bindCameraFromProvider(fragment: ScannerCameraFragment, callback: ScannerCallback) {
            // Any exception, from the provider future or from binding, is logged and loading is
            // cleared so the screen does not stay loading.
            try {
                fragment.bindCamera(callback.cameraProvider.get())
            } catch (e: Exception) {
                ErrorLogger.logException(e, "Failed binding the scanner camera")
                fragment.viewModel?.dispatch(ScannerAction.CameraLoading(false))
            }
        }
    }
}

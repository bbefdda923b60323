package com.prirero.android.fragments

import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import o.ScanViewController

/**
 * The scan_nav screen: the camera looks for a code, and the scanned text runs the doc's events
 * with the text as "scan_text".
 */
open class ScanNavFragment : NavFragment<WebViewNavDoc, ScanViewController>() {

    /** Set by the activation scan screen, which handles scanned codes itself. */
    @JvmField
    protected var isActivationScanFragment = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav)
        navView = ScanViewController(this, navDoc, view)
        return view
    }

    /** Message 1 (sent once the camera is open): look for a QR code in the next preview frame. */
    val reschedulePreviewHandler: Handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) navView.setPreviewCallback(previewCallback)
        true
    }

    // A frame without a code asks for the next one.
    private val previewCallback: Camera.PreviewCallback = Camera.PreviewCallback { data, camera ->
        val size = camera.parameters.previewSize
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
        if (text == null) reschedulePreviewHandler.sendEmptyMessage(1) else runScanEvents(text)
    }

    override fun onResume() {
        super.onResume()
        navView.CameraOpenTask(0.toByte()).execute()
    }

    override fun onPause() {
        navView.stopCameraPreview()
        super.onPause()
    }

    /** Handles one scanned text. */
    protected open fun runScanEvents(scanText: String) {
        executeEvents(navDoc.navEventSpecs, RenderValues(mapOf("scan_text" to scanText)))
    }
}

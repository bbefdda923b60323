/*
 * Shows a QR code and an optional round avatar for each state emitted by the ScannerViewModel
 * passed to withViewModel, so that call must come before the view starts for anything to appear.
 * onViewCreated binds the layout and starts collecting qrStates. Each state's QR string is encoded
 * into a bitmap sized from the root view's shorter side, and its avatar URL is loaded through
 * ImageLoader. The binding exists only between onViewCreated and onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import o.BitmapUtils
import common.ErrorLogger
import common.ImageLoader
import o.QrCodeBitmapTask
import shared.ScannerViewModel

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr) {

    private var _binding: FragmentScannerQrBinding? = null
    /**
     * Non-null assertion: valid only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * While null, the safe calls in onViewCreated skip collection entirely, so the fragment shows
     * nothing.
     */
    private var viewModel: ScannerViewModel? = null

    companion object {
        /**
         * Fraction of the root's shorter side used as the QR bitmap's edge length.
         */
        private const val QR_SIZE_PERCENT = 0.7f
    }

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)

        // The collector is suspended while the view lifecycle is below STARTED and cancelled with
        // the view's scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.qrStates?.collect { state ->
                setQrImage(state.qrCode)
                // A null QR code or avatar URL returns early and leaves the previous image in
                // place.
                setQrAvatar(state.avatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        if (qrCode == null) return

        binding.qrContainer.apply {
            // Posted so the root view has been measured before sizing the QR image
            post {
                try {
                    setImageBitmap(
                        QrCodeBitmapTask.encode(
                            qrCode,
                            BarcodeFormat.QR_CODE,
                            getQrImageSize()
                        )
                    )
                    // The rounded corners are applied after the new bitmap is set, inside the same
                    // posted block.
                    setCornerRadius(50f)
                } catch (e: WriterException) {
                    // On an encoding failure the exception is logged and the container keeps
                    // whatever bitmap it already had.
                    ErrorLogger.logException(e, "Failed encoding QR")
                }
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null) return

        ImageLoader.loadImage(
            qrAvatarUrl,
            requireContext(),
            callback = object : ImageLoader.LoadCallback {
                override fun onLoadingComplete(drawable: Drawable) {
                    binding.qrAvatar.apply {
                        // The avatar becomes visible only on a successful load, and
                        // onLoadingFailed hides it again.
                        isVisible = true
                        setImageBitmap(BitmapUtils.drawableToBitmap(drawable))
                        borderColor = Color.WHITE
                        borderWidth = 12f
                        isOval = true
                    }
                }

                override fun onLoadingFailed(exception: Exception) {
                    binding.qrAvatar.isVisible = false
                }
            }
        )
    }

    private fun getQrImageSize(): Int {
        with(binding.root) {
            // Takes the smaller measured dimension, so the QR fits both ways; for example, a
            // 1080x1920 root gives 1080, and 1080 * 0.7 gives 756.
            val containerSize = if (measuredHeight > measuredWidth) measuredWidth else measuredHeight

            return (containerSize * QR_SIZE_PERCENT).toInt()
        }
    }
}

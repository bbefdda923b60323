package o;

import android.view.View;

/** Tablet scan screen: a tap on the full-screen QR code brings the camera back. */
final class QrCodeScreenClickListener implements View.OnClickListener {
    private final ScanViewController controller;

    QrCodeScreenClickListener(ScanViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.showCameraAndHideQr();
    }
}

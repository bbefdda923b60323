package o;

import android.view.View;

/** Tablet scan screen: a tap on the QR code shows it full screen and toggles the camera. */
final class QrCodeClickListener implements View.OnClickListener {
    private final ScanViewController controller;

    QrCodeClickListener(ScanViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        this.controller.toggleCrosshairs();
    }
}

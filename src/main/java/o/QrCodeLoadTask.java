/*
 * Renders the data source's "img" QR mapping through TemplateRenderer and encodes the result as a
 * QR code bitmap in the background. On success it puts the same bitmap into both QR image views of
 * the outer ScanViewController and shows the small one.
 */
package o;

import common.TemplateRenderer;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.prirero.android.models.DataSource;
import com.prirero.android.utils.RenderValues;

final class QrCodeLoadTask extends BackgroundTask {
    private DataSource dataSource;
    /**
     * Written in doInBackground and read in onSuccess.
     */
    private Bitmap bitmap;
    private ScanViewController outer;

    QrCodeLoadTask(ScanViewController outer, DataSource dataSource) {
        this.outer = outer;
        this.dataSource = dataSource;
    }

    @Override
    public final void doInBackground() throws Exception {
        // The rendered text is what the QR code encodes.
        String url = TemplateRenderer.render(
                this.dataSource.getQRMapping("img"), new RenderValues());
        try {
            Point size = new Point();
            this.outer.getFragment().getActivity()
                    .getWindowManager().getDefaultDisplay().getSize(size);
            // The side length is a quarter of the screen's shorter side: a 1080 by 1920 display
            // gives 1080 / 4 = 270 px.
            int x = size.x > size.y ? size.y : size.x;
            this.bitmap = QrCodeBitmapTask.encode(url, BarcodeFormat.QR_CODE, x / 4);
        } catch (Exception e) {
            // Any failure of the first attempt, such as a fragment with no activity, falls back to
            // a fixed 200 px code.
            try {
                this.bitmap = QrCodeBitmapTask.encode(url, BarcodeFormat.QR_CODE, 200);
            } catch (Exception ex) {
                Log.e(
                        ScanViewController.TAG,
                        "Unable to set bitmap for QR code image view!", e);
                // With both attempts failed the bitmap stays null, so onSuccess sets null on both
                // image views and leaves them empty.
                this.bitmap = null;
            }
        }
    }

    @Override
    public final void onSuccess() {
        this.outer.views.qrCodeImage.setImageBitmap(this.bitmap);
        this.outer.views.qrCodeScreenImage.setImageBitmap(this.bitmap);
        this.outer.views.qrCodeImage.setVisibility(View.VISIBLE);
    }
}

/*
 * No-op ImagePickerListener: every callback does nothing, so a subclass overrides only the events
 * it needs.
 */
package o;

import android.net.Uri;

public class EmptyImagePickerListener implements ImagePickerHelper.ImagePickerListener {
    @Override
    public void onCameraPermissionDeclined(boolean neverAskAgain) {
    }

    @Override
    public void onImagePicked(Uri uri) {
    }

    @Override
    public void onImagePickerCancelled() {
    }

    @Override
    public void onImagePickerUnknownError() {
    }
}

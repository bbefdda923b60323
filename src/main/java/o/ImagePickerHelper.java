package o;

import android.net.Uri;

/** Picks an image from the camera or the gallery and tells its listener the outcome. */
public final class ImagePickerHelper {
    public interface ImagePickerListener {
        void onCameraPermissionDeclined(boolean neverAskAgain);

        void onImagePicked(Uri uri);

        void onImagePickerCancelled();

        void onImagePickerUnknownError();
    }
}

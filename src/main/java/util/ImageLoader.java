package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads card images into image views through Glide: plain, circle-cropped or with round corners. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadCircular(String url, ImageView imageView) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    /** Rounds the corners by cornerRadius pixels when rounded is set and the radius is positive. */
    public static void load(String url, ImageView imageView, common.ImageLoader.LoadListener listener,
                            boolean rounded, int cornerRadius) {
        if (rounded && cornerRadius > 0) {
            Glide.with(imageView).load(url).transform(new RoundedCorners(cornerRadius)).into(imageView);
        } else {
            common.ImageLoader.load(url, imageView, listener);
        }
    }
}

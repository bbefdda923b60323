package app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** The app's request builder: every request that AppImageRequests makes is one of these. */
public final class AppImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    AppImageRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}

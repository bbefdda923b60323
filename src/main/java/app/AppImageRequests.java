package app;

import android.content.Context;

public final class AppImageRequests extends ImageRequestManager {
    public AppImageRequests(com.bumptech.glide.Glide glide, RequestLifecycle remote, RequestTracker preload, Context context) {
        super(glide, remote, preload, context);
    }

    @Override
    public final void setOptions(ImageRequestOptions requestOptions) {
        // Options that are not already AppImageOptions are wrapped, so the stored options are
        // always AppImageOptions.
        if (requestOptions instanceof AppImageOptions) {
            super.setOptions(requestOptions);
        } else {
            super.setOptions(new AppImageOptions().apply(requestOptions));
        }
    }

    @Override
    public final ImageRequestBuilder createRequest(Class resourceClass) {
        // Every request is an AppImageRequest bound to this manager and its Glide instance.
        return new AppImageRequest<>(this.glide, this, resourceClass, this.context);
    }
}

/*
 * Glide RequestManager that stores only Options as its request options and builds every request as
 * an AppImageRequest.
 */
package app;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import o.Options;

public final class AppImageRequests extends RequestManager {
    public AppImageRequests(com.bumptech.glide.Glide glide, Lifecycle remote, RequestManagerTreeNode preload, Context context) {
        super(glide, remote, preload, context);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Options that are not already Options are wrapped, so the stored options are
        // always Options.
        if (requestOptions instanceof Options) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new Options().apply(requestOptions));
        }
    }

    @Override
    public final RequestBuilder as(Class resourceClass) {
        // Glide's typed builders such as asDrawable and asBitmap call as, so each load started
        // from this manager yields an AppImageRequest for the given resource class.
        return new AppImageRequest<>(this.glide, this, resourceClass, this.context);
    }
}

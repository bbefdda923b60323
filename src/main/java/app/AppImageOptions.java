package app;

import com.bumptech.glide.request.RequestOptions;

/** The app's request options: AppImageRequests keeps every options object it is given as one of these. */
public final class AppImageOptions extends RequestOptions {
}

package o;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class Options extends RequestOptions implements Cloneable {
	public final Options withPolicy(BaseRequestOptions<?> p) {
		return (Options) super.apply(p);
	}

	@Override
	public final Options clone() {
		// The copy comes from RequestOptions.clone, which copies the options, and is then cast to Options.
		return (Options) super.clone();
	}
}

package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import java.io.InputStream
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.GlideBuilder
import o.DependencyContainer
import com.bumptech.glide.request.RequestOptions
import o.StringLoader

/**
 * Defines hooks to apply [Glide] to the whole application. Used to add additional functions that enhance image
 * retrieval behaviour.
 */
@Suppress("unused")
class PrireRoGlideModule : AppGlideModule() {
    /**
     * Glide modules declared in the manifest are not parsed.
     */
    override fun isManifestParsingEnabled() = false

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Requests decode to ARGB_8888 by default, which uses 4 bytes per pixel, unless a request
        // overrides the format.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Base registrations run first, and the String stream loader is registered after them.
        super.registerComponents(context, glide, registry)
        // load String models as streams through the shared HTTP client
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            StringLoader.Factory(DependencyContainer.okHttpClient)
        )
    }
}

package com.bumptech.glide;

import android.content.Context;
import app.AppImageRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.prirero.android.utils.image.PrireRoGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * The class that Glide's annotation processor writes for an app's module (the build runs no such
 * processor): Glide loads it by this name when it starts and applies the app's PrireRoGlideModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PrireRoGlideModule appGlideModule = new PrireRoGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    /** Glide's request managers are the app's AppImageRequests, as the generated API would make them. */
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppImageRequests::new;
    }
}

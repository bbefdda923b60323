/*
 * Checks through Robolectric that Glide starts with the app's module. A string URL's first model
 * loader is StringLoader, and Glide.with returns AppImageRequests, whose asDrawable builder is an
 * AppImageRequest.
 */
package com.prirero.android.utils.image

import app.AppImageRequest
import app.AppImageRequests
import com.bumptech.glide.Glide
import o.StringLoader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Glide starts with the app's module: string image addresses load through the app's HTTP client first. */
@RunWith(RobolectricTestRunner::class)
class PrireRoGlideModuleTest {

    @Test
    fun stringModelsLoadThroughTheSharedClient() {
        val loaders = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders("https://example.org/logo.png")
        // Only the first loader is checked, because that is the one the registry tries before the
        // others for a string model.
        assertTrue(loaders.first() is StringLoader)
    }

    @Test
    fun requestsAreTheAppsOwn() {
        val requests = Glide.with(RuntimeEnvironment.getApplication())
        assertTrue(requests is AppImageRequests)
        assertTrue(requests.asDrawable() is AppImageRequest<*>)
    }
}

/*
 * Renders a header image from a URL. The URL is resolved against ApiConfig.baseUrl(), and the
 * image is requested at its original size with Scale.FIT. The request uses the image loader and
 * Context taken from the composer. The resulting painter is drawn by ImageContent, with a fill
 * modifier padded by a 45dp value and a DropdownMenuState created on each run.
 */
package com.prirero.android.homefeed

import android.content.Context
import coil.size.OriginalSize
import coil.size.Scale
import o.ApiConfig
import o.ComposerContext
import o.DimensionConverter
import o.DropdownMenuState
import shared.HeaderScope
import shared.ImageContent
import shared.LocalContexts
import shared.PictureLoaderLocal
import shared.PictureLoaders
import shared.PictureLoading
import shared.PictureRequest
import shared.RemoteImage
import o.SizeModifier
import shared.UriResolver
import shared.ViewModifier

class ParallaxHeaderImageBlock(private val url: String): Function3<HeaderScope, ComposerContext, Int, Unit> {

    override fun invoke(scope: HeaderScope, composer: ComposerContext, changed: Int) {
        if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val scroll = DropdownMenuState.create()

            val assetName = UriResolver.resolve(url, ApiConfig.baseUrl(), false)
            // The two startGroup calls are closed by the two endGroup calls below in reverse
            // order; removing either end would leave the composer's groups unbalanced.
            composer.startGroup(604400049)
            val callback = RemoteImage.LoadCallback.DEFAULT
            val imageLoader = PictureLoaderLocal.current(PictureLoaders.local(), composer)
            composer.startGroup(604401818)
            // The cast throws if the consumed value is not a Context.
            val context = composer.consume(LocalContexts.context()) as Context
            val builder = PictureRequest.Builder(context)
            builder.data = assetName
            builder.size(OriginalSize)
            builder.scale = Scale.FIT
            val painter = PictureLoading.rememberPainter(builder.build(), imageLoader, callback, composer)
            composer.endGroup()
            composer.endGroup()
            val modifier = SizeModifier.pad(
                SizeModifier.fill(ViewModifier.Companion),
                0f,
                DimensionConverter.toDp(45f),
                1
            )
            ImageContent.render(painter, null, modifier, null, scroll, 0f, null, composer, 432, 104)
        }
    }
}

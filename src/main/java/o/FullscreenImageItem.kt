/*
 * Draws a feed image that, when tapped, either plays a video or opens a fullscreen image screen,
 * and exposes it as a feed component whose renderer is FullscreenImageRenderer. FullscreenImage
 * runs inside a restartable composer group. It builds a dirty mask from its arguments and skips
 * when nothing changed. Otherwise it remembers a show-image flag keyed on imageUrl, builds a
 * picture request whose error listener clears that flag, and derives the loaded image's ratio from
 * the painter state. Every start-group call on the composer must be closed in reverse order, and
 * the restart scope calls the function again with the same arguments.
 */
package o

import android.content.Context
import android.view.View

import coil.size.OriginalSize
import coil.size.Scale

import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper

/**
 * Feed component with no setup or teardown; a new renderer is created on each renderer() call.
 */
class FullscreenImageItem : FeedComponent {
    override fun renderer(): ComponentRenderer {
        return FullscreenImageRenderer()
    }

    override fun attach(context: Context) {
        // Nothing to prepare for this item.
    }

    override fun detach(context: Context?) {}

    companion object {
        /**
         * Composable entry point; the bits of changed and defaults are read in groups, one group
         * per argument in declaration order.
         */
        @JvmStatic
        fun FullscreenImage(
            imageUrl: String,
            caption: String?,
            aspectRatio: Float?,
            showPlay: Boolean,
            parentComposer: ComposeContext,
            changed: Int,
            defaults: Int
        ) {
            // Local copy so the defaults flag can force the play button off; the restart lambda
            // passes this copy on.
            var showPlayButton = showPlay
            // Must be paired with endRestartGroup below, which runs whether the body was skipped
            // or not.
            val composer = parentComposer.startRestartGroup(-1350771065)

            // Work out which arguments changed since the last composition.
            var dirty: Int
            // A set defaults bit marks the argument as settled without asking the composer;
            // otherwise the composer is asked only when the caller passed no state for that
            // argument.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // Unchanged gives 2 and changed gives 4; the other arguments use the same pattern
                // shifted left by three bits each (16/32, 128/256, 1024/2048).
                dirty = (if (composer.changedValue(imageUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changedValue(caption)) 32 else 16
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedValue(aspectRatio)) 256 else 128
            }
            val showPlayDefault = defaults and 8
            if (showPlayDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedFlag(showPlayButton)) 2048 else 1024
            }

            // Skips only when each argument's masked bits equal its unchanged value (2, 16, 128
            // and 1024, which sum to 0x492) and the composer allows skipping.
            if (((dirty and 0x16db) xor 0x492) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The default for showPlay is false.
                if (showPlayDefault != 0) {
                    showPlayButton = false
                }

                // Keyed on imageUrl, so a new URL replaces the flag with a fresh true and an image
                // that failed before can be shown again.
                composer.startReplaceableGroup(1157296644)
                val urlChanged = composer.changedValue(imageUrl)
                var remembered = composer.rememberedValue()
                if (urlChanged || remembered === ComposeContext.empty()) {
                    remembered = ComposeUtils.mutableStateOf(true, null)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                // Stays true until loading the image fails.
                val showImage = remembered as MutableValue

                // The request uses the URL built from imageUrl and the current image settings, not
                // imageUrl itself.
                val requestUrl = UrlHelper.buildUrl(imageUrl, ImageSettings.current(), false)
                // Two nested groups, closed in reverse order after the painter is remembered.
                composer.startReplaceableGroup(604400049)
                val painterDefaults = RemoteImagePainter.Defaults
                val loader = PictureLoaderLocals.current(PictureLoaderLocal.get(), composer)
                composer.startReplaceableGroup(604401818)
                val context = composer.consume(AndroidLocals.context()) as Context
                val builder = PictureRequest.Builder(context)
                builder.data = requestUrl
                builder.scale = Scale.FILL
                builder.size(OriginalSize)
                // Only errors have an effect: clearing the flag removes the image on the next
                // composition.
                builder.listener = object : PictureRequest.Listener {
                    override fun onError(request: PictureRequest, throwable: Throwable) {
                        showImage.setValue(false)
                    }

                    override fun onStart(request: PictureRequest) {}

                    override fun onCancel(request: PictureRequest) {}

                    override fun onSuccess(request: PictureRequest, details: PictureResult.Details) {}
                }
                // The painter exposes both the request state read by the click handler and the
                // painter state read by the ratio lambda.
                val painter = PicturePainters.remember(builder.build(), loader, painterDefaults, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Captured for the click handler, which resolves the activity and navigation
                // controller from it.
                val view = composer.consume(AndroidLocals.view()) as View
                composer.startReplaceableGroup(1157296644)
                val painterChanged = composer.changedValue(painter)
                var ratioSource = composer.rememberedValue()
                // Rebuilt when the painter changes, so the lambda always reads the current
                // painter's state.
                if (painterChanged || ratioSource === ComposeContext.empty()) {
                    // Aspect ratio of the loaded image, 1 while it is not loaded.
                    ratioSource = {
                        val state = (painter.painterState as ValueHolder).getValue() as RemoteImagePainter.PainterState
                        val success = state as? RemoteImagePainter.PainterState.Success
                        if (success == null) {
                            1.0f
                        } else {
                            // For example, an intrinsic size of 1200 by 600 gives 2.0.
                            PackedSize.width(success.painter.intrinsicSize()) /
                                PackedSize.height(success.painter.intrinsicSize())
                        }
                    }
                    composer.updateRememberedValue(ratioSource)
                }
                composer.endReplaceableGroup()
                // Read through getValue in the ratio choice below.
                @Suppress("UNCHECKED_CAST")
                val intrinsicRatio = DerivedStates.of(ratioSource as () -> Any?)

                // When loading has failed, nothing is drawn and only an empty group is emitted.
                if ((showImage as ValueHolder).getValue() as Boolean) {
                    composer.startReplaceableGroup(-1350770370)
                    val scaleMode = ScaleMode.crop()
                    // Clickable, full width, with 8 dp of padding applied to one side.
                    val clickModifier = LayoutModifiers.padding(
                        SizeModifiers.fillWidth(
                            ClickModifiers.clickable(UiModifier, false, null, null, {
                                // If the view has no such activity, the tap does nothing.
                                val activity: PrireRoActivity? = ViewActivities.activityOf(view)
                                if (activity != null) {
                                    // A non-empty caption is handled as a video URL.
                                    if (!caption.isNullOrEmpty()) {
                                        FeedHelper.playVideo(activity, VideoLinks.fromUrl(caption))
                                    } else {
                                        // Passes the URL from the painter's current request to the
                                        // fullscreen image screen.
                                        val url = ((painter.requestState as ValueHolder).getValue() as PictureRequest)
                                            .data.toString()
                                        NavLookup.controllerFor(view).navigate(
                                            com.prirero.vibaa17.R.id.to_fragment_fullscreen_image,
                                            FullscreenImageFragment.fullscreenArgs(url),
                                            null,
                                            null
                                        )
                                    }
                                }
                                Unit
                            }, 7)
                        ),
                        0.0f, Dimensions.dp(8.0f), 0.0f, 0.0f, 13
                    )

                    // Videos are shown at 16:9, images at their own ratio when wider than tall.
                    var ratio = 1.0f
                    if (!caption.isNullOrEmpty()) {
                        ratio = 1.7777778f
                    } else if ((intrinsicRatio.getValue() as Number).toFloat() > 1.0f) {
                        // Ratios are chosen in order: video, then a loaded wide image, then the
                        // given aspectRatio, then 1. While the image is still loading, the
                        // intrinsic ratio is 1, so aspectRatio is used; a loaded 800 by 1200 image
                        // (0.67) also falls through to aspectRatio.
                        ratio = (intrinsicRatio.getValue() as Number).toFloat()
                    } else if (aspectRatio != null) {
                        ratio = aspectRatio
                    }
                    val imageModifier = RatioModifiers.aspectRatio(clickModifier, ratio)
                    ImageContent.draw(painter, null, imageModifier, null, scaleMode, 0.0f, null, composer, 48, 104)

                    // The play icon appears only for videos with showPlay enabled, drawn 56 dp
                    // inside a circular background.
                    if (showPlayButton && !caption.isNullOrEmpty()) {
                        composer.startReplaceableGroup(-1350769057)
                        val playIcon = ComposeUtils.painterResource(com.prirero.vibaa17.R.drawable.ic_play, composer)
                        val tint = ColorValue.iconTint()
                        IconContent.draw(
                            playIcon,
                            "Play full screen video",
                            BackgroundModifiers.background(
                                LayoutModifiers.size(UiModifier, Dimensions.dp(56.0f)),
                                ColorValue.fromBits(1627389952uL shl 32),
                                Shapes.circle()
                            ),
                            tint,
                            composer,
                            56,
                            0
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // Emits an empty group so that both branches open and close one group.
                        composer.startReplaceableGroup(-1350768689)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1350768682)
                    composer.endReplaceableGroup()
                }
            }

            // Returns null when there is nothing to restart, so no update scope is registered.
            val scope = composer.endRestartGroup()
            // On recomposition the function runs again with the same arguments, with the lowest
            // bit of changed set.
            scope?.updateScope { nextComposer: Any?, _: Any? ->
                FullscreenImage(
                    imageUrl,
                    caption,
                    aspectRatio,
                    showPlayButton,
                    nextComposer as ComposeContext,
                    changed or 1,
                    defaults
                )
                Unit
            }
        }
    }
}

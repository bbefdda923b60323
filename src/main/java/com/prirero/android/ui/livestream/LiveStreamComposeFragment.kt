/*
 * Shows a live stream screen built in Compose inside a fragment, handing it a view model created
 * from the fragment arguments, a saveable UI state, a theme-derived style and callbacks for back,
 * finish, picture-in-picture and links. onCreate registers the activity with the
 * picture-in-picture manager before any view exists. Then onCreateView builds the style and
 * callbacks on each composition and passes them to LiveStreamScreen. Back presses first collapse
 * the expanded state, then try to minimize the player, and only then finish the task. Leaving
 * picture-in-picture reaches the view model as an event.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import common.Dependencies
import common.AppTheme
import common.DefaultLiveStreamStyle
import common.LiveStreamScreen
import common.LiveStreamState
import common.LocalLiveStreamColors
import common.LocalLiveStreamStyle
import common.PictureInPictureActivity
import common.PipModeExited
import common.UrlOrigin
import common.openUrl
import o.AppServices
import o.contrastModeHelper
import o.QnaViewModel as LiveStreamViewModel

class LiveStreamComposeFragment : CoreFragment() {

    /**
     * Scoped to this fragment; the factory receives the fragment arguments, so values put there by
     * liveStreamArgs reach the view model.
     */
    val viewModel: LiveStreamViewModel by viewModels {
        LiveStreamViewModel.Factory(this, arguments)
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        /**
         * The nav doc's liveStreamId wins; the separate liveStreamId is used when navDoc is null
         * or has no id. The nav doc is stored under "nav_doc" even when null.
         */
        @JvmStatic
        @JvmOverloads
        internal fun liveStreamArgs(navDoc: WebViewNavDoc?, liveStreamId: String? = null) = bundleOf(
                LIVE_STREAM_ID_KEY to (navDoc?.liveStreamId ?: liveStreamId.orEmpty()),
                "nav_doc" to navDoc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered under the VideoCall key with the hosting activity.
        Dependencies.pictureInPictureManager().register(PictureInPictureActivities.VideoCall, requireActivity())
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            AppTheme {
                val colors = LocalLiveStreamColors.current
                // In contrast mode the style takes its colors from the contrast mode helper
                val style = if (colors.isContrastMode) {
                    val contrastModeHelper = AppServices.contrastModeHelper()
                    val foreground1 = contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                    val foreground2 = contrastModeHelper.getColor(ContrastModeColor.Foreground2)
                    val background3 = contrastModeHelper.getColor(ContrastModeColor.Background3)
                    val background4 = contrastModeHelper.getColor(ContrastModeColor.Background4)
                    // Contrast mode: the default style copied with helper colors, the theme's
                    // primary as accent and the first foreground as content color.
                    DefaultLiveStreamStyle.copy(
                            foregroundColors = listOf(Color(foreground1), Color(foreground2), Color(0xFFF3F3F3)),
                            backgroundColors = listOf(Color(background3), Color(background4)),
                            accentColor = colors.primary,
                            contentColor = Color(foreground1))
                } else {
                    // Normal mode keeps the default palettes and only sets accent to secondary and
                    // content to primary.
                    DefaultLiveStreamStyle.copy(accentColor = colors.secondary, contentColor = colors.primary)
                }

                // The Saver lets expansion and other screen state survive configuration changes
                // and recreation.
                val state = rememberSaveable(saver = LiveStreamState.Saver) { LiveStreamState() }
                val keyboardController = LocalSoftwareKeyboardController.current

                // When the fragment is detached, activity is null and this does nothing.
                val onFinish: () -> Unit = { activity?.finishAndRemoveTask() }
                // Only enters picture-in-picture when the activity implements
                // PictureInPictureActivity, at a 16:9 aspect ratio.
                val activityEnterPipMode: () -> Unit = {
                    (activity as? PictureInPictureActivity)?.enterPictureInPictureMode(
                            PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
                }
                val onBackPressed: () -> Unit = {
                    if (state.isExpanded.value) {
                        state.isExpanded.value = false
                    } else if (viewModel.minimizePlayer()) {
                        keyboardController?.hide()
                    } else {
                        keyboardController?.hide()
                        onFinish()
                    }
                }

                // Bound to viewLifecycleOwner, so the callback goes away with the view; remember
                // keyed on onBackPressed reuses the wrapper while that lambda instance is
                // unchanged.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true,
                        remember<OnBackPressedCallback.() -> Unit>(onBackPressed) { { onBackPressed() } })

                // Qualified with the fragment because inside apply the receiver is the
                // ComposeView, where findNavController would resolve to the View extension.
                val onRedirect: (Uri) -> Unit = {
                    this@LiveStreamComposeFragment.findNavController().navigate(R.id.to_custom_tab, bundleOf(ChromeCustomTabsNavigator.URI_KEY to it), null, null)
                }
                // Each call passes a new RenderValues and tags the URL as coming from the live
                // stream; a null url is passed on unchanged.
                val onPrireRoUrl: (String?) -> Unit = { url -> openUrl(RenderValues(), UrlOrigin.LiveStream, url) }

                // Makes the computed style visible to everything LiveStreamScreen composes.
                CompositionLocalProvider(LocalLiveStreamStyle provides style) {
                    LiveStreamScreen(viewModel, state, onBackPressed, onFinish, activityEnterPipMode, onRedirect, onPrireRoUrl)
                }
            }
        }
    }

    /**
     * Does not ask the system for picture-in-picture; it only minimizes the player and returns
     * that call's result.
     */
    fun enterPipMode() = viewModel.minimizePlayer()

    override
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        // Only leaving picture-in-picture is reported; entering it sends no event.
        if (!isInPictureInPictureMode) {
            viewModel.events += PipModeExited
        }
    }
}

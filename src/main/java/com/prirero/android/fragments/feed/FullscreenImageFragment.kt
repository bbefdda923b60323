/*
 * A single image shown full screen, with its URL taken from the bundle that fullscreenArgs builds.
 */
package com.prirero.android.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentImageFullscreenBinding
import common.ImageLoader

/** A feed image shown full screen (fragment_image_fullscreen), opened by a tap on a post's image. */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageFullscreenBinding.inflate(inflater, container, false)
        // requireArguments throws when the fragment has no arguments. A bundle without the key
        // gives a null URL, which is passed on to ImageLoader as it is.
        ImageLoader.displayImage(requireArguments().getString(IMAGE_URL_KEY), binding.imagePreview)
        return binding.root
    }

    companion object {
        private const val IMAGE_URL_KEY = "image_url"

        /**
         * The returned bundle stores the possibly null URL under the key that onCreateView reads.
         */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String?): Bundle = bundleOf(IMAGE_URL_KEY to imageUrl)
    }
}

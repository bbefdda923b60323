/*
 * Shows a media doc's title in its own layout binding, with the loading spinner hidden straight
 * away.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.models.navdoc.MediaNavDoc

/** The media_nav screen: the doc's title over its player. */
class MediaNavFragment : NavFragment<MediaNavDoc, FragmentMediaNavBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMediaNavBinding.inflate(inflater, container, false)
        // The view type here is the binding itself, so the fragment holds the binding as its view.
        navView = binding
        binding.mediaTitle.text = navDoc.title
        binding.loadingProgressBar.visibility = View.GONE
        return binding.root
    }
}

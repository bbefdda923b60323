/*
 * Shows a list header: setup fills the subtitle and shows or hides it, theming then styles it
 * under the subtitle directive, and the holder points the base title at listHeaderTitle.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

/** A header above a list of blocks: its title and, when given, a subtitle. */
class ListHeaderBlockCreator : NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder>() {

    override fun setupBlockView(): ListHeaderBlockCreator {
        super.setupBlockView()
        val subtitle = blockContent.subtitle
        // A null or empty subtitle hides the view with GONE, so it takes no space; any other text
        // shows it.
        viewHolder.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only a non-null subtitle is rendered; null clears the text.
        viewHolder.subtitleView.text = if (subtitle == null) null else optionalRender(subtitle)
        return this
    }

    override fun themeBlockView(): ListHeaderBlockCreator {
        // The base styling runs first, so the subtitle's own theme is applied over it.
        super.themeBlockView()
        Themer.themeTextView("subtitle", viewHolder.subtitleView, blockDirectives, null)
        return this
    }

    class ListHeaderBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val subtitleView: TextView = blockView.findViewById(R.id.listHeaderSubtitle)

        override fun getBlockTitleId(): Int = R.id.listHeaderTitle
    }
}

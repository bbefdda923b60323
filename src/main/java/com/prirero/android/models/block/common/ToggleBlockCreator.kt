/*
 * Shows a switch block: setup fills the optional subtitle and hides it when empty, the holder
 * points the base title at toggleTitle, and the input value reports the switch state.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.TextContent
import com.prirero.vibaa17.R

/** A form block with a switch under its title and subtitle: its input value is whether the switch is on. */
class ToggleBlockCreator : NewBlockCreator<TextContent, ToggleBlockCreator.ToggleViewHolder>() {

    override fun setupBlockView() = apply {
        super.setupBlockView()
        // A null subtitle becomes empty, so it renders blank and the view is hidden with GONE.
        val subtitle = blockContent.subtitleText ?: ""
        viewHolder.subtitleView?.text = optionalRender(subtitle)
        viewHolder.subtitleView?.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    class ToggleViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * Both views are nullable: a layout without them leaves the subtitle untouched and the
         * input value false.
         */
        val subtitleView: TextView? = blockView.findViewById(R.id.toggleSubtitle)
        val toggleSwitch: SwitchCompat? = blockView.findViewById(R.id.toggleSwitch)

        override fun getBlockTitleId(): Int = R.id.toggleTitle

        override fun getInputValue(): Any = toggleSwitch?.isChecked ?: false
    }
}

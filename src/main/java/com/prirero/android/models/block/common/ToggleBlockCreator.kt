package com.prirero.android.models.block.common

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

/** A form block with a switch: its input value is whether the switch is on. */
abstract class ToggleBlockCreator : NewBlockCreator<BlockContent, ToggleBlockCreator.ToggleViewHolder>() {

    class ToggleViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val subtitleView: TextView? = blockView.findViewById(R.id.toggleSubtitle)
        val toggleSwitch: SwitchCompat? = blockView.findViewById(R.id.toggleSwitch)

        override fun getBlockTitleId(): Int = R.id.toggleTitle

        override fun getInputValue(): Any = toggleSwitch?.isChecked ?: false
    }
}

package com.prirero.android.models.block.common

import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

/** A form block with a text field under a hint: its input value is the text typed in. */
abstract class HintEditTextBlockCreator : NewBlockCreator<BlockContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val inputLayout: TextInputLayout = blockView.findViewById(R.id.editTextInput)
        val editText: TextInputEditText = blockView.findViewById(R.id.editText)

        override fun getInputValue(): Any = editText.text?.toString() ?: ""
    }
}

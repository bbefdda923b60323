package com.prirero.android.models.block.common

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.TextContent
import com.prirero.vibaa17.R

/** A form block with a text field under a hint (its title): its input value is the text typed in. */
class HintEditTextBlockCreator : NewBlockCreator<TextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val inputLayout: TextInputLayout = blockView.findViewById(R.id.editTextInput)
        val editText: TextInputEditText = blockView.findViewById(R.id.editText)

        override fun getInputValue(): Any = editText.text?.toString() ?: ""
    }

    override fun setupBlockView() = apply {
        super.setupBlockView()
        viewHolder.inputLayout.hint = optionalRender(blockContent.titleText ?: "")
    }

    /** Puts the cursor in the text field and opens the soft keyboard for it. */
    fun focusEditTextAndShowSoftKeyboard() {
        val editText = viewHolder.editText
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

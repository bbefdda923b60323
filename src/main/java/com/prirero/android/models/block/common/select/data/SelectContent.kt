package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/** A select block's content: the text shown until a choice is made, and the list to choose from. */
class SelectContent : BlockContent() {

    @JsonProperty("placeholder")
    var placeHolder: String = ""

    @JsonProperty("list_title")
    var listTitle: String = ""

    @JsonProperty("items")
    var items: List<SelectableContent> = emptyList()

    companion object {
        private const val serialVersionUID = 1L
    }
}

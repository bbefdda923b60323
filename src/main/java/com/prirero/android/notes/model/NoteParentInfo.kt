package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/**
 * A note's parent (the session or document it was taken on), as its app script returns it: the
 * title the note shows and the raw actions; NotePresenter.loadParentActions turns the runscript
 * ones into [actions].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteParentInfo {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("actions")
    var actionsData: MutableList<MutableMap<String, Any?>> = ArrayList()

    @JsonIgnore
    val actions: MutableList<AppScriptInfo> = ArrayList()
}

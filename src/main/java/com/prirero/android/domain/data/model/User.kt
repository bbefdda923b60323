package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** The participant of an activated event, with the keys the event node gave it. */
data class User(
    @JsonProperty("_id") var id: String = "",
    @JsonProperty("fname") var fName: String = "",
    @JsonProperty("lname") var lName: String = "",
    @JsonProperty("auth_key") var serverAuthKey: String = "",
    @JsonProperty("private_key") var privateKey: String = "",
    @JsonProperty("email") var email: String = "",
    @JsonProperty("do_not_track") var doNotTrack: Boolean = false
) : Serializable

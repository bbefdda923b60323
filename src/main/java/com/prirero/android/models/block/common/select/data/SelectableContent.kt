package com.prirero.android.models.block.common.select.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One choice of a select block: its id is the block's input value, its title and icon are shown
 * (an empty icon URL hides the icon).
 * Kept in the saved state as a Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectableContent() : Parcelable, Serializable {

    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("icon_url")
    var iconUrl: String = ""

    private constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        iconUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val serialVersionUID = 1L

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableContent> {
            override fun createFromParcel(parcel: Parcel) = SelectableContent(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SelectableContent>(size)
        }
    }
}

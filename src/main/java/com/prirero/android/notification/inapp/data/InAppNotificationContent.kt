package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Text of an in-app notification banner: the message's title, and its body shown as the
 * banner's subtitle.
 */
class InAppNotificationContent(val title: String, body: String) : Parcelable {
    val subtitle: String = body

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InAppNotificationContent> {
            override fun createFromParcel(source: Parcel) =
                InAppNotificationContent(source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<InAppNotificationContent>(size)
        }
    }
}

/*
 * Carries an in-app banner's icon URL and three colour strings across a Parcel; writeToParcel and
 * CREATOR.createFromParcel are the two halves of that trip.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Look of an in-app notification banner: its icon and the icon, content and background colours,
 * as the notification's parameters give them.
 */
class InAppNotificationStyle(
    val iconUrl: String,
    val iconColor: String,
    val contentColor: String,
    val backgroundColor: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; swapping two writes would
     * swap, say, the icon and content colours.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(iconColor)
        dest.writeString(contentColor)
        dest.writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InAppNotificationStyle> {
            // A string that reads back as null becomes empty, so a rebuilt style never holds null.
            override fun createFromParcel(source: Parcel) = InAppNotificationStyle(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<InAppNotificationStyle>(size)
        }
    }
}

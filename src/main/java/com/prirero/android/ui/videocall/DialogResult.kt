/*
 * A Parcelable result value that pairs a random UUID with a handled flag; the no-argument
 * constructor makes a new, unhandled result. Because it is a data class, two results compare equal
 * only when both the UUID and the flag match.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
    private val uuid: UUID,
    internal val handled: Boolean
): Parcelable {
    constructor(): this(UUID.randomUUID(), false)
    companion object CREATOR : Parcelable.Creator<DialogResult> {
        override fun createFromParcel(parcel: Parcel): DialogResult {
            // The fields are read in the order writeToParcel writes them (UUID first, then the
            // flag as an int), so the two methods must change together.
            return DialogResult((parcel.readSerializable() as UUID), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DialogResult?> {
            return arrayOfNulls(size)
        }

        // Same result id, flagged as handled
        fun DialogResult.markHandled(): DialogResult {
            return DialogResult(uuid, true)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeInt(if (handled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

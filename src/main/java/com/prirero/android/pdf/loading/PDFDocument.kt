/*
 * Holds a PDF's id, url, name and cacheable flag as a Parcelable value, so it can be carried in a
 * Bundle or Intent. writeToParcel and CREATOR must keep the same field order: three strings first,
 * then the flag as an int.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument(
        @JvmField val id: String,
        @JvmField val url: String,
        @JvmField val name: String,
        @JvmField val cacheable: Boolean
): Parcelable {

    /**
     * The three-argument form sets cacheable to true.
     */
    constructor(id: String, url: String, name: String) : this(id, url, name, true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(name)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (cacheable) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<PDFDocument> {
            override fun createFromParcel(parcel: Parcel): PDFDocument
            = PDFDocument(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )

            override fun newArray(i: Int): Array<PDFDocument?> = arrayOfNulls(i)
        }
    }
}

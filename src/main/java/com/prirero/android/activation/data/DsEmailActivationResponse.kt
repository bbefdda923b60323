package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.ActivationInfo

/**
 * The answer to an e-mail activation request: the temporary token that the PIN is checked with,
 * the e-mail it was sent to, whether an account is to be created, and the form to fill first.
 * Parcelable, as it is handed on to the form screen in its arguments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DsEmailActivationResponse(
    @JsonProperty("token") var token: String = "",
    @JsonProperty("email") var email: String = "",
    @JsonProperty("create_account") var createAccount: Boolean = false,
    @JsonProperty("form") var form: Map<String, ActivationInfo.Field> = HashMap(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(email)
        dest.writeInt(if (createAccount) 1 else 0)
        dest.writeSerializable(HashMap(form))
    }

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel) = DsEmailActivationResponse(
            source.readString() ?: "", source.readString() ?: "", source.readInt() == 1,
            source.readSerializable() as HashMap<String, ActivationInfo.Field>)

        override fun newArray(size: Int) = arrayOfNulls<DsEmailActivationResponse>(size)
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.PdfActivityConfiguration (the SDK is served by no registry):
// a viewer screen's settings: the fragment configuration and the UI view mode, passed as a Parcelable.
package com.pspdfkit.configuration.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.PdfConfiguration;

public final class PdfActivityConfiguration implements Parcelable {
    private final PdfConfiguration configuration;
    private final UserInterfaceViewMode userInterfaceViewMode;

    public PdfActivityConfiguration(PdfConfiguration configuration, UserInterfaceViewMode userInterfaceViewMode) {
        this.configuration = configuration;
        this.userInterfaceViewMode = userInterfaceViewMode;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** Whether the activity hides its user interface, taking the whole screen. */
    public boolean isFullscreen() {
        return userInterfaceViewMode == UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_HIDDEN;
    }

    public UserInterfaceViewMode getUserInterfaceViewMode() {
        return userInterfaceViewMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(configuration, flags);
        dest.writeInt(userInterfaceViewMode.ordinal());
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            PdfConfiguration configuration = in.readParcelable(PdfConfiguration.class.getClassLoader());
            return new PdfActivityConfiguration(configuration, UserInterfaceViewMode.values()[in.readInt()]);
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };
}

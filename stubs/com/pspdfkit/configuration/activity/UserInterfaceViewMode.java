// Stand-in for the PDF SDK's com.pspdfkit.configuration.activity.UserInterfaceViewMode (the SDK is served by no registry): when the viewer chrome shows.
package com.pspdfkit.configuration.activity;

public enum UserInterfaceViewMode {
    USER_INTERFACE_VIEW_MODE_AUTOMATIC, USER_INTERFACE_VIEW_MODE_VISIBLE, USER_INTERFACE_VIEW_MODE_HIDDEN
}

// Stand-in for the PDF SDK's com.pspdfkit.configuration.theming.ThemeMode (the SDK is served by no registry): viewer theme.
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}

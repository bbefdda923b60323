// Stand-in for the PDF SDK's com.pspdfkit.configuration.settings.SettingsMenuItemType (the SDK is served by no registry): items of the settings menu.
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE
}

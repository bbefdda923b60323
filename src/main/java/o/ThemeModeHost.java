package o;

import com.pspdfkit.configuration.theming.ThemeMode;

/**
 * Takes the theme mode that a settings row picks.
 */
public interface ThemeModeHost {
    void onThemeModeSelected(ThemeMode themeMode);
}

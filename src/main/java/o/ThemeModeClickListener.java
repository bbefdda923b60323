/*
 * A click listener bound to one ThemeMode that, on each click, reports that mode to its host's
 * onThemeModeSelected.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener {
    private ThemeMode themeMode;
    private ThemeModeHost owner;

    public ThemeModeClickListener(ThemeModeHost host, ThemeMode themeMode) {
        this.owner = host;
        this.themeMode = themeMode;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onThemeModeSelected(this.themeMode);
    }
}
